/*
 * Sets three fields of MealPlannerAnalysisActivity from Dagger providers: a FoodDetailDao, a
 * DietPlanAndExerciseDao and an RxJava Scheduler. The instance factory pulls one value from each
 * provider, and the static setters assign a single field directly.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class MealPlannerAnalysisActivity_MembersInjector implements MembersInjector<MealPlannerAnalysisActivity> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<Scheduler> mSchedulerProvider;

  public MealPlannerAnalysisActivity_MembersInjector(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  public static MembersInjector<MealPlannerAnalysisActivity> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<Scheduler> mSchedulerProvider) {
    return new MealPlannerAnalysisActivity_MembersInjector(
        mFoodDetailDaoProvider, mDietPlanAndExerciseDaoProvider, mSchedulerProvider);
  }

  @Override
  public void injectMembers(MealPlannerAnalysisActivity instance) {
    // Each provider's get is called on every injection, so whether activities share an instance
    // depends on how each binding is scoped.
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMScheduler(instance, mSchedulerProvider.get());
  }

  /**
   * These fields are assigned directly, so the activity must not declare them private.
   */
  public static void injectMFoodDetailDao(
      MealPlannerAnalysisActivity instance, FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMDietPlanAndExerciseDao(
      MealPlannerAnalysisActivity instance, DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMScheduler(MealPlannerAnalysisActivity instance, Scheduler mScheduler) {
    instance.mScheduler = mScheduler;
  }
}
