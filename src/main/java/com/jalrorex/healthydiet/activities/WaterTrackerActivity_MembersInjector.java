/*
 * Dagger members injector for WaterTrackerActivity that sets its WaterDao and its
 * DispatchingAndroidInjector for Fragment from two providers. Each injectMembers call reads both
 * providers and assigns the fields directly, so neither field can be private.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.dao.WaterDao;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WaterTrackerActivity_MembersInjector implements MembersInjector<WaterTrackerActivity> {
  private final Provider<WaterDao> waterDaoProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public WaterTrackerActivity_MembersInjector(Provider<WaterDao> waterDaoProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.waterDaoProvider = waterDaoProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WaterTrackerActivity> create(Provider<WaterDao> waterDaoProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new WaterTrackerActivity_MembersInjector(waterDaoProvider, mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WaterTrackerActivity instance) {
    injectWaterDao(instance, waterDaoProvider.get());
    // dagger.android uses the dispatching injector to inject fragments hosted by this activity, so
    // it must be set before any such fragment is injected.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Static helpers let the component set one field at a time. Each stores the value as given, with
   * no null check.
   */
  public static void injectWaterDao(WaterTrackerActivity instance, WaterDao waterDao) {
    instance.waterDao = waterDao;
  }

  public static void injectMDispatchingAndroidInjector(WaterTrackerActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
