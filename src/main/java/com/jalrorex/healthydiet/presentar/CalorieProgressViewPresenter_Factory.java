/*
 * Supplies CalorieProgressViewPresenter instances to Dagger. The factory holds a Provider for each
 * of the three constructor arguments, and get() pulls one value from each and calls the
 * constructor with them in the order Scheduler, AppDatabase, FoodDetailDao. create() only wraps
 * the Providers, and nothing is built until get() runs.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CalorieProgressViewPresenter_Factory implements Factory<CalorieProgressViewPresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public CalorieProgressViewPresenter_Factory(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  /**
   * Each call asks every Provider again and returns a new presenter, so sharing of the three
   * arguments depends on their bindings.
   */
  @Override
  public CalorieProgressViewPresenter get() {
    return new CalorieProgressViewPresenter(
        schedulerProvider.get(), appDatabaseProvider.get(), foodDetailDaoProvider.get());
  }

  public static CalorieProgressViewPresenter_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new CalorieProgressViewPresenter_Factory(
        schedulerProvider, appDatabaseProvider, foodDetailDaoProvider);
  }

  /**
   * newInstance bypasses the Providers and takes the three values directly, for callers that
   * already hold them.
   */
  public static CalorieProgressViewPresenter newInstance(Scheduler mScheduler,
      AppDatabase mAppDatabase, FoodDetailDao mFoodDetailDao) {
    return new CalorieProgressViewPresenter(mScheduler, mAppDatabase, mFoodDetailDao);
  }
}
