/*
 * Loads recipe hits for a meal query, first from the local DietPlanDao cache and, when that
 * returns nothing, from the remote RecipeRepository. The cache key is the URL-encoded form of the
 * query map, paired with the food type. Remote hits are tagged with that key and food type,
 * inserted through the DAO so later lookups can find them, and then passed to the view. Each step
 * calls the MainPresenterView, so setMainPresenterView must be called before
 * getAllTopRatedRecipes. The progress indicator is switched on and off around each stage.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeResponseData;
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

public class CustomDietPlanRecipePresenter {

    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;
    private final DietPlanDao mDietPlanDao;
    /**
     * Receives every progress, result and failure callback, with no null check, so it must be set
     * before any fetch starts.
     */
    private MainPresenterView mMainPresenterView;
    private RecipeRepository recipeRepository;


    @Inject
    public CustomDietPlanRecipePresenter(ApiInterface mApiInterface, AppDatabase appDatabase, Scheduler scheduler,
                                         DietPlanDao dietPlanDao) {
        this.mAppDatabase = appDatabase;
        this.mScheduler = scheduler;
        this.mDietPlanDao = dietPlanDao;
        // The repository is built here from the injected API interface rather than injected
        // itself.
        this.recipeRepository = new RecipeRepository(mApiInterface);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }

    public void getAllTopRatedRecipes(Map<String, String> args, String foodType) {
        mMainPresenterView.showProgress(true);

        String mealType = args.get("mealType");
        // This same encoding is repeated in fetchFromRemote and stored on each hit as its query
        // item, so a later cache lookup for the same map contents produces the same key.
        String queryString = mapToString(args);

        // defer delays the DAO read until subscription, and subscribeOn moves it to an io thread;
        // the resulting list is then delivered on mScheduler.
        Observable.defer(() -> Observable.just(mDietPlanDao.findSavedHits(queryString, foodType)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    mMainPresenterView.showProgress(false);
                    if (list.size() > 0) {
                        mMainPresenterView.savedRecipes(args.get("mealType"), list);
                    } else {
                        // fetchFromRemote runs as soon as the argument to just is evaluated, on
                        // the mScheduler thread, so the network request starts here and not when
                        // the outer subscribe is made.
                        Observable.just(fetchFromRemote(args, foodType))
                                .observeOn(mScheduler)
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }
                }).subscribe();
    }

    /**
     * Joins the entries as key=value pairs separated by '&', URL-encoding each part, so
     * {mealType=Lunch, q=chicken soup} gives "mealType=Lunch&q=chicken+soup". Entry order follows
     * the map's own iteration order, so equal contents in a differently ordered map give a
     * different cache key. A null key or value becomes an empty part.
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
                // Every Java platform must support UTF-8, so this wrap only turns the checked
                // exception into an unchecked one.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Goes from the repository callback, to tagging the hits, to inserting them on io, to
     * view.onSuccess; the results arrive through these callbacks and not through the return value.
     */
    private Observable fetchFromRemote(Map<String, String> args, String foodType) {
        mMainPresenterView.showProgress(true);

        final String query = mapToString(args);

        recipeRepository.getListOfRecipesKeto(args, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                mMainPresenterView.showProgress(false);
                RecipeResponseData responseData = (RecipeResponseData) object;

                // addToDataBase is evaluated right away on the callback thread when just receives
                // it, so the computation scheduler only affects delivery of the already built
                // list.
                Observable.just(addToDataBase(responseData, query, foodType))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<RecipeHits>>() {
                            @Override
                            public void call(List<RecipeHits> lt) {
                                // The insert is deferred onto an io thread; the returned row ids
                                // are used only as the signal that storing has finished before the
                                // view is told.
                                Observable.defer(() -> Observable.just(mDietPlanDao.insertAll(lt)))
                                        .observeOn(mScheduler)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<long[]>() {
                                            @Override
                                            public void call(long[] longs) {
                                                mMainPresenterView.showProgress(false);
                                                responseData.setQuery(args.get("mealType"));
                                                // The view gets the response's own hits, which
                                                // addToDataBase has already tagged, together with
                                                // the encoded query.
                                                mMainPresenterView.onSuccess(query, ((RecipeResponseData) object).hits);
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onFailed(String message) {
                mMainPresenterView.showProgress(false);
                // The repository's failure message is not passed on to the view.
                mMainPresenterView.onFailed("");
            }
        });

        return null;
    }

    /**
     * Writes nothing to the database itself; it sets the food type and query item on each response
     * hit in place and collects them for the caller to insert.
     */
    private List<RecipeHits> addToDataBase(RecipeResponseData responseData, String queryText, String foodType) {
        mMainPresenterView.showProgress(true);
        List<RecipeHits> recipeHits = new ArrayList<>();

        for (int iterator = 0; iterator < responseData.getHits().size(); iterator++) {

            RecipeHits hit = responseData.getHits().get(iterator);
            hit.setFoodType(foodType);
            hit.setQueryItem(queryText);

            RecipeHitsDetail recipe = hit.getRecipe();
            String label = recipe.getLabel();
            try {
                recipe.setLabel(label);
                hit.setRecipe(recipe);
                recipeHits.add(hit);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return recipeHits;

    }


    /**
     * Callbacks the presenter drives; listFetched is not called anywhere in this class.
     */
    public interface MainPresenterView {

        void showProgress(boolean visibility);

        void listFetched(List<Hits> hits);

        void onSuccess(String query, List<RecipeHits> recipeResponse);

        void onFailed(String error);

        void savedRecipes(String mealType, List<RecipeHits> list);
    }
}
