/*
 * Fills the two injectable fields of MyMacroRatioProgressFragment, the food-detail DAO and the
 * progress-dialog handler, from javax.inject Providers. The constructor or create stores the
 * providers. Each injectMembers call then calls get() on both providers and passes the results to
 * static setters. Those setters write the fragment's fields directly, so the fields must not be
 * private. Either setter can also be called alone to set one field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMacroRatioProgressFragment_MembersInjector implements MembersInjector<MyMacroRatioProgressFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MyMacroRatioProgressFragment_MembersInjector(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MyMacroRatioProgressFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MyMacroRatioProgressFragment_MembersInjector(mFoodDetailDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MyMacroRatioProgressFragment instance) {
    // Each provider is asked anew on every call, so whether fragments share one DAO depends on how
    // the provider is bound.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMFoodDetailDao(MyMacroRatioProgressFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMProgressDialogHandler(MyMacroRatioProgressFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
