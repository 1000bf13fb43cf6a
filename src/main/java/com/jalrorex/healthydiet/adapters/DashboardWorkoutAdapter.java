/*
 * Lists saved workouts and step counts. Each row shows a name, a duration in steps or minutes, and
 * calories burned, with both the number and its unit label taken from CalUtils using the adapter's
 * context. Clicking a row reports its position to the WorkoutItemListener. That listener must be
 * assigned before any row is tapped, because the click calls it without a null check.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DashboardWorkoutAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<StepsAndExerciseData> workouts;

    public interface WorkoutItemListener {
        void onWorkoutClick(int pos);
    }

    public WorkoutItemListener listener;

    public DashboardWorkoutAdapter(Context context, List<StepsAndExerciseData> workouts) {
        this.context = context;
        this.workouts = workouts;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        WorkoutViewHolder viewHolder = (WorkoutViewHolder) holder;

        String title = workouts.get(position).getExercise();
        // Only the text before the first colon is kept, so "Running:Outdoor" becomes "Running".
        // The "Steps" test below sees this shortened name.
        if (title.contains(":")) {
            String[] words = title.split(":");
            title = words[0];
        }

        viewHolder.workoutName.setText(title);

        // A "Steps" row shows its duration followed by the steps string, for example 4000 steps.
        // Every other workout uses the minutes string.
        if (title.equals("Steps")) {
            StringBuilder builder = new StringBuilder().append(workouts.get(position).getDuration()).append(" ");
            NutrientViewHelper.setTextWithStringRes(context, R.string.steps, builder, viewHolder.time);
        } else {
            StringBuilder builder = new StringBuilder().append(workouts.get(position).getDuration()).append(" ");
            NutrientViewHelper.setTextWithStringRes(context, R.string.minutes, builder, viewHolder.time);
        }
        String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
        viewHolder.kclBurned.setText(unit + " burned");

        // The calorie value is cast to int before conversion, so a fractional value such as 152.7
        // is passed as 152.
        int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) workouts.get(position).getCalorie());
        viewHolder.calorieBurned.setText(String.valueOf(calories));


        // The position captured at bind time goes to the workout listener.
        viewHolder.itemView.setOnClickListener(v -> listener.onWorkoutClick(position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.saved_workout_item, parent, false);
        return new WorkoutViewHolder(view);
    }


    public class WorkoutViewHolder extends RecyclerView.ViewHolder {

        /**
         * kclBurned holds only the unit label and calorieBurned only the number; onBindViewHolder
         * sets them separately.
         */
        public TextView workoutName, time, calorieBurned,kclBurned;

        public WorkoutViewHolder(@NonNull View itemView) {
            super(itemView);
            CircleImageView workoutImage = itemView.findViewById(R.id.excercise_image);
            workoutName = itemView.findViewById(R.id.workout_name);
            time = itemView.findViewById(R.id.time);
            calorieBurned = itemView.findViewById(R.id.calorie_burned);
            kclBurned = itemView.findViewById(R.id.kcl_burned);
        }
    }
}
