package com.jalrorex.healthydiet.activities;

import app.dao.MeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the single MeasurementDao into weightDao. It assigns the field
 * directly, so the field must not be private.
 */
public final class WeightTrackerActivity_MembersInjector implements MembersInjector<WeightTrackerActivity> {
  private final Provider<MeasurementDao> weightDaoProvider;

  public WeightTrackerActivity_MembersInjector(Provider<MeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<WeightTrackerActivity> create(
      Provider<MeasurementDao> weightDaoProvider) {
    return new WeightTrackerActivity_MembersInjector(weightDaoProvider);
  }

  /**
   * Each injection takes a fresh get() from the provider.
   */
  @Override
  public void injectMembers(WeightTrackerActivity instance) {
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(WeightTrackerActivity instance, MeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
