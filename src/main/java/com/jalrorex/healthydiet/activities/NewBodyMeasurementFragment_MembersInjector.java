package com.jalrorex.healthydiet.activities;

import app.dao.MeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment field is named weightDao but holds a MeasurementDao. injectWeightDao follows the
 * field name, so renaming the field means renaming this method too.
 */
public final class NewBodyMeasurementFragment_MembersInjector
    implements MembersInjector<NewBodyMeasurementFragment> {
  private final Provider<MeasurementDao> weightDaoProvider;

  public NewBodyMeasurementFragment_MembersInjector(Provider<MeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<NewBodyMeasurementFragment> create(
      Provider<MeasurementDao> weightDaoProvider) {
    return new NewBodyMeasurementFragment_MembersInjector(weightDaoProvider);
  }

  @Override
  public void injectMembers(NewBodyMeasurementFragment instance) {
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(
      NewBodyMeasurementFragment instance, MeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
