/*
 * Loads recipes from the network through a RecipeRepository, and reads and writes saved recipe
 * hits through HitsDao. Network results go to the registered view on the Android main thread, with
 * the progress indicator shown before the request and hidden on both success and failure. Database
 * reads and inserts run on the io scheduler, and reads are delivered on the injected scheduler.
 * setAllRecipeView must be called before getAllRecipes or getSavedRecipes, since both use the
 * stored view.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseData;
import com.jalrorex.healthydiet.repositry.RecipeRepository;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllRecipePresenter {

    private RecipeRepository recipeRepository;
    private HitsDao mHitsDao;
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private AllRecipeView mAllRecipeView;

    @Inject
    public AllRecipePresenter(ApiInterface apiInterface, AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mHitsDao = hitsDao;
        recipeRepository = new RecipeRepository(apiInterface);
    }

    public void setAllRecipeView(AllRecipeView allRecipeView) {
        mAllRecipeView = allRecipeView;
    }

    /**
     * Shows progress first, then starts the request. The matching hide happens in whichever
     * callback the repository calls.
     */
    public void getAllRecipes(Map<String, String> type) {
        mAllRecipeView.showProgress(true);
        recipeRepository.getListOfRecipesNew(type, new APICallbacks<RecipeResponseData>() {
            @Override
            public void onSuccess(RecipeResponseData response) {
                // Observable.just evaluates translateIfAny right away on the thread that delivered
                // onSuccess. Only the emission is scheduled, and observeOn puts onNext on the main
                // thread, where view updates belong.
                Observable.just(translateIfAny(response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Observer<RecipeResponseData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(RecipeResponseData responseData) {
                                mAllRecipeView.showProgress(false);
                                mAllRecipeView.onSuccess(response);
                            }
                        });
            }

            @Override
            public void onFailed(String error) {
                // On failure, hides the progress indicator and reports it to the view with an
                // empty message string.
                mAllRecipeView.showProgress(false);
                mAllRecipeView.onFailed("");
            }
        });
    }

    /**
     * Looks up saved hits matching both the query item and the food type, and passes the resulting
     * list to listFetched.
     */
    public void getSavedRecipes(String queryItem, String foodType) {
        // The query runs on the io scheduler when subscribed; delivering the list
        // moves to mScheduler.
        Observable.defer(() -> Observable.just(mHitsDao.findSavedHits(queryItem, foodType)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    // Runs on mScheduler because doOnNext comes after observeOn. Placed before
                    // observeOn, it would run on the io thread.
                    mAllRecipeView.listFetched(list);
                })
                .subscribe();
    }

    /**
     * Inserts the given hits in one DAO call. Nothing is reported back to the view.
     */
    public void saveRecipe(List<Hits> hitsList) {
        // The insert runs on the io scheduler, and the returned ids are discarded.
        Observable.defer(() -> Observable.just(mHitsDao.insertAll(hitsList)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(ls -> {
                });
    }

    /**
     * Returns the same object it receives, so the reply reaches the view unchanged.
     */
    private RecipeResponseData translateIfAny(RecipeResponseData responseData) {
        return responseData;
    }

    /**
     * Callbacks a screen implements: showProgress is called with true before a network load and
     * with false after it ends, and listFetched receives saved hits from the database.
     */
    public interface AllRecipeView {
        void showProgress(boolean show);

        void onSuccess(RecipeResponseData data);

        void onFailed(String error);

        void listFetched(List<Hits> hitsList);

    }

}
