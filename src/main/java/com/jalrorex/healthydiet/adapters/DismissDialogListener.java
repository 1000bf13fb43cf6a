/*
 * Closes the dialog it was built with whenever the attached view is clicked.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(NutritionFoodListAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
            dialog.dismiss();
    }
}
