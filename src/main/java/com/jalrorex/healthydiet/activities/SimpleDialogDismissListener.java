/*
 * Click listener that closes the given AlertDialog; the activity argument is not kept.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

public class SimpleDialogDismissListener implements View.OnClickListener {
    /**
     * Dialog dismissed on each click of the view this listener is attached to.
     */
    public final AlertDialog dialog;

    public SimpleDialogDismissListener(RecipeDetailNewActivity recipeDetailNewActivity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
