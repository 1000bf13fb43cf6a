package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.activities.AddGoalActivity;

/**
 * Click listener that opens the goal screen; mode 0 also logs an analytics event.
 */
public final class GoalClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    public GoalClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the same AddGoalActivity intent to startActivity. Only action 0
        // first calls FireBaseAnalyticsHandler.logEvent with "setting_change_workout_clicked".
        switch (action) {
            case 0:

                FireBaseAnalyticsHandler.logEvent("setting_change_workout_clicked",
                        "");
                this.fragment.startActivity(new Intent(this.fragment.getActivity(),
                        AddGoalActivity.class), null);
                return;
            // Any non-zero action skips FireBaseAnalyticsHandler.logEvent entirely.
            default:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(),
                        AddGoalActivity.class), null);
                return;
        }
    }
}
