/*
 * Supplies a MyDieteryPreferenceActivity with its MyDietPrefPresenter. The injector keeps a
 * Provider, and each injectMembers call asks it for one presenter and hands that presenter to the
 * static setter, which writes the activity's field directly. The field therefore cannot be
 * private. The static setter can also set the field without any Provider.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDieteryPreferenceActivity_MembersInjector
    implements MembersInjector<MyDieteryPreferenceActivity> {
  private final Provider<MyDietPrefPresenter> myDietPrefPresenterProvider;

  public MyDieteryPreferenceActivity_MembersInjector(Provider<MyDietPrefPresenter> myDietPrefPresenterProvider) {
    this.myDietPrefPresenterProvider = myDietPrefPresenterProvider;
  }

  public static MembersInjector<MyDieteryPreferenceActivity> create(Provider<MyDietPrefPresenter> myDietPrefPresenterProvider) {
    return new MyDieteryPreferenceActivity_MembersInjector(myDietPrefPresenterProvider);
  }

  @Override
  public void injectMembers(MyDieteryPreferenceActivity instance) {
    injectMyDietPrefPresenter(instance, myDietPrefPresenterProvider.get());
  }

  public static void injectMyDietPrefPresenter(MyDieteryPreferenceActivity instance,
      MyDietPrefPresenter myDietPrefPresenter) {
    instance.myDietPrefPresenter = myDietPrefPresenter;
  }
}
