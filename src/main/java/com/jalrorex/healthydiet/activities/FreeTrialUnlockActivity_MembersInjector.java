/*
 * Supplies FreeTrialUnlockActivity's injected mProgressDialogHandler field from a Provider. The
 * injector is built through create or its constructor. injectMembers takes one instance from get()
 * on each call and hands it to the static helper, which assigns the public field directly.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeTrialUnlockActivity_MembersInjector implements MembersInjector<FreeTrialUnlockActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public FreeTrialUnlockActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<FreeTrialUnlockActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new FreeTrialUnlockActivity_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(FreeTrialUnlockActivity instance) {
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(FreeTrialUnlockActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
