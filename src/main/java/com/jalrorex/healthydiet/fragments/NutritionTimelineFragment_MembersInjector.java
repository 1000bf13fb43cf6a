/*
 * Dagger members injector for NutritionTimelineFragment, which fills two fields: a FoodDetailDao
 * and a ProgressDialogHandler. create stores one provider for each. injectMembers takes one
 * instance from each provider and passes it to the matching static inject method, which assigns it
 * straight to the fragment field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionTimelineFragment_MembersInjector implements MembersInjector<NutritionTimelineFragment> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public NutritionTimelineFragment_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<NutritionTimelineFragment> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new NutritionTimelineFragment_MembersInjector(mFoodDetailDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(NutritionTimelineFragment instance) {
    // The DAO is injected before the progress dialog handler. Each get() asks its provider again,
    // so the provider's scoping decides whether instances are shared between fragments.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMFoodDetailDao(NutritionTimelineFragment instance,
      FoodDetailDao mFoodDetailDao) {
    // Direct field assignment, so mFoodDetailDao cannot be private in the fragment.
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMProgressDialogHandler(NutritionTimelineFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    // Same direct assignment for mProgressDialogHandler, which needs the same package visibility.
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
