/*
 * Builds SeeMorePresenter instances for a dependency-injection graph. The factory holds one
 * provider per constructor argument, and get() asks each provider for a value and passes them in
 * the order API client, recipe database, scheduler, recipe DAO. create() wraps providers into a
 * factory, while newInstance() skips providers and builds directly from ready values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SeeMorePresenter_Factory implements Factory<SeeMorePresenter> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<RecipesDb> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RecipeForFragmentDao> hitsDaoProvider;

  public SeeMorePresenter_Factory(Provider<ApiInterface> mApiInterfaceProvider,
      Provider<RecipesDb> appDatabaseProvider, Provider<Scheduler> schedulerProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public SeeMorePresenter get() {
    // Each call fetches fresh values from the providers, so whether presenters share instances
    // depends on how those providers are scoped.
    return new SeeMorePresenter(mApiInterfaceProvider.get(), appDatabaseProvider.get(), schedulerProvider.get(), hitsDaoProvider.get());
  }

  public static SeeMorePresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider, Provider<RecipesDb> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<RecipeForFragmentDao> hitsDaoProvider) {
    return new SeeMorePresenter_Factory(mApiInterfaceProvider, appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  /**
   * The argument order must match the SeeMorePresenter constructor.
   */
  public static SeeMorePresenter newInstance(ApiInterface mApiInterface, RecipesDb appDatabase,
      Scheduler scheduler, RecipeForFragmentDao hitsDao) {
    return new SeeMorePresenter(mApiInterface, appDatabase, scheduler, hitsDao);
  }
}
