/*
 * Sets two NewMeasurementDao fields of a MeasurementProgressFragment, mNewMeasurementDao and
 * weightDao. Both values come from one stored provider. injectMembers takes a value from it once
 * per field and writes each one through its own static setter.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementProgressFragment_MembersInjector implements MembersInjector<MeasurementProgressFragment> {
  private final Provider<NewMeasurementDao> mNewMeasurementDaoAndWeightDaoProvider;

  public MeasurementProgressFragment_MembersInjector(
      Provider<NewMeasurementDao> mNewMeasurementDaoAndWeightDaoProvider) {
    this.mNewMeasurementDaoAndWeightDaoProvider = mNewMeasurementDaoAndWeightDaoProvider;
  }

  public static MembersInjector<MeasurementProgressFragment> create(
      Provider<NewMeasurementDao> mNewMeasurementDaoAndWeightDaoProvider) {
    return new MeasurementProgressFragment_MembersInjector(mNewMeasurementDaoAndWeightDaoProvider);
  }

  @Override
  public void injectMembers(MeasurementProgressFragment instance) {
    injectMNewMeasurementDao(instance, mNewMeasurementDaoAndWeightDaoProvider.get());
    // The same provider is asked a second time here, so the two fields hold one shared object only
    // if that provider returns the same instance on each get().
    injectWeightDao(instance, mNewMeasurementDaoAndWeightDaoProvider.get());
  }

  public static void injectMNewMeasurementDao(MeasurementProgressFragment instance,
      NewMeasurementDao mNewMeasurementDao) {
    instance.mNewMeasurementDao = mNewMeasurementDao;
  }

  public static void injectWeightDao(MeasurementProgressFragment instance,
      NewMeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
