/*
 * Fills three fields of a FilterMyFoodAndMealFragment from the Providers given at construction.
 * The constructor and create both only store the Providers. Nothing is resolved until
 * injectMembers runs. It then takes one value from each Provider and passes it to a static setter
 * for that field, in a fixed order. The setters write the fragment's fields directly, so those
 * fields must be visible from this package. A caller can also use a setter alone to replace one
 * dependency.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterMyFoodAndMealFragment_MembersInjector implements MembersInjector<FilterMyFoodAndMealFragment> {
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public FilterMyFoodAndMealFragment_MembersInjector(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mSavedFoodPresenterProvider = mSavedFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<FilterMyFoodAndMealFragment> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new FilterMyFoodAndMealFragment_MembersInjector(mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(FilterMyFoodAndMealFragment instance) {
    // get() is called at injection time for every fragment instance, so whether fragments share
    // one presenter depends on how the Provider is scoped, not on this class.
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMSavedFoodPresenter(FilterMyFoodAndMealFragment instance,
      SavedFoodPresenter mSavedFoodPresenter) {
    // Plain assignment: a null argument is stored as is, and any value already in the field is
    // overwritten.
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(FilterMyFoodAndMealFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMFoodDetailDao(FilterMyFoodAndMealFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
