/*
 * Builds AllRecipePresenter instances for Dagger from providers of the API interface, the
 * database, the scheduler and the hits DAO. get asks each provider once per call, in constructor
 * order. create stores the providers in a new factory, and newInstance constructs a presenter
 * straight from ready values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * The final factory keeps four providers and no presenter, so each get call builds a fresh one.
 */
public final class AllRecipePresenter_Factory implements Factory<AllRecipePresenter> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  public AllRecipePresenter_Factory(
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
  public AllRecipePresenter get() {
    return new AllRecipePresenter(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        hitsDaoProvider.get());
  }

  /**
   * Static entry point that stores the providers for later get calls and builds no presenter yet.
   */
  public static AllRecipePresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<HitsDao> hitsDaoProvider) {
    return new AllRecipePresenter_Factory(
        mApiInterfaceProvider, appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  /**
   * Builds a presenter directly from supplied dependencies, with no providers.
   */
  public static AllRecipePresenter newInstance(
      ApiInterface apiInterface,
      AppDatabase appDatabase,
      Scheduler scheduler,
      HitsDao hitsDao) {
    return new AllRecipePresenter(apiInterface, appDatabase, scheduler, hitsDao);
  }
}
