/*
 * Fills the ProgressDialogHandler field of a BuyNowPageNonIndianActivity from a Provider.
 * injectMembers asks the provider for an instance on each call and passes it to the static setter,
 * which assigns the field directly, so that field must be reachable from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyNowPageNonIndianActivity_MembersInjector implements MembersInjector<BuyNowPageNonIndianActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public BuyNowPageNonIndianActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<BuyNowPageNonIndianActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new BuyNowPageNonIndianActivity_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(BuyNowPageNonIndianActivity instance) {
    // A fresh get() per call means each injected activity receives whatever instance the provider
    // supplies at that moment.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(BuyNowPageNonIndianActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
