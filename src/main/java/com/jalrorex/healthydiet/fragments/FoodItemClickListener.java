/*
 * Implements the food list adapter's item-tap and food-detail callbacks with empty bodies, so
 * neither has any effect, and the constructor ignores its owner argument.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.model.FoodDetail;

/**
 * Listener for food item taps in the macro breakdown chart.
 */
public class FoodItemClickListener implements FoodListRecyclerViewAdapter.OnItemActionListener {

    public FoodItemClickListener(MacrosGraphFragment.FoodListLoader.ResultHandler owner) {

    }

    @Override
    public void onItemClick(View v, int position, ImageView iconView) {

    }

    @Override
    public void onFoodDetailSelected(FoodDetail detail) {

    }
}
