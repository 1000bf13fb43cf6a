/*
 * Handles a failed food-suggestion write by recording a fixed "Suggest Food Failed" exception in
 * Crashlytics and logging the original exception as a warning.
 */
package com.jalrorex.healthydiet.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FoodSuggestFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    /**
     * The activity argument is ignored; the listener keeps no state.
     */
    public FoodSuggestFailureListener(AddFoodNewActivity addFoodNewActivity) {
    }

    @Override
    public void onFailure(Exception exc) {
        // The map holds only the exception's toString text, which feeds the custom key below.
        Map<String, String> map = new HashMap<>();
        map.put("error", exc.toString());
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Stores the error text in the crash reporter's keys before recording the failure.
        crashlytics.setCustomKey("error", map.get("error"));
        crashlytics.recordException(new RuntimeException("Suggest Food Failed"));
        Log.w("tag", "Error adding document", exc);
    }
}
