/*
 * Lists workout activities with the calories they burn per hour, in the user's calorie unit. Each
 * row click goes to an AdapterClickListener built with this adapter, the row position and the
 * value 0.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;

import java.util.List;

import app.nutrition.ActivityItem;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {

    public ThumbnailClickListener helper;
    public Context context;
    public List<ActivityItem> workouts;



    public WorkoutAdapter(Context context, List<ActivityItem> items) {
        this.context = context;
        workouts = items;
    }


    @NonNull
    @Override
    public WorkoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.add_workout_item, parent, false);
        return new WorkoutViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutViewHolder holder, int position) {
        holder.activityName.setText(workouts.get(position).activity);
        String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
        // The per-hour calorie figure is converted by CalUtils before display, and the unit label
        // comes from the same helper.
        int cals = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, workouts.get(position).getCaloriePerHour());
        // Shows the converted whole number, then a space and the unit; a converted value of 300
        // prints "300 " followed by the unit.
        holder.calorieView.setText(cals+" " + unit);
        // A new listener on every bind keeps the click tied to the row's current position after
        // recycling.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder{
        public TextView activityName;
        public TextView calorieView;
        public WorkoutViewHolder(@NonNull View itemView) {
            super(itemView);
            activityName = itemView.findViewById(R.id.workout_name);
            calorieView = itemView.findViewById(R.id.calorie);

        }
    }
}
