/*
 * Fills four fields of a RecipeDetailNewActivity from javax.inject providers: a recipe detail
 * presenter, a snack bar handler, a progress dialog handler and an ApiInterface. The constructor
 * and create only keep the providers. injectMembers pulls each value with get() in that order and
 * passes it to a static setter that writes the field directly, so the activity's fields must be
 * non-private and visible from this package. Compared with the RecipeDetailActivity injector, this
 * one adds the API interface as a fourth dependency.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailNewActivity_MembersInjector
    implements MembersInjector<RecipeDetailNewActivity> {
  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  /**
   * The fourth provider; its value is assigned last, after the three UI-related dependencies.
   */
  private final Provider<ApiInterface> mApiInterfaceProvider;

  public RecipeDetailNewActivity_MembersInjector(
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<ApiInterface> mApiInterfaceProvider) {
    this.mRecipeDetailPresenterProvider = mRecipeDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  public static MembersInjector<RecipeDetailNewActivity> create(
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<ApiInterface> mApiInterfaceProvider) {
    return new RecipeDetailNewActivity_MembersInjector(
        mRecipeDetailPresenterProvider,
        mSnackBarHandlerProvider,
        mProgressDialogHandlerProvider,
        mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(RecipeDetailNewActivity instance) {
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    // Runs last, so if an earlier provider throws, the activity is left without an ApiInterface.
    injectMApiInterface(instance, mApiInterfaceProvider.get());
  }

  public static void injectMRecipeDetailPresenter(
      RecipeDetailNewActivity instance, RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }

  public static void injectMSnackBarHandler(
      RecipeDetailNewActivity instance, SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(
      RecipeDetailNewActivity instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  /**
   * Like the other setters, this assigns the field with no checks, so passing null clears it.
   */
  public static void injectMApiInterface(
      RecipeDetailNewActivity instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }
}
