/*
 * Callback interface with a single no-argument method, mealSaved.
 */
package com.jalrorex.healthydiet.helpers;

public interface MealSavedInterface {

    void mealSaved();
}
