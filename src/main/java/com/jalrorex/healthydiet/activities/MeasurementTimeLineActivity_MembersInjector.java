/*
 * Sets the public NewMeasurementDao field of a MeasurementTimeLineActivity from a provider.
 * injectMembers asks the provider for a value on each call and passes it to the static setter,
 * which can also be used on its own.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementTimeLineActivity_MembersInjector implements MembersInjector<MeasurementTimeLineActivity> {
  private final Provider<NewMeasurementDao> mNewMeasurementDaoProvider;

  public MeasurementTimeLineActivity_MembersInjector(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    this.mNewMeasurementDaoProvider = mNewMeasurementDaoProvider;
  }

  public static MembersInjector<MeasurementTimeLineActivity> create(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    return new MeasurementTimeLineActivity_MembersInjector(mNewMeasurementDaoProvider);
  }

  @Override
  public void injectMembers(MeasurementTimeLineActivity instance) {
    // The activity reads this field when deleting an entry, so injection must happen before any
    // delete.
    injectMNewMeasurementDao(instance, mNewMeasurementDaoProvider.get());
  }

  public static void injectMNewMeasurementDao(MeasurementTimeLineActivity instance,
      NewMeasurementDao mNewMeasurementDao) {
    instance.mNewMeasurementDao = mNewMeasurementDao;
  }
}
