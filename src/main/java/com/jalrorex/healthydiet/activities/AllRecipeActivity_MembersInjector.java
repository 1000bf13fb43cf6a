/*
 * Fills AllRecipeActivity's injected presenter and progress dialog handler from Dagger providers.
 * injectMembers reads each provider once and assigns the presenter before the handler, using
 * static setters that write the package-visible fields directly. Injection has to be done before
 * onCreate runs, because onCreate calls setAllRecipeView and getAllRecipes on the presenter field
 * and would otherwise hit a null reference.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.AllRecipePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllRecipeActivity_MembersInjector implements MembersInjector<AllRecipeActivity> {
  private final Provider<AllRecipePresenter> mAllRecipePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public AllRecipeActivity_MembersInjector(
      Provider<AllRecipePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<AllRecipeActivity> create(
      Provider<AllRecipePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new AllRecipeActivity_MembersInjector(mAllRecipePresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(AllRecipeActivity instance) {
    injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * Calling this directly sets only the presenter and leaves the dialog handler as it was.
   */
  public static void injectMAllRecipePresenter(AllRecipeActivity instance,
      AllRecipePresenter mAllRecipePresenter) {
    instance.mAllRecipePresenter = mAllRecipePresenter;
  }

  /**
   * Whatever handler is assigned here is the one showProgress uses to show and dismiss the dialog.
   */
  public static void injectMProgressDialogHandler(AllRecipeActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
