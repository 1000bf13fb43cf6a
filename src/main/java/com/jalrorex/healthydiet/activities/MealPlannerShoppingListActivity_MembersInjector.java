/*
 * Sets the DietPlanAndExerciseDao and PantryShopDao fields of MealPlannerShoppingListActivity from
 * Dagger providers. injectMembers pulls one value from each provider and passes it to the matching
 * static setter. The setters can also be called directly with ready-made DAOs.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.PantryShopDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealPlannerShoppingListActivity_MembersInjector implements MembersInjector<MealPlannerShoppingListActivity> {
  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<PantryShopDao> mPantryShopDaoProvider;

  public MealPlannerShoppingListActivity_MembersInjector(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<PantryShopDao> mPantryShopDaoProvider) {
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mPantryShopDaoProvider = mPantryShopDaoProvider;
  }

  public static MembersInjector<MealPlannerShoppingListActivity> create(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<PantryShopDao> mPantryShopDaoProvider) {
    return new MealPlannerShoppingListActivity_MembersInjector(mDietPlanAndExerciseDaoProvider, mPantryShopDaoProvider);
  }

  @Override
  public void injectMembers(MealPlannerShoppingListActivity instance) {
    // Both DAOs are fetched and assigned on every call, in this order. Neither assignment depends
    // on the other.
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMPantryShopDao(instance, mPantryShopDaoProvider.get());
  }

  /**
   * Direct field assignment, so the activity's field must not be private.
   */
  public static void injectMDietPlanAndExerciseDao(
      MealPlannerShoppingListActivity instance, DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMPantryShopDao(MealPlannerShoppingListActivity instance,
      PantryShopDao mPantryShopDao) {
    instance.mPantryShopDao = mPantryShopDao;
  }
}
