package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Sends the position captured at bind time to the adapter's editListener.
 */
public class RecentMealDeleteClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    public RecentMealDeleteClickListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.editListener.onEdit(position);
    }
}
