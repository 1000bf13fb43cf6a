package com.jalrorex.healthydiet.application;

import android.app.Application;
import android.content.Context;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * The app's Application: keeps the application context for the helpers that read it statically and
 * sets up the shared preferences that the static Prefs callers use.
 */
public class CleanAppApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Prefs.initPrefs(this);
    }
}
