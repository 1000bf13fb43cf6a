/*
 * Produces a RecipeForFragmentDao from a RecipesDb, so the DAO depends on whatever feeds the
 * database provider rather than on the Application directly. get() resolves the database first and
 * then calls AppModule.provideRecipeFragmentDao through the static helper, which rejects a null
 * result.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecipeFragmentDaoFactory implements Factory<RecipeForFragmentDao> {
  private final AppModule module;

  private final Provider<RecipesDb> dbProvider;

  public AppModule_ProvideRecipeFragmentDaoFactory(AppModule module,
      Provider<RecipesDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RecipeForFragmentDao get() {
    // The database provider is asked on each call, and this class adds no caching of its own.
    return provideRecipeFragmentDao(module, dbProvider.get());
  }

  public static AppModule_ProvideRecipeFragmentDaoFactory create(AppModule module,
      Provider<RecipesDb> dbProvider) {
    return new AppModule_ProvideRecipeFragmentDaoFactory(module, dbProvider);
  }

  public static RecipeForFragmentDao provideRecipeFragmentDao(AppModule instance, RecipesDb db) {
    return Preconditions.checkNotNull(instance.provideRecipeFragmentDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
