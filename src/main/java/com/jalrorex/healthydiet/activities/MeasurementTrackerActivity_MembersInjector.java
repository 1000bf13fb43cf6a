/*
 * Sets the weightDao field of a MeasurementTrackerActivity from a NewMeasurementDao provider. Each
 * injectMembers call takes one value from the provider and writes it straight into the activity,
 * so the field cannot be private.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementTrackerActivity_MembersInjector implements
    MembersInjector<MeasurementTrackerActivity> {
  /**
   * Despite its name, it supplies NewMeasurementDao instances.
   */
  private final Provider<NewMeasurementDao> weightDaoProvider;

  public MeasurementTrackerActivity_MembersInjector(
      Provider<NewMeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<MeasurementTrackerActivity> create(
      Provider<NewMeasurementDao> weightDaoProvider) {
    return new MeasurementTrackerActivity_MembersInjector(weightDaoProvider);
  }

  @Override
  public void injectMembers(MeasurementTrackerActivity instance) {
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(MeasurementTrackerActivity instance,
      NewMeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
