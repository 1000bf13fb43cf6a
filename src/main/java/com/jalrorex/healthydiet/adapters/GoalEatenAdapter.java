/*
 * Shows a fixed five-row table. The first row is a header with "GOAL" and "EATEN" and an empty
 * type cell; the other four rows show a ProgressCard's uppercased title, its goal and the calories
 * eaten.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

import app.nutrition.ProgressCard;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class GoalEatenAdapter extends RecyclerView.Adapter {

    public List<ProgressCard> items;

    public GoalEatenAdapter(List<ProgressCard> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GoalEatenViewHolder viewHolder = (GoalEatenViewHolder) holder;

        // Row 0 is the header, so items.get(0) is never displayed and rows 1 to 4 read items 1 to
        // 4. items must hold at least five entries, or binding row 4 throws.
        if (position == 0){
            viewHolder.type.setText("");
            viewHolder.goal.setText("Goal".toUpperCase());
            viewHolder.eaten.setText("Eaten".toUpperCase());
        }else {
            ProgressCard current_data = items.get(position);
            // For example, the title "Lunch" shows as "LUNCH".
            viewHolder.type.setText(current_data.getTitle().toUpperCase());
            viewHolder.goal.setText(String.valueOf(current_data.getGoal()));
            viewHolder.eaten.setText(String.valueOf(current_data.getCalorie()));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.meals_goal_eaten_adapter, parent, false);
        return new GoalEatenViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5 whatever items.size() is.
        return 5;
    }

    public class GoalEatenViewHolder extends RecyclerView.ViewHolder {

        public TextView goal, type, eaten;

        public GoalEatenViewHolder(@NonNull View itemView) {
            super(itemView);

            goal = itemView.findViewById(R.id.goal);
            type = itemView.findViewById(R.id.type);
            eaten = itemView.findViewById(R.id.eaten);
        }
    }
}
