/*
 * Supplies a recipe list screen, checking a local cache first and the recipe API second.
 * getAllTopRatedRecipes encodes the option map into a query string, watches cached hits for that
 * string and food type, and shows them if any exist. Otherwise fetchFromRemote asks
 * RecipeRepository for recipes, tags each returned hit with the query and food type, inserts the
 * hits through RecipeForFragmentDao and then hands the response to the view. Pagination by URL and
 * the recent-search lookup skip the cache step. setMainPresenterView must be called before any of
 * the loading methods, since they call the view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.db.RecipesDb;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.repositry.RecipeRepository;
import com.pixplicity.easyprefs.library.Prefs;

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

/**
 * Responsible for communicating with repository class
 *     and dao class for main fragments.
 */
public class SeeMorePresenter {

    private MainPresenterView mMainPresenterView;
    private RecipesDb mAppDatabase;
    /**
     * Injected scheduler that the Rx chains deliver results on, so the thread that reaches the
     * view depends on what the provider supplies.
     */
    private Scheduler mScheduler;
    /**
     * Built in the constructor from the injected ApiInterface.
     */
    private RecipeRepository recipeRepository;
    private RecipeForFragmentDao mHitsDao;

    @Inject
    public SeeMorePresenter(ApiInterface apiInterface, RecipesDb appDatabase, Scheduler
            scheduler, RecipeForFragmentDao hitsDao){
        this.mAppDatabase = appDatabase;
        this.mScheduler = scheduler;
        this.mHitsDao = hitsDao;
        this.recipeRepository = new RecipeRepository(apiInterface);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView){
        this.mMainPresenterView = mainPresenterView;
    }

    /**
     * Getting All Recipes Of Food Type
     * From main fragment(main screen).
     */

    public void getAllTopRatedRecipes(LifecycleOwner lifecycleOwner, Map<String,String> optionsMap, String foodType) {
        // Progress is turned on before the cache lookup and turned off on each cached list that
        // arrives, whether that list is empty or not.
        mMainPresenterView.showProgress(true);
        String mealType =  optionsMap.get("mealType");
        String queryItem = mapToString(optionsMap);
        // The cache key is the encoded query string plus the food type. A map with the same
        // entries in a different iteration order produces a different string and misses the cache.
        mHitsDao.findSavedHits(queryItem,foodType).observe(lifecycleOwner, new Observer<List<RecipeHitsForFragment>>() {
            // The observer stays registered for the owner's lifecycle and can run more than once;
            // each time it receives an empty list, it starts a remote fetch.
            @Override
            public void onChanged(List<RecipeHitsForFragment> recipeHitsForFragments) {
                mMainPresenterView.showProgress(false);
                if(recipeHitsForFragments.size()>0){
                    mMainPresenterView.savedRecipes(recipeHitsForFragments);
                }
                else {
                    Observable.just(fetchFromRemote(optionsMap,foodType))
                            .observeOn(mScheduler)
                            .subscribeOn(Schedulers.io()).subscribe();
                }

            }
        });
    }

    /**
     * Example: a map holding mealType=Lunch and then q=egg salad gives
     * "mealType=Lunch&q=egg+salad", because URLEncoder turns spaces into '+'. An empty map gives
     * "", and a null key or value is written as an empty string beside the '='. The same string
     * serves as the cache key and as the queryItem stored on each hit, so both must be built with
     * this method.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            String value = map.get(key);
            try {
                stringBuilder.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the Java platform, so this branch exists only to
                // satisfy the checked exception.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Getting list of recipes from remote if
     * they are not saved
     */

    public Observable fetchFromRemote(Map<String,String> mapQuery, final String foodType) {
        // The preference is read with an empty default, and the analytics event is logged only
        // when it holds a non-empty value.
        String competitor_analtics = Prefs.getString("diet_prefs_for_analtics","");
        if(competitor_analtics!=null && !competitor_analtics.equals("")){
            FireBaseAnalyticsHandler.logEvent("recipes_api",competitor_analtics);
        }
        mMainPresenterView.showProgress(true);
        // The query is encoded once here, so the hits stored later carry the same string that
        // getAllTopRatedRecipes looks up.
        final String query = mapToString(mapQuery);
        recipeRepository.getListOfRecipesForFragment(mapQuery, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                mMainPresenterView.showProgress(false);
                // responseData is the same object as response, so the query set on it below is
                // visible in what the view's onSuccess receives.
                final RecipeResponseForFragment responseData = (RecipeResponseForFragment) response;

                // Hits are tagged first, then all of them are inserted through the DAO, and only
                // after insertAll returns is the view told of success.
                Observable.just(addToDataBase(responseData,query,foodType))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<RecipeHitsForFragment>>() {
                            @Override
                            public void call(List<RecipeHitsForFragment> recipeHitsForFragments) {
                                Observable.just(mHitsDao.insertAll(recipeHitsForFragments))
                                        .observeOn(mScheduler)
                                        .subscribeOn(Schedulers.io()).subscribe(
                                                new Action1<long[]>() {
                                                    @Override
                                                    public void call(long[] longs) {
                                                        mMainPresenterView.showProgress(false);
                                                        // The query reported to the view is the map's
                                                        // mealType entry, not the full encoded string used
                                                        // for caching.
                                                        responseData.setQuery(mapQuery.get("mealType"));
                                                        mMainPresenterView.onSuccess((RecipeResponseForFragment) response);
                                                    }
                                                }
                                        );
                            }
                        });


            }

            @Override
            public void onFailed(String msg) {
                // A failure clears progress and sends an empty message to the view; the
                // repository's message goes only to analytics.
                FireBaseAnalyticsHandler.logEvent("recipes_not_found",msg);
                mMainPresenterView.showProgress(false);
                mMainPresenterView.onFailed("");
            }
        });

        // Always returns null; the work is started by the repository call, and results reach the
        // caller only through the view.
        return null;
    }


    /**
     * Getting List of Recipes Using Pagination which loads by returning url from response body
     * @param url
     */

    public Observable fetchFromRemoteWithUrl(String url) {
        // Used for pagination with a URL taken from an earlier response; the results go straight
        // to the view without being tagged or cached.
        mMainPresenterView.showProgress(true);
        recipeRepository.getListOfRecipesForFragmentUrl(url,new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                mMainPresenterView.showProgress(false);
                RecipeResponseForFragment responseData = (RecipeResponseForFragment) response;
                mMainPresenterView.onSuccess(responseData);
            }

            @Override
            public void onFailed(String msg) {
                mMainPresenterView.showProgress(false);
                mMainPresenterView.onFailed("");
            }
        });

        return null;
    }

    /**
     * Tags the recipe hits of the response with the query and food type
     * so they can be saved to the local database.
     */
    private List<RecipeHitsForFragment> addToDataBase(RecipeResponseForFragment responseData, String query, final String foodType) {
        // Each hit is tagged with the food type and the encoded query. An exception while putting
        // the recipe back skips that hit but lets the loop continue.
        mMainPresenterView.showProgress(true);
        List<RecipeHitsForFragment> recipeHitList = new ArrayList<>();
        for (int i = 0; i < responseData.getHits().size(); i++) {
            RecipeHitsForFragment hits = responseData.getHits().get(i);
            hits.setFoodType(foodType);
            hits.setQueryItem(query);
            RecipeHitsDetail hit = hits.getRecipe();
            String label = hit.getLabel();
            try {
                hit.setLabel(label);
                hits.setRecipe(hit);
                recipeHitList.add(hits);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return recipeHitList;
    }

    /**
     * Get Recently Search Recipes
     */

    public void getRecentRecipes(String queryText){
        // The empty subscribe() is what starts the chain; without it, doOnNext would never pass
        // the list to listFetched.
        Observable.just(mHitsDao.findRecent(queryText))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(recipeHitsForFragments -> {
                    mMainPresenterView.listFetched(recipeHitsForFragments);
                }).subscribe();

    }

    /**
     * Callbacks for the recipe screen. showProgress can be called several times in one flow, for
     * example true in fetchFromRemote and addToDataBase, then false on the response and again
     * after the insert.
     */
    public interface MainPresenterView{
        void onSuccess(RecipeResponseForFragment response);
        void onFailed(String value);
        void listFetched(List<RecipeHitsForFragment> recipeHitsForFragments);
        void savedRecipes(List<RecipeHitsForFragment> recipeHitsForFragments);
        void showProgress(boolean show);
    }



}
