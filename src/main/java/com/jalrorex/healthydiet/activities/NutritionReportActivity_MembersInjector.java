/*
 * Dagger members injector for NutritionReportActivity. create stores two providers, and
 * injectMembers fetches one object from each and assigns it to the activity's fields: the
 * ShowGraphPrseneter presenter first, then the progress dialog handler. The fields are written
 * directly, so they must not be private and must be visible from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.ShowGraphPrseneter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionReportActivity_MembersInjector
    implements MembersInjector<NutritionReportActivity> {
    private final Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider;

    private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

    public NutritionReportActivity_MembersInjector(
            Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider,
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
        this.mCalorieProgressViewPresenterProvider = mCalorieProgressViewPresenterProvider;
        this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    }

    public static MembersInjector<NutritionReportActivity> create(
            Provider<ShowGraphPrseneter> mCalorieProgressViewPresenterProvider,
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
        return new NutritionReportActivity_MembersInjector(
                mCalorieProgressViewPresenterProvider, mProgressDialogHandlerProvider);
    }

    /**
     * Each call asks the providers again, so whether the activity gets a shared or a fresh object
     * depends on their bindings.
     */
    @Override
    public void injectMembers(NutritionReportActivity instance) {
        injectMCalorieProgressViewPresenter(instance, mCalorieProgressViewPresenterProvider.get());
        injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    }

    public static void injectMCalorieProgressViewPresenter(
            NutritionReportActivity instance,
            ShowGraphPrseneter mCalorieProgressViewPresenter) {
        instance.mCalorieProgressViewPresenter = mCalorieProgressViewPresenter;
    }

    /**
     * Stores whatever the provider returned, with no null check.
     */
    public static void injectMProgressDialogHandler(
            NutritionReportActivity instance,
            ProgressDialogHandler mProgressDialogHandler) {
        instance.mProgressDialogHandler = mProgressDialogHandler;
    }
}
