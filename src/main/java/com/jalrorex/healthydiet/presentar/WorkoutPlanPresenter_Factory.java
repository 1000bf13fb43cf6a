package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Builds WorkoutPlanPresenter instances for dependency injection. get() takes one value each from
 * the scheduler and database providers and passes them to the two-argument constructor. create()
 * wraps the providers, and newInstance() accepts dependencies the caller already holds.
 */
public final class WorkoutPlanPresenter_Factory implements Factory<WorkoutPlanPresenter> {
  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  public WorkoutPlanPresenter_Factory(Provider<Scheduler> mSchedulerProvider, Provider<AppDatabase> mAppDatabaseProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
  }

  @Override
  public WorkoutPlanPresenter get() {
    // Providers are asked again on every call, so no presenter is cached.
    return new WorkoutPlanPresenter(mSchedulerProvider.get(), mAppDatabaseProvider.get());
  }

  public static WorkoutPlanPresenter_Factory create(Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    return new WorkoutPlanPresenter_Factory(mSchedulerProvider, mAppDatabaseProvider);
  }

  public static WorkoutPlanPresenter newInstance(Scheduler mScheduler, AppDatabase mAppDatabase) {
    return new WorkoutPlanPresenter(mScheduler, mAppDatabase);
  }
}
