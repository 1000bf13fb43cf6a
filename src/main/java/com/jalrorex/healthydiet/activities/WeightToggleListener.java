package com.jalrorex.healthydiet.activities;

import android.widget.CompoundButton;

public final class WeightToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds no state, so one shared INSTANCE serves every switch. The checked state is stored
     * under "show_weight".
     */
    public static final WeightToggleListener INSTANCE = new WeightToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultValue = FoodDiarySettingsActivity.DEFAULT_VALUE;
        if (isChecked) {
            vb.a_2.g("show_weight", true);
        } else {
            vb.a_2.g("show_weight", false);
        }
    }
}
