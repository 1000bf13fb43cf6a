/*
 * Turns a ShoppingDataBase from its provider into a ShoppingListDao via
 * AppModule.provideShoppingListDao. The database must be obtainable before the DAO, since get()
 * resolves it first, while create() only stores the module and provider, so nothing is built until
 * get() is called.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.db.ShoppingDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShoppingListDaoFactory implements Factory<ShoppingListDao> {
  private final AppModule module;

  private final Provider<ShoppingDataBase> dbProvider;

  public AppModule_ProvideShoppingListDaoFactory(AppModule module,
      Provider<ShoppingDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ShoppingListDao get() {
    return provideShoppingListDao(module, dbProvider.get());
  }

  public static AppModule_ProvideShoppingListDaoFactory create(AppModule module,
      Provider<ShoppingDataBase> dbProvider) {
    return new AppModule_ProvideShoppingListDaoFactory(module, dbProvider);
  }

  public static ShoppingListDao provideShoppingListDao(AppModule instance, ShoppingDataBase db) {
    // A null DAO from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShoppingListDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
