/*
 * Fills WorkoutDashboardActivity's DispatchingAndroidInjector field from a Provider. Both create
 * and the constructor keep the provider. Each injectMembers call asks the provider for a value and
 * passes it to the static injector, which writes the package-private field directly.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkoutDashboardActivity_MembersInjector
    implements MembersInjector<WorkoutDashboardActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public WorkoutDashboardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkoutDashboardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new WorkoutDashboardActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkoutDashboardActivity instance) {
    // Calls get on every injection, so the provider decides whether instances are shared or new.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(WorkoutDashboardActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
