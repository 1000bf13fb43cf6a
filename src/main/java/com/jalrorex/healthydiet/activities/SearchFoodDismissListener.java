/*
 * Click handler that dismisses the AlertDialog it holds. The SearchFoodItemActivity argument is
 * ignored.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.view.View;

public class SearchFoodDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public SearchFoodDismissListener(SearchFoodItemActivity activity, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
