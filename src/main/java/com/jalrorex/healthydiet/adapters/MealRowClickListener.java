package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Sends the position captured at bind time to the adapter's mealClickListener. The position is not
 * updated if rows move before the next bind.
 */
public class MealRowClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    public MealRowClickListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mealClickListener.onMealClick(position);
    }
}
