package com.jalrorex.healthydiet.api;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients for the Fitbit API at ApiConstants.FITBIT_URL. Token calls carry the
 * app's client id and secret as basic credentials, step calls the user's access token as a bearer
 * token.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String clientId, String clientSecret) {
        return create(serviceClass, Credentials.basic(clientId, clientSecret));
    }

    public static <S> S createServiceForSteps(Class<S> serviceClass, String accessToken) {
        return create(serviceClass, "Bearer " + accessToken);
    }

    private static <S> S create(Class<S> serviceClass, String authorization) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", authorization).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.FITBIT_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
