/*
 * Builds FoodDetailPresenter for Dagger through its injected eight-argument constructor. Each of
 * the eight Providers is stored once and asked again on every get(), so each call yields a new
 * presenter built from whatever the providers return at that moment. Nothing is cached in this
 * class. The static create wraps the providers in a factory, and newInstance calls the constructor
 * directly with ready values. All three pass the arguments in the constructor's parameter order.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FoodDetailPresenter_Factory implements Factory<FoodDetailPresenter> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<APIInterfaceForPost> apiInterfaceForPostProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<CustomFoodDao> customFoodDaoProvider;

  private final Provider<RecentFoodDao> recentFoodDaoProvider;

  /**
   * The providers are only stored here. None of them is called until get().
   */
  public FoodDetailPresenter_Factory(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider,
      Provider<RecentFoodDao> recentFoodDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.apiInterfaceForPostProvider = apiInterfaceForPostProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.customFoodDaoProvider = customFoodDaoProvider;
    this.recentFoodDaoProvider = recentFoodDaoProvider;
  }

  @Override
  public FoodDetailPresenter get() {
    return new FoodDetailPresenter(
        apiInterfaceProvider.get(),
        apiInterfaceForPostProvider.get(),
        appDatabaseProvider.get(),
        schedulerProvider.get(),
        foodDetailDaoProvider.get(),
        dietPlanAndExerciseDaoProvider.get(),
        customFoodDaoProvider.get(),
        recentFoodDaoProvider.get());
  }

  /**
   * Same as the constructor. It exists so that generated component code can build the factory with
   * a static call.
   */
  public static FoodDetailPresenter_Factory create(
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider,
      Provider<RecentFoodDao> recentFoodDaoProvider) {
    return new FoodDetailPresenter_Factory(
        apiInterfaceProvider,
        apiInterfaceForPostProvider,
        appDatabaseProvider,
        schedulerProvider,
        foodDetailDaoProvider,
        dietPlanAndExerciseDaoProvider,
        customFoodDaoProvider,
        recentFoodDaoProvider);
  }

  /**
   * Bypasses the providers. apiInterfacePAIForPost reaches the presenter's repository and nothing
   * else.
   */
  public static FoodDetailPresenter newInstance(
      ApiInterface apiInterface,
      APIInterfaceForPost apiInterfacePAIForPost,
      AppDatabase appDatabase,
      Scheduler scheduler,
      FoodDetailDao foodDetailDao,
      DietPlanAndExerciseDao dietPlanAndExerciseDao,
      CustomFoodDao customFoodDao,
      RecentFoodDao recentFoodDao) {
    return new FoodDetailPresenter(
        apiInterface,
        apiInterfacePAIForPost,
        appDatabase,
        scheduler,
        foodDetailDao,
        dietPlanAndExerciseDao,
        customFoodDao,
        recentFoodDao);
  }
}
