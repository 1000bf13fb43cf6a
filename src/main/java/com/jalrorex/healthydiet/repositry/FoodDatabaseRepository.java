/*
 * Sends food searches, autocomplete and nutrient-detail requests to a food API, and stores or
 * loads FoodDetail rows locally. Each network method builds its query, runs the request on the io
 * scheduler and hands the outcome to the given APICallbacks on the Android main thread. The body
 * is cast to the caller's T without a check. The search paths also record non-fatal Crashlytics
 * reports that carry the query and a copy of the parameter map without the credentials. Local work
 * goes through two AsyncTask classes, one inserting a list and one reading by date or reading
 * everything, and getSavedRecipe passes the date to the reader through the shared mTag field.
 */
package com.jalrorex.healthydiet.repositry;

import android.os.AsyncTask;
import android.os.Bundle;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.FoodItemCallback;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.FoodJsonBody;
import com.jalrorex.healthydiet.model.ScanBarCodeResponse;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * T must match the body type of the method being called, such as SearchNewResponse for searchFood
 * or List<String> for searchAutoComplete, because each result is cast to T unchecked and a
 * mismatch only fails where the caller uses the value.
 */
public class FoodDatabaseRepository<T> {

  private FoodDetailDao mFoodDetailDao;
  private ApiInterface mApiInterface;
  /**
   * Written by getSavedRecipe and read once when a BackGroundTaskForfetchData is constructed; no
   * other method touches it.
   */
  private String mTag;
  private AppDatabase mAppDatabase;
  private APIInterfaceForPost mApiInterfaceForPost;


  public FoodDatabaseRepository(ApiInterface apiInterface, AppDatabase appDatabase, FoodDetailDao foodDetailDao,
      APIInterfaceForPost apiInterfaceForPost) {
    this.mApiInterface = apiInterface;
    this.mAppDatabase = appDatabase;
    this.mFoodDetailDao = foodDetailDao;
    this.mApiInterfaceForPost = apiInterfaceForPost;
  }

  /**
   * With only the API interface, mFoodDetailDao, mAppDatabase and mApiInterfaceForPost stay null,
   * so only the methods that use mApiInterface work on this instance; saveAllFood, getSavedRecipe
   * and getFoodDetail would throw NullPointerException.
   */
  public FoodDatabaseRepository(ApiInterface apiInterface) {
    this.mApiInterface = apiInterface;
  }

  // Serializes request parameters for crash reports without the service credentials
  private static String toLoggableJson(Map<?, ?> map) {
    // Copies first so the removals leave the caller's map intact; removing an absent key does
    // nothing, and LinkedHashMap keeps insertion order, so {nutrition-type=logging, ingr=apple,
    // app_id, app_key} becomes {"nutrition-type":"logging","ingr":"apple"}.
    Map<Object, Object> copy = new LinkedHashMap<>(map);
    copy.remove("app_id");
    copy.remove("app_key");
    return new Gson().toJson(copy);
  }

  /**
   * isUpc selects the query key, so a barcode goes out as upc and free text as ingr;
   * isSecondAttmpt does not change the request and only adds a Crashlytics report after a 200.
   * Each response or error ends in a single onSuccess or onFailed call.
   */
  public void searchFood(String query, boolean isUpc, boolean isSecondAttmpt,
      APICallbacks<T> apiCallbacks) {
    if (isUpc) {
      Bundle bundle = new Bundle();
      bundle.putString("upc", query);
    }

    // Built fresh on each call; the onError and onNext handlers capture it so the crash reports
    // show the parameters this request used.
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("nutrition-type", "logging");
    if (isUpc) {
      map.put("upc", query);
    } else {
      map.put("ingr", query);
    }
    map.put("app_id", "YOUR_EDAMAM_APP_ID");
    map.put("app_key", "YOUR_EDAMAM_APP_KEY");
    // subscribeOn puts the request on the io scheduler and observeOn delivers every Observer
    // callback on the main thread, so apiCallbacks can touch views directly; swapping the two
    // calls in the chain would not change this.
    mApiInterface.searchFoodNew(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<SearchNewResponse>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // getMessage() can be null for some throwables; the analytics event is logged before
            // the crash report and before the callback.
            FireBaseAnalyticsHandler.logEvent("food_search_failed", e.getMessage());
            if (isUpc) {
              Bundle bundle = new Bundle();
              bundle.putString("upc", query);
              bundle.putString("error_msg", e.toString());
            } else {
              Bundle bundle = new Bundle();
              bundle.putString("query", query);
              bundle.putString("error_msg", e.toString());

            }

            // setCustomKeys must run before recordException for these keys to be attached to that
            // report; the map goes through toLoggableJson so app_id and app_key stay out of it.
            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", e.toString())
                .putString("query", query)
                .putString("map", toLoggableJson(map))
                .build();
            FirebaseCrashlytics crashlytics =
                FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKeys(keysAndValues);
            crashlytics.recordException(new RuntimeException("Food Search Exception"));
            // An offline device fails the host lookup with text such as
            // "java.net.UnknownHostException: Unable to resolve host ...", which gets a readable
            // message for the user; every other error reaches onFailed with an empty string.
            if (e.toString().contains("Unable to resolve host")) {
              apiCallbacks.onFailed("Please check your network connection");
            } else {
              apiCallbacks.onFailed("");
            }
          }

          @Override
          public void onNext(Response<SearchNewResponse> searchedFood) {
            // Codes other than 200 and 404 are passed to onFailed with the HTTP reason phrase.
            if (searchedFood.code() == 200) {
              if (isUpc) {
                Bundle bundle = new Bundle();
                bundle.putString("upc", query);
              } else {
                Bundle bundle = new Bundle();
                bundle.putString("query", query);
              }
              // The body is delivered before the second-attempt report, so the caller already has
              // its result when Crashlytics is called.
              apiCallbacks.onSuccess((T) searchedFood.body());
              // On a retried search a 200 is recorded as a non-fatal named "Second Attempt
              // Success"; a first attempt records nothing on success.
              if (isSecondAttmpt) {
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                    .putString("query", query)
                    .putString("map", toLoggableJson(map))
                    .build();
                FirebaseCrashlytics crashlytics =
                    FirebaseCrashlytics.getInstance();
                crashlytics.setCustomKeys(keysAndValues);
                crashlytics
                    .recordException(new RuntimeException("Second Attempt Success"));
              }
            } else if (searchedFood.code() == 404) {
              // Only a 404 takes this branch, although the event and the error key name it "400".
              FireBaseAnalyticsHandler.logEvent("food_search_failed", "400 status code");

              if (isUpc) {
                Bundle bundle = new Bundle();
                bundle.putString("upc", query);
              } else {
                Bundle bundle = new Bundle();
                bundle.putString("query", query);

              }

              CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                  .putString("error", "400 Code")
                  .putString("query", query)
                  .putString("map", toLoggableJson(map))
                  .build();
              FirebaseCrashlytics crashlytics =
                  FirebaseCrashlytics.getInstance();
              crashlytics.setCustomKeys(keysAndValues);
              crashlytics.recordException(new RuntimeException("Food Search Exception"));
              // message() is the HTTP reason phrase, which can be empty, for example over HTTP/2.
              apiCallbacks.onFailed(searchedFood.message());
            } else {
              apiCallbacks.onFailed(searchedFood.message());
            }
          }
        });
  }

  /**
   * Sends the same parameters as searchFood but calls searchFood on the API and expects a
   * SearchedFood body. Only 200 and 404 produce a callback, so any other status calls neither
   * onSuccess nor onFailed; errors give onFailed("") and nothing is reported.
   */
  public void searchFoodEdamamBarCode(String query, boolean isUpc, APICallbacks<T> apiCallbacks) {

    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("nutrition-type", "logging");
    if (isUpc) {
      map.put("upc", query);
    } else {
      map.put("ingr", query);
    }
    map.put("app_id", "YOUR_EDAMAM_APP_ID");
    map.put("app_key", "YOUR_EDAMAM_APP_KEY");
    mApiInterface.searchFood(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<SearchedFood>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            apiCallbacks.onFailed("");
          }

          @Override
          public void onNext(Response<SearchedFood> searchedFood) {
            if (searchedFood.code() == 200) {
              apiCallbacks.onSuccess((T) searchedFood.body());

            } else if (searchedFood.code() == 404) {
              apiCallbacks.onFailed(searchedFood.message());
            }
          }
        });
  }

  /**
   * The caller builds the full request URL, and upc is only put into local bundles. As in
   * searchFoodEdamamBarCode, a status other than 200 or 404 produces no callback.
   */
  public void searchFoodusingUPC(String url, String upc, APICallbacks<T> apiCallbacks) {

    mApiInterface.searchFoodUsingUPC(url)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<ScanBarCodeResponse>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            apiCallbacks.onFailed("");
            Bundle bundle = new Bundle();
            bundle.putString("upc", upc);
            bundle.putString("error_msg", e.toString());
          }

          @Override
          public void onNext(Response<ScanBarCodeResponse> searchedFood) {
            if (searchedFood.code() == 200) {
              Bundle bundle = new Bundle();
              bundle.putString("upc", upc);
              apiCallbacks.onSuccess((T) searchedFood.body());
            } else if (searchedFood.code() == 404) {
              Bundle bundle = new Bundle();
              bundle.putString("upc", upc);
              apiCallbacks.onFailed(searchedFood.message());
            }
          }
        });
  }

  /**
   * Sends only the typed text as q plus the credentials; the reply is a list of suggestion
   * strings.
   */
  public void searchAutoComplete(String query, APICallbacks<T> apiCallbacks) {

    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("q", query);
    map.put("app_id", "YOUR_EDAMAM_APP_ID");
    map.put("app_key", "YOUR_EDAMAM_APP_KEY");
    mApiInterface.searchAutoCompleteFood(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<List<String>>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            apiCallbacks.onFailed("");
            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                .putString("error", e.toString())
                .putString("query", query)
                .putString("map", toLoggableJson(map))
                .build();
            FirebaseCrashlytics crashlytics =
                FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKeys(keysAndValues);
            crashlytics
                .recordException(new RuntimeException("Food Search Failed Auto Complete"));
          }

          @Override
          public void onNext(Response<List<String>> searchedFood) {
            // There is no status check here: for a non-2xx response Retrofit's body() is null, so
            // onSuccess receives null and the callback must accept it.
            apiCallbacks.onSuccess((T) searchedFood.body());
          }
        });
  }

  /**
   * Passes the body to onSuccess whatever the status, which is null for a non-2xx response;
   * onError is empty, so a failed request calls neither callback.
   */
  public void searchMoreFood(String url, APICallbacks<T> apiCallbacks) {
    mApiInterface.searchMoreFood(url)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<SearchNewResponse>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(Response<SearchNewResponse> searchedFood) {
            apiCallbacks.onSuccess((T) searchedFood.body());
          }
        });
  }


  /**
   * Posts foodJsonBody with only the credentials in the map. The parsed FoodDetail is
   * delivered to onSuccess; any error becomes onFailed("").
   */
  public void getFoodDetail(FoodJsonBody foodJsonBody, APICallbacks apiCallbacks) {
    LinkedHashMap<String, String> map = new LinkedHashMap<>();

    map.put("app_id", "YOUR_EDAMAM_APP_ID");
    map.put("app_key", "YOUR_EDAMAM_APP_KEY");
    // The two-Action1 form of subscribe supplies an error action; without it, RxJava 1 would raise
    // OnErrorNotImplementedException for a failed request instead of calling onFailed.
    mApiInterfaceForPost.foodDetailAPI(map, foodJsonBody)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1<FoodDetail>() {
          @Override
          public void call(FoodDetail foodDetail) {
            apiCallbacks.onSuccess(foodDetail);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            apiCallbacks.onFailed("");
          }
        });
  }


  /**
   * Nothing reports back: the insert runs on the AsyncTask worker thread and the caller is not
   * told when it finishes.
   */
  public void saveAllFood(List<FoodDetail> foodDetails) {
    new BackGroundTaskForInsertAll().execute(foodDetails);
  }

  /**
   * The date reaches the task through mTag, which the task copies when it is created. A
   * null date loads every stored item.
   */
  public void getSavedRecipe(String date, FoodItemCallback savedRecipeCallback) {
    mTag = date;
    // The task reads mTag in its field initializer when it is constructed here, so a later
    // getSavedRecipe that overwrites mTag does not change the date of a task already created.
    new BackGroundTaskForfetchData().execute(savedRecipeCallback);
  }

  private class BackGroundTaskForInsertAll extends AsyncTask<List<FoodDetail>, Void, Void> {

    @Override
    protected Void doInBackground(List<FoodDetail>... params) {
      // Only the first argument is used; saveAllFood passes exactly one list.
      List<FoodDetail> foodDetails = params[0];

      mFoodDetailDao.insertAll(foodDetails);
      return null;
    }

    @Override
    protected void onPostExecute(Void v) {
      super.onPostExecute(v);
    }
  }

  private class BackGroundTaskForfetchData extends AsyncTask<FoodItemCallback, Void, List<FoodDetail>> {

    /**
     * Assigned in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
     * so the field is set before it is used.
     */
    FoodItemCallback mFoodItemCallback;
    private final String mTaskTag = mTag;

    @Override
    protected List<FoodDetail> doInBackground(FoodItemCallback... params) {
      mFoodItemCallback = params[0];
      // For example, a tag "a$b" returns null, any other non-null tag queries the rows stored for
      // that date, and a null tag returns all rows.
      if (mTaskTag != null) {
        // Tags containing "$" yield no items
        if (mTaskTag.contains("$")) {
          return null;
        } else {
          return mFoodDetailDao.findFoodByDateWiseItemsPlans(mTaskTag);

        }
      } else {
        return mFoodDetailDao.findAllFoodItems();
      }
    }

    @Override
    protected void onPostExecute(List<FoodDetail> hits) {
      super.onPostExecute(hits);
      // This runs on the main thread after doInBackground finishes; hits is null for a tag
      // containing "$", so savedFood must accept null.
      mFoodItemCallback.savedFood(hits);
    }
  }


}
