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
                AlertDialog alertDialog = this.dialog;
                int addFoodDefaultIndex = AddFoodWithFatSeretAPIActivity.DEFAULT_INDEX;
                alertDialog.dismiss();
                return;
            case 1:
                AlertDialog alertDialog2 = this.dialog;
                int initialIndex = NewMainActivity.initialIndex;
                alertDialog2.dismiss();
                return;
            case 2:
                AlertDialog alertDialog3 = this.dialog;
                int reviewDefaultIndex = ReviewCustomFoodActivity.DEFAULT_INDEX;
                alertDialog3.dismiss();
                return;
            case 3:
                AlertDialog alertDialog4 = this.dialog;
                int defaultMealIndex = ReviewMealActivity.DEFAULT_MEAL_INDEX;
                alertDialog4.dismiss();
                return;
            default:
                AlertDialog alertDialog5 = this.dialog;
                int dashboardDefaultIndex = DashboardFragment.DEFAULT_INDEX;
                alertDialog5.dismiss();
                return;
        }
    }
}
