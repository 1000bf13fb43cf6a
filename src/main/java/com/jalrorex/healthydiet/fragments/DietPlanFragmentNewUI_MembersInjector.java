/*
 * Fills the injectable fields of a DietPlanFragmentNewUI from eleven providers. The constructor or
 * create stores the providers, and injectMembers then calls get() on each provider once per
 * injection. It hands each result to a static setter that writes one package-visible field of the
 * fragment. Each injection asks the providers again, so whether two fragments share an object
 * depends on each provider's binding scope. The static setters can also be called alone to set one
 * field without touching the rest.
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
 * Implements field injection only: the fragment is constructed elsewhere and passed to
 * injectMembers afterwards.
 */
public final class DietPlanFragmentNewUI_MembersInjector implements MembersInjector<DietPlanFragmentNewUI> {
  /**
   * Providers are held instead of values, so no dependency is created while this injector is being
   * built.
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
   * Feeds the fragment's mHitsDao field, whose type is RecipeForFragmentDao; the field and
   * provider names do not follow the type name.
   */
  private final Provider<RecipeForFragmentDao> mHitsDaoProvider;

  /**
   * Only stores the providers and calls none of them. Every parameter has a distinct Provider
   * type, so passing arguments in the wrong position fails to compile.
   */
  public DietPlanFragmentNewUI_MembersInjector(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider,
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
   * Static factory that does the same thing as the constructor but returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<DietPlanFragmentNewUI> create(
      Provider<DietPlanPresenter> mDietPlanPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider,
      Provider<APIInterfaceForPost> mApiInterfaceForPostProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<AppDatabase> mAppDatabaseProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider,
      Provider<StepsDao> mStepsDaoProvider,
      Provider<MyDietPrefPresenter> mMyDietPrefPresenterProvider,
      Provider<RecipeForFragmentDao> mHitsDaoProvider) {
    return new DietPlanFragmentNewUI_MembersInjector(mDietPlanPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider, mDietPlanAndExerciseDaoProvider, mApiInterfaceForPostProvider, mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider, mStepsDaoProvider, mMyDietPrefPresenterProvider, mHitsDaoProvider);
  }

  /**
   * Sets all eleven fields, in the order the providers are listed. If a get() call throws, the
   * fields set before it keep their new values and the ones after it are left as they were.
   */
  @Override
  public void injectMembers(DietPlanFragmentNewUI instance) {
    // The provider's get() runs before the setter dereferences instance, so a null instance causes
    // a NullPointerException only after the first dependency has already been created.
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
    // mHitsDao is written last; the fragment has every injected field only after this line
    // returns.
    injectMHitsDao(instance, mHitsDaoProvider.get());
  }

  /**
   * Each static setter assigns the value straight to the field with no null check, so passing null
   * leaves the field null.
   */
  public static void injectMDietPlanPresenter(DietPlanFragmentNewUI instance,
      DietPlanPresenter mDietPlanPresenter) {
    instance.mDietPlanPresenter = mDietPlanPresenter;
  }

  public static void injectMSnackBarHandler(DietPlanFragmentNewUI instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMProgressDialogHandler(DietPlanFragmentNewUI instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMDietPlanAndExerciseDao(DietPlanFragmentNewUI instance,
      DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
    instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
  }

  public static void injectMApiInterfaceForPost(DietPlanFragmentNewUI instance,
      APIInterfaceForPost mApiInterfaceForPost) {
    instance.mApiInterfaceForPost = mApiInterfaceForPost;
  }

  public static void injectMApiInterface(DietPlanFragmentNewUI instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMAppDatabase(DietPlanFragmentNewUI instance,
      AppDatabase mAppDatabase) {
    // The whole AppDatabase is injected as well as the separate DAOs, so the fragment holds both
    // the database and the DAO objects.
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMFoodDetailDao(DietPlanFragmentNewUI instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }

  /**
   * Writes mStepsDao directly; the field must stay visible within the package for this assignment
   * to compile.
   */
  public static void injectMStepsDao(DietPlanFragmentNewUI instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMMyDietPrefPresenter(DietPlanFragmentNewUI instance,
      MyDietPrefPresenter mMyDietPrefPresenter) {
    instance.mMyDietPrefPresenter = mMyDietPrefPresenter;
  }

  /**
   * Assigns the RecipeForFragmentDao to the field named mHitsDao; renaming the field means
   * changing this setter too.
   */
  public static void injectMHitsDao(DietPlanFragmentNewUI instance, RecipeForFragmentDao mHitsDao) {
    instance.mHitsDao = mHitsDao;
  }
}
