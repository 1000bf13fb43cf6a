/*
 * Lists each ProgressCard as a row showing its title, its share as a percentage, the calories
 * consumed and the goal. Values are read from the list by position on every bind, so edits to the
 * list appear only after a RecyclerView notify call.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

import app.nutrition.ProgressCard;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class MealDistributionAdapter extends RecyclerView.Adapter {

    public List<ProgressCard> items;

    public MealDistributionAdapter(Context context, List<ProgressCard> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // There is one row per ProgressCard, with no header row.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MealDistViewHolder mealDistViewHolder = (MealDistViewHolder) holder;

        mealDistViewHolder.title.setText(items.get(position).getTitle());
        // For example, a percentage of 25, a calorie value of 480 and a goal of 500 show "25%",
        // "480" and "500"; only the percentage gets a suffix.
        mealDistViewHolder.percentage.setText(String.valueOf(items.get(position).getPercentage()) + "%");
        mealDistViewHolder.consumed.setText(String.valueOf(items.get(position).getCalorie()));
        mealDistViewHolder.goal.setText(String.valueOf(items.get(position).getGoal()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.meal_dist_adapter_item, parent, false);
        return new MealDistViewHolder(view);
    }

    public class MealDistViewHolder extends RecyclerView.ViewHolder {

        /**
         * These are cached once per inflated row, so binds reuse them without calling findViewById
         * again.
         */
        public TextView title, percentage, consumed, goal;

        public MealDistViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            ImageView colorImage = itemView.findViewById(R.id.color);

            percentage = itemView.findViewById(R.id.percentage);
            consumed = itemView.findViewById(R.id.consumed);
            goal = itemView.findViewById(R.id.goal);

        }
    }
}
