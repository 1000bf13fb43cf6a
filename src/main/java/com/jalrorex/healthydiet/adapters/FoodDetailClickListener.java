package com.jalrorex.healthydiet.adapters;

import android.view.View;

import diary.FoodSection;

public class FoodDetailClickListener implements View.OnClickListener {

	public final MealActionHandler host;
	public final FoodSection item;

	/**
	 * Clicks pass the section's food detail list to host.listener, which must be set first.
	 */
	public FoodDetailClickListener(MealActionHandler host, FoodSection item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		host.listener.onFoodDetailsClick(item.getFoodDetailList());
	}
}
