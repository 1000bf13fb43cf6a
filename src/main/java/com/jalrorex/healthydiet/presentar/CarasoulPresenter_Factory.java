/*
 * Supplies CarasoulPresenter instances to Dagger. The factory holds Providers for the
 * MeasurementDataDao, the Scheduler and the AppDatabase. get() takes one value from each and calls
 * the constructor in that order, which puts the DAO first, unlike the other presenter factories
 * here. create() wraps the Providers, and newInstance() takes ready values directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CarasoulPresenter_Factory implements Factory<CarasoulPresenter> {
  private final Provider<MeasurementDataDao> mMeasurementDataDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  public CarasoulPresenter_Factory(
      Provider<MeasurementDataDao> mMeasurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    this.mMeasurementDataDaoProvider = mMeasurementDataDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
  }

  /**
   * Each call creates a new presenter with no view set, so setCarasoulPresenterView must follow
   * before any lookup.
   */
  @Override
  public CarasoulPresenter get() {
    return new CarasoulPresenter(
        mMeasurementDataDaoProvider.get(), mSchedulerProvider.get(), mAppDatabaseProvider.get());
  }

  public static CarasoulPresenter_Factory create(
      Provider<MeasurementDataDao> mMeasurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    return new CarasoulPresenter_Factory(
        mMeasurementDataDaoProvider, mSchedulerProvider, mAppDatabaseProvider);
  }

  public static CarasoulPresenter newInstance(MeasurementDataDao measurementDataDao,
      Scheduler mScheduler, AppDatabase mAppDatabase) {
    return new CarasoulPresenter(measurementDataDao, mScheduler, mAppDatabase);
  }
}
