package com.jalrorex.healthydiet.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one TastyServiceAPI client (recipe steps by page address, translation), built on first
 * use at ApiConstants.RAPID_API_URL.
 */
public class TastyService {

    private static TastyServiceAPI sApiInterface;

    public static synchronized TastyServiceAPI getApiInterface() {
        if (sApiInterface == null) {
            sApiInterface = new Retrofit.Builder()
                    .baseUrl(ApiConstants.RAPID_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(TastyServiceAPI.class);
        }
        return sApiInterface;
    }
}
