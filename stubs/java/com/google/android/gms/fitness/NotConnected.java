/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), written for this build: the failure
 * every Fit call ends with, as no account is connected to Fit here.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class NotConnected {

    private NotConnected() {
    }

    static <T> Task<T> task() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
