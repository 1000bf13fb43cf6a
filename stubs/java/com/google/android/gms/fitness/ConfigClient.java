/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.ConfigClient), written for this build:
 * disconnecting the app from Fit; fails with SIGN_IN_REQUIRED (no connected account).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;

public class ConfigClient {

    ConfigClient() {
    }

    public Task<Void> disableFit() {
        return NotConnected.task();
    }
}
