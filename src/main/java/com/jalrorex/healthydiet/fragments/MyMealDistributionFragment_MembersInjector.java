/*
 * Fills MyMealDistributionFragment's food-detail DAO and progress-dialog handler fields from two
 * stored Providers. injectMembers calls get() on each provider in turn and routes the values
 * through static setters that assign the fields directly, so those fields need at least package
 * access. The static setters let a caller inject a single field without the providers.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMealDistributionFragment_MembersInjector implements MembersInjector<MyMealDistributionFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MyMealDistributionFragment_MembersInjector(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Static factory matching the constructor argument for argument.
   */
  public static MembersInjector<MyMealDistributionFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MyMealDistributionFragment_MembersInjector(mFoodDetailDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MyMealDistributionFragment instance) {
    // Fresh get() calls on each injection; sharing of instances follows from the provider's
    // binding, not from this class.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMFoodDetailDao(MyMealDistributionFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMProgressDialogHandler(MyMealDistributionFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
