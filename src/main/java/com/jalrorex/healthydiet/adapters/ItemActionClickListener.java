/*
 * Passes a click on a timeline row to the adapter's FoodActionListener, with the position stored
 * at construction. The listener is read when the click happens, not when this object is built.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class ItemActionClickListener implements View.OnClickListener {

    public final MeasurementTimelineAdapter handler;

    public final int position;

    public ItemActionClickListener (MeasurementTimelineAdapter handler, int position)
    {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MeasurementTimelineAdapter.FoodActionListener listener = handler.listener;

        listener.onItemClick(position);
    }
}
