/*
 * Builds ExerciseProgressViewPresenter objects for Dagger's Factory interface from three
 * providers. create only stores them. get calls each provider once per presenter. newInstance
 * calls the constructor with ready values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ExerciseProgressViewPresenter_Factory implements Factory<ExerciseProgressViewPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  public ExerciseProgressViewPresenter_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<StepsDao> stepsDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.stepsDaoProvider = stepsDaoProvider;
  }

  @Override
  public ExerciseProgressViewPresenter get() {
    // The order AppDatabase, Scheduler, StepsDao follows this presenter's constructor, which
    // differs from the Scheduler-first order in ExercisePresenter. The three types differ, so a
    // mismatch fails to compile.
    return new ExerciseProgressViewPresenter(
        appDatabaseProvider.get(), schedulerProvider.get(), stepsDaoProvider.get());
  }

  public static ExerciseProgressViewPresenter_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<StepsDao> stepsDaoProvider) {
    return new ExerciseProgressViewPresenter_Factory(
        appDatabaseProvider, schedulerProvider, stepsDaoProvider);
  }

  /**
   * Takes ready values instead of providers, so no lookup happens and the caller controls sharing
   * of the database, scheduler and DAO.
   */
  public static ExerciseProgressViewPresenter newInstance(
      AppDatabase appDatabase, Scheduler scheduler, StepsDao stepsDao) {
    return new ExerciseProgressViewPresenter(appDatabase, scheduler, stepsDao);
  }
}
