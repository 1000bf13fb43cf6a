/*
 * Closes a dialog on click, but first checks that the food list adapter has a listener set.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.Objects;

public class FoodDialogDismissListener implements View.OnClickListener {
    public final NutritionFoodListAdapter adapter;
    public final AlertDialog dialog;

    public FoodDialogDismissListener(NutritionFoodListAdapter adapter, FoodDetail item, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
            // Throws NullPointerException when the adapter's listener is null, so in that case the
            // dialog stays open.
            Objects.requireNonNull(adapter.listener);
            dialog.dismiss();
    }
}
