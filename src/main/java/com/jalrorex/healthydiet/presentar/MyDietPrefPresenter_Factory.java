/*
 * Builds MyDietPrefPresenter instances for Dagger from four providers matching the constructor's
 * arguments. get resolves each provider again and constructs a new presenter per call. create
 * wraps the providers, and newInstance builds from values already in hand.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class MyDietPrefPresenter_Factory implements Factory<MyDietPrefPresenter> {
  /**
   * Providers are held rather than values, so resolution is deferred to each get call.
   */
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<RecipesDb> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RecipeForFragmentDao> hitsDaoProvider;

  public MyDietPrefPresenter_Factory(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<RecipesDb> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public MyDietPrefPresenter get() {
    // Order matches the constructor: API interface, RecipesDb, scheduler, then
    // RecipeForFragmentDao.
    return newInstance(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        hitsDaoProvider.get());
  }

  public static MyDietPrefPresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<RecipesDb> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider) {
    return new MyDietPrefPresenter_Factory(
        mApiInterfaceProvider, appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  /**
   * Bypasses the providers when the caller already has all four dependencies.
   */
  public static MyDietPrefPresenter newInstance(
      ApiInterface mApiInterface,
      RecipesDb appDatabase,
      Scheduler scheduler,
      RecipeForFragmentDao hitsDao) {
    return new MyDietPrefPresenter(mApiInterface, appDatabase, scheduler, hitsDao);
  }
}
