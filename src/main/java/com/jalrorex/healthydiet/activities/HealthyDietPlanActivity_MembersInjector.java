/*
 * Sets the fragment DispatchingAndroidInjector on HealthyDietPlanActivity. It keeps the provider
 * given to the constructor or to create. injectMembers takes one instance from that provider per
 * call and hands it to the static setter, which assigns the activity's field directly.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HealthyDietPlanActivity_MembersInjector implements MembersInjector<HealthyDietPlanActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public HealthyDietPlanActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<HealthyDietPlanActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new HealthyDietPlanActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(HealthyDietPlanActivity instance) {
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Because the assignment is direct, the activity's field must remain visible within this
   * package. HealthyDietPlanActivity returns this value from supportFragmentInjector to the
   * fragments it hosts.
   */
  public static void injectMDispatchingAndroidInjector(
      HealthyDietPlanActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
