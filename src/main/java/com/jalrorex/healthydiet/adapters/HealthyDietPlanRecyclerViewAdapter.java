/*
 * Binds one row per day of a diet plan. Each row hands that day's list of Hits to a
 * SegmentRecyclerViewForDietPlan, together with the hosting Activity, the isFromApi flag and the
 * try-another-recipe listener, and shows a day label. Rows before mDiffDay are drawn faded. The
 * flag and the listener are read at bind time, so rows already bound keep the old values until
 * they are bound again.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.widget.SegmentRecyclerViewForDietPlan;

import java.util.List;

public class HealthyDietPlanRecyclerViewAdapter extends RecyclerView.Adapter<HealthyDietPlanRecyclerViewAdapter.RecipeViewHolder> {

    public TryAnotherRecipeInterface mTryAnotherRecipeInterface;
    private Context mContext;
    private List<List<Hits>> mListRecipes;
    private ClickListener clicklistener = null;
    private boolean isFromApi = false;
    /**
     * Number of leading days to dim: every position below it gets alpha 0.3.
     */
    private int mDiffDay;

    public HealthyDietPlanRecyclerViewAdapter(Context context, List<List<Hits>> listRecipes, int diffDays) {
        this.mContext = context;
        this.mListRecipes = listRecipes;
        this.mDiffDay = diffDays;
    }

    public void setIsFromApi() {
        isFromApi = true;
    }

    @Override
    public HealthyDietPlanRecyclerViewAdapter.RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_recycler_view_item, parent, false);
        return new HealthyDietPlanRecyclerViewAdapter.RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HealthyDietPlanRecyclerViewAdapter.RecipeViewHolder holder, final int position) {
        // With mDiffDay 2, positions 0 and 1 fade to 0.3 and position 2 stays at 1.0. The else
        // branch resets alpha because a recycled holder may still carry the faded value.
        if (position < mDiffDay) {
            holder.mSegmentRecyclerViewForDietPlan.setAlpha(0.3f);
        } else {
            holder.mSegmentRecyclerViewForDietPlan.setAlpha(1.0f);
        }
        // mContext must be an Activity, or this cast throws ClassCastException.
        holder.mSegmentRecyclerViewForDietPlan.setActivity((Activity) mContext);
        // Each position maps to one inner list, so row 3 shows mListRecipes.get(3).
        holder.mSegmentRecyclerViewForDietPlan.setDataForRecyclerView(mListRecipes.get(position), "", isFromApi);
        holder.mSegmentRecyclerViewForDietPlan.setTryAnotherRecipeInterface(mTryAnotherRecipeInterface);
        // Positions are zero-based, so position 0 shows "1 Day" and position 6 shows "7 Day".
        holder.mDayValue.setText(String.valueOf(position + 1) + " Day");
    }

    public void setTryAnotherRecipeInterface(TryAnotherRecipeInterface listener) {
        mTryAnotherRecipeInterface = listener;

    }

    @Override
    public int getItemCount() {
        // One row per inner list; mListRecipes must be non-null before the view asks for a count.
        return mListRecipes.size();
    }

    public void setClickListener(ClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    /**
     * Callback handed to each row's segment view; it reports an int position.
     */
    public interface TryAnotherRecipeInterface {
        void positionSelected(int position);
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public SegmentRecyclerViewForDietPlan mSegmentRecyclerViewForDietPlan;
        public TextView mDayValue;

        public RecipeViewHolder(View view) {
            super(view);
            mSegmentRecyclerViewForDietPlan = view.findViewById(R.id.segment_view_for_diet_plan);
            mDayValue = view.findViewById(R.id.day_value);
        }


    }
}
