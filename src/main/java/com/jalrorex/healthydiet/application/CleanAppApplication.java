package com.jalrorex.healthydiet.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.jalrorex.healthydiet.di.AppInjector;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.pixplicity.easyprefs.library.Prefs;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The app's Application: keeps the application context for the helpers that read it statically,
 * sets up the shared preferences that the static Prefs callers use, the default font that the
 * screens' ViewPump context wrappers apply, and WorkManager (library manifests are not merged, so
 * its initializer does not run by itself). It holds the injectors that the app component fills in;
 * fragments of activities without their own injector are injected from here.
 */
public class CleanAppApplication extends Application implements HasActivityInjector, HasSupportFragmentInjector {

    private static Context appContext;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
        // The same file the boot and package-replaced receivers rebuild the store on.
        new Prefs.Builder().setContext(this).setPrefsName(getPackageName() + "_preferences").build();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Rubik-Light.ttf")
                        .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                        .build()))
                .build());
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        DaggerAppComponent.builder().application(this).build().inject(this);
        AppInjector.init(this, activityInjector);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
