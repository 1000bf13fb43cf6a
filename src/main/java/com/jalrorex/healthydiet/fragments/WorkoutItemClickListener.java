/*
 * Opens ExerciseAddActivity when a workout row is tapped, passing the row's name, its calorie
 * value as a float and the fragment's tag. It reuses the hosting activity's own Intent, retargeted
 * with setClass, so extras already on that Intent travel along. An analytics event is logged
 * before the activity starts.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ExerciseAddActivity;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;

import java.util.List;

public class WorkoutItemClickListener implements RecipeClickListener {
    public final BrowseExerciseFragment fragment;

    /**
     * names and calories are read at the same position, so they must be parallel and at least as long
     * as the adapter's item count.
     */
    public WorkoutItemClickListener(BrowseExerciseFragment browseExerciseFragment, List<String> names, List<Integer> calories) {
        this.fragment = browseExerciseFragment;
        this.workoutNames = names;
        this.workoutCalories = calories;
    }

    public final List<String> workoutNames;
    public final List<Integer> workoutCalories;

    @Override
    public void onItemClick(View view, int position, ImageView imageView) {
        // getIntent returns the activity's stored intent object, so the setClass and putExtra
        // calls below also change what that activity's getIntent reports afterwards.
        Intent intent = this.fragment.requireActivity().getIntent();
        // Both branches set the same target class, so isTrackActivated does not change the result.
        if (this.fragment.isTrackActivated) {
            intent.setClass(this.fragment.requireActivity(), ExerciseAddActivity.class);
        } else {
            intent.setClass(this.fragment.requireActivity(), ExerciseAddActivity.class);
        }
        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("workout_activity_clicked", "");
        intent.putExtra("workout_name", this.workoutNames.get(position));
        int indexOf = -1;
        String workoutName = this.workoutNames.get(position);
        String[] stringArray = this.fragment.getResources().getStringArray(R.array.exercise_array);
        for (int j = 0; j < stringArray.length; j++) {
            if (stringArray[j].equals(workoutName)) {
                indexOf = j;
                break;
            }
        }
        // The Integer is unboxed and widened, so 250 is sent as 250.0f under workout_calorie.
        intent.putExtra("workout_calorie", (float) this.workoutCalories.get(position).intValue());
        intent.putExtra("tag", this.fragment.tag);
        this.fragment.startActivity(intent, null);
    }
}
