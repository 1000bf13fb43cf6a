/*
 * Builds RecipeFragmentPresenter instances for Dagger from four providers: an API interface, a
 * RecipesDb, an Rx Scheduler and a RecipeForFragmentDao. create only stores the providers. Each
 * get call pulls one value from every provider and hands them to newInstance, which calls the
 * presenter constructor with the arguments in the same order.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipeFragmentPresenter_Factory implements Factory<RecipeFragmentPresenter> {
  // Held unresolved and read only inside get, so building the factory fetches nothing.
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<RecipesDb> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RecipeForFragmentDao> hitsDaoProvider;

  public RecipeFragmentPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider,
      Provider<RecipesDb> appDatabaseProvider, Provider<Scheduler> schedulerProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public RecipeFragmentPresenter get() {
    // Each call asks every provider again and returns a new presenter, with the arguments in the
    // constructor's parameter order.
    return newInstance(apiInterfaceProvider.get(), appDatabaseProvider.get(), schedulerProvider.get(), hitsDaoProvider.get());
  }

  public static RecipeFragmentPresenter_Factory create(
      Provider<ApiInterface> apiInterfaceProvider, Provider<RecipesDb> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<RecipeForFragmentDao> hitsDaoProvider) {
    return new RecipeFragmentPresenter_Factory(apiInterfaceProvider, appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  // Builds a presenter from values that are already resolved, without any provider, for callers
  // that already hold the dependencies.
  public static RecipeFragmentPresenter newInstance(ApiInterface apiInterface,
      RecipesDb appDatabase, Scheduler scheduler, RecipeForFragmentDao hitsDao) {
    return new RecipeFragmentPresenter(apiInterface, appDatabase, scheduler, hitsDao);
  }
}
