/*
 * Fetches recipe lists from the recipe API and hands each outcome to an APICallbacks on the
 * Android main thread. Every method runs its request on the io scheduler, casts a 200 body to the
 * caller's T and routes other outcomes to onFailed. Some variants also record non-fatal
 * Crashlytics exceptions that carry the options map as JSON. All methods write one shared
 * isSuccess field from their callbacks and return that field right after subscribing. The database
 * and DAO fields are only stored by the constructors and are not read by any method here.
 */
package com.jalrorex.healthydiet.repositry;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.RecipeResponse;
import com.jalrorex.healthydiet.model.RecipeResponseData;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.model.ResponseData;

import java.util.Map;

import javax.inject.Singleton;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The scope annotation only has an effect where a DI framework creates the instance; each call to
 * new still makes a separate object with its own isSuccess.
 */
@Singleton
public class RecipeRepository<T> {

    AppDatabase appDatabase;
    HitsDao hitsDao;
    private ApiInterface mApiInterface;
    /**
     * Shared by every method and every request of the instance: callbacks set it true on a 200 and
     * false on an error, and a non-200 reply in onNext leaves it unchanged.
     */
    private boolean isSuccess = false;

    public RecipeRepository(ApiInterface apiInterface) {
        this.mApiInterface = apiInterface;
    }

    public RecipeRepository(ApiInterface apiInterface, AppDatabase appDatabase,  HitsDao hitsDao) {
        this.mApiInterface = apiInterface;
        this.appDatabase = appDatabase;
        this.hitsDao = hitsDao;
    }

    /**
     * Leaves hitsDao null.
     */
    public RecipeRepository(ApiInterface apiInterface, AppDatabase appDatabase, RecipeForFragmentDao recipeForFragmentDao) {
        this.mApiInterface = apiInterface;
        this.appDatabase = appDatabase;
    }

    /**
     * Delivers successful responses to onSuccess and errors to onFailed.
     */
    public boolean getAlTopRatedRecipes(final APICallbacks<T> apiCallbacks) {
        // The emitted type is the body itself, not a Response, so there is no status code to
        // check; with Retrofit's RxJava adapter an HTTP error status arrives in the Throwable
        // action as an exception.
        mApiInterface.callSearchRecipeAPI("YOUR_RECIPE_API_KEY", "r")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<RecipeResponse>() {
                    @Override
                    public void call(RecipeResponse recipeResponse) {
                        apiCallbacks.onSuccess((T) recipeResponse);
                        isSuccess = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // getMessage() can be null, so onFailed can receive null here and in the
                        // other error handlers of this class.
                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }
                });
        // Returns the field as it stands when subscribe() returns; the callbacks for this request
        // set it only after they have run on the main thread.
        return isSuccess;
    }

    /**
     * The options map is passed to the API unchanged; a non-200 reply gives onFailed with an empty
     * string, and nothing is sent to Crashlytics on either failure path.
     */
    public boolean getListOfRecipes(Map<String, String> options, final APICallbacks<T> apiCallbacks) {

        mApiInterface.callGetRecipes(options)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<ResponseData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }

                    @Override
                    public void onNext(Response<ResponseData> responseData) {
                        if (responseData.code() == 200) {
                            apiCallbacks.onSuccess((T) responseData.body());
                            isSuccess = true;
                        } else {
                            apiCallbacks.onFailed("");
                        }
                    }

                });
        return isSuccess;
    }

    /**
     * Same request shape as getListOfRecipes, but it uses callGetRecipesForFragment, expects
     * RecipeResponseForFragment and reports both failure paths to Crashlytics.
     */
    public boolean getListOfRecipesForFragment(Map<String, String> options, final APICallbacks<T> apiCallbacks) {

        mApiInterface.callGetRecipesForFragment(options)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<RecipeResponseForFragment>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each error records two non-fatals: the first carries the custom keys,
                        // which must be set before recordException to attach to it, and the second
                        // carries the details in its own message.
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("map", new Gson().toJson(options))
                                .build();
                        FirebaseCrashlytics crashlytics =
                                FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("Recipe Failed"));
                        // The options JSON and the error text are joined into the message, e.g.
                        // options {q=soup} with a timeout message give "Recipe Failed Throwable :
                        // {"q":"soup"} timeout".
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed Throwable : " + new Gson().toJson(options) + " " + e.getMessage()));
                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }

                    @Override
                    public void onNext(Response<RecipeResponseForFragment> responseData) {
                        if (responseData.code() == 200) {
                            apiCallbacks.onSuccess((T) responseData.body());
                            isSuccess = true;
                        } else {

                            // A non-200 reply logs the recipes_not_found analytics event with the
                            // options JSON, then records two non-fatals, and only then calls
                            // onFailed(""); the error key reads "400 Code" whatever the real
                            // status is.
                            FireBaseAnalyticsHandler.logEvent("recipes_not_found", new Gson().toJson(options));
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed : " + new Gson().toJson(options)));
                            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", "400 Code")
                                    .putString("map", new Gson().toJson(options))
                                    .build();
                            FirebaseCrashlytics crashlytics =
                                    FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(keysAndValues);
                            crashlytics.recordException(new RuntimeException("Recipe Failed"));

                            apiCallbacks.onFailed("");
                        }
                    }

                });
        return isSuccess;
    }

    /**
     * nextUrl is requested as given. A non-200 reply gives onFailed(""), an error gives onFailed
     * with its message, and neither is reported to Crashlytics.
     */
    public boolean getListOfRecipesForFragmentUrl(String nextUrl, final APICallbacks<T> apiCallbacks) {

        mApiInterface.callGetRecipesForFragmentUrl(nextUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<RecipeResponseForFragment>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }

                    @Override
                    public void onNext(Response<RecipeResponseForFragment> responseData) {
                        if (responseData.code() == 200) {
                            apiCallbacks.onSuccess((T) responseData.body());
                            isSuccess = true;
                        } else {
                            apiCallbacks.onFailed("");
                        }
                    }

                });
        return isSuccess;
    }

    /**
     * Follows the getListOfRecipesForFragment pattern, but the body is RecipeResponseData and both
     * failure paths also print to the console: the error path prints the stack trace and the
     * non-200 path prints a line.
     */
    public boolean getListOfRecipesKeto(Map<String, String> options, final APICallbacks<T> apiCallbacks) {

        mApiInterface.callGetRecipesKeto(options)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<RecipeResponseData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("map", new Gson().toJson(options))
                                .build();
                        FirebaseCrashlytics crashlytics =
                                FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("Recipe Failed Keto"));
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed Keto Throwable : " + new Gson().toJson(options) + " " + e.getMessage()));

                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }

                    @Override
                    public void onNext(Response<RecipeResponseData> responseData) {
                        if (responseData.code() == 200) {
                            apiCallbacks.onSuccess((T) responseData.body());
                            isSuccess = true;
                        } else {
                            // The error value is the fixed text "400 Code" for any non-200 status,
                            // so a 500 reply is recorded under the same value as a 404.
                            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", "400 Code")
                                    .putString("map", new Gson().toJson(options))
                                    .build();
                            FirebaseCrashlytics crashlytics =
                                    FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(keysAndValues);
                            crashlytics.recordException(new RuntimeException("Recipe Failed Keto"));
                            System.out.println("400 recipe fetch code");
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed Keto: " + new Gson().toJson(options)));

                            apiCallbacks.onFailed("");
                        }
                    }

                });
        return isSuccess;
    }

    /**
     * Same reporting as getListOfRecipesKeto against callGetRecipesNew.
     */
    public boolean getListOfRecipesNew(Map<String, String> options, final APICallbacks<T> apiCallbacks) {
        // Unlike getListOfRecipesKeto, nothing is printed to the console; only the Crashlytics
        // reports and the callbacks remain.
        mApiInterface.callGetRecipesNew(options)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<RecipeResponseData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("map", new Gson().toJson(options))
                                .build();
                        FirebaseCrashlytics crashlytics =
                                FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("Recipe Failed New"));
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed New Thrwoable: " + new Gson().toJson(options) + " " + e.getMessage()));

                        apiCallbacks.onFailed(e.getMessage());
                        isSuccess = false;
                    }

                    @Override
                    public void onNext(Response<RecipeResponseData> responseData) {
                        if (responseData.code() == 200) {
                            apiCallbacks.onSuccess((T) responseData.body());
                            isSuccess = true;
                        } else {
                            // This error value ends with a space, so it does not match the "400
                            // Code" text used by the other methods when reports are grouped by
                            // that key.
                            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", "400 Code ")
                                    .putString("map", new Gson().toJson(options))
                                    .build();
                            FirebaseCrashlytics crashlytics =
                                    FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(keysAndValues);
                            crashlytics.recordException(new RuntimeException("Recipe Failed New"));
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Recipe Failed New: " + new Gson().toJson(options)));

                            apiCallbacks.onFailed("");
                        }
                    }

                });
        return isSuccess;
    }
}
