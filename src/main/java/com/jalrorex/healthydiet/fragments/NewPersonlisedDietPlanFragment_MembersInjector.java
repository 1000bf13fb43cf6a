/*
 * Dagger members injector that sets nine fields on NewPersonlisedDietPlanFragment, covering its
 * presenter, UI helpers, database access and network interfaces. The constructor or create keeps
 * one Provider per field. injectMembers calls get() on each Provider and passes the value to a
 * matching static inject method, which writes the fragment field directly. The inject methods are
 * public and static, so a single field can be set without an injector instance.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.PersonlisedDietPlanPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPersonlisedDietPlanFragment_MembersInjector implements MembersInjector<NewPersonlisedDietPlanFragment> {
  /**
   * Each Provider field is final, set once in the constructor and read only by injectMembers.
   */
  private final Provider<PersonlisedDietPlanPresenter> mDietPlanPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider;

  private final Provider<APIInterfaceForPost> mApiInterfaceForPostProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  private final Provider<StepsDao> mStepsDaoProvider;

  /**
   * The nine parameters all have different types, so passing them in the wrong order fails to
   * compile rather than wiring the wrong object into a field.
   */
  public NewPersonlisedDietPlanFragment_MembersInjector(
      Provider<PersonlisedDietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider, Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider) {
    this.mDietPlanPresenterProvider = mDietPlanPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mDietPlanAndExerciseDaoProvider = mDietPlanAndExerciseDaoProvider;
    this.mApiInterfaceForPostProvider = mApiInterfaceForPostProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
    this.mStepsDaoProvider = mStepsDaoProvider;
  }

  /**
   * Only forwards to the constructor and returns the result as the MembersInjector interface type.
   */
  public static MembersInjector<NewPersonlisedDietPlanFragment> create(
      Provider<PersonlisedDietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider, Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider) {
    return new NewPersonlisedDietPlanFragment_MembersInjector(mDietPlanPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider, mDietPlanAndExerciseDaoProvider, mApiInterfaceForPostProvider, mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider, mStepsDaoProvider);
  }

  /**
   * Fields are assigned in the order below, one get() per Provider per call. If any get() throws,
   * the fields after it stay unset on this instance, and calling injectMembers again overwrites
   * every field with new get() results.
   */
  @Override
  public void injectMembers(NewPersonlisedDietPlanFragment instance) {
    injectMDietPlanPresenter(instance, mDietPlanPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMDietPlanAndExerciseDao(instance, mDietPlanAndExerciseDaoProvider.get());
    injectMApiInterfaceForPost(instance, mApiInterfaceForPostProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
    injectMStepsDao(instance, mStepsDaoProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is not private and lives in
   * this package. There is no null check, so a null argument leaves the field null.
   */
  public static void injectMDietPlanPresenter(NewPersonlisedDietPlanFragment instance,
      PersonlisedDietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(NewPersonlisedDietPlanFragment instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(NewPersonlisedDietPlanFragment instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMDietPlanAndExerciseDao(NewPersonlisedDietPlanFragment instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  /**
   * The two API interfaces are distinct types with separate Providers and are injected one after
   * the other.
   */
  public static void injectMApiInterfaceForPost(NewPersonlisedDietPlanFragment instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(NewPersonlisedDietPlanFragment instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  /**
   * The database and the three DAOs come from separate Providers, so nothing here ties the DAOs to
   * this same database instance.
   */
  public static void injectMAppDatabase(NewPersonlisedDietPlanFragment instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(NewPersonlisedDietPlanFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  public static void injectMStepsDao(NewPersonlisedDietPlanFragment instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }
}
