/*
 * Supplies CalorieViewPresenter instances to Dagger. The factory keeps a Provider for each
 * constructor argument, and get() pulls values from them in the constructor's order: AppDatabase,
 * Scheduler, FoodDetailDao. That order differs from the other presenter factories here, so it must
 * follow the constructor if that changes. create() wraps the Providers, and newInstance() builds
 * directly from given values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CalorieViewPresenter_Factory implements Factory<CalorieViewPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public CalorieViewPresenter_Factory(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  /**
   * Every call produces a separate presenter, and each one needs its own setCaloriePresenterView
   * before use.
   */
  @Override
  public CalorieViewPresenter get() {
    return new CalorieViewPresenter(
        appDatabaseProvider.get(), schedulerProvider.get(), foodDetailDaoProvider.get());
  }

  public static CalorieViewPresenter_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new CalorieViewPresenter_Factory(
        appDatabaseProvider, schedulerProvider, foodDetailDaoProvider);
  }

  public static CalorieViewPresenter newInstance(AppDatabase appDatabase, Scheduler scheduler,
      FoodDetailDao foodDetailDao) {
    return new CalorieViewPresenter(appDatabase, scheduler, foodDetailDao);
  }
}
