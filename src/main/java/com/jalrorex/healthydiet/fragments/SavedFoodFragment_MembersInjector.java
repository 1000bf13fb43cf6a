/*
 * Fills the five dependency fields of a SavedFoodFragment from Dagger providers. The constructor
 * or create stores one Provider per field, and nothing is fetched yet. injectMembers then calls
 * get() on each provider and passes the result to a matching static method that assigns the field
 * directly. Because of this, those fields must be visible within this package. Whether repeated
 * injections receive the same objects depends on how each provider is scoped.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFoodFragment_MembersInjector implements MembersInjector<SavedFoodFragment> {
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public SavedFoodFragment_MembersInjector(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider) {
    this.mSavedFoodPresenterProvider = mSavedFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
    this.mRecipeDetailPresenterProvider = mRecipeDetailPresenterProvider;
  }

  public static MembersInjector<SavedFoodFragment> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider) {
    return new SavedFoodFragment_MembersInjector(mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider, mFoodDetailPresenterProvider, mRecipeDetailPresenterProvider);
  }

  /**
   * Each get() runs at injection time, in the order shown. If one provider throws, the fields
   * before it are already set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(SavedFoodFragment instance) {
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
  }

  /**
   * These static setters can also be called on their own to set one field without a provider. Each
   * call overwrites whatever value the field held before.
   */
  public static void injectMSavedFoodPresenter(SavedFoodFragment instance,
      SavedFoodPresenter mSavedFoodPresenter) {
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(SavedFoodFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMFoodDetailDao(SavedFoodFragment instance, FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMFoodDetailPresenter(SavedFoodFragment instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMRecipeDetailPresenter(SavedFoodFragment instance,
      RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }
}
