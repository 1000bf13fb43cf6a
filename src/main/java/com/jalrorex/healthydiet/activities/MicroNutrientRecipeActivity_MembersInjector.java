/*
 * Supplies a MicroNutrientRecipeActivity with a SeeMorePresenter and a ProgressDialogHandler.
 * injectMembers takes one value from each provider per call and passes it to the matching static
 * setter, presenter first; each setter writes the activity field directly. Either setter can also
 * be called alone to replace just that field.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicroNutrientRecipeActivity_MembersInjector implements MembersInjector<MicroNutrientRecipeActivity> {
  /**
   * Named for an all-recipe presenter, but it yields SeeMorePresenter instances, which go into the
   * activity's mAllRecipePresenter field.
   */
  private final Provider<SeeMorePresenter> mAllRecipePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MicroNutrientRecipeActivity_MembersInjector(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Takes the presenter provider first, then the progress dialog provider.
   */
  public static MembersInjector<MicroNutrientRecipeActivity> create(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MicroNutrientRecipeActivity_MembersInjector(mAllRecipePresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MicroNutrientRecipeActivity instance) {
    injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMAllRecipePresenter(MicroNutrientRecipeActivity instance,
      SeeMorePresenter mAllRecipePresenter) {
    instance.mAllRecipePresenter = mAllRecipePresenter;
  }

  public static void injectMProgressDialogHandler(MicroNutrientRecipeActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
