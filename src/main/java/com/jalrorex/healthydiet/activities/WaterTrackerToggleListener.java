/*
 * Saves the water-tracker switch state to the app's Prefs, so the stored flag always equals the
 * switch's new checked value.
 */
package com.jalrorex.healthydiet.activities;

import android.app.Activity;
import android.widget.CompoundButton;

import com.jalrorex.healthydiet.prefs.Prefs;

public final class WaterTrackerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FoodDiarySettingsActivity activity;

    public WaterTrackerToggleListener(FoodDiarySettingsActivity foodDiarySettingsActivity) {
        this.activity = foodDiarySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The application context is passed to the preference call instead of the activity itself.
        Activity activity = this.activity;
        if (isChecked) {
            Prefs.setisShowWaterTracker(activity.getApplicationContext(), true);
        } else {
            Prefs.setisShowWaterTracker(activity.getApplicationContext(), false);
        }
    }
}
