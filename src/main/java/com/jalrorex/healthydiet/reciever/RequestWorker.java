/*
 * A WorkManager worker that tests the stored "medical" text against several condition keywords in
 * turn, writing nothing back.
 */
package com.jalrorex.healthydiet.reciever;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Reads the "medical" preference, and every path returns success, including when the value is
 * null.
 */
public class RequestWorker extends Worker {
    public RequestWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        String medical = Prefs.getString("medical", null);

        // Each clause allows null, but the final medical != null limits the block to a non-null
        // value containing none of "PCOD/PCOS", "Cholesterol", "BP" or "Diabetes". For example,
        // "Thyroid" passes, while "BP, Thyroid" does not.
        if ((medical == null || !medical.contains("PCOD/PCOS")) && (medical == null || !medical.contains("Cholesterol"))
                && (medical == null || !medical.contains("BP")) && (medical == null || !medical.contains("Diabetes"))
                && medical != null) {
            medical.contains("Thyroid");
        }

        return Result.success();
    }
}
