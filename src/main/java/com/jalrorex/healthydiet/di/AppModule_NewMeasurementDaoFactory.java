/*
 * Adapts AppModule.newMeasurementDao to Dagger's Factory interface: get() first asks dbProvider
 * for the database, then takes the DAO from it, and throws NullPointerException if the module
 * returns null.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.db.NewMeasurementDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NewMeasurementDaoFactory implements Factory<NewMeasurementDao> {
  private final AppModule module;

  private final Provider<NewMeasurementDb> dbProvider;

  public AppModule_NewMeasurementDaoFactory(AppModule module,
      Provider<NewMeasurementDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public NewMeasurementDao get() {
    // dbProvider.get() runs on every call, so whether successive DAOs share a database depends on
    // what that provider returns.
    return newMeasurementDao(module, dbProvider.get());
  }

  public static AppModule_NewMeasurementDaoFactory create(AppModule module,
      Provider<NewMeasurementDb> dbProvider) {
    return new AppModule_NewMeasurementDaoFactory(module, dbProvider);
  }

  public static NewMeasurementDao newMeasurementDao(AppModule instance, NewMeasurementDb db) {
    return Preconditions.checkNotNull(instance.newMeasurementDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
