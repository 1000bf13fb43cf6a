/*
 * Reports a failed exercise suggestion task to Firebase Crashlytics. The exception text is set as
 * the custom key "error", a RuntimeException with a fixed message is recorded, and the original
 * exception is logged as a warning. The constructor ignores its fragment argument.
 */
package com.jalrorex.healthydiet.fragments;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Failure listener for the exercise suggestion feature.
 */
public class SuggestFailureListener implements OnFailureListener {

    public SuggestFailureListener(BrowseExerciseFragment browseExerciseFragment) {
    }

    @Override
    public void onFailure(Exception e) {

        Map<String, String> data = new HashMap<>();
        data.put("error", e.toString());
        FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
        // Store the error as custom crash keys.
        for (Map.Entry<String, String> key : data.entrySet()) {
            errorReporter.setCustomKey(key.getKey(), key.getValue());
        }
        // The recorded exception is newly created here, so its stack trace points at this
        // listener; the original e reaches Crashlytics only through the custom key and reaches the
        // log through Log.w.
        errorReporter.recordException(new RuntimeException("Suggest Activity Failed"));
        Log.w("tag", "Error adding document", e);
    }
}
