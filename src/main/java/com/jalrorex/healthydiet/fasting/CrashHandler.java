/*
 * Handles uncaught exceptions from any thread it is installed on: it reports the throwable through
 * ErrorReporter and then ends the whole process with exit status 0.
 */
package com.jalrorex.healthydiet.fasting;

import com.jalrorex.healthydiet.helpers.ErrorReporter;

/**
 * Custom Crash Handler
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static final CrashHandler INSTANCE;

  @Override
  public final void uncaughtException(Thread t, Throwable e) {
    ErrorReporter.reportCrash(e);
    System.exit(0);
  }

  static {
    CrashHandler handler = new CrashHandler();
    INSTANCE = handler;
  }
}
