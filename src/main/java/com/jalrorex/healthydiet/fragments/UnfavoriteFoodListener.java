/*
 * Click handler for a dialog that removes a regular food from favourites. It sets the FoodDetail's
 * flag to the string "false" and saves it with updateFoodDetail. It then asks the presenter to
 * reload both lists and dismisses the dialog. Only foodDetails is cleared here; customFoods is
 * left as it is.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.FoodDetail;

public class UnfavoriteFoodListener implements View.OnClickListener {
    public final FavoriteFoodFragment fragment;
    public final FoodDetail foodDetail;
    public final AlertDialog dialog;

    public UnfavoriteFoodListener(FavoriteFoodFragment fragment, FoodDetail detail, AlertDialog dialog) {
        this.fragment = fragment;
        this.foodDetail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        foodDetail.setIsfavorite("false");
        // The flag is set on the same object that is passed to updateFoodDetail, before any reload
        // is requested.
        fragment.foodDao.updateFoodDetail(foodDetail);
        // The cached list is dropped before the presenter reloads both lists.
        fragment.foodDetails = null;
        fragment.presenter.loadFoodDetails();
        fragment.presenter.loadUniqueCustomFoods();
        dialog.dismiss();
    }

}
