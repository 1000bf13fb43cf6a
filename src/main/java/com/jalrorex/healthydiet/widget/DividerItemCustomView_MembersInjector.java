/*
 * Supplies a DividerItemCustomView with a FoodDetailDao, a MealPresenter and an RxJava Scheduler.
 * It holds one Provider per dependency, and injectMembers takes a value from each and writes it
 * into the view's matching non-private field through the static inject methods. Those static
 * methods also let a single field be set on its own.
 */
package com.jalrorex.healthydiet.widget;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.MealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class DividerItemCustomView_MembersInjector implements MembersInjector<DividerItemCustomView> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<MealPresenter> mMealPresenterProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  public DividerItemCustomView_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<MealPresenter> mMealPresenterProvider, Provider<Scheduler> mSchedulerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mMealPresenterProvider = mMealPresenterProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * Static factory; the providers are stored and are only called when injectMembers runs.
   */
  public static MembersInjector<DividerItemCustomView> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<MealPresenter> mMealPresenterProvider,
      Provider<Scheduler> mSchedulerProvider) {
    return new DividerItemCustomView_MembersInjector(mFoodDetailDaoProvider, mMealPresenterProvider,
        mSchedulerProvider);
  }

  @Override
  public void injectMembers(DividerItemCustomView instance) {
    // Each call takes one value from every provider, in the order DAO, presenter, scheduler, and
    // assigns it to the given view.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMMealPresenter(instance, mMealPresenterProvider.get());
    injectMScheduler(instance, mSchedulerProvider.get());
  }

  public static void injectMFoodDetailDao(DividerItemCustomView instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMMealPresenter(DividerItemCustomView instance,
      MealPresenter mMealPresenter) {
    instance.mMealPresenter = mMealPresenter;
  }

  public static void injectMScheduler(DividerItemCustomView instance,
      Scheduler mScheduler) {
    instance.mScheduler = mScheduler;
  }
}
