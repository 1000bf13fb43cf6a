/*
 * Loads recipe lists for a fragment, preferring rows cached through RecipeForFragmentDao and
 * falling back to the remote API through RecipeRepository. getAllTopRatedRecipes turns the filter
 * map into a URL-encoded query string and observes cached hits for that query and food type. When
 * none exist it calls fetchFromRemote, which tags the fetched hits with the same query and food
 * type in addToDataBase and stores them with insertAll. Every outcome goes to the
 * MainPresenterView, which must be set before any call. getRecentRecipes reads recent hits for a
 * food type separately.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.repositry.RecipeRepository;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecipeFragmentPresenter {
    private MainPresenterView mMainPresenterView;
    private RecipeRepository recipeRepository;
    private RecipesDb mAppDatabase;
    private Scheduler mScheduler;
    private RecipeForFragmentDao mHitsDao;

    /**
     * The repository is built here from the ApiInterface rather than injected, so each presenter
     * owns its own.
     */
    @Inject
    public RecipeFragmentPresenter(ApiInterface mApiInterface, RecipesDb appDatabase, Scheduler scheduler, RecipeForFragmentDao hitsDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mHitsDao = hitsDao;
        recipeRepository = new RecipeRepository<>(mApiInterface);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }

    public void getAllTopRatedRecipes(LifecycleOwner lifecycleOwner, Map<String, String> map, String foodType) {

        mMainPresenterView.showProgress(true);
        String categoryId = map.get("mealType");
        String query = mapToString(map);


        // The observation is tied to lifecycleOwner: onChanged runs with the current cached list
        // and again after each later change while the owner is active.
        mHitsDao.findSavedHits(query, foodType).observe(lifecycleOwner, new Observer<List<RecipeHitsForFragment>>() {
            @Override
            public void onChanged(List<RecipeHitsForFragment> list) {
                mMainPresenterView.showProgress(false);
                // A non-empty cache is passed on together with the mealType value; an empty list
                // triggers the network fetch.
                if (list.size() > 0/*list is not empty*/)
                    mMainPresenterView.savedRecipes(map.get("mealType"), list);
                else {
                    // fetchFromRemote runs while this expression is evaluated, on the thread
                    // running onChanged; the Observable only carries its return value.
                    Observable.just(fetchFromRemote(map, foodType))
                            .observeOn(mScheduler)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }
            }
        });

    }

    /**
     * Joins entries as key=value pairs separated by "&", in the map's iteration order,
     * URL-encoding both sides. For example, {mealType=Lunch, q=chicken soup} gives
     * "mealType=Lunch&q=chicken+soup". A null key or value becomes an empty string, and an empty
     * map gives "".
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            String value = map.get(key);
            String encodedValue = "";
            try {
                stringBuilder.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                stringBuilder.append("=");
                if (value != null) {
                    encodedValue = URLEncoder.encode(value, "UTF-8");
                }
                stringBuilder.append(encodedValue);
            } catch (UnsupportedEncodingException e) {

                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return stringBuilder.toString();
    }

    private Observable fetchFromRemote(Map<String, String> map, String foodType) {
        mMainPresenterView.showProgress(true);

        // The query is built the same way as in getAllTopRatedRecipes, so the stored hits are
        // tagged with the string that findSavedHits is queried with.
        String query = mapToString(map);
        recipeRepository.getListOfRecipesForFragment(map, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                mMainPresenterView.showProgress(false);

                RecipeResponseForFragment responseData = (RecipeResponseForFragment) response;
                // addToDataBase runs when this line is evaluated; the computation scheduler only
                // affects when the finished list is delivered.
                Observable.just(addToDataBase(responseData, query, foodType))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        //we get list to insert to database
                        .subscribe(new Action1<List<RecipeHitsForFragment>>() {
                            @Override
                            public void call(List<RecipeHitsForFragment> list) {

                                // More than five hits are stored and reported as success. Five or
                                // fewer, for example a response with exactly 5 hits, are not
                                // stored; instead onFailed gets an empty message and Crashlytics
                                // records an exception with the filter map as JSON.
                                if (list.size() > 5) {
                                    Observable.just(mHitsDao.insertAll(list))
                                            .observeOn(mScheduler)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new Action1<long[]>() {
                                                @Override
                                                public void call(long[] longs) {


                                                    mMainPresenterView.showProgress(false);
                                                    // responseData and response are the same object, so
                                                    // onSuccess sees this mealType as its query, and its
                                                    // hits already carry the food type and query tags
                                                    // set in addToDataBase.
                                                    responseData.setQuery(map.get("mealType"));
                                                    mMainPresenterView.onSuccess((RecipeResponseForFragment) response);

                                                }
                                            });

                                } else {
                                    mMainPresenterView.showProgress(false);
                                    mMainPresenterView.onFailed("");

                                    CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                            .putString("error", "200 Code")
                                            .putString("map", new Gson().toJson(map))
                                            .build();
                                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                                    firebaseCrashlytics.setCustomKeys(customKeysAndValues);
                                    firebaseCrashlytics.recordException(new RuntimeException("Recipe Failed Less Than 10"));

                                }

                            }
                        });


            }

            @Override
            public void onFailed(String errorMsg) {

                mMainPresenterView.showProgress(false);
                mMainPresenterView.onFailed("");
            }
        });
        // Always returns null; results travel only through the view callbacks.
        return null;
    }


    /**
     * Changes each hit of the response in place, setting the food type and query that the cache
     * lookup relies on. An exception inside the try drops only that hit from the returned list.
     */
    private List<RecipeHitsForFragment> addToDataBase(RecipeResponseForFragment responseData, String query, String type) {
        mMainPresenterView.showProgress(true);
        List<RecipeHitsForFragment> list = new ArrayList<>();
        for (int i = 0; i < responseData.getHits().size(); i++) {
            RecipeHitsForFragment recipeHits = responseData.getHits().get(i);
            recipeHits.setFoodType(type);
            recipeHits.setQueryItem(query);
            RecipeHitsDetail recipeHitsDetail = recipeHits.getRecipe();
            String recipeDetailName = recipeHitsDetail.getLabel();
            try {
                recipeHitsDetail.setLabel(recipeDetailName);
                recipeHits.setRecipe(recipeHitsDetail);
                list.add(recipeHits);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return list;
    }


    /**
     * Callbacks for the fragment. savedRecipes serves cached hits, onSuccess and onFailed report a
     * network fetch, and listFetched returns recent hits.
     */
    public interface MainPresenterView {
        void savedRecipes(String categoryId, List<RecipeHitsForFragment> list);

        void showProgress(boolean visible);

        void onSuccess(RecipeResponseForFragment responseData);

        void onFailed(String errorMessage);

        void listFetched(List<RecipeHitsForFragment> hits);

    }

    public void getRecentRecipes(String foodType) {

        // findRecent is called while just(...) is built, on the caller's thread; listFetched then
        // receives the list on mScheduler.
        Observable.just(mHitsDao.findRecent(foodType))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> mMainPresenterView.listFetched(list))
                .subscribe();
    }
}
