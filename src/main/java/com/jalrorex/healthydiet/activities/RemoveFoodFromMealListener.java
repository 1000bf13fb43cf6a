/*
 * Removes the food at a fixed position from the meal being built on the meal-creation screen. It
 * then rebuilds the food list adapter, refreshes the nutrition summary and closes the confirmation
 * dialog. Unlike the detail-screen version, a meal left empty keeps the screen open.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.meal.Meal;

public final class RemoveFoodFromMealListener implements View.OnClickListener {
    public final Meal meal;
    public final AlertDialog dialog;
    public final CreateMealActivity activity;
    public final int position;

    public RemoveFoodFromMealListener(CreateMealActivity activity, Meal meal, int position, AlertDialog dialog) {
        this.activity = activity;
        this.meal = meal;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CreateMealActivity host = this.activity;
        Meal selectedMeal = this.meal;
        int position_ = this.position;
        AlertDialog dialog_ = this.dialog;
        // Removal comes first, so both refresh calls run after the list has already been
        // shortened.
        selectedMeal.getFoodDetailList().remove(position_);
        host.setupFoodAdapter();
        host.updateNutritionSummary();
        dialog_.dismiss();
    }
}
