/*
 * Copies seven dependencies from Dagger `Provider`s onto the fields of a `DietPlanReceiver`. The
 * constructor or the static `create` factory stores one provider per dependency without resolving
 * any of them. `injectMembers` then calls `get()` on each provider in a fixed order and passes
 * each result to a static setter that assigns the matching receiver field directly. Providers are
 * asked again on every `injectMembers` call, so whether instances are shared between receivers
 * depends on how each provider is scoped.
 */
package com.jalrorex.healthydiet.reciever;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class DietPlanReceiver_MembersInjector implements MembersInjector<DietPlanReceiver> {
  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<APIInterfaceForPost> mApiInterfaceForPostProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<StepsDao> mStepsDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  /**
   * Only stores the providers; no `get()` runs here, so nothing is built until `injectMembers` is
   * called.
   */
  public DietPlanReceiver_MembersInjector(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mApiInterfaceForPostProvider = mApiInterfaceForPostProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mStepsDaoProvider = mStepsDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<DietPlanReceiver> create(
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    return new DietPlanReceiver_MembersInjector(mDietPlanAndExerciseDaoProvider, mApiInterfaceForPostProvider, mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider, mStepsDaoProvider, mSchedulerProvider);
  }

  @Override
  public void injectMembers(DietPlanReceiver instance) {
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMApiInterfaceForPost(instance, mApiInterfaceForPostProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMStepsDao(instance, mStepsDaoProvider.get());
    injectMScheduler(instance, mSchedulerProvider.get());
  }

  /**
   * Each setter writes straight to a receiver field, so those fields must be accessible from this
   * package and so cannot be private. These setters can also be called alone to set one
   * dependency, for example with a substitute object.
   */
  public static void injectMDietPlanAndExerciseDao(DietPlanReceiver instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMApiInterfaceForPost(DietPlanReceiver instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(DietPlanReceiver instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(DietPlanReceiver instance, AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(DietPlanReceiver instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMStepsDao(DietPlanReceiver instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMScheduler(DietPlanReceiver instance, Scheduler mScheduler) {
    instance.mScheduler = mScheduler;
  }
}
