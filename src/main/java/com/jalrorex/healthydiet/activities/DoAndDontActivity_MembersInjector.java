/*
 * Dagger members injector that copies a NewMeasurementDao from its provider into
 * DoAndDontActivity's public mNewMeasurementDao field. injectMembers asks the provider for a value
 * and passes it to the static setter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoAndDontActivity_MembersInjector implements MembersInjector<DoAndDontActivity> {
  private final Provider<NewMeasurementDao> mNewMeasurementDaoProvider;

  public DoAndDontActivity_MembersInjector(Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    this.mNewMeasurementDaoProvider = mNewMeasurementDaoProvider;
  }

  public static MembersInjector<DoAndDontActivity> create(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    return new DoAndDontActivity_MembersInjector(mNewMeasurementDaoProvider);
  }

  @Override
  public void injectMembers(DoAndDontActivity instance) {
    // Provider.get is called on each injection, so which instance arrives depends on the
    // provider's scope.
    injectMNewMeasurementDao(instance, mNewMeasurementDaoProvider.get());
  }

  public static void injectMNewMeasurementDao(DoAndDontActivity instance,
      NewMeasurementDao mNewMeasurementDao) {
    instance.mNewMeasurementDao = mNewMeasurementDao;
  }
}
