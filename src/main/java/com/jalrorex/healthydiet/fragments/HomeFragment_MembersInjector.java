/*
 * Supplies a HomeFragment with its feed and exercise presenters. The two providers are held from
 * construction, and injectMembers pulls one value from each and writes it into the fragment
 * through the static setters, which can also set a single field on their own.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.ExercisePresenter;
import com.jalrorex.healthydiet.presentar.MyFeedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<MyFeedPresenter> myFeedPresenterProvider;

  private final Provider<ExercisePresenter> mExercisePresenterProvider;

  public HomeFragment_MembersInjector(Provider<MyFeedPresenter> myFeedPresenterProvider,
      Provider<ExercisePresenter> mExercisePresenterProvider) {
    this.myFeedPresenterProvider = myFeedPresenterProvider;
    this.mExercisePresenterProvider = mExercisePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<MyFeedPresenter> myFeedPresenterProvider,
      Provider<ExercisePresenter> mExercisePresenterProvider) {
    return new HomeFragment_MembersInjector(myFeedPresenterProvider, mExercisePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The feed presenter is set before the exercise presenter. Each call fetches values from the
    // providers again and overwrites both fields.
    injectMyFeedPresenter(instance, myFeedPresenterProvider.get());
    injectMExercisePresenter(instance, mExercisePresenterProvider.get());
  }

  public static void injectMyFeedPresenter(HomeFragment instance, MyFeedPresenter myFeedPresenter) {
    instance.myFeedPresenter = myFeedPresenter;
  }

  public static void injectMExercisePresenter(HomeFragment instance,
      ExercisePresenter mExercisePresenter) {
    instance.mExercisePresenter = mExercisePresenter;
  }
}
