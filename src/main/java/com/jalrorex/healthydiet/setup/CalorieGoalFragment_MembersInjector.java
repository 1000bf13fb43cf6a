/*
 * Fills CalorieGoalFragment's mNewMeasurementDao field from a Provider. create wraps the provider,
 * and each injectMembers call asks it for one DAO and assigns it to the fragment's public field.
 * The static injectMNewMeasurementDao lets a caller assign a DAO directly, without a provider.
 */
package com.jalrorex.healthydiet.setup;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalorieGoalFragment_MembersInjector implements MembersInjector<CalorieGoalFragment> {
  private final Provider<NewMeasurementDao> mNewMeasurementDaoProvider;

  public CalorieGoalFragment_MembersInjector(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    this.mNewMeasurementDaoProvider = mNewMeasurementDaoProvider;
  }

  public static MembersInjector<CalorieGoalFragment> create(
      Provider<NewMeasurementDao> mNewMeasurementDaoProvider) {
    return new CalorieGoalFragment_MembersInjector(mNewMeasurementDaoProvider);
  }

  @Override
  public void injectMembers(CalorieGoalFragment instance) {
    injectMNewMeasurementDao(instance, mNewMeasurementDaoProvider.get());
  }

  public static void injectMNewMeasurementDao(CalorieGoalFragment instance,
      NewMeasurementDao mNewMeasurementDao) {
    instance.mNewMeasurementDao = mNewMeasurementDao;
  }
}
