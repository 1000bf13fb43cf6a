/*
 * Builds DietPlannerPushPresenter objects for Dagger's Factory interface from four providers held
 * in final fields. The static create method stores the providers without calling them. get pulls
 * one value from each provider per call and passes them to the presenter constructor. newInstance
 * skips the providers and takes the four dependencies directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DietPlannerPushPresenter_Factory implements Factory<DietPlannerPushPresenter> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  public DietPlannerPushPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<HitsDao> hitsDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.schedulerProvider = schedulerProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public DietPlannerPushPresenter get() {
    // Each get call asks every provider again, so whether presenters share an ApiInterface,
    // Scheduler or DAO depends on how those providers are scoped. The argument order must match
    // the presenter constructor.
    return new DietPlannerPushPresenter(
        apiInterfaceProvider.get(),
        schedulerProvider.get(),
        dietPlanAndExerciseDaoProvider.get(),
        hitsDaoProvider.get());
  }

  public static DietPlannerPushPresenter_Factory create(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<HitsDao> hitsDaoProvider) {
    return new DietPlannerPushPresenter_Factory(
        apiInterfaceProvider,
        schedulerProvider,
        dietPlanAndExerciseDaoProvider,
        hitsDaoProvider);
  }

  /**
   * Takes ready values and does no provider lookup, so whatever the caller passes reaches the
   * constructor unchanged.
   */
  public static DietPlannerPushPresenter newInstance(ApiInterface apiInterface,
      Scheduler scheduler, DietPlanAndExerciseDao dietPlanAndExerciseDao, HitsDao hitsDao) {
    return new DietPlannerPushPresenter(apiInterface, scheduler, dietPlanAndExerciseDao, hitsDao);
  }
}
