/*
 * Removes one food from the reviewed meal when the dialog button is tapped. If foods remain, it
 * recomputes calories, protein, carbs and fat with GetTotalNutritionDataUtils. It stores them
 * through RowAndMealHelper.setMealMacros, redraws with showMeal and dismisses the dialog. If none
 * remain, it finishes the review activity.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.Objects;

public final class ReviewMealRemoveFoodClickListener implements View.OnClickListener
{
    public final ReviewMealActivity reviewActivity;
    public final Meal meal;
    public final int position;
    public final AlertDialog dialog;

    public ReviewMealRemoveFoodClickListener(ReviewMealActivity reviewActivity, Meal meal, int position, AlertDialog dialog)
    {
        this.reviewActivity = reviewActivity;
        this.meal = meal;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        ReviewMealActivity activity = this.reviewActivity;
        Meal meal = this.meal;
        int position = this.position;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);

        // position must index an existing food; otherwise remove throws IndexOutOfBoundsException
        // before any total changes.
        meal.getFoodDetailList().remove(position);

        if (meal.foodDetailList.size() > 0)
        {
            GetTotalNutritionDataUtils utils = new GetTotalNutritionDataUtils();

            float totalCalories = (float) utils.calculateTotalCalorie(meal.foodDetailList);
            float totalProtein = (float) utils.calculateTotalProtien(meal.foodDetailList);
            // setMealMacros takes calories, carbs, protein, fat in that order. Carbs and fat are
            // therefore computed inline between the two precomputed values.
            RowAndMealHelper.setMealMacros(meal, totalCalories, (float) utils.calculateTotalCarbs(meal
                    .getFoodDetailList()), totalProtein, (float) utils.calculateTotalFat(meal
                    .getFoodDetailList()));
            activity.showMeal(meal);
            dialog.dismiss();
        } else
        {
            // Removing the last food closes the whole review screen instead of showing an empty
            // meal.
            activity.finish();
        }
    }
}
