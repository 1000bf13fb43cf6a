/*
 * Serves recipe lists to a screen from a local cache of Hits, falling back to the remote API, and
 * forwards recently viewed food details. getAllTopRatedRecipes builds a URL-encoded key with
 * mapToString, reads saved hits for that key and food type on an I/O thread, and either shows them
 * or calls fetchFromRemote. fetchFromRemote gets the list from RecipeRepository, stamps each hit
 * with the key and food type in addToDataBase, inserts them through HitsDao and only then reports
 * success. getAllTopRatedRecipes and getAllRecentFood call the view without a null check, so
 * setMainPresenterView must come first.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ResponseData;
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

public class MainActivityPresenter {

    private AppDatabase mAppDatabase;
    private FoodDetailDao mFoodDetailDao;
    private HitsDao mHitsDao;
    private Scheduler mScheduler;
    private MainPresenterView mMainPresenterView;
    private RecipeRepository recipeRepository;

    /**
     * The repository is created here from the API interface, database and HitsDao rather than
     * injected.
     */
    @Inject
    public MainActivityPresenter(ApiInterface mApiInterface, AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao, FoodDetailDao foodDetailDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mHitsDao = hitsDao;
        mFoodDetailDao = foodDetailDao;
        recipeRepository = new RecipeRepository(mApiInterface, appDatabase, hitsDao);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }

    public void getAllTopRatedRecipes(Map<String, String> map, String foodType) {
        mMainPresenterView.showProgress(true);
        String mealType = map.get("mealType");
        // This key must be built the same way as in fetchFromRemote, since addToDataBase writes
        // that string onto every saved hit.
        String query = mapToString(map);

        Observable.fromCallable(() -> mHitsDao.findSavedHits(query, foodType))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    mMainPresenterView.showProgress(false);

                    // Any non-empty cached list is shown as is, with no network call. Only an
                    // empty one starts a fetch, and fetchFromRemote runs at once on this thread
                    // while its argument is evaluated.
                    if (list.size()>0) {
                        mMainPresenterView.savedRecipes(map.get("mealType"), list);
                    }else {
                        // Nothing cached for this query, load it from the API
                        Observable.just(fetchFromRemote(map,foodType))
                                .observeOn(mScheduler)
                                .subscribeOn(Schedulers.io())
                                .subscribe();

                    }
                })
                .subscribe();
    }

    /**
     * Joins entries as key=value pairs with '&', URL-encoding both sides in UTF-8 and writing null
     * as empty. A LinkedHashMap of mealType=Lunch and q=chicken soup gives
     * mealType=Lunch&q=chicken+soup, and an empty map gives an empty string. The map's iteration
     * order decides the result, so maps with the same entries can give different cache keys.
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

    /**
     * Starts the request and returns at once, and results arrive through the callbacks. Progress
     * goes off in onSuccess, back on in addToDataBase, and off again after the insert.
     */
    private Observable fetchFromRemote(Map<String, String> map, String foodType) {
        mMainPresenterView.showProgress(true);
        String query = mapToString(map);

        recipeRepository.getListOfRecipes(map, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                mMainPresenterView.showProgress(false);
                ResponseData responseData = (ResponseData) object;
                // addToDataBase runs while Observable.just's argument is evaluated, on the
                // callback's thread; the chain only carries the finished list to the injected
                // scheduler.
                Observable.just(addToDataBase(responseData, query, foodType))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<Hits>>() {
                            @Override
                            public void call(List<Hits> hits) {
                                Observable.fromCallable(() -> mHitsDao.insertAll(hits))
                                        .observeOn(mScheduler)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<long[]>() {
                                            @Override
                                            public void call(long[] longs) {
                                                mMainPresenterView.showProgress(false);
                                                // The view is told of success only after the insert,
                                                // with the response's query set to the meal type
                                                // rather than the encoded key.
                                                responseData.setQuery(map.get("mealType"));
                                                mMainPresenterView.onSuccess((ResponseData) object);
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onFailed(String msg) {
                mMainPresenterView.showProgress(false);
                // The repository's message is dropped; the view always gets an empty string.
                mMainPresenterView.onFailed("");
            }
        });
        return null;
    }

    /**
     * Sets the food type and the key (passed as originType) on each response hit in place, the
     * same values getAllTopRatedRecipes later looks up, and gathers them into a new list. A hit
     * whose try block throws is printed and skipped.
     */
    private List<Hits> addToDataBase(ResponseData responseData, String originType, String foodType) {
        mMainPresenterView.showProgress(true);
        List<Hits> hits = new ArrayList<>();
        for (int i = 0; i < responseData.getHits().size(); i++) {
            Hits hit = responseData.getHits().get(i);
            hit.setFoodType(foodType);
            hit.setQueryItem(originType);
            RecipeResponseNew recipeResponseNew = hit.getRecipe();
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

    public void getAllRecentFood(LifecycleOwner lifecycleOwner) {
        // Each list the DAO's LiveData emits while the owner is active is passed to the view
        // unchanged.
        mFoodDetailDao.getAllRecentFood().observe(lifecycleOwner, new Observer<List<FoodDetail>>() {
            @Override
            public void onChanged(List<FoodDetail> foodDetails) {
                mMainPresenterView.allRecentFood(foodDetails);
            }
        });
    }

    /**
     * Callbacks the screen implements; showProgress can be toggled on and off several times within
     * one request.
     */
    public interface MainPresenterView {
        void showProgress(boolean status);

        void onSuccess(ResponseData responseData);

        void onFailed(String msg);

        void savedRecipes(String origintype, List<Hits> hits);

        void listFetched(List<Hits> hits);

        void allRecentFood(List<FoodDetail> mFoodDetailDao);
    }
}
