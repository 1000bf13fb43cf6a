package com.jalrorex.healthydiet.activities;

import android.view.View;

/**
 * Click handler of RemindersActivity, chosen by kind: 12 saves the reminder rows (update button),
 * 15 closes the screen (toolbar navigation).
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
        if (kind == 12) {
            activity.saveReminders(activity.reminderRecyclerView);
        } else if (kind == 15) {
            activity.finish();
        }
    }
}
