/*
 * Adapts AppModule.newMeasurementDb to Dagger's Factory interface: get() takes the Application
 * from its provider, then has the module build the Room database, and throws NullPointerException
 * on a null result.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.NewMeasurementDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NewMeasurementDbFactory implements Factory<NewMeasurementDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_NewMeasurementDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NewMeasurementDb get() {
    return newMeasurementDb(module, appProvider.get());
  }

  public static AppModule_NewMeasurementDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_NewMeasurementDbFactory(module, appProvider);
  }

  public static NewMeasurementDb newMeasurementDb(AppModule instance, Application app) {
    // Nothing here stores the result, so each call builds a new database object over the same
    // file.
    return Preconditions.checkNotNull(instance.newMeasurementDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
