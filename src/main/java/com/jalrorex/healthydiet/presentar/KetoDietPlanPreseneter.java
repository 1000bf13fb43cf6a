/*
 * Runs keto recipe searches through RecipeRepository, filters out high-fat or condiment-like
 * results and passes the rest to the view. It also manages a local diet-plan table through
 * DietPlanDao. Search hits are tagged with the URL-encoded form of the query map from mapToString,
 * then filtered by removeRecipesMoreFat before onSuccess. The diet-plan methods each wrap one DAO
 * call in a Single that runs on the io thread and delivers on the Android main thread.
 * getRecipesDayToDay chains a second Single that orders a day's recipes into breakfast, lunch,
 * snack and dinner slots. setMainPresenterView must be called before searching or reading the
 * plan.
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
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KetoDietPlanPreseneter {
    private RecipeRepository recipeRepository;
    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;
    private MainPresenterView mMainPresenterView;
    private final DietPlanDao mDietPlanDao;
    /**
     * Counts successful insertRecipeWithReplace results; it is only incremented and printed, on
     * the main thread where onNext is delivered.
     */
    private int counter=0;

    @Inject
    public KetoDietPlanPreseneter(ApiInterface apiInterface,
                                  AppDatabase appDatabase, Scheduler scheduler, DietPlanDao dietPlanDao) {
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mDietPlanDao = dietPlanDao;
        // Within this class the repository serves only the keto search in fetchFromRemote.
        recipeRepository = new RecipeRepository(apiInterface);
    }

    /**
     * onSuccess receives the "q" value with the filtered hits. recipesAccordingToDay always
     * receives exactly four entries, in breakfast, lunch, snack, dinner order.
     */
    public interface MainPresenterView {
        void listFetched(List<Hits> hit);


        void savedRecipes(String query, List<RecipeHits> hits);

        void showProgress(boolean show);

        void deletedData(String query);

        void onSuccess(String query, List<RecipeHits> hits);

        void onFailed(String message);

        void recipesAccordingToDay(List<RecipeHits> hits,String day);

        void allRecipesOfDietPlan(List<RecipeHits> hits);
    }

    public void setMainPresenterView(MainPresenterView mainPresenterView) {
        mMainPresenterView = mainPresenterView;
    }



    /**
     * fetchFromRemote runs at once on the caller's thread, because just() receives its return
     * value. The scheduling chain carries only that value; results reach the view through the
     * repository callback.
     */
    public void getAllTopRatedRecipes(Map<String, String> query, String type) {
        Observable.just(fetchFromRemote(query, type, mapToString(query)))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Joins entries as URL-encoded key=value pairs separated by '&', in the map's iteration order.
     * For a map with q="chicken soup" then diet="low-carb", the result is
     * "q=chicken+soup&diet=low-carb". A null key or value leaves that side of '=' blank, and an
     * empty map yields no pairs.
     */
    public static String mapToString(Map<String, String> map)
    {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            // The separator goes before every pair except the first, so no trailing '&' appears.
            if (stringBuilder.length() > 0)
                stringBuilder.append("&");
            String value = map.get(key);
            try {
                stringBuilder.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this checked exception is rethrown
                // unchecked instead of handled.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * On success, records the "q" value on the response, tags every hit with the encoded query
     * string, drops rich or condiment-like recipes and hands the survivors to onSuccess. On
     * failure, it hides progress and calls onFailed; success does not touch showProgress.
     */
    private Observable fetchFromRemote(Map<String, String> query, String type, String query1) {

        recipeRepository.getListOfRecipesKeto(query, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                RecipeResponseData responseData = (RecipeResponseData) object;
                responseData.setQuery(query.get("q"));
                List<RecipeHits> hitsList=getUpdatedRecipeList(responseData,query1);
                List<RecipeHits>hitsList1=removeRecipesMoreFat(hitsList);
                mMainPresenterView.onSuccess(query.get("q"),hitsList1);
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
     * Builds a new list and leaves the input unchanged. A hit is skipped when its lower-cased
     * label contains any listed word. Otherwise it is kept if it has no saturated fat entry, or if
     * saturated fat divided by yield is at most 10.
     */
    private List<RecipeHits> removeRecipesMoreFat(List<RecipeHits> lunchList) {
        List<RecipeHits>hitsList=new ArrayList<>();
        for(int i=0;i<lunchList.size();i++){
            RecipeHits hits=lunchList.get(i);
            RecipeHitsDetail recipeHitsDetail=hits.getRecipe();
            if(recipeHitsDetail.getLabel().toLowerCase().contains("oil recipes"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("dressing"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("oil"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("masala"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("pumpkin seeds"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("blend"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("seeds"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("baharat"))continue;
            if(recipeHitsDetail.getLabel().toLowerCase().contains("powder"))continue;
            // Example: 30 units of saturated fat with a yield of 4 gives 7.5 per serving and is
            // kept; with a yield of 2 it gives 15 and is dropped. A yield of 0 gives infinity for
            // positive fat and NaN for zero fat. Both fail the test, so that hit is dropped.
            float yyld= recipeHitsDetail.yield;
            if(recipeHitsDetail.getTotalNutrients().getFatSaturated()!=null){
                double totalFats=recipeHitsDetail.getTotalNutrients().getFatSaturated().getQuantity();
                double fatsPerServing=totalFats/yyld;
                if(fatsPerServing<=10){
                    hitsList.add(hits);
                }
            }else{
                hitsList.add(hits);
            }
        }
            return hitsList;
    }

    /**
     * Tags every hit in place with the encoded query string and copies them, in response order,
     * into a new list.
     */
    private List<RecipeHits> getUpdatedRecipeList(RecipeResponseData responseData, String query1) {
        List<RecipeHits>hitsList=new ArrayList<>();
        for(int i=0;i<responseData.hits.size();i++){
            RecipeHits recipeHits=responseData.hits.get(i);
            recipeHits.setQueryItem(query1);
            hitsList.add(recipeHits);
        }
        return hitsList;
    }

    /**
     * Shows progress first, then stamps each hit in place with the food type and query. The
     * returned list holds the same hit objects in response order.
     */
    private List<RecipeHits> addToDataBase(RecipeResponseData object, String query, String foodType) {
        mMainPresenterView.showProgress(true);

        List<RecipeHits> hits = new ArrayList<>();
        for (int i = 0; i < object.getHits().size(); i++) {
            RecipeHits hits1 = object.getHits().get(i);
            hits1.setFoodType(foodType);
            hits1.setQueryItem(query);
            RecipeHitsDetail recipeResponseNew = hits1.getRecipe();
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



    /**
     * Inserts the whole list in one DAO call. All three Subscriber handlers are empty, so nothing
     * about the outcome reaches the view.
     */
    public void insertDietPlanRecipes(List<RecipeHits> recipeHits) {
        Single.fromCallable(new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                return mDietPlanDao.insertAll(recipeHits);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<long[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(long[] longs) {

                    }
                });

    }

    /**
     * Inserts a single hit through DietPlanDao.insert. The returned row id is discarded, and
     * errors are only printed.
     */
    public void insertRecipe(RecipeHits recipeHits) {
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanDao.insert(recipeHits);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    /**
     * Works like insertRecipe but goes through insertInDietPlan, and each successful result bumps
     * counter.
     */
    public void insertRecipeWithReplace(RecipeHits recipeHits) {
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanDao.insertInDietPlan(recipeHits);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        counter++;
                        System.out.println("counter is "+counter);
                    }
                });
    }

    /**
     * Reads the day's rows on the io thread, then a second Single reorders them.
     * recipesAccordingToDay then receives the four-slot list together with the requested day.
     */
    public void getRecipesDayToDay(final String day) {
        Single.fromCallable(new Callable<List<RecipeHits>>() {
            @Override
            public List<RecipeHits> call() throws Exception {
                return mDietPlanDao.findRecipesAccordingToDay(day);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<RecipeHits>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<RecipeHits> hits) {
                        // This callback runs on the main thread, so the arrangement is wrapped in
                        // its own Single to move it back to io.
                        System.out.println("size_from_db"+hits.size());
                        Single.fromCallable(new Callable<List<RecipeHits>>() {
                            @Override
                            public List<RecipeHits> call() throws Exception {
                                return arrangeRecipes(hits);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<List<RecipeHits>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(List<RecipeHits> recipeHits) {
                                        mMainPresenterView.recipesAccordingToDay(recipeHits,day);
                                    }
                                });

                    }
                });
    }


    /**
     * Reads every diet-plan row and passes the list unchanged to allRecipesOfDietPlan. onError is
     * empty, so a failed read produces no callback.
     */
    public void getAllRecipesOfDietPlan() {
        Single.fromCallable(new Callable<List<RecipeHits>>() {
            @Override
            public List<RecipeHits> call() throws Exception {
                return mDietPlanDao.findAll();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<RecipeHits>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<RecipeHits> recipeHits) {
                        mMainPresenterView.allRecipesOfDietPlan(recipeHits);
                    }
                });
    }

    /**
     * Always returns four entries: slot 0 for breakfast, 1 for lunch, 2 for snack and 3 for
     * dinner. Identifiers are matched by substring, tested in that order. A later hit for the same
     * meal replaces an earlier one, a hit matching none is left out, and an unfilled slot keeps an
     * empty RecipeHits. For example, identifiers "Mon-Lunch" and "Mon-Dinner" give [empty, lunch,
     * empty, dinner].
     */
    private List<RecipeHits> arrangeRecipes(List<RecipeHits> hits) {
        System.out.println("size_before"+hits.size());
        List<RecipeHits>arrangedList=new ArrayList<>();
        arrangedList.add(new RecipeHits());
        arrangedList.add(new RecipeHits());
        arrangedList.add(new RecipeHits());
        arrangedList.add(new RecipeHits());
        for(int i=0;i<hits.size();i++){
            RecipeHits recipeHits=hits.get(i);
            if(recipeHits.getIdentifier().contains("Breakfast")){
                arrangedList.set(0,recipeHits);
            }else if(recipeHits.getIdentifier().contains("Lunch")){
                arrangedList.set(1,recipeHits);
            }else if(recipeHits.getIdentifier().contains("Snack")){
                arrangedList.set(2,recipeHits);
            }else if(recipeHits.getIdentifier().contains("Dinner")){
                arrangedList.set(3,recipeHits);
            }
        }
        System.out.println("size_of_arrange"+arrangedList.size());
        return arrangedList;
    }

    /**
     * Clears the table through DietPlanDao.deleteTable. The returned count is discarded and
     * nothing is reported to the view.
     */
    public void deleteDietTable() {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanDao.deleteTable();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }
}
