/*
 * Builds a RecentFoodDataBase on request by passing the Application from its provider into
 * AppModule.provideRecentFoodDatabase. The module and provider are fixed at construction, and
 * get() defers to the static helper, which callers can also use directly when they already hold
 * both arguments.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.RecentFoodDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecentFoodDatabaseFactory implements Factory<RecentFoodDataBase> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideRecentFoodDatabaseFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RecentFoodDataBase get() {
    return provideRecentFoodDatabase(module, appProvider.get());
  }

  public static AppModule_ProvideRecentFoodDatabaseFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideRecentFoodDatabaseFactory(module, appProvider);
  }

  public static RecentFoodDataBase provideRecentFoodDatabase(AppModule instance, Application app) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message rather than handing null onward.
    return Preconditions.checkNotNull(instance.provideRecentFoodDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
