/*
 * Runs as a WorkManager job whose doWork does nothing and reports success at once, so any enqueued
 * run completes without side effects.
 */
package com.jalrorex.healthydiet.reciever;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FastingWorker extends Worker {
    public FastingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
