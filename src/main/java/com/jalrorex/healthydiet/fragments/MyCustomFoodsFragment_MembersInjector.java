/*
 * Fills a MyCustomFoodsFragment with a CustomFoodPresenter and a ProgressDialogHandler, each taken
 * from its own Provider held by this injector. injectMembers fetches both values, the presenter
 * first. It routes them through the static inject methods, which assign the fragment's fields
 * directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.CustomFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCustomFoodsFragment_MembersInjector implements MembersInjector<MyCustomFoodsFragment> {
  private final Provider<CustomFoodPresenter> mCustomFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MyCustomFoodsFragment_MembersInjector(
      Provider<CustomFoodPresenter> mCustomFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mCustomFoodPresenterProvider = mCustomFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Equivalent to calling the constructor: the first argument supplies the presenter and the
   * second the progress handler.
   */
  public static MembersInjector<MyCustomFoodsFragment> create(
      Provider<CustomFoodPresenter> mCustomFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MyCustomFoodsFragment_MembersInjector(mCustomFoodPresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MyCustomFoodsFragment instance) {
    // The assignments happen only when this method runs, so the fragment has to be injected before
    // it reads either field.
    injectMCustomFoodPresenter(instance, mCustomFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMCustomFoodPresenter(MyCustomFoodsFragment instance,
      CustomFoodPresenter mCustomFoodPresenter) {
    instance.mCustomFoodPresenter = mCustomFoodPresenter;
  }

  public static void injectMProgressDialogHandler(MyCustomFoodsFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
