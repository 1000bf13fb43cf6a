/*
 * Passes a click on a meal's food row to onFoodClick, with the stored position. The adapter's
 * listener is cast to CreateMealFoodCallbacks when the click happens, so a listener of any other
 * type throws ClassCastException.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.activities.CreateMealActivity.CreateMealFoodCallbacks;

public final class MealsFoodClickListener
        implements View.OnClickListener {
    public final MealsFoodAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MealsFoodAdapter adapter = this.adapter;
        int position = this.position;
        ((CreateMealFoodCallbacks) adapter.listener).onFoodClick(position);
    }

    public MealsFoodClickListener(MealsFoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
