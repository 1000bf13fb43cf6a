/*
 * Fills the two injected fields of a MyBadVersusGoodFoodFragment, a FoodDetailDao and a
 * ProgressDialogHandler, from providers given to the constructor or to create. injectMembers takes
 * one value from each provider and writes it through a static setter, and either setter can also
 * be called on its own.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBadVersusGoodFoodFragment_MembersInjector implements MembersInjector<MyBadVersusGoodFoodFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MyBadVersusGoodFoodFragment_MembersInjector(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<MyBadVersusGoodFoodFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MyBadVersusGoodFoodFragment_MembersInjector(mFoodDetailDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MyBadVersusGoodFoodFragment instance) {
    // Each get() asks its provider again, so whether the fragment shares these objects depends on
    // the provider's scope.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMFoodDetailDao(MyBadVersusGoodFoodFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMProgressDialogHandler(MyBadVersusGoodFoodFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
