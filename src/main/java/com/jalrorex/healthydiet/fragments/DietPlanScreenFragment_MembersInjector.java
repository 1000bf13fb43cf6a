/*
 * Supplies a DietPlanScreenFragment with its ProgressDialogHandler. create wraps a provider, and
 * injectMembers calls get on it once and assigns the result straight to the fragment's public
 * field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlanScreenFragment_MembersInjector
    implements MembersInjector<DietPlanScreenFragment> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public DietPlanScreenFragment_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<DietPlanScreenFragment> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new DietPlanScreenFragment_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(DietPlanScreenFragment instance) {
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * Static, so a value can be set without going through a provider. No null check is made, so a
   * null value is stored as given.
   */
  public static void injectMProgressDialogHandler(DietPlanScreenFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
