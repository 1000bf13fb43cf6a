/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.HistoryClient), written for this build:
 * reading and updating the Fit history; fails with SIGN_IN_REQUIRED (no connected account).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

public class HistoryClient {

    HistoryClient() {
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        return NotConnected.task();
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        return NotConnected.task();
    }
}
