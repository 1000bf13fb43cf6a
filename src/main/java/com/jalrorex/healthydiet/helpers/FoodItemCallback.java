package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

/**
 * Receives the logged foods that FoodDatabaseRepository read.
 */
public interface FoodItemCallback {

    void savedFood(List<FoodDetail> foodDetails);
}
