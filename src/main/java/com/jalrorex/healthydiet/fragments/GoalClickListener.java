package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.play_billing.g_2;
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
        // Both branches pass the same AddGoalActivity intent to B0. Only action 0 first calls
        // g_2.g with "setting_change_workout_clicked".
        switch (action) {
            case 0:

                Fragment fragment1 = this.fragment;
                g_2.g(fragment1.o0(), "setting_change_workout_clicked",
                        "");
                fragment1.B0(new Intent(fragment1.s(),
                        AddGoalActivity.class), null);
                return;
            // Any non-zero action skips g_2.g entirely.
            default:
                this.fragment.B0(new Intent(this.fragment.s(),
                        AddGoalActivity.class), null);
                return;
        }
    }
}
