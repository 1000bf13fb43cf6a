package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.MyMealsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Uses the same MyMealsPresenter binding as MyMealsActivity. Whether both screens share one
 * instance depends on that binding's scope.
 */
public final class MyRecipesActivity_MembersInjector implements MembersInjector<MyRecipesActivity> {
  private final Provider<MyMealsPresenter> myMealsPresenterProvider;

  public MyRecipesActivity_MembersInjector(Provider<MyMealsPresenter> myMealsPresenterProvider) {
    this.myMealsPresenterProvider = myMealsPresenterProvider;
  }

  public static MembersInjector<MyRecipesActivity> create(
      Provider<MyMealsPresenter> myMealsPresenterProvider) {
    return new MyRecipesActivity_MembersInjector(myMealsPresenterProvider);
  }

  @Override
  public void injectMembers(MyRecipesActivity instance) {
    // get() is called once for each injected activity.
    injectMyMealsPresenter(instance, this.myMealsPresenterProvider.get());
  }

  public static void injectMyMealsPresenter(
      MyRecipesActivity instance, MyMealsPresenter myMealsPresenter) {
    instance.myMealsPresenter = myMealsPresenter;
  }
}
