/*
 * Injects a ProgressDialogHandler into a DietPlanInfoFragment. The instance returned by create
 * holds a provider, and injectMembers takes one value from it and writes that value straight into
 * the fragment's mProgressDialogHandler field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlanInfoFragment_MembersInjector
    implements MembersInjector<DietPlanInfoFragment> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public DietPlanInfoFragment_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<DietPlanInfoFragment> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new DietPlanInfoFragment_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(DietPlanInfoFragment instance) {
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * Static, so a caller can also supply a value obtained some other way. Because this writes the
   * field directly, the fragment field must stay non-final and visible to this package.
   */
  public static void injectMProgressDialogHandler(DietPlanInfoFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
