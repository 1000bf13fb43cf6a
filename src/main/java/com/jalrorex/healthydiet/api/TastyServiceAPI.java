/*
 * Retrofit calls that POST a caller-built RequestBody with RapidAPI key and host headers, one for
 * recipe details and one for translation.
 */
package com.jalrorex.healthydiet.api;

import com.jalrorex.healthydiet.model.TranslationResponse;
import com.jalrorex.healthydiet.model.cookbook.CookBookResponse;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TastyServiceAPI {
    @Headers({"Content-Type:text/plain"})
    @POST("rapidapi")
    Observable<Response<List<CookBookResponse>>> getRecipeDetail(@Header("X-RapidAPI-Key") String key, @Header("X-RapidAPI-Host") String host, @Body RequestBody body);


    /**
     * The leading slash makes this path resolve from the host root, dropping any path part of the
     * base URL.
     */
    @POST("/language/translate/v2")
    Observable<Response<TranslationResponse>> getTranslationDetail(@Header("X-RapidAPI-Key") String key, @Header("X-RapidAPI-Host") String host, @Body RequestBody body);
}
