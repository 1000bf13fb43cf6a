/*
 * Passes the row position captured at bind time to the SelectMealAdapter's listener when the view
 * is clicked; the listener is read at click time, not when this object is made.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class SelectMealClickListener implements View.OnClickListener {


    public final SelectMealAdapter adapter;
    public final int position;

    public SelectMealClickListener(SelectMealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);

    }
}
