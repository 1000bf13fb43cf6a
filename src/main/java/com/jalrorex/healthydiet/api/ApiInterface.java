package com.jalrorex.healthydiet.api;

import androidx.annotation.Keep;

import app.nutrition.RecipeServing;
import app.nutrition.SuggestionResponse;

import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.fitbit.FitBitResponse;

import fatsecret.FoodSearchResult;

import foodsearch.FoodsSearchResponse;

import barcode.ErrorResponse;

import java.util.List;
import java.util.Map;

import remote.ServiceCall;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@Keep
public interface ApiInterface {
    @GET("search")
    ServiceCall<Object> callSearchRecipeAPI(@Query("key") String key, @Query("sort") String sort);

    /**
     * Retrofit rejects a null key or value in a QueryMap, so callers must leave such entries out.
     */
    @GET("api/recipes/v2")
    ServiceCall<Response<Object>> callGetRecipesForFragment(@QueryMap Map<String,String> params);

    @GET
    ServiceCall<Response<Object>> callGetRecipesForFragmentUrl(@Url String url);

    @GET("search")
    ServiceCall <Response<Object>> callGetRecipes(@QueryMap Map<String,String> queries);

    @GET("search")
    ServiceCall <Response<Object>> callGetRecipesNew(@QueryMap Map<String,String> queries);

    @GET("search")
    ServiceCall <Response<Object>> callGetRecipesKeto(@QueryMap Map<String,String> queries);

    /**
     * The id is placed into the path segment and URL-encoded by Retrofit.
     */
    @GET("api/recipes/v2/{id}")
    ServiceCall <Object> callGetRecipeDetail(@Path("id") String name, @Query("type") String type, @Query("app_id") String app_id, @Query("app_key") String app_key);

    @GET("api/food-database/parser")
    ServiceCall <Response<Object>> searchFood(@QueryMap Map<String,String> queries);

    @GET("api/food-database/v2/parser")
    ServiceCall <Response<Object>> searchFoodNew(@QueryMap Map<String,String> queries);

    @GET
    ServiceCall <Response<Object>> searchFoods(@Url  String url);

    @GET("auto-complete")
    ServiceCall <Response<List<String>>> searchAutoCompleteFood(@QueryMap Map<String,String> queries);

    @GET
    ServiceCall <Response<SuggestionResponse>> searchFoodsAutoComplete(@Url  String url);

    /**
     * The token is sent unchanged as the Authorization header, so the caller must include any
     * scheme prefix.
     */
    @GET
    ServiceCall <Response<Object>> getSubscriptionStatus(@Url  String url, @Header("Authorization") String token);

    @GET
    ServiceCall <Response<Object>> searchFoodUsingUPC(@Url String url);

    @GET
    ServiceCall <Response<ErrorResponse>> searchFoodUsingFatSecretUPC (@Url String url);

    @GET
    ServiceCall <Response<FoodsSearchResponse>> searchFoodsV2(@Url String url);

    @GET
    ServiceCall <Response<Object>> searchMoreFood(@Url String url);


    @POST("api/food-database/nutrients")
    ServiceCall<FoodDetail> foodDetailAPI(@QueryMap Map<String,String> queries, @Body RecipeServing recipeServing);

    /**
     * This Content-Type header is sent even though the request is a GET with no body.
     */
    @GET
    @Headers("Content-Type: application/x-WWW-form-encoded;charset=UTF-8")
    ServiceCall<Response<FitBitResponse>> getFitBitSteps(@Url String url, @Header("Authorization") String token);

    @GET
    ServiceCall<Response<FoodSearchResult>> getFatSecretFood(@Url String url);


}
