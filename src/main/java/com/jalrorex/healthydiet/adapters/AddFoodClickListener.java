/*
 * Forwards a click on a dashboard section's add button to the adapter's dashboard listener,
 * passing the section title so the listener knows where the food goes.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;

public class AddFoodClickListener implements View.OnClickListener {
    public final DashboardFoodAdapter adapter;
    public final ListObj item;

    public AddFoodClickListener(DashboardFoodAdapter adapter, ListObj item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.dashboardListener.onAddFood(item.getTitle());
    }
}
