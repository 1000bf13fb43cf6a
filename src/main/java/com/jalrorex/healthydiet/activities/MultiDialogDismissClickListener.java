package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.fragments.DashboardFragment;

public final class MultiDialogDismissClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final AlertDialog dialog;

    public MultiDialogDismissClickListener(AlertDialog alertDialog, int index) {
        this.caseIndex = index;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                int addFoodDefaultIndex = AddFoodWithFatSeretAPIActivity.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            case 1:
                int initialIndex = NewMainActivity.initialIndex;
                this.dialog.dismiss();
                return;
            case 2:
                int reviewDefaultIndex = ReviewCustomFoodActivity.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            case 3:
                int defaultMealIndex = ReviewMealActivity.DEFAULT_MEAL_INDEX;
                this.dialog.dismiss();
                return;
            default:
                int dashboardDefaultIndex = DashboardFragment.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
        }
    }
}
