/*
 * Builds SavedFoodPresenter instances for Dagger from seven providers: two API interfaces, an
 * AppDatabase, an Rx Scheduler and three DAOs. create only keeps the providers. Each get call
 * reads one value from each provider and passes them to newInstance in the constructor's parameter
 * order, and the presenter then uses them to build its own repository.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedFoodPresenter_Factory implements Factory<SavedFoodPresenter> {
  // The providers are stored, not resolved, so building the factory triggers no dependency lookup.
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<APIInterfaceForPost> apiInterfaceForPostProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<CustomFoodDao> customFoodDaoProvider;

  private final Provider<RecentFoodDao> recentFoodDaoProvider;

  public SavedFoodPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider,
      Provider<RecentFoodDao> recentFoodDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.apiInterfaceForPostProvider = apiInterfaceForPostProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.customFoodDaoProvider = customFoodDaoProvider;
    this.recentFoodDaoProvider = recentFoodDaoProvider;
  }

  @Override
  public SavedFoodPresenter get() {
    // Each call queries all seven providers and makes a new presenter, so two calls give two
    // presenters even when the providers hand back the same objects.
    return newInstance(apiInterfaceProvider.get(), apiInterfaceForPostProvider.get(), appDatabaseProvider.get(), schedulerProvider.get(), foodDetailDaoProvider.get(), customFoodDaoProvider.get(), recentFoodDaoProvider.get());
  }

  // Static entry point that only wraps the providers, the same as calling the constructor.
  public static SavedFoodPresenter_Factory create(Provider<ApiInterface> apiInterfaceProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Scheduler> schedulerProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<CustomFoodDao> customFoodDaoProvider,
      Provider<RecentFoodDao> recentFoodDaoProvider) {
    return new SavedFoodPresenter_Factory(apiInterfaceProvider, apiInterfaceForPostProvider, appDatabaseProvider, schedulerProvider, foodDetailDaoProvider, customFoodDaoProvider, recentFoodDaoProvider);
  }

  // Constructs directly from values that are already resolved, bypassing the providers, for
  // callers that already hold them.
  public static SavedFoodPresenter newInstance(ApiInterface apiInterface,
      APIInterfaceForPost apiInterfaceForPost, AppDatabase appDatabase, Scheduler scheduler,
      FoodDetailDao foodDetailDao, CustomFoodDao customFoodDao, RecentFoodDao recentFoodDao) {
    return new SavedFoodPresenter(apiInterface, apiInterfaceForPost, appDatabase, scheduler, foodDetailDao, customFoodDao, recentFoodDao);
  }
}
