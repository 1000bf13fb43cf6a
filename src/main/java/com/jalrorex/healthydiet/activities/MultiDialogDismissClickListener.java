/*
 * Click listener that closes its AlertDialog whatever the case index is.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.fragments.DashboardFragment;

public final class MultiDialogDismissClickListener implements View.OnClickListener {
    /**
     * Chooses a branch in onClick, but all five branches, the default included, only dismiss the
     * dialog, so any int value behaves the same.
     */
    public final int caseIndex;
    /**
     * The dialog to close, fixed at construction.
     */
    public final AlertDialog dialog;

    public MultiDialogDismissClickListener(AlertDialog alertDialog, int index) {
        this.caseIndex = index;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
