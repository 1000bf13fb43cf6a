/*
 * A WorkManager worker that tests the stored "medical" text for condition keywords, changing no
 * state and setting no output data.
 */
package com.jalrorex.healthydiet.reciever;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Reads the "medical" preference, and every path returns success.
 */
public class RecipeRequestWorker extends Worker {
    public RecipeRequestWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        String medical = Prefs.getString("medical", null);

        // The test passes only for a non-null value without "PCOD/PCOS". For example,
        // "Cholesterol" passes, while null or "PCOD/PCOS, BP" skips the block.
        if ((medical == null || !medical.contains("PCOD/PCOS")) && medical != null) {
            medical.contains("Cholesterol");
        }

        return Result.success();
    }
}
