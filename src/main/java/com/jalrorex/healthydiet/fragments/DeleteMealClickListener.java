/*
 * Handles the confirm button of the delete-meal dialog: it asks the fragment's MealPresenter to
 * delete the meal by its key, then dismisses the dialog.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.meal.Meal;

public class DeleteMealClickListener implements View.OnClickListener {

    public final MyMealsFragment fragment;
    public final Meal meal;
    public final AlertDialog dialog;

    public DeleteMealClickListener(MyMealsFragment myMealsFragment, Meal meal, AlertDialog dialog) {
        this.fragment = myMealsFragment;
        this.meal = meal;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The key comes from the Meal captured when the dialog was built, not from the current
        // list.
        int key = meal.key;
        fragment.presenter.deleteMeal(key);
        dialog.dismiss();
    }
}
