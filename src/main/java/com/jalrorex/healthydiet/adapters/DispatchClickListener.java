/*
 * Routes a row click to the listener of one of four adapters, chosen by type: 0 is
 * MealDetailFoodAdapter, 1 is MealsFoodAdapter, 2 is SavedItemAdapter, and any other value is
 * FoodListAdapter. The adapter is stored as Object and cast back in onClick, so the type given
 * with it must match its class.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.activities.CreateMealActivity.CreateMealFoodCallbacks;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public DispatchClickListener(RecyclerView.Adapter target, int position, int type)
    {
    	this.type = type;
    	this.target = target;
    	this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	switch (type) {
			case 0:
				MealDetailFoodAdapter adapter1 = (MealDetailFoodAdapter) target;
				int position1 = position;
				adapter1.listener.onItemClick(position1);
				break;
			case 1:
				MealsFoodAdapter adapter2 = (MealsFoodAdapter) target;
				((CreateMealFoodCallbacks) adapter2.listener).onItemClick(position);
				break;
			case 2:
				SavedItemAdapter adapter3 = (SavedItemAdapter) target;
				// Only the saved-item case checks for a missing listener, and then the click is
				// ignored.
				if( adapter3.listener != null) {
					adapter3.listener.onItemClick(position);
				}
				break;
			default:
				FoodListAdapter adapter4 = (FoodListAdapter) target;
				adapter4.helper.onItemClick(view, position, null);
		}
    }
}
