package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Sends the position captured at bind time to the adapter's deleteListener. The position is not
 * updated if rows move before the next bind.
 */
public class RecentMealPositionClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    public RecentMealPositionClickListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteListener.onDelete(position);
    }
}
