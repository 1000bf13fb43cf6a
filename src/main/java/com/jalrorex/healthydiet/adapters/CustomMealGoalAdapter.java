/*
 * Binds each CalorieProgress to a row that shows its title, a circular progress bar with a percent
 * label, and the calories consumed. Items are read by position at each bind, so changes to the
 * list show only after a RecyclerView notify call.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.List;

import app.nutrition.CalorieProgress;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class CustomMealGoalAdapter extends RecyclerView.Adapter {

    public List<CalorieProgress> items;

    public CustomMealGoalAdapter(List<CalorieProgress> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CustomMealGoalViewHolder customMealGoalViewHolder = (CustomMealGoalViewHolder) holder;

        CalorieProgress item = items.get(position);

        customMealGoalViewHolder.title.setText(item.getTitle());
        // For example, a percentage of 45 shows "45%", and 320 consumed calories show "320 kcal".
        customMealGoalViewHolder.percentText.setText(String.valueOf(item.getProgressPercentage())+"%");

        // Resetting to 0 first means a recycled bar starts from zero rather than from the previous
        // row's value before this row's percentage is applied.
        customMealGoalViewHolder.circularProgressBar.setProgress(0f);
        customMealGoalViewHolder.circularProgressBar.setProgress(item.getProgressPercentage());

        customMealGoalViewHolder.consumedText.setText(String.valueOf(item.getConsumedCalories())+" kcal");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.custom_meal_goal_item, parent, false);
        return new CustomMealGoalViewHolder(view);
    }

    public class CustomMealGoalViewHolder extends RecyclerView.ViewHolder {

        public TextView title, percentText, consumedText;
        /**
         * These fields are looked up once per inflated view and reused for every later bind of
         * that holder.
         */
        public CircularProgressBar circularProgressBar;

        public CustomMealGoalViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item);
            circularProgressBar = itemView.findViewById(R.id.custom_progressbar);
            percentText = itemView.findViewById(R.id.percent_progressbar_textview);
            consumedText = itemView.findViewById(R.id.meal_consumed_textview);
        }
    }
}
