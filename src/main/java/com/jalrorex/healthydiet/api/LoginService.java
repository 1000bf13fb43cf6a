/*
 * Retrofit calls against step-count time-series paths keyed by user id, plus two POSTs to
 * oauth2/token: one exchanges an authorization code and one refreshes a token. Every method emits
 * a Response-wrapped result through an RxJava 1 Observable, except getFitBitStepsForOneDayNew,
 * which declares a plain Response.
 */
package com.jalrorex.healthydiet.api;

import androidx.annotation.Keep;

import com.jalrorex.healthydiet.model.fitbit.FitBitResponse;

import rx.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface LoginService {
    /**
     * The literal path segments fix the range: it ends today and covers one month.
     */
    @GET("1/user/{user_id}/activities/steps/date/today/1m.json")
    Observable<Response<FitBitResponse>> getFitBitStepsForMonth(@Path("user_id") String userId);

    /**
     * The range ends today and spans six months.
     */
    @GET("1/user/{user_id}/activities/steps/date/today/6m.json")
    Observable<Response<FitBitResponse>> getFitBitStepsForLastSixMonth(@Path("user_id") String userId);

    /**
     * The caller formats date; it goes into the path, and one day of data is requested.
     */
    @GET("1/user/{user_id}/activities/steps/date/{date}/1d.json")
    Observable<Response<FitBitResponse>> getFitBitStepsForOneDay(@Path("user_id") String userId, @Path("date") String date);

    @GET("1/user/{user_id}/activities/steps/date/{date}/1d.json")
    Response<FitBitResponse> getFitBitStepsForOneDayNew(@Path("user_id") String userId, @Path("date") String date);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("oauth2/token")
    Observable<Response<AccessToken>> refreshToken(@Query("grant_type")String grantType,
                                                           @Query("refresh_token") String refreshToken);
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("oauth2/token")
    Observable<Response<AccessToken>> getAccessToken(@Query("client_id")String clientId,
                                              @Query("client_secret") String clientSecret,
                                              @Query("redirect_uri") String redirectUri,
                                              @Query("grant_type") String grantType,
                                              @Query("code") String callbackUrl);
}
