/*
 * Supplies FoodieTypeActivity's injected mSnackBarHandler field from a Provider. injectMembers
 * calls get() on each injection and passes the result to the static helper, which writes the field
 * directly. The helper can only do this because the field is package-visible and this class sits
 * in the same package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodieTypeActivity_MembersInjector implements MembersInjector<FoodieTypeActivity> {
  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public FoodieTypeActivity_MembersInjector(Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<FoodieTypeActivity> create(
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new FoodieTypeActivity_MembersInjector(mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(FoodieTypeActivity instance) {
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMSnackBarHandler(FoodieTypeActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
