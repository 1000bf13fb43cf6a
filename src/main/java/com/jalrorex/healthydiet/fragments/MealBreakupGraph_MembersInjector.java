/*
 * Hands a MealBreakupGraph its FoodDetailDao. injectMembers pulls one value from the stored
 * Provider on each call and writes it into the fragment's mFoodDetailDao field. The static
 * injectMFoodDetailDao does the same assignment with a DAO the caller supplies.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealBreakupGraph_MembersInjector implements MembersInjector<MealBreakupGraph> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public MealBreakupGraph_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<MealBreakupGraph> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new MealBreakupGraph_MembersInjector(mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(MealBreakupGraph instance) {
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMFoodDetailDao(MealBreakupGraph instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
