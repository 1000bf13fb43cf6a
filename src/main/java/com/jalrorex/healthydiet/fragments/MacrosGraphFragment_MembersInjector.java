/*
 * Hands a MacrosGraphFragment its FoodDetailDao and ProgressDialogHandler. Each one comes from its
 * own Provider, which is kept from construction or from create(). injectMembers queries both
 * providers once per call and assigns the results through the two static setters. The setters can
 * also be used on their own to set one field from a value the caller already has.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MacrosGraphFragment_MembersInjector implements MembersInjector<MacrosGraphFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MacrosGraphFragment_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<MacrosGraphFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MacrosGraphFragment_MembersInjector(mFoodDetailDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MacrosGraphFragment instance) {
    // The DAO field is assigned before the dialog handler. If the second provider throws, the
    // fragment is left with only its DAO set.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMFoodDetailDao(MacrosGraphFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  /**
   * Writes only the handler field and leaves the DAO field as it is.
   */
  public static void injectMProgressDialogHandler(MacrosGraphFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
