/*
 * Retrofit declarations for the app's recipe, food-search, barcode, subscription and step-count
 * calls, each returning an RxJava 1 Observable. Methods with a fixed path resolve against the base
 * URL the Retrofit instance was built with. The @Url methods take a URL the caller assembles. Most
 * results are wrapped in Response so callers can read status codes and error bodies. The three
 * unwrapped ones report non-2xx replies as errors on the stream instead.
 */
package com.jalrorex.healthydiet.api;

import androidx.annotation.Keep;

import app.nutrition.RecipeServing;
import app.nutrition.SuggestionResponse;

import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.RecipeResponse;
import com.jalrorex.healthydiet.model.RecipeResponseData;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.model.ResponseData;
import com.jalrorex.healthydiet.model.ScanBarCodeResponse;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;
import com.jalrorex.healthydiet.model.fitbit.FitBitResponse;

import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;

import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodsSearchResponse;

import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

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
    Observable<RecipeResponse> callSearchRecipeAPI(@Query("key") String key, @Query("sort") String sort);

    @GET("api/recipes/v2")
    Observable<Response<RecipeResponseForFragment>> callGetRecipesForFragment(@QueryMap Map<String,String> params);

    @GET
    Observable<Response<RecipeResponseForFragment>> callGetRecipesForFragmentUrl(@Url String url);

    @GET("search")
    Observable<Response<ResponseData>> callGetRecipes(@QueryMap Map<String,String> queries);

    @GET("search")
    Observable<Response<RecipeResponseData>> callGetRecipesNew(@QueryMap Map<String,String> queries);

    @GET("search")
    Observable<Response<RecipeResponseData>> callGetRecipesKeto(@QueryMap Map<String,String> queries);

    /**
     * The path segment is filled from the parameter named name, and the body is left untyped as
     * Object for the caller to interpret.
     */
    @GET("api/recipes/v2/{id}")
    Observable<Object> callGetRecipeDetail(@Path("id") String name, @Query("type") String type, @Query("app_id") String app_id, @Query("app_key") String app_key);

    @GET("api/food-database/parser")
    Observable<Response<SearchedFood>> searchFood(@QueryMap Map<String,String> queries);

    @GET("api/food-database/v2/parser")
    Observable<Response<SearchNewResponse>> searchFoodNew(@QueryMap Map<String,String> queries);

    @GET
    Observable<Response<FoodsSearchResponse>> searchFoods(@Url  String url);

    @GET("auto-complete")
    Observable<Response<List<String>>> searchAutoCompleteFood(@QueryMap Map<String,String> queries);

    @GET
    Observable<Response<SuggestionResponse>> searchFoodsAutoComplete(@Url  String url);

    /**
     * The Authorization value is passed per call, so the caller supplies the full header string,
     * including any scheme prefix it needs.
     */
    @GET
    Observable<Response<Object>> getSubscriptionStatus(@Url  String url, @Header("Authorization") String token);

    @GET
    Observable<Response<ScanBarCodeResponse>> searchFoodUsingUPC(@Url String url);

    @GET
    Observable<Response<FatSecretUPCResponse>> searchFoodUsingFatSecretUPC (@Url String url);

    @GET
    Observable<Response<FatSecretV2Response>> searchFoodsV2(@Url String url);

    @GET
    Observable<Response<SearchNewResponse>> searchMoreFood(@Url String url);


    /**
     * Same request as APIInterfaceForPost.foodDetailAPI, declared again on this service.
     */
    @POST("api/food-database/nutrients")
    Observable<FoodDetail> foodDetailAPI(@QueryMap Map<String,String> queries, @Body RecipeServing recipeServing);

    /**
     * The Content-Type header is fixed on the method, while the Authorization header varies per
     * call.
     */
    @GET
    @Headers("Content-Type: application/x-WWW-form-encoded;charset=UTF-8")
    Observable<Response<FitBitResponse>> getFitBitSteps(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<Response<FatSecretFoodResponse>> getFatSecretFood(@Url String url);


}
