/*
 * Supplies TrackPresenter instances from four providers: scheduler, AppDatabase, ActivityTrackDao
 * and StepsDao. get() reads every provider on each call and builds a new presenter from those
 * values. create() packages the providers into a factory, and newInstance() builds a presenter
 * from values already resolved.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.ActivityTrackDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class TrackPresenter_Factory implements Factory<TrackPresenter> {
  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<ActivityTrackDao> mActivityTrackDaoProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  public TrackPresenter_Factory(Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<ActivityTrackDao> mActivityTrackDaoProvider, Provider<StepsDao> stepsDaoProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mActivityTrackDaoProvider = mActivityTrackDaoProvider;
    this.stepsDaoProvider = stepsDaoProvider;
  }

  @Override
  public TrackPresenter get() {
    // Each call creates a separate presenter, so a view set on one instance is not seen by
    // another.
    return new TrackPresenter(mSchedulerProvider.get(), mAppDatabaseProvider.get(), mActivityTrackDaoProvider.get(), stepsDaoProvider.get());
  }

  public static TrackPresenter_Factory create(Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<ActivityTrackDao> mActivityTrackDaoProvider, Provider<StepsDao> stepsDaoProvider) {
    return new TrackPresenter_Factory(mSchedulerProvider, mAppDatabaseProvider, mActivityTrackDaoProvider, stepsDaoProvider);
  }

  /**
   * Used where the values are already resolved; the argument order must match the TrackPresenter
   * constructor.
   */
  public static TrackPresenter newInstance(Scheduler mScheduler, AppDatabase mAppDatabase,
      ActivityTrackDao mActivityTrackDao, StepsDao stepsDao) {
    return new TrackPresenter(mScheduler, mAppDatabase, mActivityTrackDao, stepsDao);
  }
}
