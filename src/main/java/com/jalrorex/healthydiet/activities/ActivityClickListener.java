package com.jalrorex.healthydiet.activities;

import android.view.View;

/**
 * Click handler of RemindersActivity, chosen by kind: 15 closes the screen (toolbar navigation).
 * The update button (kind 12) goes through ClickActionListener.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final RemindersActivity activity;
    private final int kind;

    public ActivityClickListener(RemindersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 15) {
            activity.finish();
        }
    }
}
