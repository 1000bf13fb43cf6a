/*
 * Builds HealthyDietPlanPresenter instances from providers for the api interface, database,
 * scheduler and HitsDao, passing them to the constructor in that order. get() asks each provider
 * for a value on every call, so whether presenters share dependencies depends on how those
 * providers are bound. create wraps a set of providers for later get() calls, while newInstance
 * skips providers and takes the dependencies directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class HealthyDietPlanPresenter_Factory implements Factory<HealthyDietPlanPresenter> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  public HealthyDietPlanPresenter_Factory(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<HitsDao> hitsDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public HealthyDietPlanPresenter get() {
    return new HealthyDietPlanPresenter(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        hitsDaoProvider.get());
  }

  public static HealthyDietPlanPresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<HitsDao> hitsDaoProvider) {
    return new HealthyDietPlanPresenter_Factory(
        mApiInterfaceProvider, appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  /**
   * Needs no provider fields, so it can be called without creating a factory.
   */
  public static HealthyDietPlanPresenter newInstance(
      ApiInterface apiInterface, AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao) {
    return new HealthyDietPlanPresenter(apiInterface, appDatabase, scheduler, hitsDao);
  }
}
