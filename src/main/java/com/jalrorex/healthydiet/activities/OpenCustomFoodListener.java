/*
 * Click handler that dismisses the dialog, then edits the activity's own launching intent in
 * place, retargets it to AddCustomFoodActivity with type_of_recipe set to Food, and starts it.
 * Every extra the activity received is carried over, and tag is re-put from that same intent, so
 * its value does not change.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class OpenCustomFoodListener implements View.OnClickListener {
    public final AddFoodNewActivity activity;
    public final AlertDialog dialog;

    public OpenCustomFoodListener(AddFoodNewActivity activity,AlertDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent i = activity.getIntent();
        i.setClass(activity.getApplicationContext(),AddCustomFoodActivity.class);
        i.putExtra("type_of_recipe", "Food");
        i.putExtra("tag", activity.getIntent().getStringExtra("tag"));
        activity.startActivity(i);
    }
}
