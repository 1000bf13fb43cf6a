/*
 * Dagger members injector that sets the DAO field of NutritionFragmentMealBreakup. create wraps a
 * FoodDetailDao provider. Each injectMembers call asks that provider for an instance and passes it
 * to injectFoodDetailDao, which writes the field directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionFragmentMealBreakup_MembersInjector implements MembersInjector<NutritionFragmentMealBreakup> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  public NutritionFragmentMealBreakup_MembersInjector(
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
  }

  public static MembersInjector<NutritionFragmentMealBreakup> create(
      Provider<FoodDetailDao> foodDetailDaoProvider) {
    return new NutritionFragmentMealBreakup_MembersInjector(foodDetailDaoProvider);
  }

  @Override
  public void injectMembers(NutritionFragmentMealBreakup instance) {
    // Each call to get() asks the provider again, so whether fragments share one DAO depends on
    // how the provider is scoped.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
  }

  public static void injectFoodDetailDao(NutritionFragmentMealBreakup instance,
      FoodDetailDao foodDetailDao) {
    // The field is written directly, so foodDetailDao must stay visible from this package.
    instance.foodDetailDao = foodDetailDao;
  }
}
