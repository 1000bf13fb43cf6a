/*
 * Closes the dialog it was given when the attached view is clicked. Every case of the switch,
 * default included, does the same dismissal, so the type value never changes the outcome.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Any int is accepted; values the switch does not list fall to the default branch, which also
     * dismisses the dialog.
     */
    public final int type;
    // 0 => CreateMealActivity
    // 1 => MealsDetailActivity
    // 2 => FastingHomeFragment
    // 3 => DashboardFragment
    // 4 => DashboardFragment
    // 5 => DashboardFragment
    // 6 => HealthConnectFragment
    // 7 => WorkoutAndActivityFragment
    public DismissDialogClickListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The cases are identical, so giving one caller different behaviour means editing only its
        // own case and leaving the rest alone.
        switch (type) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                this.dialog.dismiss();
                break;
            }
            case 2: {
                this.dialog.dismiss();
                break;
            }
            case 3: {
                this.dialog.dismiss();
                break;
            }
            case 4: {
                this.dialog.dismiss();
                break;
            }
            case 5: {
                this.dialog.dismiss();
                break;
            }
            case 6: {
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
