/*
 * Creates a ShoppingDataBase by giving the Application from its provider to
 * AppModule.provideshoppigDb, and rejects a null result with a NullPointerException.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.ShoppingDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideshoppigDbFactory implements Factory<ShoppingDataBase> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideshoppigDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ShoppingDataBase get() {
    // No lookup occurs until this point: the constructor and create() only store the module and
    // provider, and each call repeats both the lookup and the build.
    return provideshoppigDb(module, appProvider.get());
  }

  public static AppModule_ProvideshoppigDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideshoppigDbFactory(module, appProvider);
  }

  public static ShoppingDataBase provideshoppigDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideshoppigDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
