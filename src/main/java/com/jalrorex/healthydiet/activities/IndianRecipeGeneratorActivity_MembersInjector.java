/*
 * Fills the three injected fields of IndianRecipeGeneratorActivity (a SeeMorePresenter, a
 * ProgressDialogHandler and a SnackBarHandler) from Dagger providers. The static create method
 * builds the injector from the three providers. injectMembers resolves each provider once per call
 * and hands the value to the matching static setter. The setters can also be called on their own
 * to assign a single field, which requires those fields to be reachable from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndianRecipeGeneratorActivity_MembersInjector implements MembersInjector<IndianRecipeGeneratorActivity> {
  /**
   * Providers are stored unresolved, so no dependency is built until injectMembers runs, and each
   * injection asks the provider again.
   */
  private final Provider<SeeMorePresenter> mAllRecipePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public IndianRecipeGeneratorActivity_MembersInjector(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<IndianRecipeGeneratorActivity> create(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new IndianRecipeGeneratorActivity_MembersInjector(mAllRecipePresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(IndianRecipeGeneratorActivity instance) {
    // Fields are set in a fixed order (presenter, progress dialog handler, snack bar handler),
    // each from a get() made at injection time.
    injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMAllRecipePresenter(IndianRecipeGeneratorActivity instance,
      SeeMorePresenter mAllRecipePresenter) {
    instance.mAllRecipePresenter = mAllRecipePresenter;
  }

  public static void injectMProgressDialogHandler(IndianRecipeGeneratorActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMSnackBarHandler(IndianRecipeGeneratorActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
