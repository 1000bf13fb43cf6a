/*
 * Writes the switch state to the show_weight key through the easyprefs library. Because the class
 * has no fields, one shared INSTANCE can serve any number of switches.
 */
package com.jalrorex.healthydiet.activities;

import android.widget.CompoundButton;

public final class WeightToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final WeightToggleListener INSTANCE = new WeightToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("show_weight", true);
        } else {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("show_weight", false);
        }
    }
}
