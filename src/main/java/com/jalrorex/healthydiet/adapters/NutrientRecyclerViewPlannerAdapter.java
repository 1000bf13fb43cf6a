/*
 * Shows one row per nutrient in a meal plan, each with its label, a progress bar comparing the
 * planned value against the goal, and a "value/goal" text. The caller passes the list and a
 * Context, and the Context is used only to load the bar drawables while binding. RecyclerView
 * calls onCreateViewHolder to inflate a row and cache its three views in SimpleViewHolder, then
 * onBindViewHolder to fill them from the list entry at that position.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPNutriObj;

import java.util.List;

public class NutrientRecyclerViewPlannerAdapter
        extends RecyclerView.Adapter<NutrientRecyclerViewPlannerAdapter.SimpleViewHolder> {

    /**
     * The caller's list is kept as passed rather than copied, and both binding and getItemCount
     * read it directly.
     */
    public List<MealPNutriObj> stringList;
    private Context mContext;

    public NutrientRecyclerViewPlannerAdapter(Context context, List<MealPNutriObj> strings) {
        stringList = strings;
        mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.nutrient_planner_adapter, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        MealPNutriObj item = stringList.get(position);
        holder.mItem.setText(item.getLabel());

            // Over the goal, the bar's max becomes the actual value and the goal fills it: 2500
            // against a goal of 2000 gives max 2500 and progress 2000, an 80% bar drawn in the
            // extra-calories style.
            if (item.getValue() > item.getValueGoal()) {
                holder.mProgressBar.setMax(item.getValue());
                holder.mProgressBar.setProgress(item.getValueGoal());
                holder.mProgressBar.setProgressDrawable(
                        mContext.getResources().getDrawable(R.drawable.progress_for_extra_calories));
            } else {
                // At or under the goal, the bar fills by value against goal: 50 of 80 shows 62.5%
                // in the low-calories style.
                holder.mProgressBar.setMax(item.getValueGoal());
                holder.mProgressBar.setProgress(item.getValue());
                holder.mProgressBar.setProgressDrawable(
                        mContext.getResources().getDrawable(R.drawable.progress_for_low_calories));
            }
            // Only the entry labelled exactly "Calorie" is shown without the gram unit.
            if (!item.getLabel().equals("Calorie")) {
                holder.mValue.setText(String.valueOf(item.getValue()) + "/" + item.getValueGoal() + " g");
            } else {
                holder.mValue.setText(String.valueOf(item.getValue()) + "/" + item.getValueGoal());
            }

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView mItem;
        public ProgressBar mProgressBar;
        public TextView mValue;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_calories);
            mValue = (TextView) itemView.findViewById(R.id.total_calorie_diet);
        }
    }
}
