package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes SwapRecipeActivity's presenter field. This must run before onCreate, which calls the
 * presenter right away.
 */
public final class SwapRecipeActivity_MembersInjector implements MembersInjector<SwapRecipeActivity> {
  private final Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider;

  public SwapRecipeActivity_MembersInjector(
      Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider) {
    this.mKetoDietPlanPreseneterProvider = mKetoDietPlanPreseneterProvider;
  }

  public static MembersInjector<SwapRecipeActivity> create(
      Provider<KetoDietPlanPreseneter> mKetoDietPlanPreseneterProvider) {
    return new SwapRecipeActivity_MembersInjector(mKetoDietPlanPreseneterProvider);
  }

  @Override
  public void injectMembers(SwapRecipeActivity instance) {
    // Asks the provider on every injection, so each activity instance gets whatever the binding's
    // scope returns.
    injectMKetoDietPlanPreseneter(instance, mKetoDietPlanPreseneterProvider.get());
  }

  public static void injectMKetoDietPlanPreseneter(SwapRecipeActivity instance,
      KetoDietPlanPreseneter mKetoDietPlanPreseneter) {
    // A direct field write, so the field must stay non-private.
    instance.mKetoDietPlanPreseneter = mKetoDietPlanPreseneter;
  }
}
