/*
 * Supplies ShoppingListPresenter instances: get() pulls a scheduler and a ShoppingListDao from the
 * stored providers and builds a new presenter on each call, create() wraps the providers, and
 * newInstance() builds straight from values.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.ShoppingListDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ShoppingListPresenter_Factory implements Factory<ShoppingListPresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  public ShoppingListPresenter_Factory(Provider<Scheduler> schedulerProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.shoppingListDaoProvider = shoppingListDaoProvider;
  }

  @Override
  public ShoppingListPresenter get() {
    // Provider values are read on each call, so the providers' scoping decides whether presenters
    // share a DAO or scheduler.
    return new ShoppingListPresenter(schedulerProvider.get(), shoppingListDaoProvider.get());
  }

  public static ShoppingListPresenter_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    return new ShoppingListPresenter_Factory(schedulerProvider, shoppingListDaoProvider);
  }

  public static ShoppingListPresenter newInstance(Scheduler scheduler,
      ShoppingListDao shoppingListDao) {
    return new ShoppingListPresenter(scheduler, shoppingListDao);
  }
}
