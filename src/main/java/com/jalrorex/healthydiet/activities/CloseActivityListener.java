/*
 * Click listener that finishes the join-now activity it was built with, whatever view was clicked.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;

public class CloseActivityListener implements View.OnClickListener {
   public final DietPlanJoinNowActivity activity;

    public CloseActivityListener(DietPlanJoinNowActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
