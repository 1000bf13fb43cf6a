/*
 * Sets WeightLoggerFragment's mWeightLoggerPresenter from a provider. This has to happen before
 * the fragment's onCreateView, which registers the fragment with that presenter.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.WeightLoggerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightLoggerFragment_MembersInjector implements MembersInjector<WeightLoggerFragment> {
  private final Provider<WeightLoggerPresenter> mWeightLoggerPresenterProvider;

  public WeightLoggerFragment_MembersInjector(
      Provider<WeightLoggerPresenter> mWeightLoggerPresenterProvider) {
    this.mWeightLoggerPresenterProvider = mWeightLoggerPresenterProvider;
  }

  public static MembersInjector<WeightLoggerFragment> create(
      Provider<WeightLoggerPresenter> mWeightLoggerPresenterProvider) {
    return new WeightLoggerFragment_MembersInjector(mWeightLoggerPresenterProvider);
  }

  @Override
  public void injectMembers(WeightLoggerFragment instance) {
    // Every injection fetches a value from the provider, so a re-injected fragment takes whatever
    // presenter the binding supplies then.
    injectMWeightLoggerPresenter(instance, mWeightLoggerPresenterProvider.get());
  }

  public static void injectMWeightLoggerPresenter(WeightLoggerFragment instance,
      WeightLoggerPresenter mWeightLoggerPresenter) {
    instance.mWeightLoggerPresenter = mWeightLoggerPresenter;
  }
}
