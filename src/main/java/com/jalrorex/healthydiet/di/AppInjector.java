/*
 * Registers one application-wide lifecycle listener, so injection happens without each screen
 * asking for it. Activities created before init runs are never offered to the injector, and
 * calling init twice registers two listeners and injects every screen twice. Each FragmentActivity
 * gets its own fragment listener when it is created, tying fragment injection to the activity that
 * hosts them.
 */
package com.jalrorex.healthydiet.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Injects the screens as they are created: every activity that the injector modules name, and
 * every Injectable fragment, before it attaches (from its activity's fragment injector when the
 * activity has one, else from the application's).
 */
public final class AppInjector {

    private AppInjector() {
    }

    public static void init(Application application, DispatchingAndroidInjector<Activity> activityInjector) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Called from within the activity's super.onCreate, so its @Inject fields are
                // unset before that call; maybeInject does nothing for activities without a
                // registered injector instead of throwing.
                activityInjector.maybeInject(activity);
                // The true flag makes the listener cover child fragments nested inside other
                // fragments as well; it lives as long as this activity's fragment manager.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                                  @NonNull android.content.Context context) {
                                    // Fragments not marked Injectable are skipped; for marked ones
                                    // AndroidSupportInjection throws when it finds no injector.
                                    if (f instanceof Injectable) {
                                        AndroidSupportInjection.inject(f);
                                    }
                                }
                            }, true);
                }
            }

            // The remaining lifecycle events need no injection.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
