/*
 * Hands a MacroRatioFragmentMealBreakup its FoodDetailDao. injectMembers takes one value from the
 * stored Provider on each call and writes it straight into the fragment's field. The static
 * injectFoodDetailDao sets that field from a DAO the caller already holds, without going through
 * the provider.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MacroRatioFragmentMealBreakup_MembersInjector implements MembersInjector<MacroRatioFragmentMealBreakup> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public MacroRatioFragmentMealBreakup_MembersInjector(
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  public static MembersInjector<MacroRatioFragmentMealBreakup> create(
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new MacroRatioFragmentMealBreakup_MembersInjector(foodDetailDaoProvider);
  }

  @Override
  public void injectMembers(MacroRatioFragmentMealBreakup instance) {
    // Calls get() again on every injection, so whether two fragments share one DAO depends on how
    // the provider is scoped.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
  }

  public static void injectFoodDetailDao(MacroRatioFragmentMealBreakup instance,
      FoodDetailDao foodDetailDao) {
    instance.foodDetailDao = foodDetailDao;
  }
}
