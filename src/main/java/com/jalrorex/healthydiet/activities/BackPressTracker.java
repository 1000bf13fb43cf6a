package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

/**
 * Records that the user left a recipe list with back, as an analytics event.
 */
public class BackPressTracker {

    public static void track() {
        FireBaseAnalyticsHandler.logEvent("back_pressed", "");
    }
}
