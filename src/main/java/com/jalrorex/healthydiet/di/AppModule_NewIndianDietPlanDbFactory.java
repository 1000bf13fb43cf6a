/*
 * Adapts AppModule.newIndianDietPlanDb to Dagger's Factory interface: get() takes the Application
 * from its provider, then has the module open the database with its single migration, and throws
 * NullPointerException on a null result.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.IndianDietPlanDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NewIndianDietPlanDbFactory implements Factory<IndianDietPlanDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_NewIndianDietPlanDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public IndianDietPlanDb get() {
    return newIndianDietPlanDb(module, appProvider.get());
  }

  public static AppModule_NewIndianDietPlanDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_NewIndianDietPlanDbFactory(module, appProvider);
  }

  public static IndianDietPlanDb newIndianDietPlanDb(AppModule instance, Application app) {
    // Nothing here stores the result, so each call builds a new IndianDietPlanDb object over the
    // same file.
    return Preconditions.checkNotNull(instance.newIndianDietPlanDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
