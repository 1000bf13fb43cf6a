/*
 * Produces a WeightDao by asking AppModule.providesWeightDao to derive it from the AppDatabase its
 * provider returns.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWeightDaoFactory implements Factory<WeightDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidesWeightDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WeightDao get() {
    // Each call asks the provider for the database again and reruns the module method, since this
    // class holds only the module and the provider.
    return providesWeightDao(module, dbProvider.get());
  }

  public static AppModule_ProvidesWeightDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidesWeightDaoFactory(module, dbProvider);
  }

  public static WeightDao providesWeightDao(AppModule instance, AppDatabase db) {
    // A null return raises a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providesWeightDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
