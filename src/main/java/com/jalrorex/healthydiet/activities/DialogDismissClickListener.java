/*
 * Click listener that closes the AlertDialog it was built with.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.fasting.FastingTimelineActivity;
import com.jalrorex.healthydiet.fragments.DashboardFragment;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Chooses a branch in onClick. Every branch, including the default for values outside 0 to 3,
     * only dismisses the dialog, so any index gives the same result.
     */
    public final int caseIndex;
    /**
     * Fixed at construction; each click dismisses this same instance.
     */
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog alertDialog, int index) {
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
