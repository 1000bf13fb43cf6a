/*
 * Injects the fragment's ProgressDialogHandler field: create wraps a provider, and injectMembers
 * fetches a handler from it and assigns it to the field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlansListFragment_MembersInjector implements MembersInjector<DietPlansListFragment>{
    private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;


    public DietPlansListFragment_MembersInjector(Provider<ProgressDialogHandler> progressDialogHandlerProvider) {
        this.mProgressDialogHandlerProvider = progressDialogHandlerProvider;

    }

    public static MembersInjector<DietPlansListFragment> create(Provider<ProgressDialogHandler> progressDialogHandlerProvider) {
        return new DietPlansListFragment_MembersInjector(progressDialogHandlerProvider);
    }

    @Override
    public void injectMembers(DietPlansListFragment instance) {
        // A new provider.get() call is made on every injection; whether it returns a shared
        // instance depends on the provider's binding.
        injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    }

    /**
     * Static, so a handler can be assigned without building an injector.
     */
    public static void injectMProgressDialogHandler(DietPlansListFragment instance, ProgressDialogHandler progressDialogHandler) {
        instance.mProgressDialogHandler = progressDialogHandler;
    }
}
