/*
 * Builds KetoDietPlanPreseneter instances from providers of the api interface, database, scheduler
 * and DietPlanDao, handing them to the constructor in that order. get() pulls a value from each
 * provider on every call and constructs a new presenter each time, so any sharing of dependencies
 * comes from how the providers are bound. create stores providers for later get() calls, and
 * newInstance builds a presenter straight from concrete dependencies.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class KetoDietPlanPreseneter_Factory implements Factory<KetoDietPlanPreseneter> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Supplies the DietPlanDao that the presenter keeps in a final field for all diet-plan table
   * reads, inserts and deletes.
   */
  private final Provider<DietPlanDao> dietPlanDaoProvider;

  public KetoDietPlanPreseneter_Factory(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanDao> dietPlanDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.dietPlanDaoProvider = dietPlanDaoProvider;
  }

  @Override
  public KetoDietPlanPreseneter get() {
    return new KetoDietPlanPreseneter(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        dietPlanDaoProvider.get());
  }

  public static KetoDietPlanPreseneter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanDao> dietPlanDaoProvider) {
    return new KetoDietPlanPreseneter_Factory(
        mApiInterfaceProvider, appDatabaseProvider, schedulerProvider, dietPlanDaoProvider);
  }

  public static KetoDietPlanPreseneter newInstance(
      ApiInterface apiInterface,
      AppDatabase appDatabase,
      Scheduler scheduler,
      DietPlanDao dietPlanDao) {
    return new KetoDietPlanPreseneter(apiInterface, appDatabase, scheduler, dietPlanDao);
  }
}
