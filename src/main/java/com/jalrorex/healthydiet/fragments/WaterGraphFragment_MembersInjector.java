/*
 * Fills the waterDao field of a WaterGraphFragment from a Provider. injectMembers fetches a
 * WaterDao from the provider on every call and passes it to the static injectWaterDao, which
 * writes the field directly, so that field must stay non-private.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.WaterDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaterGraphFragment_MembersInjector implements MembersInjector<WaterGraphFragment> {
  private final Provider<WaterDao> waterDaoProvider;

  public WaterGraphFragment_MembersInjector(Provider<WaterDao> waterDaoProvider) {
    this.waterDaoProvider = waterDaoProvider;
  }

  public static MembersInjector<WaterGraphFragment> create(Provider<WaterDao> waterDaoProvider) {
    return new WaterGraphFragment_MembersInjector(waterDaoProvider);
  }

  @Override
  public void injectMembers(WaterGraphFragment instance) {
    injectWaterDao(instance, waterDaoProvider.get());
  }

  public static void injectWaterDao(WaterGraphFragment instance, WaterDao waterDao) {
    instance.waterDao = waterDao;
  }
}
