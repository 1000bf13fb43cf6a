/*
 * Fills the three dependency fields of a QuickAddActivity from javax.inject providers. The
 * constructor, or the static create factory, stores one Provider per dependency. injectMembers
 * then calls get() on each in turn (snack bar handler, custom exercise presenter, food detail
 * presenter) and hands each result to the matching static setter, which assigns it straight to the
 * activity's field. Because the setters write fields directly, those fields must be non-private
 * and visible from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.CustomExercisePresenter;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddActivity_MembersInjector implements MembersInjector<QuickAddActivity> {
  /**
   * Whether get() yields a new or a shared instance depends on how the binding is scoped, not on
   * this class.
   */
  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<CustomExercisePresenter> mCustomExercisePresenterProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  public QuickAddActivity_MembersInjector(
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider) {
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mCustomExercisePresenterProvider = mCustomExercisePresenterProvider;
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
  }

  /**
   * Same as calling the constructor, but returns the injector as its MembersInjector interface
   * type.
   */
  public static MembersInjector<QuickAddActivity> create(
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider) {
    return new QuickAddActivity_MembersInjector(
        mSnackBarHandlerProvider, mCustomExercisePresenterProvider, mFoodDetailPresenterProvider);
  }

  @Override
  public void injectMembers(QuickAddActivity instance) {
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMCustomExercisePresenter(instance, mCustomExercisePresenterProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
  }

  /**
   * Static, so a single field can be set without building the injector.
   */
  public static void injectMSnackBarHandler(
      QuickAddActivity instance, SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMCustomExercisePresenter(
      QuickAddActivity instance, CustomExercisePresenter mCustomExercisePresenter) {
    instance.mCustomExercisePresenter = mCustomExercisePresenter;
  }

  public static void injectMFoodDetailPresenter(
      QuickAddActivity instance, FoodDetailPresenter mFoodDetailPresenter) {
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }
}
