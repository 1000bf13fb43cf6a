/*
 * Click listener that closes the AlertDialog given to its constructor; SettingsFragment puts it on
 * the Google Fit success dialog's button.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog alertDialog;

    public DialogDismissListener(SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        alertDialog.dismiss();
    }
}
