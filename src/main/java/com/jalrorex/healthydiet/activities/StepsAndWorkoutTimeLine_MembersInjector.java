/*
 * Dagger members injector for StepsAndWorkoutTimeLine. It supplies the activity's
 * DispatchingAndroidInjector for Fragment, the object dagger-android uses to inject fragments
 * hosted by that activity. injectMembers pulls one from the provider on each call and writes it
 * into the public field; the static helper does the same assignment without a provider, and create
 * wraps a provider.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StepsAndWorkoutTimeLine_MembersInjector
    implements MembersInjector<StepsAndWorkoutTimeLine> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public StepsAndWorkoutTimeLine_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<StepsAndWorkoutTimeLine> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new StepsAndWorkoutTimeLine_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(StepsAndWorkoutTimeLine instance) {
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(StepsAndWorkoutTimeLine instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    // A direct field write, so the target field has to stay visible to this package.
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
