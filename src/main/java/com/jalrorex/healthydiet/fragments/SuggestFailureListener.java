package com.jalrorex.healthydiet.fragments;

import android.util.Log;

import crashcontext.CrashContextTask;
import crashcontext.CrashMetadata;
import crashreport.ErrorReporter;
import tasks.FailureListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Failure listener for the exercise suggestion feature.
 */
public class SuggestFailureListener implements FailureListener {

    public SuggestFailureListener(BrowseExerciseFragment browseExerciseFragment) {
    }

    @Override
    public void onFailure(Exception e) {

        Map<String, String> data = new HashMap<>();
        data.put("error", e.toString());
        ErrorReporter errorReporter = ErrorReporter.getInstance();
        // Store the error as custom crash keys and schedule them to be persisted.
        CrashMetadata.CrashContextRef breadcrumb = errorReporter.core.controller.metadata.customKeys;
        // Both the update and the set run under the lock on breadcrumb, so other code
        // synchronizing on it sees both steps together.
        synchronized (breadcrumb) {
            breadcrumb.keys.getReference().update(data);
            breadcrumb.keys.set(breadcrumb.keys.getReference(), true);
        }
        CrashContextTask task = new CrashContextTask(breadcrumb, 0);
        // Submits only when no task is pending. If one already is, this new task is discarded.
        if (breadcrumb.pendingTask.compareAndSet(null, task)) {
            breadcrumb.outer.worker.submit(task);
        }
        // The recorded exception has a fixed message and no cause. The original error reaches the
        // report only through the "error" key and the log line.
        errorReporter.recordException(new RuntimeException("Suggest Activity Failed"));
        Log.w("tag", "Error adding document", e);
    }
}
