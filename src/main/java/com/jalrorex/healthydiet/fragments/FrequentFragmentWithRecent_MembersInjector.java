/*
 * Fills the same five dependencies into a FrequentFragmentWithRecent: a saved-food presenter, a
 * progress-dialog handler, a food DAO, a food-detail presenter and a recipe-detail presenter. The
 * constructor and create store one Provider per dependency and resolve nothing. injectMembers then
 * calls get() on each Provider once per fragment instance. It hands each result to a static setter
 * that assigns the matching field directly. Because the setters are static and public, one
 * dependency can be set by itself, for example to substitute a test double, without building this
 * object.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrequentFragmentWithRecent_MembersInjector implements MembersInjector<FrequentFragmentWithRecent> {
  /**
   * Providers are held, not values, so each injection asks each Provider again.
   */
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  public FrequentFragmentWithRecent_MembersInjector(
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

  public static MembersInjector<FrequentFragmentWithRecent> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider) {
    // Arguments are passed by position, so they must stay in the same order as the constructor's
    // parameters.
    return new FrequentFragmentWithRecent_MembersInjector(mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider, mFoodDetailPresenterProvider, mRecipeDetailPresenterProvider);
  }

  @Override
  public void injectMembers(FrequentFragmentWithRecent instance) {
    // Each line resolves its own Provider; a failing get() leaves the fields after it unassigned.
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
  }

  public static void injectMSavedFoodPresenter(FrequentFragmentWithRecent instance,
      SavedFoodPresenter mSavedFoodPresenter) {
    // Direct assignment; null is stored as is and a previous value is overwritten.
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(FrequentFragmentWithRecent instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMFoodDetailDao(FrequentFragmentWithRecent instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMFoodDetailPresenter(FrequentFragmentWithRecent instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    // Requires the fragment's field to be visible from this package, as with the other setters.
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMRecipeDetailPresenter(FrequentFragmentWithRecent instance,
      RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }
}
