/*
 * Fills a RecipeDetailActivity's presenter, snack bar handler and progress dialog handler from
 * three javax.inject providers. create and the constructor only store the providers, so no
 * dependency is fetched until injectMembers runs. injectMembers calls get() on each provider in
 * field order and passes each result to a static setter that writes the activity field directly.
 * The static setters also let one field be set on its own, and they need those fields to be
 * non-private and reachable from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailActivity_MembersInjector
    implements MembersInjector<RecipeDetailActivity> {
  private final Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public RecipeDetailActivity_MembersInjector(
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mRecipeDetailPresenterProvider = mRecipeDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Equivalent to the constructor; returns the injector as its MembersInjector interface type.
   */
  public static MembersInjector<RecipeDetailActivity> create(
      Provider<RecipeDetailPresenter> mRecipeDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new RecipeDetailActivity_MembersInjector(
        mRecipeDetailPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(RecipeDetailActivity instance) {
    // If a provider throws here, injection stops and the later fields stay unset.
    injectMRecipeDetailPresenter(instance, mRecipeDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMRecipeDetailPresenter(
      RecipeDetailActivity instance, RecipeDetailPresenter mRecipeDetailPresenter) {
    instance.mRecipeDetailPresenter = mRecipeDetailPresenter;
  }

  public static void injectMSnackBarHandler(
      RecipeDetailActivity instance, SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(
      RecipeDetailActivity instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
