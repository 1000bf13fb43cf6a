/*
 * Forwards a click on a dashboard meal row to the adapter's dashboardListener as onAnalyzeMeal. It
 * passes the row item's title and header, read when the click happens.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;

public class AnalyzeMealClickListener implements View.OnClickListener {

	public final DashboardFoodAdapter host;
	public final ListObj item;

	public AnalyzeMealClickListener(DashboardFoodAdapter host, ListObj item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		host.dashboardListener.onAnalyzeMeal(item.getTitle(), item.getHeader());
	}
}
