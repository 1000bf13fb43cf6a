/*
 * Builds MainActivityPresenter instances for Dagger from five providers, one per constructor
 * argument. get resolves every provider again and returns a new presenter each time, so nothing is
 * shared unless a provider hands back the same object. create wraps the providers, and newInstance
 * calls the constructor directly with ready values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  /**
   * Providers are kept rather than their values, so each argument is resolved only when get is
   * called.
   */
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public MainActivityPresenter_Factory(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // Argument order matches the constructor: API interface, database, scheduler, HitsDao, then
    // FoodDetailDao.
    return newInstance(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        hitsDaoProvider.get(),
        foodDetailDaoProvider.get());
  }

  public static MainActivityPresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new MainActivityPresenter_Factory(
        mApiInterfaceProvider,
        appDatabaseProvider,
        schedulerProvider,
        hitsDaoProvider,
        foodDetailDaoProvider);
  }

  /**
   * Lets callers build a presenter from values they already hold, skipping the providers.
   */
  public static MainActivityPresenter newInstance(
      ApiInterface mApiInterface,
      AppDatabase appDatabase,
      Scheduler scheduler,
      HitsDao hitsDao,
      FoodDetailDao foodDetailDao) {
    return new MainActivityPresenter(
        mApiInterface, appDatabase, scheduler, hitsDao, foodDetailDao);
  }
}
