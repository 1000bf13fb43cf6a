/*
 * Fills the activity's two injected fields from providers. injectMembers asks each provider once,
 * first for the progress dialog handler and then for the presenter, and writes each value straight
 * into the activity's field. The static inject methods do the same single assignment for callers
 * that already hold a value.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.CustomDietPlanRecipePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the fields directly, so they must stay visible from this package: the handler field is
 * package-private and the presenter field is public.
 */
public final class NonVegFromRecipeFragmentActivity_MembersInjector implements MembersInjector<NonVegFromRecipeFragmentActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider;

  public NonVegFromRecipeFragmentActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
  }

  public static MembersInjector<NonVegFromRecipeFragmentActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider) {
    return new NonVegFromRecipeFragmentActivity_MembersInjector(mProgressDialogHandlerProvider, mHealthyDietPlanPresenterProvider);
  }

  @Override
  public void injectMembers(NonVegFromRecipeFragmentActivity instance) {
    // Must run before the activity's onCreate, which uses both fields right away.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
  }

  public static void injectMProgressDialogHandler(
      NonVegFromRecipeFragmentActivity instance, ProgressDialogHandler mProgressDialogHandler) {
    // Plain field write with no null check, so a null handler is stored as given.
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMHealthyDietPlanPresenter(
      NonVegFromRecipeFragmentActivity instance,
      CustomDietPlanRecipePresenter mHealthyDietPlanPresenter) {
    instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
  }
}
