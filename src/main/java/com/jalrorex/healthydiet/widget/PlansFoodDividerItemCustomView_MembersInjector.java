/*
 * Fills the four dependency fields of a PlansFoodDividerItemCustomView for Dagger. The providers
 * given to the constructor or to create are kept. injectMembers pulls one value from each provider
 * and hands it to the matching static inject method, which writes the field directly. The static
 * methods can also be called on their own to set a single field.
 */
package com.jalrorex.healthydiet.widget;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlansFoodDividerItemCustomView_MembersInjector implements MembersInjector<PlansFoodDividerItemCustomView> {
  /**
   * Providers are held instead of values, so each injectMembers call asks the binding again;
   * whether that yields a fresh or a shared object depends on how the component binds the type.
   */
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<APIInterfaceForPost> mApiInterfaceForPostProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public PlansFoodDividerItemCustomView_MembersInjector(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mApiInterfaceForPostProvider = mApiInterfaceForPostProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<PlansFoodDividerItemCustomView> create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    // Static factory with the same effect as calling the constructor with the same four providers.
    return new PlansFoodDividerItemCustomView_MembersInjector(mApiInterfaceProvider, mApiInterfaceForPostProvider, mAppDatabaseProvider, mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(PlansFoodDividerItemCustomView instance) {
    // Each provider is queried once per call, in this order: API, post API, database, then DAO.
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMApiInterfaceForPost(instance, mApiInterfaceForPostProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMApiInterface(PlansFoodDividerItemCustomView instance,
      ApiInterface mApiInterface) {
    // The field is written directly, so it must be visible from this package and cannot be
    // private.
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMApiInterfaceForPost(PlansFoodDividerItemCustomView instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMAppDatabase(PlansFoodDividerItemCustomView instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(PlansFoodDividerItemCustomView instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
