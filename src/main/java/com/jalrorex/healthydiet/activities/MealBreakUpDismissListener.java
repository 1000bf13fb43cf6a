/*
 * Click handler that dismisses the AlertDialog passed as dialogMain. The activity argument is not
 * stored.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

public class MealBreakUpDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public MealBreakUpDismissListener(MealBreakUpActivity activity, AlertDialog dialogMain)
    {
        this.dialog = dialogMain;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
