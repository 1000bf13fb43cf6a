/*
 * Click handler for a dialog that removes a custom food from favourites. It sets the flag to the
 * string "false" and passes the changed record to insert. It then drops both cached lists on the
 * fragment, asks the presenter to reload them, and closes the dialog.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.CustomFood;

public class UnfavoriteCustomFoodListener implements View.OnClickListener {

    public final FavoriteFoodFragment fragment;
    public final CustomFood customFood;
    public final AlertDialog dialog;

    public UnfavoriteCustomFoodListener(FavoriteFoodFragment fragment, CustomFood customFood, AlertDialog dialog) {
        this.fragment = fragment;
        this.customFood = customFood;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        customFood.setIsfavorite("false");
        // The whole changed object is handed to insert, so its other fields go along with the new
        // flag.
        fragment.customFoodDao.insert(customFood);
        fragment.foodDetails = null;
        fragment.customFoods = null;
        fragment.presenter.loadFoodDetails();
        fragment.presenter.loadUniqueCustomFoods();
        dialog.dismiss();
    }

}
