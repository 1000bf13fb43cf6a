package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Sends the position captured at bind time to the adapter's deleteListener.
 */
public class MealDeleteButtonClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    public MealDeleteButtonClickListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteListener.onDelete(position);
    }
}
