/*
 * Fills five fields of a FrequentFoodsFragment from the Providers given at construction. These are
 * a saved-food presenter, a progress-dialog handler, a food DAO, a food-detail presenter and a
 * recipe-detail presenter. Construction, directly or through create, only stores the Providers.
 * injectMembers later draws one value from each Provider and passes it to that field's static
 * setter, in the order the fields are declared. The setters assign package-visible fields
 * directly, so a test or caller in this package can set any single dependency without a Provider.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrequentFoodsFragment_MembersInjector implements MembersInjector<FrequentFoodsFragment> {
  /**
   * Each Provider is kept rather than a value, so a new get() happens on every injectMembers call.
   */
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  public FrequentFoodsFragment_MembersInjector(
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

  public static MembersInjector<FrequentFoodsFragment> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider) {
    // Equivalent to the constructor; the argument order must match the field order above, since
    // the Providers are passed by position.
    return new FrequentFoodsFragment_MembersInjector(mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider, mFoodDetailPresenterProvider, mRecipeDetailPresenterProvider);
  }

  @Override
  public void injectMembers(FrequentFoodsFragment instance) {
    // The five assignments are independent of each other; the order only fixes which Provider's
    // get() runs first.
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
  }

  /**
   * Overwrites the field without checks; a null presenter is stored as is.
   */
  public static void injectMSavedFoodPresenter(FrequentFoodsFragment instance,
      SavedFoodPresenter mSavedFoodPresenter) {
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(FrequentFoodsFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMFoodDetailDao(FrequentFoodsFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMFoodDetailPresenter(FrequentFoodsFragment instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    // Like the other setters, this writes the field directly, so the fragment's field must not be
    // private.
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMRecipeDetailPresenter(FrequentFoodsFragment instance,
      RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }
}
