/*
 * Supplies diet-plan recipes to a screen from a local cache keyed by food type, falling back to
 * the remote API when that cache is empty. getAllTopRatedRecipes observes saved
 * RecipeHitsForFragment rows for diet_plan_ plus the food type and calls fetchFromRemote on an
 * empty list. fetchFromRemote stamps the returned hits with that key in addToDataBase and inserts
 * them only when more than five arrive. A shorter list is reported to the view as a failure and to
 * Crashlytics. getRecentRecipes reads recent rows on an I/O thread for listFetched.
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

public class MyDietPrefPresenter {

    private RecipesDb mAppDatabase;
    private RecipeForFragmentDao mHitsDao;
    private Scheduler mScheduler;
    private MainPresenterView mMainPresenterView;
    private RecipeRepository recipeRepository;

    @Inject
    public MyDietPrefPresenter(ApiInterface mApiInterface, RecipesDb appDatabase, Scheduler scheduler, RecipeForFragmentDao hitsDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mHitsDao = hitsDao;
        // The repository gets only the API interface; storing results is done here through
        // RecipeForFragmentDao.
        recipeRepository = new RecipeRepository(mApiInterface);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }

    public void getAllTopRatedRecipes(LifecycleOwner lifecycleOwner, Map<String, String> map, String foodType) {
        mMainPresenterView.showProgress(true);
        // The key ignores the request map: foodType veg gives diet_plan_veg, so requests with
        // different maps but the same food type share one cached list.
        String query = "diet_plan_"+foodType;
        System.out.println("queryfirst"+query);

        // The observer stays attached for the owner's lifecycle, so each list the returned source
        // delivers runs this branch again. Non-empty lists are shown, and empty ones start a
        // fetch.
        mHitsDao.findSavedHits(query, foodType).observe(lifecycleOwner, new Observer<List<RecipeHitsForFragment>>() {
            @Override
            public void onChanged(List<RecipeHitsForFragment> hits) {
                mMainPresenterView.showProgress(false);

                if (hits.size()>0) {
                    mMainPresenterView.savedRecipes(map.get("mealType"), hits);
                }else {

                    // fetchFromRemote runs as soon as Observable.just's argument is evaluated, on
                    // this observer's thread; the chain only emits its return value.
                    Observable.just(fetchFromRemote(map,foodType))
                            .observeOn(mScheduler)
                            .subscribeOn(Schedulers.io())
                            .subscribe();

                }
            }
        });
    }

    /**
     * Same encoding as MainActivityPresenter.mapToString: URL-encoded key=value pairs joined by
     * '&' in the map's iteration order, with null written as empty.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            String value = map.get(key);
            try {
                stringBuilder.append((key != null ? URLEncoder.encode(key, "UTF-8") : ""));
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return stringBuilder.toString();
    }

    private Observable fetchFromRemote(Map<String, String> map, String foodType) {
        mMainPresenterView.showProgress(true);
        // Rebuilt the same way as in getAllTopRatedRecipes. addToDataBase writes it on every hit,
        // so the two must stay identical.
        String query = "diet_plan_"+foodType;
        System.out.println("querysecond"+query);

        recipeRepository.getListOfRecipesForFragment(map, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                mMainPresenterView.showProgress(false);
                RecipeResponseForFragment responseData = (RecipeResponseForFragment) object;
                // addToDataBase runs eagerly on the callback's thread; the chain just hands its
                // list to the injected scheduler.
                Observable.just(addToDataBase(responseData, query, foodType))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<RecipeHitsForFragment>>() {
                            @Override
                            public void call(List<RecipeHitsForFragment> hits) {
                                // Only cache the result when enough recipes came back; otherwise report it
                                if (hits.size() > 5) {
                                    // With 6 or more hits, say 8, they are inserted on an I/O
                                    // thread and onSuccess follows the insert, with the query set
                                    // to the cache key. With 5 or fewer, nothing is stored.
                                    Observable.fromCallable(() -> mHitsDao.insertAll(hits))
                                            .observeOn(mScheduler)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new Action1<long[]>() {
                                                @Override
                                                public void call(long[] longs) {
                                                    mMainPresenterView.showProgress(false);
                                                    responseData.setQuery(query);
                                                    mMainPresenterView.onSuccess((RecipeResponseForFragment) object);
                                                }
                                            });
                                }else {
                                    // The short-list branch fails the request with an empty
                                    // message. It then records a non-fatal exception in
                                    // Crashlytics whose custom keys carry a fixed error tag and
                                    // the request map as Gson JSON.
                                    mMainPresenterView.showProgress(false);
                                    mMainPresenterView.onFailed("");
                                    CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                            .putString("error", "200 Code")
                                            .putString("map", new Gson().toJson(map))
                                            .build();


                                    FirebaseCrashlytics crashLytics = FirebaseCrashlytics.getInstance();
                                    crashLytics.setCustomKeys(keysAndValues);
                                    crashLytics.recordException(new RuntimeException("Recipe Failed Less Than 10"));
                                }

                            }
                        });
            }

            @Override
            public void onFailed(String msg) {
                mMainPresenterView.showProgress(false);
                // The repository's message is dropped; the view gets an empty string.
                mMainPresenterView.onFailed("");
            }
        });
        return null;
    }

    /**
     * Writes foodType and the key (originType) onto each response hit in place and gathers them
     * into the new list that fetchFromRemote counts and inserts. A hit whose try block throws is
     * printed and skipped.
     */
    private List<RecipeHitsForFragment> addToDataBase(RecipeResponseForFragment responseData, String originType, String foodType) {
        mMainPresenterView.showProgress(true);
        List<RecipeHitsForFragment> hits = new ArrayList<>();
        for (int i = 0; i < responseData.getHits().size(); i++) {
            RecipeHitsForFragment hit = responseData.getHits().get(i);

            hit.setFoodType(foodType);
            hit.setQueryItem(originType);
            RecipeHitsDetail recipeResponseNew = hit.getRecipe();
            String label = recipeResponseNew.getLabel();
            try {
                recipeResponseNew.setLabel(label);
                hit.setRecipe(recipeResponseNew);
                hits.add(hit);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hits;
    }

    /**
     * Runs findRecent on an I/O thread and hands the result to listFetched on the injected
     * scheduler, without touching progress.
     */
    public void getRecentRecipes(String recent) {
        Observable.fromCallable(() -> mHitsDao.findRecent(recent))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    mMainPresenterView.listFetched(list);
                })
                .subscribe();
    }

    /**
     * onFailed receives an empty string both on network failure and on a short result.
     */
    public interface MainPresenterView {
        void showProgress(boolean status);

        void onSuccess(RecipeResponseForFragment responseData);

        void onFailed(String msg);

        void savedRecipes(String origintype, List<RecipeHitsForFragment> hits);

        void listFetched(List<RecipeHitsForFragment> hits);
    }
}
