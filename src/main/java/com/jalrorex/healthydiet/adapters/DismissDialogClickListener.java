/*
 * Closes the AlertDialog given to the constructor each time the view this listener is attached to
 * is clicked.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(FoodListRecyclerViewAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
