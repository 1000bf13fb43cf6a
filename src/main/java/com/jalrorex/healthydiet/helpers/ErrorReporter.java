package com.jalrorex.healthydiet.helpers;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {

    /** The default handler that the screens' handlers replaced (the crash reporter's own). */
    static Thread.UncaughtExceptionHandler previous;

    /** Marks a handler installed for a screen, which a later screen's handler replaces. */
    abstract static class ScreenHandler implements Thread.UncaughtExceptionHandler {
    }

    /** Keeps the current default handler as the one to call, unless it is a screen's handler. */
    static void keepPreviousHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ScreenHandler)) {
            previous = current;
        }
    }

    /**
     * Replaces the process-wide default handler. An uncaught exception on any thread is reported,
     * then the activity is finished, the earlier default handler is called and the process exits
     * with status 1.
     */
    public static void installUncaughtHandler(final Activity activity) {
        keepPreviousHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ScreenHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                reportCrash(e);
                activity.finish();
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
                System.exit(1);
            }
        });
    }

    /**
     * Attaches the exception text and full stack trace as extra keys, then sends the report.
     */
    public static void reportNonFatal(Throwable e) {
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        // Also prints the trace to standard error.
        e.printStackTrace();
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("error", e.toString());
        extra.put("trace", stack.toString());
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        for (Map.Entry<String, String> key : extra.entrySet()) {
            crashReporter.setCustomKey(key.getKey(), key.getValue());
        }
        NutrientViewHelper.reportNonFatal("NonCrashHandler", crashReporter);
    }
    /**
     * Same steps as reportNonFatal; only the tag differs.
     */
    public static void reportCrash(Throwable e) {
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        e.printStackTrace();
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("error", e.toString());
        extra.put("trace", stack.toString());
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        for (Map.Entry<String, String> key : extra.entrySet()) {
            crashReporter.setCustomKey(key.getKey(), key.getValue());
        }
        NutrientViewHelper.reportNonFatal("CrashHandler", crashReporter);
    }

}
