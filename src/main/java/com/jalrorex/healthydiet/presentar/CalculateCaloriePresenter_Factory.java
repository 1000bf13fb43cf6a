/*
 * Supplies CalculateCaloriePresenter instances to Dagger. The factory keeps one Provider per
 * constructor argument, and each get() asks every Provider for a value and passes the values to
 * the constructor in its order: Context, AppDatabase, WeightDao. create() wraps existing Providers
 * in a factory, while newInstance() skips Providers and takes values the caller already holds.
 */
package com.jalrorex.healthydiet.presentar;

import android.content.Context;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculateCaloriePresenter_Factory implements Factory<CalculateCaloriePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<WeightDao> weightDaoProvider;

  public CalculateCaloriePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<WeightDao> weightDaoProvider) {
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.weightDaoProvider = weightDaoProvider;
  }

  /**
   * Each call builds a new presenter. Whether the Providers hand back the same Context, database
   * and DAO each time depends on how they are bound.
   */
  @Override
  public CalculateCaloriePresenter get() {
    return new CalculateCaloriePresenter(
        contextProvider.get(), appDatabaseProvider.get(), weightDaoProvider.get());
  }

  public static CalculateCaloriePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<WeightDao> weightDaoProvider) {
    return new CalculateCaloriePresenter_Factory(
        contextProvider, appDatabaseProvider, weightDaoProvider);
  }

  public static CalculateCaloriePresenter newInstance(
      Context mContext, AppDatabase appDatabase, WeightDao weightDao) {
    return new CalculateCaloriePresenter(mContext, appDatabase, weightDao);
  }
}
