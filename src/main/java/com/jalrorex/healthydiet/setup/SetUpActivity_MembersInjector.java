/*
 * Supplies SetUpActivity with its fragment injector: create wraps a provider, and injectMembers
 * takes a value from it and passes it to the static setter, which writes the activity's
 * mDispatchingAndroidInjector field.
 */
package com.jalrorex.healthydiet.setup;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SetUpActivity_MembersInjector implements MembersInjector<SetUpActivity>{
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public SetUpActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SetUpActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new SetUpActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SetUpActivity instance) {
    // The provider is asked again on every injection rather than once at construction.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(
      SetUpActivity instance, DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
