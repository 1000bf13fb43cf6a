/*
 * Dagger members injector that fills NonPersonalizedDietPlanFragment's presenter and progress
 * dialog handler fields. It keeps one Provider per field. injectMembers calls get() on each
 * Provider and passes the result to a static inject method that writes the field directly, and
 * until that happens both fields stay null.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NonPersonalizedDietPlanFragment_MembersInjector implements MembersInjector<NonPersonalizedDietPlanFragment> {
  private final Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public NonPersonalizedDietPlanFragment_MembersInjector(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<NonPersonalizedDietPlanFragment> create(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new NonPersonalizedDietPlanFragment_MembersInjector(mHealthyDietPlanPresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(NonPersonalizedDietPlanFragment instance) {
    // The presenter is assigned before the dialog handler, with one get() per Provider on each
    // injection. What get() returns depends on the binding's scope elsewhere.
    injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * Public and static, so one field can be set without an injector instance, and no null check is
   * made.
   */
  public static void injectMHealthyDietPlanPresenter(NonPersonalizedDietPlanFragment instance,
      KetoDietPlanPreseneter mHealthyDietPlanPresenter) {
    instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
  }

  public static void injectMProgressDialogHandler(NonPersonalizedDietPlanFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
