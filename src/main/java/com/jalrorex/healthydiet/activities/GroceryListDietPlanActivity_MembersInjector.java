/*
 * Injects a DispatchingAndroidInjector for fragments into GroceryListDietPlanActivity. The
 * constructor and the static create only keep the provider. injectMembers takes an instance from
 * the provider on each call and passes it to the static setter, which assigns the activity's field
 * directly.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroceryListDietPlanActivity_MembersInjector implements MembersInjector<GroceryListDietPlanActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public GroceryListDietPlanActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GroceryListDietPlanActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new GroceryListDietPlanActivity_MembersInjector(mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GroceryListDietPlanActivity instance) {
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * The write goes straight to the field, so mDispatchingAndroidInjector in the activity must stay
   * non-private and reachable from this package. The activity returns this value from
   * supportFragmentInjector.
   */
  public static void injectMDispatchingAndroidInjector(
      GroceryListDietPlanActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
