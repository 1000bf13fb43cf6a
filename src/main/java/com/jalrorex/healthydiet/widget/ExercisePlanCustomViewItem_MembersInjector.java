/*
 * Sets the three injected fields of ExercisePlanCustomViewItem from providers supplied at
 * construction or through create. injectMembers asks each provider for a value and assigns it to
 * the fields in a fixed order: API interface, then database, then DAO. The static inject methods
 * each set a single field. They can do this because the target fields are package-visible, not
 * private.
 */
package com.jalrorex.healthydiet.widget;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExercisePlanCustomViewItem_MembersInjector implements MembersInjector<ExercisePlanCustomViewItem> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public ExercisePlanCustomViewItem_MembersInjector(Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider, Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<ExercisePlanCustomViewItem> create(
      Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new ExercisePlanCustomViewItem_MembersInjector(mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider);
  }

  /**
   * Calls get() on each provider every time it runs. Whether repeated calls return the same
   * instance depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(ExercisePlanCustomViewItem instance) {
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMApiInterface(ExercisePlanCustomViewItem instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(ExercisePlanCustomViewItem instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(ExercisePlanCustomViewItem instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
