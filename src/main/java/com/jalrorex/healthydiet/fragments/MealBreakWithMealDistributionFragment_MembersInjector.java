/*
 * Hands a MealBreakWithMealDistributionFragment its FoodDetailDao. injectMembers pulls one DAO
 * from the stored Provider and assigns it through the static injectMFoodDetailDao. That static
 * method can also set the public field directly from a DAO the caller already holds.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealBreakWithMealDistributionFragment_MembersInjector implements MembersInjector<MealBreakWithMealDistributionFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public MealBreakWithMealDistributionFragment_MembersInjector(
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<MealBreakWithMealDistributionFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new MealBreakWithMealDistributionFragment_MembersInjector(mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(MealBreakWithMealDistributionFragment instance) {
    // get() is called on every injection, so each fragment instance gets whatever the provider
    // returns at that moment.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMFoodDetailDao(MealBreakWithMealDistributionFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
