/*
 * Opens a meal for editing when the view this listener is attached to is clicked. It reaches the
 * meals fragment through the adapter's openMealListener, which has to be a MealsFragmentState or
 * the cast throws ClassCastException, then starts CreateMealActivity with the meal and an
 * is_for_edit flag of true.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Intent;
import android.view.View;

import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.fragments.MealsFragmentState;
import com.jalrorex.healthydiet.model.meal.Meal;

public class EditMealClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    public EditMealClickListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the selected meal of the meals fragment in CreateMealActivity for editing
        MealsFragmentState state = (MealsFragmentState) adapter.openMealListener;
        // Reads the meal from the fragment state's list, not from the adapter, at the position
        // captured at bind time.
        Meal meal = state.meals.get(position);
        Intent intent = new Intent(state.fragment.getActivity(), CreateMealActivity.class);
        intent.putExtra("meal", meal);
        intent.putExtra("is_for_edit", true);
        state.fragment.startActivity(intent, null);
    }
}
