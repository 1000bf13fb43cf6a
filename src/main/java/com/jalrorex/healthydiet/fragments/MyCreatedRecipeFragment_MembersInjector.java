/*
 * Sets the three dependency fields of a MyCreatedRecipeFragment: a MyMealsPresenter, a
 * ProgressDialogHandler and a SnackBarHandler. The constructor or create stores one Dagger
 * Provider per field. injectMembers pulls a value from each provider and hands it to the matching
 * static inject method, which writes it straight into the fragment's field. Because another class
 * assigns those fields, they cannot be private in the fragment.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.MyMealsPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCreatedRecipeFragment_MembersInjector implements MembersInjector<MyCreatedRecipeFragment> {
  private final Provider<MyMealsPresenter> myMealsPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public MyCreatedRecipeFragment_MembersInjector(Provider<MyMealsPresenter> myMealsPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.myMealsPresenterProvider = myMealsPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  /**
   * Returns the same injector the constructor builds, with the providers in the constructor's
   * parameter order.
   */
  public static MembersInjector<MyCreatedRecipeFragment> create(
      Provider<MyMealsPresenter> myMealsPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new MyCreatedRecipeFragment_MembersInjector(myMealsPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(MyCreatedRecipeFragment instance) {
    injectMyMealsPresenter(instance, myMealsPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  /**
   * Each static inject method sets one field without going through any provider, so a single
   * dependency can be assigned on its own.
   */
  public static void injectMyMealsPresenter(MyCreatedRecipeFragment instance,
      MyMealsPresenter myMealsPresenter) {
    instance.myMealsPresenter = myMealsPresenter;
  }

  public static void injectMProgressDialogHandler(MyCreatedRecipeFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMSnackBarHandler(MyCreatedRecipeFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
