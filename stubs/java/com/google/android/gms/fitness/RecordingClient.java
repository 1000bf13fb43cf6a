/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.RecordingClient), written for this
 * build: subscribing to step recording; fails with SIGN_IN_REQUIRED (no connected account).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

public class RecordingClient {

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        return NotConnected.task();
    }
}
