/*
 * Supplies CalorieTimeLinePresenter instances to Dagger. The factory stores a Provider for the
 * Scheduler, the AppDatabase and the FoodDetailDao. Each get() takes one value from each Provider
 * and passes them to the injected constructor in that order. create() wraps the Providers, and
 * newInstance() calls the constructor directly with values the caller supplies.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CalorieTimeLinePresenter_Factory implements Factory<CalorieTimeLinePresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public CalorieTimeLinePresenter_Factory(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  /**
   * A new presenter is made per call, so each one starts with its own empty mMap and observer
   * table.
   */
  @Override
  public CalorieTimeLinePresenter get() {
    return new CalorieTimeLinePresenter(
        schedulerProvider.get(), appDatabaseProvider.get(), foodDetailDaoProvider.get());
  }

  public static CalorieTimeLinePresenter_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new CalorieTimeLinePresenter_Factory(
        schedulerProvider, appDatabaseProvider, foodDetailDaoProvider);
  }

  public static CalorieTimeLinePresenter newInstance(Scheduler mScheduler,
      AppDatabase mAppDatabase, FoodDetailDao mFoodDetailDao) {
    return new CalorieTimeLinePresenter(mScheduler, mAppDatabase, mFoodDetailDao);
  }
}
