package com.jalrorex.healthydiet.helpers;

import android.app.Activity;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Sends throwables to Crashlytics as "error" and "trace" custom keys plus a labelled marker
 * exception. The label tells which handler logged the event.
 */
public class MyExceptionHandler {

    /**
     * Replaces the process-wide default handler, so an uncaught throwable on any thread ends up
     * here. Only the activity passed in is finished, and calling this again replaces the earlier
     * screen's handler; the default handler in place before them is called after the report.
     */
    public static void applyException(final Activity activity) {
        ErrorReporter.keepPreviousHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ErrorReporter.ScreenHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // ALL YOUR EXCEPTIONS IN WHOLE APPLICATION WILL COME TO THIS METHOD
                handleThrowableException(e);
                // The report is logged, the activity finishes, the earlier default handler is
                // called and the process exits with status 1.
                activity.finish();
                if (ErrorReporter.previous != null) {
                    ErrorReporter.previous.uncaughtException(thread, e);
                }
                System.exit(1);
            }
        });
    }

    //This is the crashlytics to record exception with message
    public static void handleThrowableException(Throwable throwable) {
        // The stack trace is rendered into a string so it can be stored as the "trace" key. It is
        // also printed to standard error.
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        throwable.printStackTrace();
        CustomKeysAndValues myKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", throwable.toString())
                .putString("trace", stringWriter.toString())
                .build();
        // Keys are set on the shared instance before recording so that this event carries them.
        // Each call overwrites the same "error" and "trace" keys.
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKeys(myKeysAndValues);
        // A new RuntimeException is recorded, so the original throwable reaches Crashlytics only
        // through the custom keys.
        firebaseCrashlytics.recordException(new RuntimeException("CrashHandler"));
    }

    //This is the crashlytics to record exception with message but this is in case of non crash
    public static void handleNonCrashThrowableException(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        throwable.printStackTrace();
        CustomKeysAndValues myKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", throwable.toString())
                .putString("trace", stringWriter.toString())
                .build();
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKeys(myKeysAndValues);
        firebaseCrashlytics.recordException(new RuntimeException("NonCrashHandler"));
    }

    //This is the crashlytics to record exception with message but this is in case of non crash
    public static void handleNonCrashThrowableExceptionFoodDetail(Throwable throwable, String foodName) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        throwable.printStackTrace();
        // Same as the other non-crash handler but adds "food_name", so the failing item can be
        // identified.
        CustomKeysAndValues myKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", throwable.toString())
                .putString("trace", stringWriter.toString())
                .putString("food_name", foodName)
                .build();
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKeys(myKeysAndValues);
        firebaseCrashlytics.recordException(new RuntimeException("NonCrashHandler"));
    }

    //This is the crashlytics to record exception with message number exception
    public static void handleNonCrashNumberException(NumberFormatException formatException) {
        StringWriter stringWriter = new StringWriter();
        formatException.printStackTrace(new PrintWriter(stringWriter));
        formatException.printStackTrace();
        CustomKeysAndValues myKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", formatException.toString())
                .putString("trace", stringWriter.toString())
                .build();
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKeys(myKeysAndValues);
        // The "NumberNonCrashHandler" label keeps number-format failures apart from the other
        // non-crash reports.
        firebaseCrashlytics.recordException(new RuntimeException("NumberNonCrashHandler"));
    }
}
