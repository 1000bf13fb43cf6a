package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.adapters.NutritionFoodListAdapter;

/**
 * Listener passed to the nutrition food list adapter.
 */
public class NutritionItemListener implements NutritionFoodListAdapter.Listener {

    /**
     * The owner argument is not stored, so this listener keeps no state.
     */
    public NutritionItemListener(Object owner) {

    }
}
