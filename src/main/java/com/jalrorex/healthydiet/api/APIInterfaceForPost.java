/*
 * Retrofit service with one POST that sends a RecipeServing as the request body, plus query
 * parameters, and emits the parsed FoodDetail through an RxJava Observable.
 */
package com.jalrorex.healthydiet.api;

import androidx.annotation.Keep;

import app.nutrition.RecipeServing;

import com.jalrorex.healthydiet.model.FoodDetail;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

@Keep
public interface APIInterfaceForPost {


        @POST("api/food-database/nutrients")
        Observable<FoodDetail> foodDetailAPI(@QueryMap Map<String,String> queries, @Body RecipeServing recipeServing);


    }
