/*
 * Handles a delete click on a custom food row by asking the adapter's listener to show a delete
 * dialog for the food's getCustomfood value. The listener is cast to MyCustomFoodsFragment, so it
 * must be one.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.model.CustomFood;

public class DeleteCustomFoodClickListener implements View.OnClickListener {

	public final SuggestionFoodAdapter host;
	public final CustomFood food;

	public DeleteCustomFoodClickListener(SuggestionFoodAdapter host, CustomFood item) {
		this.host = host;
		this.food = item;
	}

	@Override
	public void onClick(View view) {
		((MyCustomFoodsFragment) host.listener).showDeleteDialog(food.getCustomfood());
	}
}
