/*
 * Gives a KetoDietPlanFragment its presenter and a ProgressDialogHandler. The two providers are
 * stored at construction or through create. Each injectMembers call takes one value from each
 * provider and assigns it through the static setters, which write the fragment's fields directly
 * and may be called on their own.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KetoDietPlanFragment_MembersInjector implements MembersInjector<KetoDietPlanFragment> {
  private final Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public KetoDietPlanFragment_MembersInjector(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<KetoDietPlanFragment> create(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new KetoDietPlanFragment_MembersInjector(mHealthyDietPlanPresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(KetoDietPlanFragment instance) {
    // The presenter is set first, then the progress dialog handler; there are no null checks, so a
    // provider returning null leaves that field null.
    injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMHealthyDietPlanPresenter(KetoDietPlanFragment instance,
      KetoDietPlanPreseneter mHealthyDietPlanPresenter) {
    // Direct assignment means mHealthyDietPlanPresenter must be visible from this package, and the
    // same holds for mProgressDialogHandler.
    instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
  }

  public static void injectMProgressDialogHandler(KetoDietPlanFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
