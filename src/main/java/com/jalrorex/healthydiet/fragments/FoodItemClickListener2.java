/*
 * Implements the food list's item action listener with every callback left empty, so taps and food
 * selections coming from the adapter change nothing.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.model.FoodDetail;

/**
 * Food list listener that ignores all item actions.
 */
public class FoodItemClickListener2 implements FoodListRecyclerViewAdapter.OnItemActionListener {
    /**
     * The callback argument is accepted but not kept in any field.
     */
    public FoodItemClickListener2(MyMealDistributionFragment.MealFoodsHandler.ItemCallback callback) {
    }

    @Override
    public void onItemClick(final View v, int position, ImageView imageView) {

    }

    @Override
    public void onFoodDetailSelected(FoodDetail food) {

    }
}
