/*
 * Fills four injectable fields of a ReviewCustomFoodActivity from Dagger Provider objects given at
 * construction. create is the factory entry point. injectMembers gets one value from each provider
 * and assigns it through the matching static inject method. The order is food detail presenter,
 * snack bar handler, progress dialog handler, then custom exercise presenter. Each static method
 * can also be called on its own to set a single field.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.CustomExercisePresenter;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewCustomFoodActivity_MembersInjector implements MembersInjector<ReviewCustomFoodActivity> {
  /**
   * One provider per target field. get() is called on it each time injectMembers runs, so whether
   * activities share an instance depends on how the provider is scoped.
   */
  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<CustomExercisePresenter> mCustomExercisePresenterProvider;

  public ReviewCustomFoodActivity_MembersInjector(
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider) {
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mCustomExercisePresenterProvider = mCustomExercisePresenterProvider;
  }

  public static MembersInjector<ReviewCustomFoodActivity> create(
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider) {
    // Only stores the providers. Nothing is requested from them until injectMembers is called.
    return new ReviewCustomFoodActivity_MembersInjector(mFoodDetailPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider, mCustomExercisePresenterProvider);
  }

  @Override
  public void injectMembers(ReviewCustomFoodActivity instance) {
    // Values are pulled at injection time, one get() per field, in the order listed.
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMCustomExercisePresenter(instance, mCustomExercisePresenterProvider.get());
  }

  public static void injectMFoodDetailPresenter(ReviewCustomFoodActivity instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    // Assigns the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMSnackBarHandler(ReviewCustomFoodActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(ReviewCustomFoodActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMCustomExercisePresenter(ReviewCustomFoodActivity instance,
      CustomExercisePresenter mCustomExercisePresenter) {
    instance.mCustomExercisePresenter = mCustomExercisePresenter;
  }
}
