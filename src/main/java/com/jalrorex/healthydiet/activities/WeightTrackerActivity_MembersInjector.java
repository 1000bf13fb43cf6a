package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the single NewMeasurementDao into weightDao. It assigns the field
 * directly, so the field must not be private.
 */
public final class WeightTrackerActivity_MembersInjector implements MembersInjector<WeightTrackerActivity> {
  private final Provider<NewMeasurementDao> weightDaoProvider;

  public WeightTrackerActivity_MembersInjector(Provider<NewMeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<WeightTrackerActivity> create(
      Provider<NewMeasurementDao> weightDaoProvider) {
    return new WeightTrackerActivity_MembersInjector(weightDaoProvider);
  }

  /**
   * Each injection takes a fresh get() from the provider.
   */
  @Override
  public void injectMembers(WeightTrackerActivity instance) {
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(WeightTrackerActivity instance, NewMeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
