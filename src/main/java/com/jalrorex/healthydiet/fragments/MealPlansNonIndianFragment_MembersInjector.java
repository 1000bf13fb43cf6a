/*
 * Fills the two injected fields of a MealPlansNonIndianFragment, a KetoDietPlanPreseneter and a
 * ProgressDialogHandler, from providers it keeps for its own lifetime. The constructor or create
 * stores the providers, and injectMembers then takes one value from each and passes it to a static
 * setter that writes the field directly. Those fields must therefore be reachable from this
 * package. Each static setter can also be called alone to set just one field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealPlansNonIndianFragment_MembersInjector implements MembersInjector<MealPlansNonIndianFragment> {
  /**
   * Supplies the value written to the fragment's mHealthyDietPlanPresenter field, which is typed
   * as KetoDietPlanPreseneter.
   */
  private final Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MealPlansNonIndianFragment_MembersInjector(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<MealPlansNonIndianFragment> create(
      Provider<KetoDietPlanPreseneter> mHealthyDietPlanPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MealPlansNonIndianFragment_MembersInjector(mHealthyDietPlanPresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(MealPlansNonIndianFragment instance) {
    // Each get() asks the provider again, so whether the fragment shares an instance with other
    // code depends on how that provider is scoped.
    injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMHealthyDietPlanPresenter(MealPlansNonIndianFragment instance,
      KetoDietPlanPreseneter mHealthyDietPlanPresenter) {
    instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
  }

  public static void injectMProgressDialogHandler(MealPlansNonIndianFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
