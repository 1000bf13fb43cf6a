package com.jalrorex.healthydiet.adapters;

import android.view.View;

import diary.FoodSection;

public class FoodCardClickListener implements View.OnClickListener {

	public final MealActionHandler host;
	public final FoodSection item;

	/**
	 * Clicks forward the section's title and header to host.listener, which must be set first.
	 */
	public FoodCardClickListener(MealActionHandler host, FoodSection item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		host.listener.onSectionClick(item.getTitle(), item.getHeader());
	}
}
