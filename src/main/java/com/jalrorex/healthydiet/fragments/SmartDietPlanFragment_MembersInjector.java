/*
 * Fills the injectable fields of a SmartDietPlanFragment through Dagger's MembersInjector
 * contract. create or the constructor captures twelve javax.inject providers, one per field.
 * injectMembers then takes one object from each provider and passes it to the matching public
 * static setter, which writes it straight into the fragment's field. The setters take the fragment
 * as a parameter and touch no injector state, so they can also be called alone to set a single
 * field. No injector field changes after construction, so one instance can inject any number of
 * fragments.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.dao.SmartPlanDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The setters assign fragment fields directly, so those fields must stay visible to this package;
 * making one private would stop this class compiling.
 */
public final class SmartDietPlanFragment_MembersInjector implements MembersInjector<SmartDietPlanFragment> {
  /**
   * Providers are only stored here and are read only inside injectMembers, so no binding is
   * resolved until a fragment is actually injected.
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
   * Supplies a RecipeForFragmentDao for the fragment field mHitsDao; the field name and the type
   * differ, so trace this DAO by the name mHitsDao.
   */
  private final Provider<RecipeForFragmentDao> mHitsDaoProvider;

  /**
   * The only provider with no counterpart in WeeklyDietPlanFragment_MembersInjector; it feeds
   * mSmartPlanDao.
   */
  private final Provider<SmartPlanDao> mSmartPlanDaoProvider;

  /**
   * Stores the providers as given, without null checks; a null provider shows up only when
   * injectMembers calls get on it and throws NullPointerException.
   */
  public SmartDietPlanFragment_MembersInjector(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<StepsDao> mStepsDaoProvider,
      Provider<MyDietPrefPresenter> mMyDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> mHitsDaoProvider,
      Provider<SmartPlanDao> mSmartPlanDaoProvider) {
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
    this.mSmartPlanDaoProvider = mSmartPlanDaoProvider;
  }

  /**
   * Forwards its twelve providers to the constructor in the same order; every parameter type is
   * distinct, so passing them out of order fails to compile rather than wiring a field to the
   * wrong object.
   */
  public static MembersInjector<SmartDietPlanFragment> create(
      Provider<DietPlanPresenter> dietPlanPresenterProvider,
      Provider<SnackBarHandler> snackBarHandlerProvider,
      Provider<ProgressDialogHandler> progressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> apiInterfaceForPostProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider, Provider<StepsDao> stepsDaoProvider,
      Provider<MyDietPrefPresenter> myDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> hitsDaoProvider,
      Provider<SmartPlanDao> smartPlanDaoProvider) {
    return new SmartDietPlanFragment_MembersInjector(dietPlanPresenterProvider, snackBarHandlerProvider, progressDialogHandlerProvider, dietPlanAndExerciseDaoProvider, apiInterfaceForPostProvider, apiInterfaceProvider, appDatabaseProvider, foodDetailDaoProvider, stepsDaoProvider, myDietPrefPresenterProvider, hitsDaoProvider, smartPlanDaoProvider);
  }

  /**
   * Calls get on every provider each time it runs, so whether the fragment gets a new or a shared
   * object depends on how each binding is scoped; the fragment's fields keep their defaults until
   * this runs.
   */
  @Override
  public void injectMembers(SmartDietPlanFragment instance) {
    // Steps follow field declaration order; no setter reads another field, so reordering them
    // changes only which failing provider is reported first.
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
    injectMSmartPlanDao(instance, mSmartPlanDaoProvider.get());
  }

  /**
   * Each setter overwrites its field unconditionally, even with null, and throws
   * NullPointerException if instance is null.
   */
  public static void injectMDietPlanPresenter(SmartDietPlanFragment instance,
      DietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(SmartDietPlanFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(SmartDietPlanFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMDietPlanAndExerciseDao(SmartDietPlanFragment instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMApiInterfaceForPost(SmartDietPlanFragment instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(SmartDietPlanFragment instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(SmartDietPlanFragment instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(SmartDietPlanFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMStepsDao(SmartDietPlanFragment instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMMyDietPrefPresenter(SmartDietPlanFragment instance,
      MyDietPrefPresenter mMyDietPrefPresenter) {
    instance.mMyDietPrefPresenter = mMyDietPrefPresenter;
  }

  public static void injectMHitsDao(SmartDietPlanFragment instance,
      RecipeForFragmentDao mHitsDao) {
    instance.mHitsDao = mHitsDao;
  }

  /**
   * Sets the one dependency that the weekly fragment does not receive.
   */
  public static void injectMSmartPlanDao(SmartDietPlanFragment instance,
      SmartPlanDao mSmartPlanDao) {
    instance.mSmartPlanDao = mSmartPlanDao;
  }
}
