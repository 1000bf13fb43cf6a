/*
 * Injects a SnackBarHandler into GoalsInfoActivity by writing its field directly. create only
 * wraps a provider. injectMembers asks that provider for a value on each call and hands it to the
 * static setter, which callers can also use on their own.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalsInfoActivity_MembersInjector implements MembersInjector<GoalsInfoActivity> {
  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public GoalsInfoActivity_MembersInjector(Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<GoalsInfoActivity> create(
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new GoalsInfoActivity_MembersInjector(mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(GoalsInfoActivity instance) {
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMSnackBarHandler(
      GoalsInfoActivity instance, SnackBarHandler mSnackBarHandler) {
    // The field is assigned directly, so mSnackBarHandler must be visible from this package and
    // cannot be private.
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
