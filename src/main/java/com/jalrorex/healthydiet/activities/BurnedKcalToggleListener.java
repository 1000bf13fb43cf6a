package com.jalrorex.healthydiet.activities;

import android.app.Activity;
import android.widget.CompoundButton;

import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Each toggle first calls FireBaseAnalyticsHandler.logEvent with a key naming the new state and an empty value, then stores
 * the state in Prefs. Keys are used exactly as written.
 */
public final class BurnedKcalToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FoodDiarySettingsActivity activity;

    public BurnedKcalToggleListener(FoodDiarySettingsActivity foodDiarySettingsActivity) {
        this.activity = foodDiarySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Activity activity = this.activity;
        if (isChecked) {
            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("ps_burned_exclude_enabled", "");
            Prefs.setIsExculdeBurnedKCAL(activity.getApplicationContext(), true);
        } else {
            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("ps_burned_exclude_disbaled", "");
            Prefs.setIsExculdeBurnedKCAL(activity.getApplicationContext(), false);
        }
    }
}
