/*
 * Sets WeightGraphFragment's weightDao field from a NewMeasurementDao provider. The value is
 * fetched and assigned each time injectMembers runs.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightGraphFragment_MembersInjector implements MembersInjector<WeightGraphFragment> {
  private final Provider<NewMeasurementDao> weightDaoProvider;

  public WeightGraphFragment_MembersInjector(Provider<NewMeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<WeightGraphFragment> create(
      Provider<NewMeasurementDao> weightDaoProvider) {
    return new WeightGraphFragment_MembersInjector(weightDaoProvider);
  }

  @Override
  public void injectMembers(WeightGraphFragment instance) {
    // Calls the provider on every injection, so a re-injected fragment gets whatever the binding
    // yields at that moment.
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(WeightGraphFragment instance, NewMeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
