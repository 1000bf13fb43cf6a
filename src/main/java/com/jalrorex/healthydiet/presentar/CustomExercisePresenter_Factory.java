/*
 * Dagger factory for CustomExercisePresenter, holding one provider for each of its four
 * constructor arguments. get() reads each provider at call time and returns a new presenter.
 * create and newInstance are the static entry points, taking either providers or resolved values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.CustomActivityDao;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CustomExercisePresenter_Factory implements Factory<CustomExercisePresenter> {
  /**
   * Provider fields follow the presenter constructor's parameter order: database, scheduler,
   * activity DAO, food DAO.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CustomActivityDao> customActivityDaoProvider;

  private final Provider<CustomFoodDao> customFoodDaoProvider;

  public CustomExercisePresenter_Factory(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CustomActivityDao> customActivityDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.customActivityDaoProvider = customActivityDaoProvider;
    this.customFoodDaoProvider = customFoodDaoProvider;
  }

  @Override
  public CustomExercisePresenter get() {
    return new CustomExercisePresenter(
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        customActivityDaoProvider.get(),
        customFoodDaoProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; nothing is resolved until get() is called.
   */
  public static CustomExercisePresenter_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CustomActivityDao> customActivityDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    return new CustomExercisePresenter_Factory(
        appDatabaseProvider,
        schedulerProvider,
        customActivityDaoProvider,
        customFoodDaoProvider);
  }

  /**
   * Builds the presenter from values the caller has already resolved, bypassing the providers.
   */
  public static CustomExercisePresenter newInstance(
      AppDatabase database,
      Scheduler scheduler,
      CustomActivityDao customActivityDao,
      CustomFoodDao customFoodDao) {
    return new CustomExercisePresenter(
        database,
        scheduler,
        customActivityDao,
        customFoodDao);
  }
}
