/*
 * Dagger members injector that fills nine package-visible fields of an IndianDietPlanFragment from
 * nine Providers. The providers are stored at construction and are not called there. Each
 * injectMembers call asks every provider for a value with get() and passes it to one static setter
 * per field, so whether instances are shared between fragments depends on how each provider is
 * scoped. The static setters can also be called directly to assign a single field with no injector
 * instance.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndianDietPlanFragment_MembersInjector implements MembersInjector<IndianDietPlanFragment> {
    /**
     * The injector keeps each provider for its whole lifetime and queries it again on every
     * injectMembers call, so injecting two fragments makes two get() calls per provider.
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

    /**
     * Stores the providers in parameter order. Resolution is deferred: no get() happens until
     * injectMembers runs.
     */
    public IndianDietPlanFragment_MembersInjector(Provider<DietPlanPresenter> mDietPlanPresenterProvider, Provider<SnackBarHandler> mSnackBarHandlerProvider, Provider<ProgressDialogHandler> mProgressDialogHandlerProvider, Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider, Provider<APIInterfaceForPost> mApiInterfaceForPostProvider, Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<StepsDao> mStepsDaoProvider) {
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
     * Static factory equivalent to the constructor. Every parameter has a distinct Provider type,
     * so passing two of them in the wrong order fails to compile rather than misassigning fields.
     */
    public static MembersInjector<IndianDietPlanFragment> create(Provider<DietPlanPresenter> mDietPlanPresenterProvider, Provider<SnackBarHandler> mSnackBarHandlerProvider, Provider<ProgressDialogHandler> mProgressDialogHandlerProvider, Provider<DietPlanAndExerciseDao> mDietPlanAndExerciseDaoProvider, Provider<APIInterfaceForPost> mApiInterfaceForPostProvider, Provider<ApiInterface> mApiInterfaceProvider, Provider<AppDatabase> mAppDatabaseProvider, Provider<FoodDetailDao> mFoodDetailDaoProvider, Provider<StepsDao> mStepsDaoProvider) {
        return new IndianDietPlanFragment_MembersInjector(mDietPlanPresenterProvider, mSnackBarHandlerProvider, mProgressDialogHandlerProvider, mDietPlanAndExerciseDaoProvider, mApiInterfaceForPostProvider, mApiInterfaceProvider, mAppDatabaseProvider, mFoodDetailDaoProvider, mStepsDaoProvider);
    }

    /**
     * Assigns the fields one after another in the listed order. If any provider's get() throws,
     * the fields set before it keep their new values and the ones after it are left untouched.
     */
    @Override
    public void injectMembers(IndianDietPlanFragment instance) {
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
     * Writes the field directly and bypasses any provider. It leaves the other eight fields as
     * they were.
     */
    public static void injectMDietPlanPresenter(IndianDietPlanFragment instance, DietPlanPresenter mDietPlanPresenter) {
        instance.mDietPlanPresenter = mDietPlanPresenter;
    }

    public static void injectMSnackBarHandler(IndianDietPlanFragment instance, SnackBarHandler mSnackBarHandler) {
        instance.mSnackBarHandler = mSnackBarHandler;
    }

    public static void injectMProgressDialogHandler(IndianDietPlanFragment instance, ProgressDialogHandler mProgressDialogHandler) {
        instance.mProgressDialogHandler = mProgressDialogHandler;
    }

    /**
     * The three DAOs and the database are each taken from their own provider. Nothing in this
     * injector ties a DAO to the AppDatabase instance assigned below.
     */
    public static void injectMDietPlanAndExerciseDao(IndianDietPlanFragment instance, DietPlanAndExerciseDao mDietPlanAndExerciseDao) {
        instance.mDietPlanAndExerciseDao = mDietPlanAndExerciseDao;
    }

    public static void injectMApiInterfaceForPost(IndianDietPlanFragment instance, APIInterfaceForPost mApiInterfaceForPost) {
        instance.mApiInterfaceForPost = mApiInterfaceForPost;
    }

    public static void injectMApiInterface(IndianDietPlanFragment instance, ApiInterface mApiInterface) {
        instance.mApiInterface = mApiInterface;
    }

    public static void injectMAppDatabase(IndianDietPlanFragment instance, AppDatabase mAppDatabase) {
        // Assigned after both API interfaces and before the food-detail and steps DAOs, following
        // the injectMembers order.
        instance.mAppDatabase = mAppDatabase;
    }

    public static void injectMFoodDetailDao(IndianDietPlanFragment instance, FoodDetailDao mFoodDetailDao) {
        instance.mFoodDetailDao = mFoodDetailDao;
    }

    public static void injectMStepsDao(IndianDietPlanFragment instance, StepsDao mStepsDao) {
        instance.mStepsDao = mStepsDao;
    }
}
