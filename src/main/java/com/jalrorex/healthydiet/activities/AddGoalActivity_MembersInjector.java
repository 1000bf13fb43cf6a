/*
 * Fills the activity's SnackBarHandler field through Dagger's MembersInjector contract. The
 * provider is fixed at construction or by create, and each injectMembers call fetches one handler
 * from it and assigns it through the static helper, which a component can also call directly with
 * a handler it already has.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGoalActivity_MembersInjector implements MembersInjector<AddGoalActivity> {
  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public AddGoalActivity_MembersInjector(Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<AddGoalActivity> create(
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new AddGoalActivity_MembersInjector(mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(AddGoalActivity instance) {
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMSnackBarHandler(AddGoalActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
