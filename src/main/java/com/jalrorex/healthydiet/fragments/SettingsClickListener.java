/*
 * One click handler shared by settings views, with its behaviour chosen by the action code given
 * at construction. Action 0 forwards to the fragment listener's toolbar navigation callback. Any
 * other value logs an analytics event and opens the steps tracker connection screen.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity;

/**
 * Click listeners for Settings Fragment.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int action;  // 0 notifies the fragment's listener; otherwise opens the steps tracker screen.
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The listener may be null, in which case action 0 does nothing at all.
                if (fragment.listener != null) {
                    fragment.listener.onToolbarNavigationClick();
                }
                break;
            // Every non-zero code, including negative ones, lands here.
            default:
                Fragment fragment = this.fragment;
                // FireBaseAnalyticsHandler.logEvent is called before startActivity, with the key "setting_change_workout_clicked".
                FireBaseAnalyticsHandler.logEvent(
                        "setting_change_workout_clicked", "");
                fragment.startActivity(
                        new Intent(fragment.getActivity(), ConnectToStepsTrackerActivity.class),
                        null);
                break;
        }
    }
}
