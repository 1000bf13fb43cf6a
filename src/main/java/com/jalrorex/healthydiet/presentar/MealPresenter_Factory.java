package com.jalrorex.healthydiet.presentar;

import app.dao.MealDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MealPresenter from a MealDao provider, the one argument of its constructor.
 */
public final class MealPresenter_Factory implements Factory<MealPresenter> {
  private final Provider<MealDao> mealDaoProvider;

  public MealPresenter_Factory(Provider<MealDao> mealDaoProvider) {
    this.mealDaoProvider = mealDaoProvider;
  }

  @Override
  public MealPresenter get() {
    // Returns a new presenter on each call, resolving the provider again.
    return newInstance(mealDaoProvider.get());
  }

  public static MealPresenter_Factory create(
      Provider<MealDao> mealDaoProvider) {
    return new MealPresenter_Factory(mealDaoProvider);
  }

  public static MealPresenter newInstance(MealDao mealDao) {
    return new MealPresenter(mealDao);
  }
}
