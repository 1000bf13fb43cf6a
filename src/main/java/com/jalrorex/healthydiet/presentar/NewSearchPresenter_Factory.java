/*
 * Dagger-style factory that builds NewSearchPresenter: create stores an ApiInterface provider, and
 * get asks it for an instance on each call before handing it to newInstance.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSearchPresenter_Factory implements Factory<NewSearchPresenter> {
    private final Provider<ApiInterface> apiInterfaceProvider;

    public NewSearchPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    @Override
    public NewSearchPresenter get() {
        // Nothing is cached here, so two get calls yield two separate presenters.
        return newInstance(apiInterfaceProvider.get());
    }

    public static  NewSearchPresenter_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
        return new NewSearchPresenter_Factory(apiInterfaceProvider);
    }

    public static NewSearchPresenter newInstance(ApiInterface apiInterface) {
        return new NewSearchPresenter(apiInterface);
    }
}
