/*
 * Builds WorkoutDetailPresenter instances for dependency injection. get() pulls one value from
 * each of the three providers and passes them to the constructor in scheduler, database, DAO
 * order. create() wraps a set of providers, and newInstance() skips providers for callers that
 * already hold the dependencies. Whether each get() receives a new or a shared dependency depends
 * on how those providers are bound.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class WorkoutDetailPresenter_Factory implements Factory<WorkoutDetailPresenter> {
  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<StepsDao> mStepsDaoProvider;

  public WorkoutDetailPresenter_Factory(Provider<Scheduler> mSchedulerProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<StepsDao> mStepsDaoProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mStepsDaoProvider = mStepsDaoProvider;
  }

  @Override
  public WorkoutDetailPresenter get() {
    // Asks each provider on every call, so the factory never caches a presenter.
    return new WorkoutDetailPresenter(mSchedulerProvider.get(), mAppDatabaseProvider.get(), mStepsDaoProvider.get());
  }

  public static WorkoutDetailPresenter_Factory create(Provider<Scheduler> mSchedulerProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<StepsDao> mStepsDaoProvider) {
    return new WorkoutDetailPresenter_Factory(mSchedulerProvider, mAppDatabaseProvider, mStepsDaoProvider);
  }

  public static WorkoutDetailPresenter newInstance(Scheduler mScheduler, AppDatabase mAppDatabase,
      StepsDao mStepsDao) {
    return new WorkoutDetailPresenter(mScheduler, mAppDatabase, mStepsDao);
  }
}
