/*
 * Stores the switch state under the show_macros key through the easyprefs library. Because the
 * class holds no state, the single shared instance can serve every switch.
 */
package com.jalrorex.healthydiet.activities;

import android.widget.CompoundButton;

public final class MacrosToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final MacrosToggleListener INSTANCE = new MacrosToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("show_macros", true);
        } else {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("show_macros", false);
        }
    }
}
