/*
 * Supplies a RecentExerciseDb by handing the Application from an injected provider to the
 * AppModule's provideRecentExerciseDb method. get() and the static provideRecentExerciseDb() share
 * one path, so both apply the same null check, and create() is just a named constructor.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.RecentExerciseDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecentExerciseDbFactory implements Factory<RecentExerciseDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideRecentExerciseDbFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RecentExerciseDb get() {
    // No instance is kept here: every call pulls the Application again and reruns the module
    // method.
    return provideRecentExerciseDb(module, appProvider.get());
  }

  public static AppModule_ProvideRecentExerciseDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideRecentExerciseDbFactory(module, appProvider);
  }

  public static RecentExerciseDb provideRecentExerciseDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideRecentExerciseDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
