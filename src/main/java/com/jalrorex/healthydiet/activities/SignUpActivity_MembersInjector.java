/*
 * Lets Dagger fill SignUpActivity's public mProgressDialogHandler field. injectMembers takes one
 * value from the stored provider and passes it to the static injectMProgressDialogHandler, which
 * writes the field directly. That static method can also be called on its own with any handler,
 * and each injectMembers call asks the provider again.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public SignUpActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new SignUpActivity_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(SignUpActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
