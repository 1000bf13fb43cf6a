/*
 * Lists a multi-day diet plan with one row per day. Each row hands that day's recipe list to a
 * KetoSegmantPlanView and is labelled with its day number. Days before the offset given at
 * construction are drawn faded. The try-another callback set on this adapter is passed into each
 * row's view when the row is bound, so it should be set before rows are bound.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.widget.KetoSegmantPlanView;

import java.util.List;

public class KetoDietRecipeRecyclerViewAdapter extends RecyclerView.Adapter<KetoDietRecipeRecyclerViewAdapter.RecipeViewHolder> {
    private ClickListener clicklistener = null;
    private Context mContext;
    /**
     * One inner list of recipe hits per plan day; the outer size is the row count.
     */
    private List<List<RecipeHits>> mListRecipes;
    /**
     * Number of leading days shown faded; with 2, rows 0 and 1 get alpha 0.3 and the rest full
     * opacity.
     */
    private int mDiffDay;
    public TryAnotherRecipeInterface mTryAnotherRecipeInterface;

    @NonNull
    @Override
    public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.keto_plans_recycler_view_item, viewGroup, false);
        return new RecipeViewHolder(itemView);
    }

    public KetoDietRecipeRecyclerViewAdapter(Context context, List<List<RecipeHits>> list, int diffDays) {
        mContext = context;
        mListRecipes = list;
        mDiffDay = diffDays;
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder viewHolder, int i) {
        if (i < mDiffDay) {
            viewHolder.mSegmentRecyclerViewForDietPlan.setAlpha(0.3f);
        } else {
            viewHolder.mSegmentRecyclerViewForDietPlan.setAlpha(1.0f);
        }
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        viewHolder.mSegmentRecyclerViewForDietPlan.setActivity((Activity) mContext);
        // The zero-based row index is passed as the selected day, while the label below shows it
        // one-based, so row 0 reads "1 Day".
        viewHolder.mSegmentRecyclerViewForDietPlan.setSelectedDayOfDietPlan(String.valueOf(i));
        viewHolder.mSegmentRecyclerViewForDietPlan.setDataForRecyclerView(mListRecipes.get(i), "");
        viewHolder.mSegmentRecyclerViewForDietPlan.setTryAnotherRecipeInterface(mTryAnotherRecipeInterface);
        viewHolder.mDayValue.setText(String.valueOf(i+1)+" Day");
    }

    public void setTryAnotherRecipeInterface(TryAnotherRecipeInterface tryAnotherRecipeInterface) {
        this.mTryAnotherRecipeInterface = tryAnotherRecipeInterface;
    }

    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public KetoSegmantPlanView mSegmentRecyclerViewForDietPlan;
        public TextView mDayValue;

        public RecipeViewHolder(@NonNull View itemView) {
            super(itemView);
            mSegmentRecyclerViewForDietPlan = (KetoSegmantPlanView) itemView.findViewById(R.id.segment_view_for_diet_plan);
            mDayValue = (TextView) itemView.findViewById(R.id.day_value);
        }
    }

    /**
     * Callback type whose instance is forwarded to each row's plan view.
     */
    public interface TryAnotherRecipeInterface {
        void positionSelected(String typeOfDiet, int positionRecipeOfCurrentType);
    }

    public void setClickListener(ClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

}
