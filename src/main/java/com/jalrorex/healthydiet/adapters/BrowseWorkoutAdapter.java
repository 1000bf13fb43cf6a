/*
 * Shows a list of workouts, one row per name with its calorie count, and sends row clicks to a
 * listener. The names and calories lists are parallel: row i reads entry i from each. The row
 * count comes from names alone, so calories must hold at least as many entries. The listener is
 * read from helper only when a row is tapped.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class BrowseWorkoutAdapter extends RecyclerView.Adapter {

    /**
     * Parallel to calories; its size alone sets how many rows are shown.
     */
    public List<String> names;
    public List<Integer> calories ;

    public RecipeClickListener helper;

    public BrowseWorkoutAdapter(Context activity, String fragmentView, List<String> names, List<Integer> calories) {
        this.names = names;
        this.calories = calories;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.add_workout_item, parent, false);
        return new WorkoutViewHolder(v);
    }

    /**
     * The raw integer gets " kcal" appended, so 350 shows as "350 kcal". The click lambda keeps
     * the position of this bind and passes null as the third argument.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((WorkoutViewHolder) holder).workoutName.setText(names.get(position));
        ((WorkoutViewHolder) holder).calorie.setText(String.valueOf(calories.get(position))+" kcal");
        ((WorkoutViewHolder) holder).itemView.setOnClickListener(v -> helper.onItemClick(v, position, null));
    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder {

        public TextView workoutName;
        public TextView calorie;

        public WorkoutViewHolder(View itemView) {

            super(itemView);
            workoutName = itemView.findViewById(R.id.workout_name);
            calorie = itemView.findViewById(R.id.calorie);
        }
    }

}
