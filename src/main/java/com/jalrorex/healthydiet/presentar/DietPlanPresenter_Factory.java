/*
 * Dagger factory for DietPlanPresenter, with one provider each for the API interface, scheduler,
 * diet-plan-and-exercise DAO and hits DAO. get() resolves all four at call time and passes them to
 * the presenter constructor in that order, returning a new instance each time. create wraps
 * providers and newInstance takes values that are already resolved.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DietPlanPresenter_Factory implements Factory<DietPlanPresenter> {
  /**
   * The four provider fields match the constructor's parameter order exactly, which get() depends
   * on when passing them positionally.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  public DietPlanPresenter_Factory(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<HitsDao> hitsDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.schedulerProvider = schedulerProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public DietPlanPresenter get() {
    return new DietPlanPresenter(
        apiInterfaceProvider.get(),
        schedulerProvider.get(),
        dietPlanAndExerciseDaoProvider.get(),
        hitsDaoProvider.get());
  }

  /**
   * Static factory that only stores the providers; resolution waits until get().
   */
  public static DietPlanPresenter_Factory create(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<HitsDao> hitsDaoProvider) {
    return new DietPlanPresenter_Factory(
        apiInterfaceProvider,
        schedulerProvider,
        dietPlanAndExerciseDaoProvider,
        hitsDaoProvider);
  }

  /**
   * Builds the presenter from plain values, bypassing provider lookup.
   */
  public static DietPlanPresenter newInstance(ApiInterface apiInterface, Scheduler scheduler,
      DietPlanAndExerciseDao dietPlanAndExerciseDao, HitsDao hitsDao) {
    return new DietPlanPresenter(apiInterface, scheduler, dietPlanAndExerciseDao, hitsDao);
  }
}
