/*
 * Dagger-style factory for NewSearchFoodPresenter. create wraps a Provider of ApiInterface, and
 * each get call pulls an instance from it and passes it to newInstance, which calls the injected
 * constructor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSearchFoodPresenter_Factory implements Factory<NewSearchFoodPresenter> {
    private final Provider<ApiInterface> apiInterfaceProvider;

    public NewSearchFoodPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    @Override
    public NewSearchFoodPresenter get() {
        // A new presenter is built on every call, and nothing here caches it.
        return newInstance(apiInterfaceProvider.get());
    }

    public static  NewSearchFoodPresenter_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
        return new NewSearchFoodPresenter_Factory(apiInterfaceProvider);
    }

    public static NewSearchFoodPresenter newInstance(ApiInterface apiInterface) {
        return new NewSearchFoodPresenter(apiInterface);
    }
}
