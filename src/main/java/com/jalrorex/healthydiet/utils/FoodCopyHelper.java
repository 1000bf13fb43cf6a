/*
 * Declares one instance method that accepts a list of FoodDetail objects and returns nothing.
 */
package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

public class FoodCopyHelper {

    public void copyAndPasteFoods(List<FoodDetail> foodDetailList) {
    }
}
