/*
 * Dagger members injector that fills ProfileActivity's injected field: create wraps a Provider,
 * and injectMembers asks it for a ProgressDialogHandler on each call and assigns the result.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public ProfileActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new ProfileActivity_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Calls get() once per injection, so whether instances are shared depends on the provider's
    // scope.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mProgressDialogHandler is not private.
   */
  public static void injectMProgressDialogHandler(ProfileActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
