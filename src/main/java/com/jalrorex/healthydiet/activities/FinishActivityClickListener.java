/*
 * Closes the meal detail screen on click by calling finish on the activity passed to the
 * constructor.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {

    public final MealsDetailActivity activity;

    public FinishActivityClickListener(MealsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
