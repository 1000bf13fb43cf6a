/*
 * Dagger factory for CustomFoodPresenter. It resolves a scheduler and a custom food DAO from their
 * providers on each get() and builds a new presenter. create and newInstance are static
 * alternatives for callers that have providers or plain values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.CustomFoodDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CustomFoodPresenter_Factory implements Factory<CustomFoodPresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CustomFoodDao> customFoodDaoProvider;

  public CustomFoodPresenter_Factory(
      Provider<Scheduler> schedulerProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.customFoodDaoProvider = customFoodDaoProvider;
  }

  @Override
  public CustomFoodPresenter get() {
    // A new presenter on every call, with the scheduler passed first to match the constructor.
    return new CustomFoodPresenter(schedulerProvider.get(), customFoodDaoProvider.get());
  }

  public static CustomFoodPresenter_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<CustomFoodDao> customFoodDaoProvider) {
    return new CustomFoodPresenter_Factory(schedulerProvider, customFoodDaoProvider);
  }

  public static CustomFoodPresenter newInstance(Scheduler scheduler,
      CustomFoodDao customFoodDao) {
    // Builds the presenter directly from resolved values without any provider.
    return new CustomFoodPresenter(scheduler, customFoodDao);
  }
}
