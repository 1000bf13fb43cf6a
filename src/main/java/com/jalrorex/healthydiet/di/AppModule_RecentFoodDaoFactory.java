/*
 * Derives a RecentFoodDao from a RecentFoodDataBase by passing the database from its provider to
 * AppModule.recentFoodDao. get() defers to the static recentFoodDao() helper so that one null
 * check serves both paths, and create() is a plain named constructor.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_RecentFoodDaoFactory implements Factory<RecentFoodDao> {
  private final AppModule module;

  private final Provider<RecentFoodDataBase> dbProvider;

  public AppModule_RecentFoodDaoFactory(AppModule module,
      Provider<RecentFoodDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RecentFoodDao get() {
    // The database is requested from the provider on every call, before the module method runs.
    return recentFoodDao(module, dbProvider.get());
  }

  public static AppModule_RecentFoodDaoFactory create(AppModule module,
      Provider<RecentFoodDataBase> dbProvider) {
    return new AppModule_RecentFoodDaoFactory(module, dbProvider);
  }

  public static RecentFoodDao recentFoodDao(AppModule instance, RecentFoodDataBase db) {
    return Preconditions.checkNotNull(instance.recentFoodDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
