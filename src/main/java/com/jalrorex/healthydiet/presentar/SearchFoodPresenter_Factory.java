/*
 * Builds SearchFoodPresenter instances for Dagger. Each get call asks the two providers for an
 * ApiInterface and a CustomFoodDao and passes them to the injected constructor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFoodPresenter_Factory implements Factory<SearchFoodPresenter> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<CustomFoodDao> customFoodDaoProvider;

  public SearchFoodPresenter_Factory(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.customFoodDaoProvider = customFoodDaoProvider;
  }

  @Override
  public SearchFoodPresenter get() {
    // The providers are read on each call rather than once at construction, so every get returns a
    // new presenter.
    return newInstance(mApiInterfaceProvider.get(), customFoodDaoProvider.get());
  }

  public static SearchFoodPresenter_Factory create(
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    return new SearchFoodPresenter_Factory(mApiInterfaceProvider, customFoodDaoProvider);
  }

  /**
   * Static entry point that calls the constructor directly, without providers.
   */
  public static SearchFoodPresenter newInstance(ApiInterface mApiInterface,
      CustomFoodDao customFoodDao) {
    return new SearchFoodPresenter(mApiInterface, customFoodDao);
  }
}
