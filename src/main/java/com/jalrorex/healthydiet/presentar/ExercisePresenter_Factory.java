/*
 * Builds ExercisePresenter objects for Dagger's Factory interface from five providers held in
 * final fields. create stores the providers without calling them. get calls each provider once per
 * presenter it builds. newInstance takes ready dependencies and calls the constructor directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ExercisePresenter_Factory implements Factory<ExercisePresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<RecentExerciseDao> recentExerciseDaoProvider;

  public ExercisePresenter_Factory(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<StepsDao> stepsDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<RecentExerciseDao> recentExerciseDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.stepsDaoProvider = stepsDaoProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.recentExerciseDaoProvider = recentExerciseDaoProvider;
  }

  @Override
  public ExercisePresenter get() {
    // Arguments follow the constructor order: Scheduler, AppDatabase, StepsDao,
    // DietPlanAndExerciseDao, RecentExerciseDao. All five types differ, so a mismatch fails to
    // compile, but a constructor reorder must be mirrored both here and in newInstance.
    return new ExercisePresenter(
        schedulerProvider.get(),
        appDatabaseProvider.get(),
        stepsDaoProvider.get(),
        dietPlanAndExerciseDaoProvider.get(),
        recentExerciseDaoProvider.get());
  }

  /**
   * create does no lookup, so a provider that cannot supply its value fails only later, when get
   * is called.
   */
  public static ExercisePresenter_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<StepsDao> stepsDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<RecentExerciseDao> recentExerciseDaoProvider) {
    return new ExercisePresenter_Factory(
        schedulerProvider,
        appDatabaseProvider,
        stepsDaoProvider,
        dietPlanAndExerciseDaoProvider,
        recentExerciseDaoProvider);
  }

  /**
   * Bypasses the providers completely, so the caller decides whether the presenter shares its DAOs
   * and scheduler with other objects.
   */
  public static ExercisePresenter newInstance(
      Scheduler scheduler,
      AppDatabase appDatabase,
      StepsDao stepsDao,
      DietPlanAndExerciseDao dietPlanAndExerciseDao,
      RecentExerciseDao recentExerciseDao) {
    return new ExercisePresenter(
        scheduler,
        appDatabase,
        stepsDao,
        dietPlanAndExerciseDao,
        recentExerciseDao);
  }
}
