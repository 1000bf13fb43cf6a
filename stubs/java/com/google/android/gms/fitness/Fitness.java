/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.Fitness), written for this build: the
 * Fit clients. No Google account is connected to Fit here, so every call ends in a failed Task
 * (ApiException, SIGN_IN_REQUIRED) and the app's own not-connected path runs.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
