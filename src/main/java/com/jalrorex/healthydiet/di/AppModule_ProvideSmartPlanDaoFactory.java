/*
 * Yields a SmartPlanDao by fetching a SmartPlanDb from its provider and passing it to
 * AppModule.provideSmartPlanDao. Construction and create() only store references, and all work,
 * including the database lookup, happens on each get() call.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.SmartPlanDao;
import com.jalrorex.healthydiet.db.SmartPlanDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSmartPlanDaoFactory implements Factory<SmartPlanDao> {
  private final AppModule module;

  private final Provider<SmartPlanDb> dbProvider;

  public AppModule_ProvideSmartPlanDaoFactory(AppModule module,
      Provider<SmartPlanDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SmartPlanDao get() {
    return provideSmartPlanDao(module, dbProvider.get());
  }

  public static AppModule_ProvideSmartPlanDaoFactory create(AppModule module,
      Provider<SmartPlanDb> dbProvider) {
    return new AppModule_ProvideSmartPlanDaoFactory(module, dbProvider);
  }

  public static SmartPlanDao provideSmartPlanDao(AppModule instance, SmartPlanDb db) {
    // The null check here covers both get() and direct static callers, so neither can receive a
    // null DAO.
    return Preconditions.checkNotNull(instance.provideSmartPlanDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
