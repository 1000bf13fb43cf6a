/*
 * Dagger members injector that sets the mNewMeasurementDao field of a DietPlanJoinNowActivity from
 * a Provider. create wraps the provider. Each injectMembers call asks the provider for a DAO and
 * hands it to the static injectMNewMeasurementDao, which assigns the field directly, so that field
 * must stay visible within this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlanJoinNowActivity_MembersInjector implements MembersInjector<DietPlanJoinNowActivity> {
  private final Provider<NewMeasurementDao> mNewMeasurementDaoProvider;

  public DietPlanJoinNowActivity_MembersInjector(Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    this.mNewMeasurementDaoProvider = mNewMeasurementDaoProvider;
  }

  public static MembersInjector<DietPlanJoinNowActivity> create(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    return new DietPlanJoinNowActivity_MembersInjector(mNewMeasurementDaoProvider);
  }

  @Override
  public void injectMembers(DietPlanJoinNowActivity instance) {
    injectMNewMeasurementDao(instance, mNewMeasurementDaoProvider.get());
  }

  public static void injectMNewMeasurementDao(DietPlanJoinNowActivity instance,
      NewMeasurementDao mNewMeasurementDao) {
    instance.mNewMeasurementDao = mNewMeasurementDao;
  }
}
