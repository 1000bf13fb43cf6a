/*
 * Click handler for a button inside a dialog. It closes the given AlertDialog first, then starts
 * BuyNowPageNonIndianActivity from the RecipeDetailNewActivity that created it.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class BuyNowClickListener implements View.OnClickListener
{
    public final RecipeDetailNewActivity parent;
    public final AlertDialog dialog;

    public BuyNowClickListener(RecipeDetailNewActivity activity, AlertDialog dialog)
    {
        this.parent = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        Intent intent = new Intent(parent, BuyNowPageNonIndianActivity.class);
        parent.startActivity(intent);
    }
}
