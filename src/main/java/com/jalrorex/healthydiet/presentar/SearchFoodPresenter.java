/*
 * Connects a food search screen to several remote searches and to the local custom-food table.
 * Methods that call ApiInterface directly subscribe on the IO scheduler and deliver on the Android
 * main thread. They then turn the HTTP status, body content or error into one of the
 * SearchFoodView callbacks, and on failure they also log Firebase analytics events and Crashlytics
 * reports with custom keys. Other searches go through a FoodDatabaseRepository built around the
 * same ApiInterface and answer through APICallbacks. setSearchFoodView must be called before any
 * search or insert, because the result handlers call the stored view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import app.nutrition.SuggestionResponse;
import com.jalrorex.healthydiet.model.ScanBarCodeResponse;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodsSearchResponse;
import com.jalrorex.healthydiet.model.search_new.Nutrients;
import com.jalrorex.healthydiet.model.search_new.ParsedItem;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Responsible for communicating with repository class
 * and dao class for custom food.
 */
public class SearchFoodPresenter {
    /**
     * Receiver of search and insert results; it is not injected but set through setSearchFoodView,
     * and it is replaced on each call to that method.
     */
    private SearchFoodView mSearchFoodView;
    private ApiInterface mApiInterface;
    /**
     * Created in the constructor around the injected ApiInterface, so repository searches and the
     * direct API calls share one client.
     */
    private FoodDatabaseRepository mFoodDatabaseRepository;
    /**
     * Read only by addCustomFood, inside a callable that runs on the IO scheduler.
     */
    private CustomFoodDao mCustomFoodDao;

    /**
     * Dagger builds the presenter through SearchFoodPresenter_Factory; the view is not a
     * constructor argument and stays null until setSearchFoodView runs.
     */
    @Inject
    public SearchFoodPresenter(ApiInterface apiInterface, CustomFoodDao customFoodDao) {
        mApiInterface = apiInterface;
        mCustomFoodDao = customFoodDao;
        mFoodDatabaseRepository = new FoodDatabaseRepository(apiInterface);
    }

    public void setSearchFoodView(SearchFoodView searchFoodView) {
        mSearchFoodView = searchFoodView;
    }

    /**
     * Search Food From FatSecret Api
     */

    public void searchFoods(String query, int pageNo, String queryText) {
        // queryText is used here only for the analytics event, and it is lowercased first, so a
        // null queryText throws before the request is sent.
        FireBaseAnalyticsHandler.logEvent("food_searched", queryText.toLowerCase());
        // The request runs on the IO scheduler and the Observer callbacks run on the main thread,
        // so the callbacks can touch the view directly.
        mApiInterface.searchFoods(query).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FoodsSearchResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        FireBaseAnalyticsHandler.logEvent("food_search_failed", e.getMessage());
                        // Any transport or parsing error is shown to the view as an API-level
                        // failure before the Crashlytics report is built.
                        mSearchFoodView.fatSecretFailedAtAPILevel();
                        // The raw error text and the query are attached as custom keys, so the
                        // generic RuntimeException recorded below can be traced to the search that
                        // produced it.
                        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("query", query)
                                .build();

                        // Custom keys are set on the shared Crashlytics instance before
                        // recordException, so they travel with that report.
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(customKeysAndValues);
                        crashlytics.recordException(new RuntimeException("Fat Secret Food Search Exception"));
                    }

                    @Override
                    public void onNext(Response<FoodsSearchResponse> foodResponse) {
                        // Only status 200 counts as a reply; any other code goes to the failure
                        // branch below.
                        if (foodResponse.code() == 200) {
                            // A reported total of "0" is signalled through fatSecretApiFailed, but
                            // this check does not return. The error check below still runs, so a
                            // body without an error field is also passed to foodResponse after the
                            // zero-result callback.
                            if (foodResponse.body() != null && foodResponse.body().getFoods() != null && foodResponse.body().getFoods().getTotalResults() != null &&foodResponse.body().getFoods().getTotalResults().equals("0")) {
                                FireBaseAnalyticsHandler.logEvent("fat_secret_zero_result", queryText);
                                mSearchFoodView.fatSecretApiFailed();
                            }

                            // A 200 reply can still carry an error object in its body; that case
                            // is handled like a failed call instead of a result.
                            if (foodResponse.body() != null && foodResponse.body().error != null) {
                                mSearchFoodView.fatSecretFailedAtAPILevel();
                            } else {
                                mSearchFoodView.foodResponse(foodResponse.body());
                            }

                        } else {
                            // The same event text and Crashlytics keys are used for every non-200
                            // code.
                            FireBaseAnalyticsHandler.logEvent("food_search_failed", "400 status code");
                            mSearchFoodView.fatSecretFailedAtAPILevel();
                            CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", "400 Code")
                                    .putString("query", query)
                                    .build();

                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(customKeysAndValues);
                            crashlytics.recordException(new RuntimeException("Fat Secret Food Search Exception"));
                        }
                    }

                });
    }

    /**
     * Follows the same flow as searchFoods against the V2 endpoint, and queryText is again
     * lowercased for analytics, so it must not be null. The differences are in how errors reach
     * the view.
     */
    public void searchFoodsV2(String query, int pageNo, String queryText) {
        FireBaseAnalyticsHandler.logEvent("food_searched", queryText.toLowerCase());
        mApiInterface.searchFoodsV2(query).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FatSecretV2Response>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        FireBaseAnalyticsHandler.logEvent("food_search_failed", e.getMessage());
                        // A message containing "Unable to resolve host" goes to
                        // unableToResolveHost, so the view can tell a failed host lookup from
                        // other errors; a null message or any other text goes to
                        // fatSecretApiFailed.
                        if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                            mSearchFoodView.unableToResolveHost();
                        } else {
                            mSearchFoodView.fatSecretApiFailed();
                        }

                        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("query", query)
                                .build();

                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(customKeysAndValues);
                        crashlytics.recordException(new RuntimeException("Fat Secret Food Search Exception"));
                    }

                    @Override
                    public void onNext(Response<FatSecretV2Response> foodResponse) {
                        if (foodResponse.code() == 200) {
                            // A 200 reply is accepted only when the body, its foods-search part
                            // and that part's results are all present; if any of them is missing,
                            // the reply is treated as an API-level failure.
                            if (foodResponse.body() != null && foodResponse.body().getFoodsSearch() != null && foodResponse.body().getFoodsSearch().getResults() != null ) {
                                mSearchFoodView.foodResponseV2(foodResponse.body());
                            } else {
                                mSearchFoodView.fatSecretFailedAtAPILevel();
                            }

                        } else {
                            FireBaseAnalyticsHandler.logEvent("food_search_failed", "400 status code");
                            mSearchFoodView.fatSecretFailedAtAPILevel();

                            // The Crashlytics report uses the body's error when it has both code
                            // and message. Otherwise it carries the HTTP status code and message.
                            if (foodResponse.body() != null && foodResponse.body().getError() != null && foodResponse.body().getError().getCode() != null && foodResponse.body().getError().getMessage() != null) {
                                CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                        .putString("error", foodResponse.body().getError().getMessage())
                                        .putString("code", foodResponse.body().getError().getCode())
                                        .build();

                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.setCustomKeys(customKeysAndValues);
                                // Both branches record the same exception text; only the values of
                                // the error and code keys differ.
                                crashlytics.recordException(new RuntimeException("FatSecret SearchAPI Error"));
                            } else {
                                CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                        .putString("error", String.valueOf(foodResponse.message()))
                                        .putString("code", String.valueOf(foodResponse.code()))
                                        .build();

                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.setCustomKeys(customKeysAndValues);
                                crashlytics.recordException(new RuntimeException("FatSecret SearchAPI Error"));
                            }
                        }
                    }

                });
    }


    /**
     * Getting Fat Secret AutoComplete Data in Presenter
     */

    public void searchFatSecretAutoComplete(String query, int pageNo, String queryText) {
        // Uses the same scheduling as the other direct API calls; failures go to
        // fatSecretAutoCompleteFailed and to Crashlytics, with no analytics event.
        mApiInterface.searchFoodsAutoComplete(query).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SuggestionResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSearchFoodView.fatSecretAutoCompleteFailed();
                        // The full stack trace is written into a string so that it can be stored
                        // as a custom key next to the error text.
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);

                        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .putString("trace", sw.toString())
                                .build();


                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(customKeysAndValues);
                        crashlytics.recordException(new RuntimeException("Error In Fat Secret API"));
                    }

                    @Override
                    public void onNext(Response<SuggestionResponse> responseBodyResponse) {
                        if (responseBodyResponse.code() == 200) {
                            // Any 200 reply goes to the view, even when body() is null, together
                            // with the query that produced it.
                            mSearchFoodView.fatSecretSuggesstions(responseBodyResponse.body(), query);
                        } else {
                            mSearchFoodView.fatSecretAutoCompleteFailed();

                            // On a non-200 code, the "error" key holds the status code and the
                            // "trace" key holds the query rather than a stack trace.
                            CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", String.valueOf(responseBodyResponse.code()))
                                    .putString("trace", query)
                                    .build();

                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(customKeysAndValues);
                            crashlytics.recordException(new RuntimeException("Sugesstion Not 200 Code"));
                        }
                    }

                });
    }


    /**
     * Searching Food Using Query From Repository
     */
    public void searchFood(String query, boolean upc) {
        // Delegates to the repository with the third flag fixed to false. onSuccess casts the
        // reply to SearchNewResponse, so any other type would throw ClassCastException there.
        mFoodDatabaseRepository.searchFood(query, upc, false, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                SearchNewResponse searchNewResponse = (SearchNewResponse) response;
                mSearchFoodView.searchedData(searchNewResponse);
            }

            @Override
            public void onFailed(String error) {
                // error must not be null, since it is lowercased for the analytics event before
                // the view is told.
                FireBaseAnalyticsHandler.logEvent("food_search_failed", error.toLowerCase());
                mSearchFoodView.fatSecretApiFailed();
            }
        });
    }

    /**
     * Makes the same repository call as searchFood and handles success the same way. Only the
     * failure path differs: it reports searchFailed with an empty message and upc false instead of
     * calling fatSecretApiFailed.
     */
    public void searchFoodEdamam(String query, boolean upc) {
        mFoodDatabaseRepository.searchFood(query, upc, false, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                SearchNewResponse searchNewResponse = (SearchNewResponse) response;
                mSearchFoodView.searchedData(searchNewResponse);
            }

            @Override
            public void onFailed(String error) {
                FireBaseAnalyticsHandler.logEvent("food_search_failed", error.toLowerCase());
                mSearchFoodView.searchFailed("", false);
            }
        });
    }

    private SearchNewResponse filterUnwantedFoods(SearchNewResponse searchNewResponse) {
        List<ParsedItem> itemList = new ArrayList<>();
        Nutrients nutrients;
        for (int i = 0; i < searchNewResponse.getParsed().size(); i++) {
            nutrients = searchNewResponse.getParsed().get(i).getFood().getNutrients();
            double cal = nutrients.getENERCKCAL();
            double carbsCal = nutrients.getCHOCDF() * 4;
            if (carbsCal <= cal) {
                itemList.add(searchNewResponse.getParsed().get(i));
            }
        }
        searchNewResponse.setParsed(itemList);
        return searchNewResponse;
    }

    /**
     * Success goes to searchedDataBarCode rather than searchedData. A failure passes the
     * repository's message and the caller's upc flag to searchFailed, with no analytics event.
     */
    public void searchFoodBarCode(String query, boolean upc) {
        mFoodDatabaseRepository.searchFood(query, upc, false, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                SearchNewResponse searchNewResponse = (SearchNewResponse) response;
                mSearchFoodView.searchedDataBarCode(searchNewResponse);
            }

            @Override
            public void onFailed(String error) {
                mSearchFoodView.searchFailed(error, upc);
            }
        });
    }


    /**
     * Unlike the other repository searches, this one passes a full URL plus the code to the
     * repository, and the reply is cast to ScanBarCodeResponse.
     */
    public void searchFoodUsingUPC(String url, String upc) {
        mFoodDatabaseRepository.searchFoodusingUPC(url, upc, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                ScanBarCodeResponse foodsResponse = (ScanBarCodeResponse) response;
                mSearchFoodView.barCodeScannedFood(foodsResponse);
            }

            @Override
            public void onFailed(String error) {
                mSearchFoodView.searchFailedUsingUpc(error);
            }
        });
    }

    /**
     * Only the URL is sent. Errors and non-200 codes both end in fatSecretApiFailed without
     * analytics or Crashlytics reports, and a 200 reply is forwarded even if its body is null.
     */
    public void searchFoodUsingFatSecretUPC(String url, String upc) {
        mApiInterface.searchFoodUsingFatSecretUPC(url).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FatSecretUPCResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSearchFoodView.fatSecretApiFailed();
                    }

                    @Override
                    public void onNext(Response<FatSecretUPCResponse> foodResponse) {
                        if (foodResponse.code() == 200) {
                            mSearchFoodView.fatSecretFoodResponse(foodResponse.body());
                        } else {
                            mSearchFoodView.fatSecretApiFailed();
                        }
                    }

                });
    }

    /**
     * Getting Sugesstions By Auto Complete
     */
    public void searchAutoCompleteFood(String query) {
        // The repository reply is cast to List<String> without a type check. searchedAutoData has
        // an empty default in SearchFoodView, so a view that does not override it ignores the
        // suggestions.
        mFoodDatabaseRepository.searchAutoComplete(query, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                List<String> autoCompleteResponse = (List<String>) response;
                mSearchFoodView.searchedAutoData(autoCompleteResponse);
            }

            @Override
            public void onFailed(String error) {
                // Autocomplete failures reuse searchFailed with the fixed text "auto" as the error
                // and upc false.
                mSearchFoodView.searchFailed("auto", false);
            }
        });
    }


    /**
     * Load More OR NextList Pagination
     */
    public void searchMoreFood(String url) {
        // A failure is passed to searchFailed, so the view can clear any loading state shown for
        // the next page.
        mFoodDatabaseRepository.searchMoreFood(url, new APICallbacks() {
            // Next-page results go to the same searchedData callback as a first search, so the
            // view gets no separate signal that this is a further page.
            @Override
            public void onSuccess(Object response) {
                SearchNewResponse searchResponse = (SearchNewResponse) response;
                mSearchFoodView.searchedData(searchResponse);
            }

            @Override
            public void onFailed(String error) {
                mSearchFoodView.searchFailed(error, false);
            }
        });
    }

    /**
     * Add Custom Food To DataBase
     */

    public void addCustomFood(CustomFood customFood) {
        // The DAO insert runs inside fromCallable on the IO scheduler, and the id it returns is
        // delivered on the main thread.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mCustomFoodDao.insert(customFood);
            }
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long result) {
                        // Only a positive returned id counts as success; a result of zero or less,
                        // or any thrown error, leaves the view uncalled.
                        if (result > 0) {
                            mSearchFoodView.customFoodAdded(customFood);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Callbacks the presenter uses to report outcomes; searchedAutoData is the only one with a
     * default body, so a view must implement all the others.
     */
    public interface SearchFoodView {
        void searchedData(SearchNewResponse response);

        void searchedDataBarCode(SearchNewResponse response);

        void searchFailed(String error, boolean upc);

        default void searchedAutoData(List<String> data) {
        }

        void customFoodAdded(CustomFood customFood);

        void fatSecretApiFailed();

        void searchFailedUsingUpc(String error);

        void barCodeScannedFood(ScanBarCodeResponse foodsResponse);

        void foodResponse(FoodsSearchResponse foodResponse);

        void foodResponseV2(FatSecretV2Response foodResponse);

        void fatSecretSuggesstions(SuggestionResponse fatSecretResponse, String query);

        void fatSecretAutoCompleteFailed();

        void fatSecretFoodResponse(FatSecretUPCResponse foodResponse);

        void fatSecretFailedAtAPILevel();

        void unableToResolveHost();
    }
}
