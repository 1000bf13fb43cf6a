/*
 * Gives MyRecipesActivity its MyRecipesPresenter. injectMembers takes one from the stored
 * Provider, and the static setter writes it into the activity's presenter field.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.MyRecipesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyRecipesActivity's presenter field from the MyRecipesPresenter binding.
 */
public final class MyRecipesActivity_MembersInjector implements MembersInjector<MyRecipesActivity> {
  /**
   * Despite the name myMealsPresenterProvider, this provider supplies a MyRecipesPresenter. The
   * same name carries into injectMyMealsPresenter, whose target is the presenter field.
   */
  private final Provider<MyRecipesPresenter> myMealsPresenterProvider;

  public MyRecipesActivity_MembersInjector(Provider<MyRecipesPresenter> myMealsPresenterProvider) {
    this.myMealsPresenterProvider = myMealsPresenterProvider;
  }

  public static MembersInjector<MyRecipesActivity> create(
      Provider<MyRecipesPresenter> myMealsPresenterProvider) {
    return new MyRecipesActivity_MembersInjector(myMealsPresenterProvider);
  }

  @Override
  public void injectMembers(MyRecipesActivity instance) {
    injectMyMealsPresenter(instance, this.myMealsPresenterProvider.get());
  }

  public static void injectMyMealsPresenter(
      MyRecipesActivity instance, MyRecipesPresenter myMealsPresenter) {
    instance.presenter = myMealsPresenter;
  }
}
