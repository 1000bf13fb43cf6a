/*
 * Supplies WaterGoalTimelinePresenter instances: get() reads the WaterDao provider and builds a
 * new presenter on every call, create() wraps the provider, and newInstance() builds from a DAO
 * already in hand.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.WaterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaterGoalTimelinePresenter_Factory implements Factory<WaterGoalTimelinePresenter> {
  private final Provider<WaterDao> waterDaoProvider;

  public WaterGoalTimelinePresenter_Factory(Provider<WaterDao> waterDaoProvider) {
    this.waterDaoProvider = waterDaoProvider;
  }

  @Override
  public WaterGoalTimelinePresenter get() {
    // A new presenter per call means view references are not shared between instances.
    return new WaterGoalTimelinePresenter(waterDaoProvider.get());
  }

  public static WaterGoalTimelinePresenter_Factory create(Provider<WaterDao> waterDaoProvider) {
    return new WaterGoalTimelinePresenter_Factory(waterDaoProvider);
  }

  public static WaterGoalTimelinePresenter newInstance(WaterDao waterDao) {
    return new WaterGoalTimelinePresenter(waterDao);
  }
}
