/*
 * Click handler for two settings entries, chosen by the action code given at construction. Each
 * branch logs an analytics event through FireBaseAnalyticsHandler and then starts an activity from
 * the fragment. Action 0 opens the custom meals screen and every other value opens personal
 * settings.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity;
import com.jalrorex.healthydiet.activities.PersonalSettingsActivity;

/**
 * Navigation click listeners for Settings Fragment.
 */
public final class SettingsNavClickListener implements View.OnClickListener {

    public final int action;  // 0 opens custom meals; otherwise opens personal settings.
    public final SettingsFragment fragment;

    public SettingsNavClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly; any other integer, including negatives, takes the default
        // branch.
        switch (action) {
            case 0:
                // Action 0 passes "setting_change_workout_clicked" to FireBaseAnalyticsHandler.logEvent, the same key that
                // SettingsClickListener and GoalClickListener use.
                Fragment fragment1 = fragment;
                FireBaseAnalyticsHandler.logEvent(
                        "setting_change_workout_clicked", "");
                fragment1.startActivity(
                        new Intent(fragment1.getActivity(), MyCustomMealsActivity.class),
                        null);
                return;
            // Logs "setting_personal_setting_clicked", a key distinct from the one used by the 0
            // branch.
            default:
                Fragment fragment = this.fragment;
                // In both branches FireBaseAnalyticsHandler.logEvent is called before startActivity.
                FireBaseAnalyticsHandler.logEvent(
                        "setting_personal_setting_clicked", "");
                fragment.startActivity(
                        new Intent(fragment.getActivity(), PersonalSettingsActivity.class),
                        null);
                return;
        }
    }
}
