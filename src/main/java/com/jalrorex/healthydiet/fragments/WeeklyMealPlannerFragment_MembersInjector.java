/*
 * Fills the eleven injected fields of a WeeklyMealPlannerFragment. The constructor, or the static
 * create factory, stores one javax.inject Provider per field. Each injectMembers call asks every
 * provider for a value through get() and passes it to the matching static inject method, which
 * assigns the fragment's field directly. Because those fields are written from this class, they
 * must stay visible within the package. Each static inject method sets a single field without
 * touching the others.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyMealPlannerFragment_MembersInjector implements MembersInjector<WeeklyMealPlannerFragment> {
  private final Provider<DietPlanPresenter> mDietPlanPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<APIInterfaceForPost> mApiInterfaceForPostProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<StepsDao> mStepsDaoProvider;

  private final Provider<MyDietPrefPresenter> mMyDietPrefPresenterProvider;

  /**
   * Despite its name, this provider supplies a RecipeForFragmentDao, which ends up in the
   * fragment's mHitsDao field.
   */
  private final Provider<RecipeForFragmentDao> mHitsDaoProvider;

  /**
   * Parameter order is significant here and in create: both take the same eleven providers in the
   * same sequence. Passing two providers of the same type in swapped positions would still compile
   * but fill the wrong fields.
   */
  public WeeklyMealPlannerFragment_MembersInjector(Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<StepsDao> mStepsDaoProvider,
      Provider<MyDietPrefPresenter> mMyDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> mHitsDaoProvider) {
    this.mDietPlanPresenterProvider = mDietPlanPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mApiInterfaceForPostProvider = mApiInterfaceForPostProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mStepsDaoProvider = mStepsDaoProvider;
    this.mMyDietPrefPresenterProvider = mMyDietPrefPresenterProvider;
    this.mHitsDaoProvider = mHitsDaoProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface and is otherwise the same as calling the
   * constructor with identical arguments.
   */
  public static MembersInjector<WeeklyMealPlannerFragment> create(Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<StepsDao> mStepsDaoProvider,
      Provider<MyDietPrefPresenter> mMyDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> mHitsDaoProvider) {
    return new WeeklyMealPlannerFragment_MembersInjector(mDietPlanPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider, mDietPlanAndExerciseDaoProvider, mApiInterfaceForPostProvider, mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider, mStepsDaoProvider, mMyDietPrefPresenterProvider, mHitsDaoProvider);
  }

  @Override
  public void injectMembers(WeeklyMealPlannerFragment instance) {
    // No null check is made, so a provider returning null stores null in the fragment.
    injectMDietPlanPresenter(instance, mDietPlanPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMApiInterfaceForPost(instance, mApiInterfaceForPostProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMStepsDao(instance, mStepsDaoProvider.get());
    injectMMyDietPrefPresenter(instance, mMyDietPrefPresenterProvider.get());
    // The RecipeForFragmentDao goes into mHitsDao.
    injectMHitsDao(instance, mHitsDaoProvider.get());
  }

  /**
   * Writes straight to the field and replaces any value already there.
   */
  public static void injectMDietPlanPresenter(WeeklyMealPlannerFragment instance,
      DietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(WeeklyMealPlannerFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(WeeklyMealPlannerFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMDietPlanAndExerciseDao(WeeklyMealPlannerFragment instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMApiInterfaceForPost(WeeklyMealPlannerFragment instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(WeeklyMealPlannerFragment instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(WeeklyMealPlannerFragment instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(WeeklyMealPlannerFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMStepsDao(WeeklyMealPlannerFragment instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMMyDietPrefPresenter(WeeklyMealPlannerFragment instance,
      MyDietPrefPresenter mMyDietPrefPresenter) {
    instance.mMyDietPrefPresenter = mMyDietPrefPresenter;
  }

  /**
   * Maps the RecipeForFragmentDao argument onto the fragment's mHitsDao field.
   */
  public static void injectMHitsDao(WeeklyMealPlannerFragment instance,
      RecipeForFragmentDao mHitsDao) {
    instance.mHitsDao = mHitsDao;
  }
}
