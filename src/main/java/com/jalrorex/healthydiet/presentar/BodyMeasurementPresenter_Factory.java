/*
 * Builds BodyMeasurementPresenter instances for Dagger from providers of the measurement DAO, the
 * scheduler and the database. get asks each provider once per call, in constructor order. create
 * stores the providers for later use, and newInstance constructs a presenter from ready values
 * without providers.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BodyMeasurementPresenter_Factory implements Factory<BodyMeasurementPresenter> {
  private final Provider<MeasurementDataDao> mMeasurementDataDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  public BodyMeasurementPresenter_Factory(
      Provider<MeasurementDataDao> mMeasurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    this.mMeasurementDataDaoProvider = mMeasurementDataDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
  }

  @Override
  public BodyMeasurementPresenter get() {
    return new BodyMeasurementPresenter(
        mMeasurementDataDaoProvider.get(), mSchedulerProvider.get(), mAppDatabaseProvider.get());
  }

  /**
   * Static entry point that keeps the three providers and builds no presenter until get is called.
   */
  public static BodyMeasurementPresenter_Factory create(
      Provider<MeasurementDataDao> mMeasurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    return new BodyMeasurementPresenter_Factory(
        mMeasurementDataDaoProvider, mSchedulerProvider, mAppDatabaseProvider);
  }

  /**
   * Constructs a presenter directly from supplied dependencies, bypassing the providers.
   */
  public static BodyMeasurementPresenter newInstance(
      MeasurementDataDao measurementDataDao,
      Scheduler scheduler,
      AppDatabase appDatabase) {
    return new BodyMeasurementPresenter(measurementDataDao, scheduler, appDatabase);
  }
}
