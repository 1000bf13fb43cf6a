/*
 * Adapts AppModule.mealDb to Dagger's Factory interface: get() first pulls the Application from
 * its provider, then has the module build the database, throwing NullPointerException if the
 * result is null.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.MealDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MealDbFactory implements Factory<MealDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_MealDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MealDb get() {
    return mealDb(module, appProvider.get());
  }

  public static AppModule_MealDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_MealDbFactory(module, appProvider);
  }

  public static MealDb mealDb(AppModule instance, Application app) {
    // Neither this method nor mealDb keeps the built object, so two calls give two separate MealDb
    // instances over the same file.
    return Preconditions.checkNotNull(instance.mealDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
