/*
 * Fills the two injectable fields of ShowGraphViewForNutritionActivity for Dagger. It keeps one
 * Provider per field, and injectMembers takes a value from each and writes it straight into the
 * activity. The static inject methods each do a single field write, so they can also be called on
 * their own. Because they assign the fields directly, those activity fields cannot be private. The
 * presenter is set before the progress dialog handler, and activity code should read either field
 * only after injection has run.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.ShowGraphPrseneter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowGraphViewForNutritionActivity_MembersInjector implements MembersInjector<ShowGraphViewForNutritionActivity> {
  private final Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public ShowGraphViewForNutritionActivity_MembersInjector(
      Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mCalorieProgressViewPresenterProvider = mCalorieProgressViewPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<ShowGraphViewForNutritionActivity> create(
      Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new ShowGraphViewForNutritionActivity_MembersInjector(mCalorieProgressViewPresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(ShowGraphViewForNutritionActivity instance) {
    // Each get() asks its provider again, so whether the activity receives a shared or a new
    // instance depends on how that provider is scoped.
    injectMCalorieProgressViewPresenter(instance, mCalorieProgressViewPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMCalorieProgressViewPresenter(
      ShowGraphViewForNutritionActivity instance, ShowGraphPrseneter mCalorieProgressViewPresenter) {
    instance.mCalorieProgressViewPresenter = mCalorieProgressViewPresenter;
  }

  public static void injectMProgressDialogHandler(ShowGraphViewForNutritionActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
