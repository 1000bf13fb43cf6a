/*
 * Fills a RecipeDetailForIdentifierActivity's presenter, snack bar handler and progress dialog
 * handler from javax.inject providers. The provider and field named for a recipe-detail presenter
 * actually carry a RecipeForSwapPresenter, so the activity's field must be declared with that
 * type. The constructor and create only store the providers. injectMembers fetches each dependency
 * with get() in declaration order and passes it to a static setter that assigns the field
 * directly.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.RecipeForSwapPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailForIdentifierActivity_MembersInjector
    implements MembersInjector<RecipeDetailForIdentifierActivity> {
  /**
   * Typed RecipeForSwapPresenter despite its name; this type must match the activity field's
   * declared type for the assignment in the setter to compile.
   */
  private final Provider<RecipeForSwapPresenter> mRecipeDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public RecipeDetailForIdentifierActivity_MembersInjector(
      Provider<RecipeForSwapPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mRecipeDetailPresenterProvider = mRecipeDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<RecipeDetailForIdentifierActivity> create(
      Provider<RecipeForSwapPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new RecipeDetailForIdentifierActivity_MembersInjector(
        mRecipeDetailPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(RecipeDetailForIdentifierActivity instance) {
    // get() runs on every injectMembers call, so injecting twice replaces all three fields with
    // whatever the providers return at that time.
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMRecipeDetailPresenter(
      RecipeDetailForIdentifierActivity instance,
      RecipeForSwapPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }

  public static void injectMSnackBarHandler(
      RecipeDetailForIdentifierActivity instance, SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(
      RecipeDetailForIdentifierActivity instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
