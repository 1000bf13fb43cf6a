/*
 * Fills the waterDao field of a WaterFragment from a Provider. injectMembers asks the provider for
 * a WaterDao on each call and passes it to the static injectWaterDao, which assigns the field
 * directly, so that field cannot be private.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.WaterDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaterFragment_MembersInjector implements MembersInjector<WaterFragment> {
  private final Provider<WaterDao> waterDaoProvider;

  public WaterFragment_MembersInjector(Provider<WaterDao> waterDaoProvider) {
    this.waterDaoProvider = waterDaoProvider;
  }

  public static MembersInjector<WaterFragment> create(Provider<WaterDao> waterDaoProvider) {
    return new WaterFragment_MembersInjector(waterDaoProvider);
  }

  @Override
  public void injectMembers(WaterFragment instance) {
    injectWaterDao(instance, waterDaoProvider.get());
  }

  public static void injectWaterDao(WaterFragment instance, WaterDao waterDao) {
    instance.waterDao = waterDao;
  }
}
