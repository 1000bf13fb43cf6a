/*
 * Dagger factory for CustomDietPlanRecipePresenter. It holds one provider for each constructor
 * argument, and each get() pulls a fresh value from all four and builds a new presenter, with
 * nothing cached. create wraps the providers; newInstance builds a presenter directly from ready
 * values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CustomDietPlanRecipePresenter_Factory implements Factory<CustomDietPlanRecipePresenter> {
  /**
   * The providers are stored in the same order as the presenter's constructor parameters, and
   * get() passes them on in that order.
   */
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DietPlanDao> dietPlanDaoProvider;

  public CustomDietPlanRecipePresenter_Factory(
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
  public CustomDietPlanRecipePresenter get() {
    return new CustomDietPlanRecipePresenter(
        mApiInterfaceProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        dietPlanDaoProvider.get());
  }

  /**
   * Static entry point that only forwards the four providers to the constructor.
   */
  public static CustomDietPlanRecipePresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanDao> dietPlanDaoProvider) {
    return new CustomDietPlanRecipePresenter_Factory(
        mApiInterfaceProvider,
        appDatabaseProvider,
        schedulerProvider,
        dietPlanDaoProvider);
  }

  /**
   * Skips the providers and passes already resolved dependencies straight to the presenter
   * constructor.
   */
  public static CustomDietPlanRecipePresenter newInstance(
      ApiInterface mApiInterface,
      AppDatabase appDatabase,
      Scheduler scheduler,
      DietPlanDao dietPlanDao) {
    return new CustomDietPlanRecipePresenter(
        mApiInterface,
        appDatabase,
        scheduler,
        dietPlanDao);
  }
}
