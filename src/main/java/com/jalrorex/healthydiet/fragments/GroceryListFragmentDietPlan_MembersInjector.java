/*
 * Fills four dependency fields of a GroceryListFragmentDietPlan from javax.inject providers. The
 * providers are captured once, through the constructor or create. Each injectMembers call asks
 * every provider for a value and hands it to the matching static setter, which writes straight
 * into the fragment's field. The static setters can also be called alone to set a single field, so
 * the target fields must be visible from this package.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter ties this injector to GroceryListFragmentDietPlan, and injectMembers accepts
 * no other target.
 */
public final class GroceryListFragmentDietPlan_MembersInjector implements MembersInjector<GroceryListFragmentDietPlan> {
  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider;

  private final Provider<DietPlanDao> mDietPlanDaoProvider;

  private final Provider<PantryShopDao> mPantryShopDaoProvider;

  public GroceryListFragmentDietPlan_MembersInjector(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<DietPlanDao> mDietPlanDaoProvider, Provider<PantryShopDao> mPantryShopDaoProvider) {
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
    this.mDietPlanDaoProvider = mDietPlanDaoProvider;
    this.mPantryShopDaoProvider = mPantryShopDaoProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type, so callers need not name this class.
   */
  public static MembersInjector<GroceryListFragmentDietPlan> create(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<DietPlanDao> mDietPlanDaoProvider, Provider<PantryShopDao> mPantryShopDaoProvider) {
    return new GroceryListFragmentDietPlan_MembersInjector(mDietPlanAndExerciseDaoProvider, mHealthyDietPlanPresenterProvider, mDietPlanDaoProvider, mPantryShopDaoProvider);
  }

  @Override
  public void injectMembers(GroceryListFragmentDietPlan instance) {
    // Fields are filled in the order DietPlanAndExerciseDao, presenter, DietPlanDao,
    // PantryShopDao. Every get() runs on each call, so injecting the same fragment twice
    // overwrites all four fields with whatever the providers yield at that moment.
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
    injectMDietPlanDao(instance, mDietPlanDaoProvider.get());
    injectMPantryShopDao(instance, mPantryShopDaoProvider.get());
  }

  public static void injectMDietPlanAndExerciseDao(GroceryListFragmentDietPlan instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    // Plain field assignment with no null check: passing null leaves the field null, and each of
    // the other setters behaves the same way.
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMHealthyDietPlanPresenter(GroceryListFragmentDietPlan instance,
      KetoDietPlanPreseneter mHealthyDietPlanPresenter) {
    instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
  }

  public static void injectMDietPlanDao(GroceryListFragmentDietPlan instance,
      DietPlanDao mDietPlanDao) {
    instance.mDietPlanDao = mDietPlanDao;
  }

  public static void injectMPantryShopDao(GroceryListFragmentDietPlan instance,
      PantryShopDao mPantryShopDao) {
    instance.mPantryShopDao = mPantryShopDao;
  }
}
