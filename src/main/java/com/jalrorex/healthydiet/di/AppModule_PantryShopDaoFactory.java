/*
 * Adapts AppModule.pantryShopDao to Dagger's Factory interface: get() first asks dbProvider for
 * the pantry database, then takes its DAO, and throws NullPointerException if the module returns
 * null.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.db.PantryShopDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PantryShopDaoFactory implements Factory<PantryShopDao> {
  private final AppModule module;

  private final Provider<PantryShopDb> dbProvider;

  public AppModule_PantryShopDaoFactory(AppModule module, Provider<PantryShopDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PantryShopDao get() {
    // The database is fetched from its provider on every call, before the DAO is taken from it.
    return pantryShopDao(module, dbProvider.get());
  }

  public static AppModule_PantryShopDaoFactory create(AppModule module,
      Provider<PantryShopDb> dbProvider) {
    return new AppModule_PantryShopDaoFactory(module, dbProvider);
  }

  public static PantryShopDao pantryShopDao(AppModule instance, PantryShopDb db) {
    return Preconditions.checkNotNull(instance.pantryShopDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
