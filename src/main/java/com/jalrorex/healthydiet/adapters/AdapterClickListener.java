/*
 * Routes a row click to one of two adapters, based on the kind code chosen at construction: 0
 * calls the workout adapter's thumbnail callback with a null third argument, and any other value
 * calls the meal-detail adapter's edit callback, in both cases with the position captured when the
 * listener was made.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The adapter passed must match kind: 0 needs a WorkoutAdapter and any other value a
     * MealDetailFoodAdapter, otherwise the cast in onClick throws ClassCastException.
     */
    public AdapterClickListener(RecyclerView.Adapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // kind selects the adapter whose callback receives the click
        switch (kind) {
            case 0:
                WorkoutAdapter workoutAdapter = (WorkoutAdapter) target;
                int workoutPosition = position;
                workoutAdapter.helper.onThumbnailClick(view, workoutPosition, null);
                return;
            default:
                MealDetailFoodAdapter mealAdapter = (MealDetailFoodAdapter) target;
                int mealPosition = position;
                mealAdapter.listener.onEditClick(mealPosition);
                return;
        }
    }
}
