/*
 * Opens the exercise add screen for a tapped entry in a list of exercises. It passes the entry
 * itself, its exercise name and the owning fragment's meal tag as extras. The list is raw, and
 * each element is cast both to Serializable and to StepsAndExerciseData, so every element must be
 * both.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.activities.ExerciseAddActivity;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.io.Serializable;
import java.util.List;

/**
 * Listener for exercise item taps in the meal section.
 */
public class ExerciseClickListener implements RecipeClickListener {

    public final RecentExerciseResultHandler resultHandler;
    /**
     * Indexed by the adapter position given to onItemClick; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public final List exercises;

    public ExerciseClickListener(RecentExerciseResultHandler resultHandler,
                                 List exercises) {
        this.resultHandler = resultHandler;
        this.exercises = exercises;
    }

    @Override
    public void onItemClick(View v, int position, ImageView iconView) {
        Bundle bundle = new Bundle();
        // Start new activity to add exercise.
        Intent intent = new Intent(resultHandler.fragment.requireActivity(), ExerciseAddActivity.class);
        intent.setClass(resultHandler.fragment.requireActivity(), ExerciseAddActivity.class);
        intent.putExtra("is_exercise_viewed", false);
        bundle.putSerializable("exercise_data", (Serializable) exercises.get(position));
        bundle.putString("workout_name",
                ((StepsAndExerciseData) exercises.get(position)).getExercise());
        intent.putExtra("tag", resultHandler.fragment.mealTag);
        // The bundle extras are merged into the intent after the tag extra, so all four values
        // travel in the same intent.
        intent.putExtras(bundle);
        resultHandler.fragment.startActivity(intent, null);
    }
}
