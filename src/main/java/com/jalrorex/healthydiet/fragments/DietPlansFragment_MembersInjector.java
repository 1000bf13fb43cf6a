/*
 * Fills three fields of a DietPlansFragment: its DietPlanPresenter, SnackBarHandler and
 * ProgressDialogHandler, taken from providers captured at construction. injectMembers calls get on
 * each provider once, in that order, and hands each result to the matching static setter, which
 * assigns the fragment field directly. The static setters can also be called on their own to set
 * one field without the providers.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlansFragment_MembersInjector implements MembersInjector<DietPlansFragment> {
  private final Provider<DietPlanPresenter> mDietPlanPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public DietPlansFragment_MembersInjector(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mDietPlanPresenterProvider = mDietPlanPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<DietPlansFragment> create(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new DietPlansFragment_MembersInjector(
        mDietPlanPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(DietPlansFragment instance) {
    // Each call to injectMembers draws a new get from every provider. Whether that returns a new
    // object or a shared one depends on how the provider was bound.
    injectMDietPlanPresenter(instance, mDietPlanPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * These direct field writes need the fragment fields to be reachable from this package and not
   * final. No null check is made, so a null value is stored as given.
   */
  public static void injectMDietPlanPresenter(
      DietPlansFragment instance, DietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(
      DietPlansFragment instance, SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(
      DietPlansFragment instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
