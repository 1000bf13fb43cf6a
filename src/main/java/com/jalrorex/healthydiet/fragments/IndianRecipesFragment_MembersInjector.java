/*
 * Dagger members injector for IndianRecipesFragment. It holds three Providers and, on each
 * injectMembers call, takes one value from each with get() and writes it into the matching
 * package-visible field through a static setter. The setters can also be used on their own to
 * assign one field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.AllRecipePresenter;
import com.jalrorex.healthydiet.presentar.RecipeFragmentPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndianRecipesFragment_MembersInjector implements MembersInjector<IndianRecipesFragment> {
    /**
     * Despite its name, this provider supplies a RecipeFragmentPresenter, which is the type of the
     * target field.
     */
    private final Provider<RecipeFragmentPresenter> mMainActivityPresenterProvider;

    private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

    private final Provider<AllRecipePresenter> mAllRecipePresenterProvider;

    public IndianRecipesFragment_MembersInjector(Provider<RecipeFragmentPresenter> mMainActivityPresenterProvider, Provider<ProgressDialogHandler> mProgressDialogHandlerProvider, Provider<AllRecipePresenter> mAllRecipePresenterProvider) {
        this.mMainActivityPresenterProvider = mMainActivityPresenterProvider;
        this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
        this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    }

    /**
     * Static factory that forwards its three providers to the constructor unchanged.
     */
    public static MembersInjector<IndianRecipesFragment> create(Provider<RecipeFragmentPresenter> mMainActivityPresenterProvider, Provider<ProgressDialogHandler> mProgressDialogHandlerProvider, Provider<AllRecipePresenter> mAllRecipePresenterProvider) {
        return new IndianRecipesFragment_MembersInjector(mMainActivityPresenterProvider, mProgressDialogHandlerProvider, mAllRecipePresenterProvider);
    }

    @Override
    public void injectMembers(IndianRecipesFragment instance) {
        injectMMainActivityPresenter(instance, mMainActivityPresenterProvider.get());
        injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
        injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    }

    public static void injectMMainActivityPresenter(IndianRecipesFragment instance, RecipeFragmentPresenter mMainActivityPresenter) {
        instance.mMainActivityPresenter = mMainActivityPresenter;
    }

    public static void injectMProgressDialogHandler(IndianRecipesFragment instance, ProgressDialogHandler mProgressDialogHandler) {
        instance.mProgressDialogHandler = mProgressDialogHandler;
    }

    public static void injectMAllRecipePresenter(IndianRecipesFragment instance, AllRecipePresenter mAllRecipePresenter) {
        instance.mAllRecipePresenter = mAllRecipePresenter;
    }
}
