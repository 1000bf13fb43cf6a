/*
 * Stand-in for Firebase Performance (com.google.firebase.perf.FirebasePerformance), written for
 * this build: starts named traces; nothing is sent anywhere, each trace writes what it measured
 * to the log when it stops.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private FirebasePerformance() {
    }

    /** Creates and starts a trace with this name. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
