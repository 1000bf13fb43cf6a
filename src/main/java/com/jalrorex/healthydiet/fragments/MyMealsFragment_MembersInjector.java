/*
 * Injects MyMealsFragment with three dependencies held as Providers: its presenter, the
 * progress-dialog handler and the snack-bar handler. injectMembers pulls one value from each
 * provider, in the order presenter, progress handler, snack bar. It writes each value through a
 * static setter that assigns the fragment's field directly. The static setters can be used
 * separately to set one field, and create is a factory equivalent to the constructor.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.MyMealsPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMealsFragment_MembersInjector implements MembersInjector<MyMealsFragment> {
  private final Provider<MyMealsPresenter> myMealsPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public MyMealsFragment_MembersInjector(Provider<MyMealsPresenter> myMealsPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.myMealsPresenterProvider = myMealsPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  /**
   * Factory taking the same three providers, in the same order, as the constructor.
   */
  public static MembersInjector<MyMealsFragment> create(
      Provider<MyMealsPresenter> myMealsPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new MyMealsFragment_MembersInjector(myMealsPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(MyMealsFragment instance) {
    // Provider.get() is called once per field per injection, so whether a second injection reuses
    // the same objects depends on the providers.
    injectMyMealsPresenter(instance, myMealsPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMyMealsPresenter(MyMealsFragment instance,
      MyMealsPresenter myMealsPresenter) {
    instance.myMealsPresenter = myMealsPresenter;
  }

  public static void injectMProgressDialogHandler(MyMealsFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMSnackBarHandler(MyMealsFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
