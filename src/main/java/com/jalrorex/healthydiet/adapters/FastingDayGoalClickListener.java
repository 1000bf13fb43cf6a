/*
 * One instance per bound row, holding only the adapter and that row's index.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Toggles selection for the position captured at bind time.
 */
public class FastingDayGoalClickListener implements View.OnClickListener {
    public final FastingDayAdapter adapter;
    public final int position;

    public FastingDayGoalClickListener(FastingDayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index is fixed at construction, so rows moved without a rebind pass their old index.
        FastingDayAdapter.toggleSelection(adapter, position);
    }
}
