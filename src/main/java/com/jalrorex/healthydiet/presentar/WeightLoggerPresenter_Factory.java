/*
 * Supplies WeightLoggerPresenter instances from providers for AppDatabase, a scheduler and
 * WeightDao. get() resolves all three on each call and builds a new presenter, create() packages
 * the providers, and newInstance() builds from values already resolved.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class WeightLoggerPresenter_Factory implements Factory<WeightLoggerPresenter> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<WeightDao> weightDaoProvider;

  public WeightLoggerPresenter_Factory(Provider<AppDatabase> dbProvider,
      Provider<Scheduler> schedulerProvider, Provider<WeightDao> weightDaoProvider) {
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
    this.weightDaoProvider = weightDaoProvider;
  }

  @Override
  public WeightLoggerPresenter get() {
    // The database comes first here, unlike in the other presenter factories, to match this
    // presenter's constructor order.
    return new WeightLoggerPresenter(dbProvider.get(), schedulerProvider.get(), weightDaoProvider.get());
  }

  public static WeightLoggerPresenter_Factory create(Provider<AppDatabase> dbProvider,
      Provider<Scheduler> schedulerProvider, Provider<WeightDao> weightDaoProvider) {
    return new WeightLoggerPresenter_Factory(dbProvider, schedulerProvider, weightDaoProvider);
  }

  /**
   * The arguments follow the same order as get().
   */
  public static WeightLoggerPresenter newInstance(AppDatabase db, Scheduler scheduler,
      WeightDao weightDao) {
    return new WeightLoggerPresenter(db, scheduler, weightDao);
  }
}
