/*
 * Gives a MedicalConditionExplainationActivity its fragment injector dispatcher. injectMembers
 * fetches one value from the provider per call and writes it into the activity's package-private
 * field, which the activity then returns to its fragments.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MedicalConditionExplainationActivity_MembersInjector implements MembersInjector<MedicalConditionExplainationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public MedicalConditionExplainationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  /**
   * Same result as calling the constructor.
   */
  public static MembersInjector<MedicalConditionExplainationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new MedicalConditionExplainationActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MedicalConditionExplainationActivity instance) {
    // A new get() runs for each injection; if the provider is unscoped, each activity instance
    // receives its own dispatcher.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(
      MedicalConditionExplainationActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
