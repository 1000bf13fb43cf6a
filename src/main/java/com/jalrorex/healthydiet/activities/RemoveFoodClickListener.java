/*
 * Removes one food from a meal on the meal detail screen when the confirm view is clicked. If
 * foods remain, it recomputes the meal's calorie, carb, protein and fat totals from the shorter
 * list, stores them on the meal, redraws the meal and closes the dialog. If the last food was
 * removed, it finishes the screen instead.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;


public final class RemoveFoodClickListener implements View.OnClickListener {
    public final Meal meal;
    public final AlertDialog dialog;
    public final MealsDetailActivity activity;
    public final int position;
    public RemoveFoodClickListener(MealsDetailActivity activity, Meal meal, int position, AlertDialog dialog) {
        this.activity = activity;
        this.meal = meal;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MealsDetailActivity host = this.activity;
        Meal selectedMeal = this.meal;
        int position_ = this.position;
        AlertDialog dialog_ = this.dialog;
        // The position must be a valid index at click time, or remove throws
        // IndexOutOfBoundsException. The meal's list is changed in place.
        selectedMeal.getFoodDetailList().remove(position_);
        if (selectedMeal.foodDetailList.size() > 0) {
            GetTotalNutritionDataUtils appUtils = new GetTotalNutritionDataUtils();
            float totalKcal = (float) appUtils.calculateTotalCalorie(selectedMeal.foodDetailList);
            float totalProtein = (float) appUtils.calculateTotalProtien(selectedMeal.foodDetailList);
            float totalCarbs = (float) appUtils.calculateTotalCarbs(selectedMeal.getFoodDetailList());
            float totalFat = (float) appUtils.calculateTotalFat(selectedMeal.getFoodDetailList());
            // The totals are passed in the order kcal, carbs, protein, fat, which is not the order
            // they were computed in.
            RowAndMealHelper.setMealMacros(selectedMeal, totalKcal, totalCarbs, totalProtein, totalFat);
            host.showMeal(selectedMeal);
            dialog_.dismiss();
        } else {
            // With no foods left, the meal is not redrawn and the activity finishes directly.
            host.finish();
        }
    }
}
