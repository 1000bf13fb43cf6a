/*
 * Keeps an ApiInterface supplied through its injected constructor; getAccessToken takes no
 * arguments and returns nothing.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;

import javax.inject.Inject;

public class NewSearchPresenter {
    private ApiInterface mApiInterface;

    @Inject
    public NewSearchPresenter(ApiInterface apiInterface) {
        this.mApiInterface = apiInterface;
    }

    public void getAccessToken() {
    }
}
