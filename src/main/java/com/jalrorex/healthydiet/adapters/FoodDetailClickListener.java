/*
 * Passes a dashboard row item's food detail list to the adapter's dashboardListener as
 * onCreateMeal when the row is clicked.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;

public class FoodDetailClickListener implements View.OnClickListener {

	public final DashboardFoodAdapter host;
	public final ListObj item;

	public FoodDetailClickListener(DashboardFoodAdapter host, ListObj item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		host.dashboardListener.onCreateMeal(item.getFoodDetailList());
	}
}
