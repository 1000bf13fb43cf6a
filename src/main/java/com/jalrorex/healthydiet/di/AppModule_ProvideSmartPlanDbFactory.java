/*
 * Builds a SmartPlanDb by handing the Application from its provider to
 * AppModule.provideSmartPlanDb, with a null check on the result.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.SmartPlanDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSmartPlanDbFactory implements Factory<SmartPlanDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideSmartPlanDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SmartPlanDb get() {
    // The Application provider is consulted only here, never in the constructor or in create(), so
    // building this factory triggers no lookup and each call repeats it.
    return provideSmartPlanDb(module, appProvider.get());
  }

  public static AppModule_ProvideSmartPlanDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideSmartPlanDbFactory(module, appProvider);
  }

  public static SmartPlanDb provideSmartPlanDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideSmartPlanDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
