/*
 * Loads recipe hits for a meal-type/diet/health query. It serves them from HitsDao when stored
 * rows exist, and otherwise fetches them through RecipeRepository, tags them and inserts them. The
 * key is built as "mealType-diet-health" both for the lookup in getAllTopRatedRecipes and when
 * addToDataBase stamps fetched hits, so stored rows match later lookups. DAO work runs on the io
 * scheduler, and results reach the MainPresenterView on the injected scheduler.
 * setMainPresenterView must run first, because every path calls the view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ResponseData;
import com.jalrorex.healthydiet.repositry.RecipeRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HealthyDietPlanPresenter {
    private RecipeRepository recipeRepository;
    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;
    private HitsDao mHitsDao;
    /**
     * Receives every result and progress change; it stays null until setMainPresenterView runs.
     */
    private MainPresenterView mMainPresenterView;

    @Inject
    public HealthyDietPlanPresenter(ApiInterface apiInterface,
                                    AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mHitsDao = hitsDao;
        recipeRepository = new RecipeRepository(apiInterface, appDatabase, hitsDao);
    }

    public interface MainPresenterView {
        void listFetched(List<Hits> hit);

        void onSuccess(ResponseData resopnseData);

        void onFailed(String message);

        void savedRecipes(String query, List<Hits> hits);

        void showProgress(boolean show);

        void deletedData(String query);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }

    /**
     * Deletes rows whose key is query + '-' + type, so query "Lunch" with type "veg" targets
     * "Lunch-veg". defer holds the DAO call until subscription, so it runs on the io thread.
     * deletedData reports the original query, not the key.
     */
    public void deleteData(String query, String type) {
        Observable.defer(() -> Observable.just(mHitsDao.deleteData(query + '-' + type)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(integer -> {
                    mMainPresenterView.deletedData(query);
                })
                .subscribe();
    }

    public void getAllTopRatedRecipes(Map<String, String> query, String type) {
        mMainPresenterView.showProgress(true);
        // A missing map entry concatenates as "null", so {"mealType":"Lunch","diet":"balanced"}
        // gives "Lunch-balanced-null". addToDataBase stores the same string, so lookups still
        // match.
        String helper = query.get("mealType") + '-' + query.get("diet") + '-' + query.get("health");
        Observable.defer(() -> Observable.just(mHitsDao.findSavedHits(helper, type)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(hitsList -> {
                    mMainPresenterView.showProgress(false);
                    // An empty result from the DAO, not an error, is what triggers the remote
                    // fetch.
                    if (hitsList.size() > 0) {
                        mMainPresenterView.savedRecipes(query.get("mealType"), hitsList);
                    } else {
                        // fetchFromRemote runs as soon as this line is reached, on the thread
                        // delivering hitsList, because just() takes an already computed value; its
                        // results reach the view through the repository callback.
                        Observable.just(fetchFromRemote(query, type))
                                .observeOn(mScheduler)
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }
                })
                .subscribe();
    }

    /**
     * On success, tags the hits, inserts them with insertAll on the io thread, and only after that
     * insert reports the response to the view, with its query set to the meal type.
     */
    private Observable fetchFromRemote(Map<String, String> query, String type) {
        mMainPresenterView.showProgress(true);
        recipeRepository.getListOfRecipes(query, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                mMainPresenterView.showProgress(false);
                ResponseData responseData = (ResponseData) object;
                String helper = query.get("mealType") + '-' + query.get("diet") + '-' + query.get("health");
                // addToDataBase is evaluated right here; only delivery of its list is scheduled.
                Observable.just(addToDataBase(responseData, helper, type))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<Hits>>() {
                            @Override
                            public void call(List<Hits> hits) {
                                // Nesting the insert inside the tagging step makes onSuccess fire
                                // only after the rows are written.
                                Observable.defer(() -> Observable.just(mHitsDao.insertAll(hits)))
                                        .observeOn(mScheduler)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<long[]>() {
                                            @Override
                                            public void call(long[] longs) {
                                                mMainPresenterView.showProgress(false);
                                                responseData.setQuery(query.get("mealType"));
                                                mMainPresenterView.onSuccess((ResponseData) object);
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onFailed(String message) {
                mMainPresenterView.showProgress(false);
                mMainPresenterView.onFailed("");
            }
        });
        return null;
    }

    /**
     * Stamps each hit in place with the food type and key. Because the response's own hits are
     * changed, the response later passed to onSuccess carries the same tags.
     */
    private List<Hits> addToDataBase(ResponseData object, String query, String foodType) {
        mMainPresenterView.showProgress(true);

        List<Hits> hits = new ArrayList<>();
        for (int i = 0; i < object.getHits().size(); i++) {
            Hits hits1 = object.getHits().get(i);
            hits1.setFoodType(foodType);
            hits1.setQueryItem(query);
            RecipeResponseNew recipeResponseNew = hits1.getRecipe();
            String name = recipeResponseNew.getLabel();


            try {
                recipeResponseNew.setLabel(name);
                hits1.setRecipe(recipeResponseNew);
                hits.add(hits1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return hits;
    }
}
