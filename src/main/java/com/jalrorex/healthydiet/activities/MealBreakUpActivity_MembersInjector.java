/*
 * Fills three fields of a MealBreakUpActivity from Providers passed to the constructor or to
 * create: a Fragment DispatchingAndroidInjector, a FoodDetailDao and an rx Scheduler.
 * injectMembers gets a value from each provider in that order on every call. Each value goes to a
 * matching static setter that assigns the field directly.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class MealBreakUpActivity_MembersInjector implements MembersInjector<MealBreakUpActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  public MealBreakUpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  public static MembersInjector<MealBreakUpActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    return new MealBreakUpActivity_MembersInjector(mDispatchingAndroidInjectorProvider, mFoodDetailDaoProvider, mSchedulerProvider);
  }

  @Override
  public void injectMembers(MealBreakUpActivity instance) {
    // Values are fetched at injection time, so whether objects are shared between activities
    // depends on the providers. A provider that throws stops the later fields from being set.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMScheduler(instance, mSchedulerProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(MealBreakUpActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  public static void injectMFoodDetailDao(MealBreakUpActivity instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  /**
   * The field type is rx.Scheduler from RxJava 1, not the io.reactivex one, so the provider must
   * supply that type.
   */
  public static void injectMScheduler(MealBreakUpActivity instance, Scheduler mScheduler) {
    instance.mScheduler = mScheduler;
  }
}
