/*
 * Stand-in for Firebase Performance (com.google.firebase.perf.metrics.Trace), written for this
 * build: a named timing with counters; stop() logs its duration and counters.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, Long> metrics = new LinkedHashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Sets a counter of this trace. */
    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void stop() {
        if (startMillis < 0 || stopMillis >= 0) {
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        Log.d(TAG, "Trace " + name + " took " + (stopMillis - startMillis) + " ms, metrics " + metrics);
    }
}
