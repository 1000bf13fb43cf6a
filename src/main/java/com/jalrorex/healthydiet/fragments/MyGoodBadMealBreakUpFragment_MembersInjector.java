/*
 * Gives a MyGoodBadMealBreakUpFragment its FoodDetailDao and a ProgressDialogHandler, the latter
 * stored in the fragment field mProgressBarHandler. The injector keeps one Provider per field.
 * injectMembers fetches from both and passes the values to the static setters, which assign the
 * fragment's fields directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoodBadMealBreakUpFragment_MembersInjector implements MembersInjector<MyGoodBadMealBreakUpFragment> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressBarHandlerProvider;

  public MyGoodBadMealBreakUpFragment_MembersInjector(Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressBarHandlerProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.mProgressBarHandlerProvider = mProgressBarHandlerProvider;
  }

  /**
   * Same result as the constructor; the DAO provider comes first and the progress handler provider
   * second.
   */
  public static MembersInjector<MyGoodBadMealBreakUpFragment> create(
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressBarHandlerProvider) {
    return new MyGoodBadMealBreakUpFragment_MembersInjector(foodDetailDaoProvider, mProgressBarHandlerProvider);
  }

  @Override
  public void injectMembers(MyGoodBadMealBreakUpFragment instance) {
    // One get() per provider per call; calling it again on the same fragment overwrites both
    // fields.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
    injectMProgressBarHandler(instance, mProgressBarHandlerProvider.get());
  }

  public static void injectFoodDetailDao(MyGoodBadMealBreakUpFragment instance,
      FoodDetailDao foodDetailDao) {
    instance.foodDetailDao = foodDetailDao;
  }

  public static void injectMProgressBarHandler(MyGoodBadMealBreakUpFragment instance,
      ProgressDialogHandler mProgressBarHandler) {
    instance.mProgressBarHandler = mProgressBarHandler;
  }
}
