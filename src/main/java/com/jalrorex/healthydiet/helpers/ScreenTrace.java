/*
 * Measures how smoothly an activity renders by counting its frames while a Firebase Performance
 * trace runs. The constructor sets the hardware-accelerated window flag and then checks support,
 * so support comes down to the frame aggregator class being loadable and the window existing.
 * recordScreenTrace, meant for start, attaches the aggregator to the activity and opens a trace.
 * sendScreenTrace, meant for stop, drains the frame counts, sorts them into total, slow and
 * frozen, stores them as trace metrics and stops the trace. Both share the aggregator and trace
 * fields, so send does nothing until record has run.
 */
package com.jalrorex.healthydiet.helpers;

import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.FrameMetricsAggregator;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.util.Constants;

public class ScreenTrace {
    public static final String LOG_TAG = "FireperfViews";
    private static final String FRAME_METRICS_AGGREGATOR_CLASSNAME = "androidx.core.app.FrameMetricsAggregator";
    // 🔥 Fire Perf APIs
    private Trace perfScreenTrace;
    /**
     * Fixed at construction; the aggregator is only created when this is true, and
     * recordScreenTrace throws when it is false.
     */
    private final boolean isScreenTraceSupported;
    // 📸 Screen trace aggregation
    private FrameMetricsAggregator frameMetricsAggregator;
    /**
     * The activity's local class name joined to the caller's label with a dash, for example
     * "MainActivity-home".
     */
    private final String traceName;
    private final Activity activity;

    /**
     * Create a ScreenTrace for the given activity.
     */
    public ScreenTrace(Activity activity, String screenTrace) {
        this.activity = activity;
        this.traceName = activity.getLocalClassName() + "-" + screenTrace;

        // Set before the support check so that the flag test inside it sees acceleration enabled.
        enableHardwareAcceleration(activity);

        this.isScreenTraceSupported = isScreenTraceSupported(activity);
        if (isScreenTraceSupported) {
            frameMetricsAggregator = new FrameMetricsAggregator();
        }
    }

    // To be called on setContentView(); it is crucial that HW_ACCELERATION is enabled!
    public static void enableHardwareAcceleration(Activity activity) {
        activity
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public boolean isScreenTraceSupported() {
        return isScreenTraceSupported;
    }

    // To be called on start
    public void recordScreenTrace() {
        // Callers should check isScreenTraceSupported first, since the aggregator is null when
        // support is off.
        if (!isScreenTraceSupported) {
            throw new IllegalArgumentException(
                    "Trying to record screen trace when it's not supported!");
        }

        Log.d(LOG_TAG, "Recording screen trace " + traceName);

        // ✨️ Start collecting per-frame metrics
        frameMetricsAggregator.add(activity);
        perfScreenTrace = FirebasePerformance.startTrace(getScreenTraceName());
    }

    // To be called on stop, so that perfScreenTrace doesn't cross activity's lifecycle
    public void sendScreenTrace() {
        // No trace was started, so there are no counts to read and nothing to stop.
        if (perfScreenTrace == null) {
            return;
        }

        // 🔗 get frame count stats
        SparseIntArray[] frameCounts = frameMetricsAggregator.reset();
        // reset has already returned and cleared the gathered counts; removing the activity then
        // stops further collection for it.
        frameMetricsAggregator.remove(activity);
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;
        SparseIntArray totalFramesArr;

        // Slot 0 holds total frame durations, keyed by milliseconds with the frame count as value;
        // a null array or slot leaves all three counts at zero.
        if (frameCounts != null && (totalFramesArr = frameCounts[0]) != null) {
            for (int i = 0; i < totalFramesArr.size(); i++) {
                int frameTime = totalFramesArr.keyAt(i);
                int numFrames = totalFramesArr.valueAt(i);
                // Example: keys 10→50, 20→5 and 800→1 give 56 total, 6 slow and 1 frozen, because
                // a frozen frame also passes the slow test.
                totalFrames += numFrames;

                // frames that take more than 700 ms to render are very very slow
                if (frameTime > 700) {
                    frozenFrames += numFrames;
                }

                // frames that take more than 16ms to render are slow (i.e. skipping frames)
                if (frameTime > 16) {
                    slowFrames += numFrames;
                }
            }
        }

        // 🔗 put frame count stats to Fire Perf
        if (totalFrames > 0) {
            // Zero counts are skipped, so a metric missing from the trace means no such frames
            // were seen.
            perfScreenTrace.putMetric(Constants.CounterNames.FRAMES_TOTAL.toString(), totalFrames);
        }
        if (slowFrames > 0) {
            perfScreenTrace.putMetric(Constants.CounterNames.FRAMES_SLOW.toString(), slowFrames);
        }
        if (frozenFrames > 0) {
            perfScreenTrace.putMetric(Constants.CounterNames.FRAMES_FROZEN.toString(), frozenFrames);
        }

        Log.d(
                LOG_TAG,
                "sendScreenTrace "
                        + traceName
                        + ", name: "
                        + getScreenTraceName()
                        + ", total_frames: "
                        + totalFrames
                        + ", slow_frames: "
                        + slowFrames
                        + ", frozen_frames: "
                        + frozenFrames);
        // 🛑 stop the trace
        perfScreenTrace.stop();
    }

    /**
     * A null window counts as unsupported; otherwise the hardware-accelerated bit must be set in
     * the window attributes.
     */
    private static boolean isScreenTraceSupported(Activity activity) {
        boolean hasFrameMetricsAggregatorClass = hasFrameMetricsAggregatorClass();

        Window window = activity.getWindow();
        boolean isActivityHardwareAccelerated =
                window != null
                        && (activity.getWindow().getAttributes().flags
                        & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                        != 0;

        boolean isScreenTraceSupported =
                hasFrameMetricsAggregatorClass && isActivityHardwareAccelerated;

        Log.d(
                LOG_TAG,
                "isScreenTraceSupported("
                        + activity
                        + "): "
                        + isScreenTraceSupported
                        + " ["
                        + "hasFrameMetricsAggregatorClass: "
                        + hasFrameMetricsAggregatorClass
                        + ", isActivityHardwareAccelerated: "
                        + isActivityHardwareAccelerated
                        + "]");
        return isScreenTraceSupported;
    }

    /**
     * Loads the class by name, so a missing library gives false instead of an error.
     */
    private static boolean hasFrameMetricsAggregatorClass() {
        try {
            Class.forName(FRAME_METRICS_AGGREGATOR_CLASSNAME);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Prefixes the trace name with "_st_", giving for example "_st_MainActivity-home".
     */
    private String getScreenTraceName() {
        return "_st_" + traceName;
    }
}
