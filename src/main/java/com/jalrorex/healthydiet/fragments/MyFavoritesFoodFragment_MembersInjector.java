/*
 * Assigns six dependencies to a MyFavoritesFoodFragment: a SavedFoodPresenter, a
 * ProgressDialogHandler, a FoodDetailDao, a FoodDetailPresenter, a RecipeDetailPresenter and a
 * CustomFoodDao. Each comes from its own Dagger Provider, captured once when the injector is built
 * through the constructor or create. injectMembers asks every provider for a value and passes it
 * to a static inject method that writes the fragment's field directly, so those fields must not be
 * private. The static methods also let a caller set any one field by hand, without the providers.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoritesFoodFragment_MembersInjector implements MembersInjector<MyFavoritesFoodFragment> {
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  private final Provider<CustomFoodDao> mCustomFoodDaoProvider;

  /**
   * Stores the six providers without calling them; nothing is fetched until injectMembers runs.
   */
  public MyFavoritesFoodFragment_MembersInjector(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<CustomFoodDao> mCustomFoodDaoProvider) {
    this.mSavedFoodPresenterProvider = mSavedFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
    this.mRecipeDetailPresenterProvider = mRecipeDetailPresenterProvider;
    this.mCustomFoodDaoProvider = mCustomFoodDaoProvider;
  }

  /**
   * All six provider types differ, so passing them in the wrong order is a compile error rather
   * than a silent mix-up of fields.
   */
  public static MembersInjector<MyFavoritesFoodFragment> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<CustomFoodDao> mCustomFoodDaoProvider) {
    return new MyFavoritesFoodFragment_MembersInjector(mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider, mFoodDetailPresenterProvider, mRecipeDetailPresenterProvider, mCustomFoodDaoProvider);
  }

  @Override
  public void injectMembers(MyFavoritesFoodFragment instance) {
    // Fields are filled in the order listed, from the SavedFoodPresenter to the CustomFoodDao
    // last. Each provider is asked exactly once per call, and a second call for the same fragment
    // replaces all six values.
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
    injectMCustomFoodDao(instance, mCustomFoodDaoProvider.get());
  }

  public static void injectMSavedFoodPresenter(MyFavoritesFoodFragment instance,
      SavedFoodPresenter mSavedFoodPresenter) {
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(MyFavoritesFoodFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  /**
   * These setters store the objects exactly as given, so whether two fragments share a
   * FoodDetailDao or CustomFoodDao depends on what the providers return, not on this class.
   */
  public static void injectMFoodDetailDao(MyFavoritesFoodFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMFoodDetailPresenter(MyFavoritesFoodFragment instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMRecipeDetailPresenter(MyFavoritesFoodFragment instance,
      RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }

  public static void injectMCustomFoodDao(MyFavoritesFoodFragment instance,
      CustomFoodDao mCustomFoodDao) {
    instance.mCustomFoodDao = mCustomFoodDao;
  }
}
