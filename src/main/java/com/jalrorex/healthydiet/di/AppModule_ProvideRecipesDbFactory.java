/*
 * Creates a RecipesDb by giving the Application from its provider to AppModule.provideRecipesDb,
 * with a null check on the result.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.db.RecipesDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecipesDbFactory implements Factory<RecipesDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideRecipesDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RecipesDb get() {
    // Both this instance route and the static provideRecipesDb() end in the same check, so a null
    // database from the module fails here with a NullPointerException.
    return provideRecipesDb(module, appProvider.get());
  }

  public static AppModule_ProvideRecipesDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideRecipesDbFactory(module, appProvider);
  }

  public static RecipesDb provideRecipesDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideRecipesDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
