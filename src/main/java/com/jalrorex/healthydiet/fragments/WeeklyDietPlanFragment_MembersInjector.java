/*
 * Injects dependencies into a WeeklyDietPlanFragment through Dagger's MembersInjector contract,
 * matching the smart plan injector except that it has no SmartPlanDao. create or the constructor
 * captures eleven javax.inject providers. Each injectMembers call asks every provider for an
 * object and passes it to a public static setter, which assigns the fragment's field directly. No
 * injector field changes after construction, so one instance can serve any number of fragments.
 * The static setters can also be used alone to replace a single dependency.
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

/**
 * Assigns WeeklyDietPlanFragment fields directly, so those fields must remain visible to this
 * package or this class stops compiling.
 */
public final class WeeklyDietPlanFragment_MembersInjector implements MembersInjector<WeeklyDietPlanFragment> {
  /**
   * Providers are only kept here; none is asked for an object until injectMembers runs.
   */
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
   * Feeds the fragment field mHitsDao with a RecipeForFragmentDao; search by the field name, since
   * it does not match the type.
   */
  private final Provider<RecipeForFragmentDao> mHitsDaoProvider;

  /**
   * Keeps the providers without null checks; a null one fails only later, with a
   * NullPointerException from get inside injectMembers.
   */
  public WeeklyDietPlanFragment_MembersInjector(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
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
   * Passes its eleven providers to the constructor in the same order; because no two parameter
   * types match, a misordered call is a compile error rather than a miswired field.
   */
  public static MembersInjector<WeeklyDietPlanFragment> create(
      Provider<DietPlanPresenter> dietPlanPresenterProvider,
      Provider<SnackBarHandler> snackBarHandlerProvider,
      Provider<ProgressDialogHandler> progressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider, Provider<StepsDao> stepsDaoProvider,
      Provider<MyDietPrefPresenter> myDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider) {
    return new WeeklyDietPlanFragment_MembersInjector(dietPlanPresenterProvider, snackBarHandlerProvider, progressDialogHandlerProvider, dietPlanAndExerciseDaoProvider, apiInterfaceForPostProvider, apiInterfaceProvider, appDatabaseProvider, foodDetailDaoProvider, stepsDaoProvider, myDietPrefPresenterProvider, hitsDaoProvider);
  }

  /**
   * Asks every provider again on each call, so scoping of each binding decides whether fragments
   * share objects; until this runs, the fragment's fields hold their defaults.
   */
  @Override
  public void injectMembers(WeeklyDietPlanFragment instance) {
    // ReloadDietPlanRunnable reads mDietPlanPresenter and mProgressDialogHandler, so it must not
    // run before these two setters have filled them.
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
    injectMHitsDao(instance, mHitsDaoProvider.get());
  }

  /**
   * Each setter overwrites its field unconditionally, null included, and throws
   * NullPointerException when instance is null.
   */
  public static void injectMDietPlanPresenter(WeeklyDietPlanFragment instance,
      DietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(WeeklyDietPlanFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(WeeklyDietPlanFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMDietPlanAndExerciseDao(WeeklyDietPlanFragment instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMApiInterfaceForPost(WeeklyDietPlanFragment instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(WeeklyDietPlanFragment instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(WeeklyDietPlanFragment instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(WeeklyDietPlanFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMStepsDao(WeeklyDietPlanFragment instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMMyDietPrefPresenter(WeeklyDietPlanFragment instance,
      MyDietPrefPresenter mMyDietPrefPresenter) {
    instance.mMyDietPrefPresenter = mMyDietPrefPresenter;
  }

  /**
   * Assigns the DAO stored under the name mHitsDao; the type and the field name differ, so keep
   * both in mind when renaming either.
   */
  public static void injectMHitsDao(WeeklyDietPlanFragment instance, RecipeForFragmentDao mHitsDao) {
    instance.mHitsDao = mHitsDao;
  }
}
