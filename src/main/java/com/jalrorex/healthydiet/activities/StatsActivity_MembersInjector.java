/*
 * Dagger members injector for StatsActivity. injectMembers takes a FoodDetailDao from the provider
 * and assigns it to the activity's public field. The static injectMFoodDetailDao lets callers set
 * the field directly, and create wraps a provider in a new injector.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsActivity_MembersInjector implements MembersInjector<StatsActivity> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public StatsActivity_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<StatsActivity> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new StatsActivity_MembersInjector(mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(StatsActivity instance) {
    // Every call asks the provider again, so what each activity gets depends on the provider's
    // scope.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMFoodDetailDao(StatsActivity instance, FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
