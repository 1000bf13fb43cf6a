package com.jalrorex.healthydiet.activities;

import android.widget.CompoundButton;

public final class MacrosToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds no state, so one shared INSTANCE serves every switch. The checked state is stored
     * under "show_macros".
     */
    public static final MacrosToggleListener INSTANCE = new MacrosToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultValue = FoodDiarySettingsActivity.DEFAULT_VALUE;
        if (isChecked) {
            vb.a_2.g("show_macros", true);
        } else {
            vb.a_2.g("show_macros", false);
        }
    }
}
