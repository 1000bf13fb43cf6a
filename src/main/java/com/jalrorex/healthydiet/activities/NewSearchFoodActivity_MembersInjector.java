/*
 * Fills a NewSearchFoodActivity with its presenter. create wraps a Provider, and injectMembers
 * asks that provider for a presenter on every call, then hands it to the static helper. The helper
 * writes it straight into the activity's field.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.NewSearchFoodPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewSearchFoodActivity_MembersInjector implements MembersInjector<NewSearchFoodActivity> {
  private final Provider<NewSearchFoodPresenter> mNewSearchPresenterProvider;

  public NewSearchFoodActivity_MembersInjector(
      Provider<NewSearchFoodPresenter> mNewSearchPresenterProvider) {
    this.mNewSearchPresenterProvider = mNewSearchPresenterProvider;
  }

  public static MembersInjector<NewSearchFoodActivity> create(
      Provider<NewSearchFoodPresenter> mNewSearchPresenterProvider) {
    return new NewSearchFoodActivity_MembersInjector(mNewSearchPresenterProvider);
  }

  @Override
  public void injectMembers(NewSearchFoodActivity instance) {
    // A fresh get() runs on each injection, so whether the presenter is shared depends on the
    // provider.
    injectMNewSearchPresenter(instance, mNewSearchPresenterProvider.get());
  }

  public static void injectMNewSearchPresenter(NewSearchFoodActivity instance,
      NewSearchFoodPresenter mNewSearchPresenter) {
    // Plain field assignment, so mNewSearchPresenter must be visible from this package.
    instance.mNewSearchPresenter = mNewSearchPresenter;
  }
}
