/*
 * Dagger members injector that fills the mDispatchingAndroidInjector field of a
 * PersonlisedDietPlanActivity with a fragment injector taken from a provider.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PersonlisedDietPlanActivity_MembersInjector implements MembersInjector<PersonlisedDietPlanActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public PersonlisedDietPlanActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PersonlisedDietPlanActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new PersonlisedDietPlanActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PersonlisedDietPlanActivity instance) {
    // The provider is asked for a value on every injection, so each call to injectMembers may hand
    // over a fresh instance, depending on the provider's scope.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Static so that component code can set the field directly without building an injector object.
   */
  public static void injectMDispatchingAndroidInjector(
      PersonlisedDietPlanActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
