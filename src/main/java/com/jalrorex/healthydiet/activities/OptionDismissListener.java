/*
 * Closes the dialog it was given when the attached view is clicked. All ten paths through the
 * switch, default included, dismiss that same dialog, so the type value never changes what
 * happens.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

public final class OptionDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Any int is accepted; numbers the switch does not list, 9 included, fall to the default
     * branch and behave the same as the listed ones.
     */
    public final int type;

    // 0 => CreateMealActivity
    // 1 => FoodDetailForCounterActivity
    // 2 => MealsDetailActivity
    // 3 => NewBodyMeasurementFragment
    // 4 => NewFatSecretDetailActivity
    // 5 => RecipeDetailNewActivity
    // 6 => DashboardFragment
    // 7 => HealthConnectFragment
    // 8 => MyCustomFoodsFragment
    // 9 => WorkoutAndActivityFragment
    public OptionDismissListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The cases are identical, so giving one caller extra behaviour means editing only its own
        // case. The other cases must keep calling dismiss, or those dialogs would stay open.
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
            case 7: {
                this.dialog.dismiss();
                break;
            }
            case 8: {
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
