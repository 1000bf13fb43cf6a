/*
 * Dagger members injector for NonVegRecipeListActivity. create captures two providers, and
 * injectMembers asks each provider for an instance and writes it straight into the activity's
 * fields: the dialog handler first, then the presenter. The static inject methods assign the
 * fields directly, so those fields must stay visible from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.CustomDietPlanRecipePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NonVegRecipeListActivity_MembersInjector
    implements MembersInjector<NonVegRecipeListActivity> {
    private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

    private final Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider;

    public NonVegRecipeListActivity_MembersInjector(
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
            Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider) {
        this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
        this.mHealthyDietPlanPresenterProvider = mHealthyDietPlanPresenterProvider;
    }

    public static MembersInjector<NonVegRecipeListActivity> create(
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
            Provider<CustomDietPlanRecipePresenter> mHealthyDietPlanPresenterProvider) {
        return new NonVegRecipeListActivity_MembersInjector(
                mProgressDialogHandlerProvider, mHealthyDietPlanPresenterProvider);
    }

    /**
     * Each call asks the providers again, so whether activities share one instance depends on how
     * those providers are bound.
     */
    @Override
    public void injectMembers(NonVegRecipeListActivity instance) {
        injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
        injectMHealthyDietPlanPresenter(instance, mHealthyDietPlanPresenterProvider.get());
    }

    /**
     * Stores whatever the provider returned, with no null check.
     */
    public static void injectMProgressDialogHandler(
            NonVegRecipeListActivity instance, ProgressDialogHandler mProgressDialogHandler) {
        instance.mProgressDialogHandler = mProgressDialogHandler;
    }

    public static void injectMHealthyDietPlanPresenter(
            NonVegRecipeListActivity instance,
            CustomDietPlanRecipePresenter mHealthyDietPlanPresenter) {
        instance.mHealthyDietPlanPresenter = mHealthyDietPlanPresenter;
    }
}
