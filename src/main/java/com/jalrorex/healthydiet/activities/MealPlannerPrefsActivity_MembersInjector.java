/*
 * Sets the MyDietPrefPresenter field of MealPlannerPrefsActivity from a Dagger provider, either
 * through injectMembers or through the static setter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealPlannerPrefsActivity_MembersInjector implements MembersInjector<MealPlannerPrefsActivity> {
  private final Provider<MyDietPrefPresenter> myDietPrefPresenterProvider;

  public MealPlannerPrefsActivity_MembersInjector(
      Provider<MyDietPrefPresenter> myDietPrefPresenterProvider) {
    this.myDietPrefPresenterProvider = myDietPrefPresenterProvider;
  }

  public static MembersInjector<MealPlannerPrefsActivity> create(
      Provider<MyDietPrefPresenter> myDietPrefPresenterProvider) {
    return new MealPlannerPrefsActivity_MembersInjector(myDietPrefPresenterProvider);
  }

  @Override
  public void injectMembers(MealPlannerPrefsActivity instance) {
    // A fresh get on each injection; whether the presenter is shared depends on how its binding is
    // scoped.
    injectMyDietPrefPresenter(instance, myDietPrefPresenterProvider.get());
  }

  public static void injectMyDietPrefPresenter(MealPlannerPrefsActivity instance,
      MyDietPrefPresenter myDietPrefPresenter) {
    instance.myDietPrefPresenter = myDietPrefPresenter;
  }
}
