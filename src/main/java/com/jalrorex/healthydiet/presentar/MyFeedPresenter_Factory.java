/*
 * Supplies MyFeedPresenter instances for Dagger from seven providers, one for each constructor
 * argument. Each get call resolves all seven providers anew and passes the values to newInstance,
 * so a fresh presenter is made every time. create only wraps the providers, and newInstance can be
 * used directly when the dependencies are already at hand.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class MyFeedPresenter_Factory implements Factory<MyFeedPresenter> {
  /**
   * Two separate API providers are kept, a general ApiInterface and an APIInterfaceForPost, and
   * each is passed as its own argument.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<APIInterfaceForPost> apiInterfaceForPostProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  /**
   * Supplies whatever Scheduler is bound in the graph; this class does not pick a thread itself.
   */
  private final Provider<Scheduler> mSchedulerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<WaterDao> mWaterDaoProvider;

  private final Provider<HitsDao> mHitsDaoProvider;

  public MyFeedPresenter_Factory(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<WaterDao> mWaterDaoProvider,
      Provider<HitsDao> mHitsDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.apiInterfaceForPostProvider = apiInterfaceForPostProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mWaterDaoProvider = mWaterDaoProvider;
    this.mHitsDaoProvider = mHitsDaoProvider;
  }

  @Override
  public MyFeedPresenter get() {
    // Values are resolved and passed in the constructor's order: ApiInterface,
    // APIInterfaceForPost, AppDatabase, Scheduler, FoodDetailDao, WaterDao, HitsDao.
    return newInstance(
        apiInterfaceProvider.get(),
        apiInterfaceForPostProvider.get(),
        mAppDatabaseProvider.get(),
        mSchedulerProvider.get(),
        mFoodDetailDaoProvider.get(),
        mWaterDaoProvider.get(),
        mHitsDaoProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers without resolving any of them.
   */
  public static MyFeedPresenter_Factory create(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<Scheduler> mSchedulerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<WaterDao> mWaterDaoProvider,
      Provider<HitsDao> mHitsDaoProvider) {
    return new MyFeedPresenter_Factory(
        apiInterfaceProvider,
        apiInterfaceForPostProvider,
        mAppDatabaseProvider,
        mSchedulerProvider,
        mFoodDetailDaoProvider,
        mWaterDaoProvider,
        mHitsDaoProvider);
  }

  /**
   * Calls the constructor with values the caller already holds, skipping the providers entirely.
   */
  public static MyFeedPresenter newInstance(
      ApiInterface apiInterface,
      APIInterfaceForPost apiInterfaceForPost,
      AppDatabase mAppDatabase,
      Scheduler mScheduler,
      FoodDetailDao mFoodDetailDao,
      WaterDao mWaterDao,
      HitsDao mHitsDao) {
    return new MyFeedPresenter(
        apiInterface,
        apiInterfaceForPost,
        mAppDatabase,
        mScheduler,
        mFoodDetailDao,
        mWaterDao,
        mHitsDao);
  }
}
