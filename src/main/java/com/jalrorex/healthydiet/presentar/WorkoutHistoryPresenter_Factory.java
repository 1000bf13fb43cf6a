/*
 * Builds WorkoutHistoryPresenter instances for dependency injection. get() takes a value from the
 * scheduler, database and steps DAO providers and passes them to the constructor. create() wraps
 * the providers, and newInstance() takes ready-made dependencies directly. Each get() call builds
 * a separate presenter, and each presenter has its own history list and calendar cursor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class WorkoutHistoryPresenter_Factory implements Factory<WorkoutHistoryPresenter> {
  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<StepsDao> mStepsDaoProvider;

  public WorkoutHistoryPresenter_Factory(Provider<Scheduler> mSchedulerProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<StepsDao> mStepsDaoProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mStepsDaoProvider = mStepsDaoProvider;
  }

  @Override
  public WorkoutHistoryPresenter get() {
    // A new presenter on every call, so its history starts empty.
    return new WorkoutHistoryPresenter(mSchedulerProvider.get(), mAppDatabaseProvider.get(), mStepsDaoProvider.get());
  }

  public static WorkoutHistoryPresenter_Factory create(Provider<Scheduler> mSchedulerProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<StepsDao> mStepsDaoProvider) {
    return new WorkoutHistoryPresenter_Factory(mSchedulerProvider, mAppDatabaseProvider, mStepsDaoProvider);
  }

  public static WorkoutHistoryPresenter newInstance(Scheduler mScheduler, AppDatabase mAppDatabase,
      StepsDao mStepsDao) {
    return new WorkoutHistoryPresenter(mScheduler, mAppDatabase, mStepsDao);
  }
}
