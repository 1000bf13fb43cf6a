package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MealDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Supplies MealPresenter from a scheduler provider and a MealDao provider, in constructor order.
 */
public final class MealPresenter_Factory implements Factory<MealPresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MealDao> mealDaoProvider;

  public MealPresenter_Factory(Provider<Scheduler> schedulerProvider, Provider<MealDao> mealDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.mealDaoProvider = mealDaoProvider;
  }

  @Override
  public MealPresenter get() {
    // Returns a new presenter on each call, resolving both providers again.
    return newInstance(schedulerProvider.get(), mealDaoProvider.get());
  }

  public static MealPresenter_Factory create(
      Provider<Scheduler> schedulerProvider, Provider<MealDao> mealDaoProvider) {
    return new MealPresenter_Factory(schedulerProvider, mealDaoProvider);
  }

  public static MealPresenter newInstance(Scheduler scheduler, MealDao mealDao) {
    return new MealPresenter(scheduler, mealDao);
  }
}
