/*
 * Fills the CalculateCaloriePresenter and SnackBarHandler fields of a
 * CalculateDailyCalorieActivity from two Providers. injectMembers takes one instance from each
 * provider, the presenter first, and passes them to static setters that assign the fields
 * directly. Each static setter can also be called alone to set just its own field, for example in
 * tests. Both fields must be reachable from this package for the direct assignment to compile.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.CalculateCaloriePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalculateDailyCalorieActivity_MembersInjector implements MembersInjector<CalculateDailyCalorieActivity> {
  /**
   * One provider per injected field, each held for the life of this injector and queried on every
   * injectMembers call.
   */
  private final Provider<CalculateCaloriePresenter> mCalculateCaloriePresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public CalculateDailyCalorieActivity_MembersInjector(
      Provider<CalculateCaloriePresenter> mCalculateCaloriePresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mCalculateCaloriePresenterProvider = mCalculateCaloriePresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<CalculateDailyCalorieActivity> create(
      Provider<CalculateCaloriePresenter> mCalculateCaloriePresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new CalculateDailyCalorieActivity_MembersInjector(mCalculateCaloriePresenterProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(CalculateDailyCalorieActivity instance) {
    // The presenter is set before the snackbar handler; each provider is asked for a fresh value
    // on every call.
    injectMCalculateCaloriePresenter(instance, mCalculateCaloriePresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMCalculateCaloriePresenter(CalculateDailyCalorieActivity instance,
      CalculateCaloriePresenter mCalculateCaloriePresenter) {
    instance.mCalculateCaloriePresenter = mCalculateCaloriePresenter;
  }

  public static void injectMSnackBarHandler(CalculateDailyCalorieActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
