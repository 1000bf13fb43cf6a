package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment field is named weightDao but holds a NewMeasurementDao. injectWeightDao follows the
 * field name, so renaming the field means renaming this method too.
 */
public final class NewBodyMeasurementFragment_MembersInjector
    implements MembersInjector<NewBodyMeasurementFragment> {
  private final Provider<NewMeasurementDao> weightDaoProvider;

  public NewBodyMeasurementFragment_MembersInjector(Provider<NewMeasurementDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<NewBodyMeasurementFragment> create(
      Provider<NewMeasurementDao> weightDaoProvider) {
    return new NewBodyMeasurementFragment_MembersInjector(weightDaoProvider);
  }

  @Override
  public void injectMembers(NewBodyMeasurementFragment instance) {
    injectWeightDao(instance, weightDaoProvider.get());
  }

  public static void injectWeightDao(
      NewBodyMeasurementFragment instance, NewMeasurementDao weightDao) {
    instance.weightDao = weightDao;
  }
}
