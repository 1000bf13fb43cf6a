/*
 * Builds AddMeasurementPresenter instances for Dagger from four providers: the measurement DAO,
 * the body-measurement DAO, the scheduler and the database. get asks each provider once per call
 * and passes the values in the constructor's parameter order. The static create wraps providers in
 * a new factory, while newInstance skips providers and builds a presenter from ready values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.AddMeasurementDao;
import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * The final class holds only providers, so each get call can produce a new presenter.
 */
public final class AddMeasurementPresenter_Factory implements Factory<AddMeasurementPresenter> {
  private final Provider<AddMeasurementDao> mAddMeasurementDaoProvider;

  private final Provider<MeasurementDataDao> measurementDataDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  public AddMeasurementPresenter_Factory(
      Provider<AddMeasurementDao> mAddMeasurementDaoProvider,
      Provider<MeasurementDataDao> measurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    this.mAddMeasurementDaoProvider = mAddMeasurementDaoProvider;
    this.measurementDataDaoProvider = measurementDataDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
  }

  @Override
  public AddMeasurementPresenter get() {
    return new AddMeasurementPresenter(
        mAddMeasurementDaoProvider.get(),
        measurementDataDaoProvider.get(),
        mSchedulerProvider.get(),
        mAppDatabaseProvider.get());
  }

  /**
   * Static entry point that keeps the four providers for later get calls and builds no presenter
   * yet.
   */
  public static AddMeasurementPresenter_Factory create(
      Provider<AddMeasurementDao> mAddMeasurementDaoProvider,
      Provider<MeasurementDataDao> measurementDataDaoProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<AppDatabase> mAppDatabaseProvider) {
    return new AddMeasurementPresenter_Factory(
        mAddMeasurementDaoProvider,
        measurementDataDaoProvider,
        mSchedulerProvider,
        mAppDatabaseProvider);
  }

  /**
   * Builds a presenter straight from supplied values with no providers involved. This is useful
   * when the dependencies already exist.
   */
  public static AddMeasurementPresenter newInstance(
      AddMeasurementDao addMeasurementDao,
      MeasurementDataDao measurementDataDao,
      Scheduler scheduler,
      AppDatabase appDatabase) {
    return new AddMeasurementPresenter(
        addMeasurementDao, measurementDataDao, scheduler, appDatabase);
  }
}
