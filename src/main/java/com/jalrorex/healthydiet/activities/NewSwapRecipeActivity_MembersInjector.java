/*
 * Dagger MembersInjector that fills the injected presenter field of NewSwapRecipeActivity from a
 * Provider: create wraps the provider, and injectMembers takes one instance from it per call and
 * assigns it through injectMKetoDietPlanPreseneter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewSwapRecipeActivity_MembersInjector implements MembersInjector<NewSwapRecipeActivity> {
  private final Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider;

  public NewSwapRecipeActivity_MembersInjector(
      Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider) {
    this.mKetoDietPlanPreseneterProvider = mKetoDietPlanPreseneterProvider;
  }

  public static MembersInjector<NewSwapRecipeActivity> create(
      Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider) {
    return new NewSwapRecipeActivity_MembersInjector(mKetoDietPlanPreseneterProvider);
  }

  @Override
  public void injectMembers(NewSwapRecipeActivity instance) {
    // get() runs on every injection; the provider decides whether it returns a new or a shared
    // presenter.
    injectMKetoDietPlanPreseneter(instance, mKetoDietPlanPreseneterProvider.get());
  }

  public static void injectMKetoDietPlanPreseneter(NewSwapRecipeActivity instance,
      KetoDietPlanPreseneter mKetoDietPlanPreseneter) {
    // Writes the public field directly, so this must run before onCreate uses the presenter.
    instance.mKetoDietPlanPreseneter = mKetoDietPlanPreseneter;
  }
}
