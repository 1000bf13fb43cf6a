/*
 * Builds and stores meal plans from recipes kept in Firestore. fetchRecipesOnly, regenerateRecipes
 * and regenerateRecipesForReplace choose a collection from saved preferences and download its
 * recipes. filterRecipesForDisease or filterRecipes then sort the recipes into the shared
 * breakfast, snack and lunch pools, and later calls reuse those pools instead of querying again.
 * The regenerateRecipesFor* methods turn one picked recipe into a DietAndExercisePlan row for
 * mSelectedDate and insert it on the io scheduler; dinner is drawn from the lunch pool.
 * replaceRecipe deletes a stored meal and inserts a new pick, and getDietBreakfastForDate walks a
 * day's four stored meals in order, copying them into FoodDetail records.
 */
package com.jalrorex.healthydiet.helpers;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;
import com.jalrorex.healthydiet.reciever.DietPlanReceiver;
import com.jalrorex.healthydiet.repositry.DietAndExerciseDataRepository;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the presenter's view interface with empty callback bodies, so an instance can be
 * handed to MyDietPrefPresenter; all recipe work is driven by the public methods below.
 */
public class RecipeRegeneraterForDietPlan implements MyDietPrefPresenter.MainPresenterView{

    /**
     * Date string written into every inserted plan row. Each public entry point sets it first, and
     * it is read when a row is built, which for a fresh fetch happens later inside the Firestore
     * success listener.
     */
    private String mSelectedDate;
    /**
     * DAO used for every insert and delete; the insert helpers dereference it, so an entry point
     * must set it before any pick is made.
     */
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    /**
     * Read by both filter methods to get the daily calorie and macro preferences; set by the fetch
     * and regenerate entry points but not by replaceRecipe.
     */
    private Activity mActivity;
    private RecipeForFragmentDao mHitsDao;
    /**
     * Recipe pools shared across calls: the filter methods only append to them and nothing in this
     * class clears them. Whether breakfastList is empty alone decides whether an entry point goes
     * back to Firestore.
     */
    List<RecipeHitsForFragment> breakfastList = new ArrayList<>();
    /**
     * Feeds both lunch and dinner picks.
     */
    List<RecipeHitsForFragment> lunchList = new ArrayList<>();
    List<RecipeHitsForFragment> snackList = new ArrayList<>();
    private MyDietPrefPresenter mMyDietPrefPresenter;
    /**
     * Upper bound on a recipe's ingredient count in filterRecipes: 20 ingredients pass and 21
     * fail. The India branches assign the same value, 20.
     */
    private int ingredCount = 20;
    /**
     * Set only by fetchRecipesOnly. The filter methods call recipesFetchedFromFirebase on it when
     * isForRecipeFetched is true.
     */
    private RecipeGenerateCallback mRecipeGenerateCallback;
    /**
     * This starts true, so fetchRecipesOnly only fills the lists and reports through the callback.
     * regenerateRecipes and regenerateRecipesForReplace set it to false, and fetchRecipesOnly sets
     * it back to true.
     */
    private boolean isForRecipeFetched = true;

    /**
     * Loads the recipe pools without writing any plan. If the pools are already loaded, it reports
     * success at once. Otherwise the Firestore success path reaches recipesFetchedFromFirebase
     * through filterRecipesForDisease, and a failed query calls errorInFetching.
     */
    public void fetchRecipesOnly(Activity context, String mSelectedDate, DietPlanAndExerciseDao dietPlanAndExerciseDao, MyDietPrefPresenter myDietPrefPresenter, RecipeGenerateCallback recipeGenerateCallback) {
        // Must be set before the query starts, because the success listener reads it later to
        // choose between reporting and inserting meals.
        isForRecipeFetched = true;
        mRecipeGenerateCallback = recipeGenerateCallback;
        this.mSelectedDate = mSelectedDate;
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        mActivity = context;
        mMyDietPrefPresenter = myDietPrefPresenter;
        // Only breakfastList is checked; when it has entries, the other pools are used as they
        // are, even if they are empty.
        if(breakfastList.size() == 0){
            String collectionName = "recipe_data_healthy_diet";
            String nation = Prefs.getString("nation","");

            // The comparison ignores case, so "India" or "INDIA" picks the Indian collection; an
            // empty saved nation keeps the default collection.
            if(nation.toLowerCase().equals("india")){
                ingredCount = 20;
                collectionName = "recipe_data_healthy_diet_indian";
            }
            String mealDiet = Prefs.getString("meal_diet","");

            // Normalises the saved label to the form stored in query_array before it is compared
            // or searched.
            mealDiet = handlePreviousBuildCases(mealDiet);

            // The two condition diets override the collection chosen by nation, so they read their
            // own collection whatever nation is saved.
            if(mealDiet.equals("PCOS/PCOD")){
                collectionName = "pcos_indian";
            }else if(mealDiet.equals("High Cholesterol")){
                collectionName = "ch_indian";
            }

            // Ordinary diets are matched on the lower-cased label in each document's query_array;
            // for example "High Protein" becomes "High-Protein" and is searched as "high-protein".
            // The condition collections are read whole, with no filter.
            if(!mealDiet.equals("PCOS/PCOD") && !mealDiet.equals("High Cholesterol")) {
                FirebaseFirestore.getInstance().collection(collectionName).whereArrayContains("query_array", mealDiet.toLowerCase()).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Each document is mapped to RecipeHitsDetail and wrapped in a
                        // RecipeHitsForFragment, the element type held by the pools.
                        List<RecipeHitsDetail> list1 = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        // list1 will give you the list of pojos.
                        List<RecipeHitsForFragment> hitsList = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(list1.get(i));
                            hitsList.add(recipeHitsForFragment);
                        }
                        // Passes isReplaceEnabled false. With isForRecipeFetched true,
                        // filterRecipesForDisease only sorts the recipes and reports back.
                        filterRecipesForDisease(hitsList, false, "");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the lists stay empty, so the next call starts a fetch again.
                        System.out.println("error");
                        recipeGenerateCallback.errorInFetching();
                    }
                });
            }else{
                // Condition collections are fetched in full; the diet is already expressed by the
                // collection name.
                FirebaseFirestore.getInstance().collection(collectionName).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        List<RecipeHitsDetail> list1 = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        // list1 will give you the list of pojos.
                        List<RecipeHitsForFragment> hitsList = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(list1.get(i));
                            hitsList.add(recipeHitsForFragment);
                        }
                        filterRecipesForDisease(hitsList, false, "");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                        recipeGenerateCallback.errorInFetching();
                    }
                });
            }

        }else {
            // Pools are already loaded, so success is reported immediately without touching
            // Firestore.
            recipeGenerateCallback.recipesFetchedFromFirebase();
        }
    }

    /**
     * Rewrites some diet labels to the forms used in query_array; any other value, including an
     * empty one, passes through unchanged. The checks run one after another, so "Keto Strict(Low
     * Carb)" ends as "Keto-Friendly" while the other two Keto labels end as "Low-Carb".
     */
    private String handlePreviousBuildCases(String mealDiet) {
        if(mealDiet.equals("High Protein")){
            mealDiet = "High-Protein";
        }
        if(mealDiet.equals("Low Carb")){
            mealDiet = "Low-Carb";
        }
        if(mealDiet.equals("Low-Sugar")){
            mealDiet = "Sugar-Conscious";
        }
        if(mealDiet.equals("Keto Easy(Low Carb)")){
            mealDiet = "Low-Carb";
        }
        if(mealDiet.equals("Keto Medium(Low Carb)")){
            mealDiet = "Low-Carb";
        }if(mealDiet.equals("Keto Strict(Low Carb)")){
            mealDiet = "Keto-Friendly";
        }
        return mealDiet;
    }

    /**
     * Writes a full day for mSelectedDate: breakfast, lunch, snack and dinner rows. With empty
     * pools it fetches like fetchRecipesOnly, but a failure is only printed and no callback is
     * made; the meals are then inserted from filterRecipesForDisease. With loaded pools the picks
     * are made at once.
     */
    public void regenerateRecipes(Activity context, String mSelectedDate, DietPlanAndExerciseDao dietPlanAndExerciseDao, MyDietPrefPresenter myDietPrefPresenter) {
        // False makes the filter step insert meals instead of reporting through the callback,
        // which this method does not set.
        isForRecipeFetched = false;
        this.mSelectedDate = mSelectedDate;
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        mActivity = context;
        mMyDietPrefPresenter = myDietPrefPresenter;
        if(breakfastList.size() == 0){
            //If downloaded recipe from firebase becomes zero then fetch it again
            String collectionName = "recipe_data_healthy_diet";
            String nation = Prefs.getString("nation","");

            if(nation.toLowerCase().equals("india")){
                collectionName = "recipe_data_healthy_diet_indian";
            }
            String mealDiet = Prefs.getString("meal_diet","");
            mealDiet = handlePreviousBuildCases(mealDiet);

            if(mealDiet.equals("PCOS/PCOD")){
                collectionName = "pcos_indian";
            }else if(mealDiet.equals("High Cholesterol")){
                collectionName = "ch_indian";
            }

            if(!mealDiet.equals("PCOS/PCOD") && !mealDiet.equals("High Cholesterol")) {
                FirebaseFirestore.getInstance().collection(collectionName).whereArrayContains("query_array", mealDiet.toLowerCase()).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        List<RecipeHitsDetail> list1 = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        // list1 will give you the list of pojos.
                        List<RecipeHitsForFragment> hitsList = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(list1.get(i));
                            hitsList.add(recipeHitsForFragment);
                        }
                        filterRecipesForDisease(hitsList, false, "");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                    }
                });
            }else{
                FirebaseFirestore.getInstance().collection(collectionName).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        List<RecipeHitsDetail> list1 = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        // list1 will give you the list of pojos.
                        List<RecipeHitsForFragment> hitsList = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(list1.get(i));
                            hitsList.add(recipeHitsForFragment);
                        }
                        filterRecipesForDisease(hitsList, false, "");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                    }
                });
            }

        }else {
            // Shuffling reorders the shared lists for every later caller; the pick itself comes
            // from the random index below.
            Collections.shuffle(breakfastList);
            Collections.shuffle(snackList);
            Collections.shuffle(lunchList);
            Collections.shuffle(lunchList);

            // All three pools must be non-empty, because Random.nextInt(0) throws
            // IllegalArgumentException. If any pool is empty, no row is written for the day.
            if(breakfastList.size() > 0 && lunchList.size() > 0 && snackList.size() > 0) {
                regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
                regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
                regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
                // Dinner draws from lunchList, so with a one-entry list lunch and dinner get the
                // same recipe.
                regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
            }

        }
    }

    /**
     * Writes replacements only for the meals named in meal. When the pools are empty, it refills
     * them through filterRecipesBasedOnSelectedDiet, which applies a calorie window and macro
     * rules. The query diet comes from the macros index, not the saved meal diet. The presenter
     * and the callback are left untouched.
     */
    public void regenerateRecipesForReplace(Activity context, String mSelectedDate, DietPlanAndExerciseDao dietPlanAndExerciseDao,String meal) {
        isForRecipeFetched = false;
        this.mSelectedDate = mSelectedDate;
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        mActivity = context;
        if(breakfastList.size() == 0){
            //If downloaded recipe from firebase becomes zero then fetch it again
            int selectedSubIndex = com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(context);
            // Index mapping: 2 gives High-Protein, 3 to 5 give Low-Carb, and 0 or any other index,
            // such as 1 or 6, gives Balanced.
            String diet = "Balanced";
            if(selectedSubIndex == 0){
                diet = "Balanced";
            }else if(selectedSubIndex == 2){
                diet = "High-Protein";
            }else if(selectedSubIndex == 3 || selectedSubIndex == 4 || selectedSubIndex == 5){
                diet = "Low-Carb";
            }

            // Only nation picks the collection here; the condition collections are never read on
            // this path.
            String collectionName = "recipe_data_healthy_diet";
            String nation = Prefs.getString("nation","");

            if(nation.toLowerCase().equals("india")){
                ingredCount = 20;
                collectionName = "recipe_data_healthy_diet_indian";
            }

            FirebaseFirestore.getInstance().collection(collectionName).whereArrayContains("query_array",diet.toLowerCase()).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                    List<RecipeHitsDetail> list = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                    // list will give you the list of pojos.
                    List<RecipeHitsForFragment> hitsList = new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                        recipeHitsForFragment.setRecipe(list.get(i));
                        hitsList.add(recipeHitsForFragment);
                    }
                    // isReplaceEnabled true: only the meals named in meal get a new row once the
                    // pools are filled.
                    filterRecipesBasedOnSelectedDiet(context,hitsList,true,meal);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("error");
                }
            });
        }else {
            Collections.shuffle(breakfastList);
            Collections.shuffle(snackList);
            Collections.shuffle(lunchList);
            Collections.shuffle(lunchList);

            // Matching is by substring, so a value naming several meals replaces each of them, and
            // "sna" matches both "snack" and "snacs".
            if(meal.toLowerCase().contains("breakfast")) {
                // Each meal has its own emptiness guard, so one empty pool skips only that meal.
                if(breakfastList.size() > 0)
                regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
            }
            if(meal.toLowerCase().contains("lunch")) {
                if(lunchList.size() > 0)
                regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
            }
            if(meal.toLowerCase().contains("sna")) {
                if(snackList.size() > 0)
                regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
            }
            if(meal.toLowerCase().contains("dinner")) {
                // Dinner replacements come from the lunch pool, so the lunch pool's size is what
                // gates them.
                if(lunchList.size() > 0)
                regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
            }
        }
    }

    /**
     * Returns a new list holding the recipes whose cuisineType contains "french", leaving the
     * input list untouched; each recipe and its cuisineType must be non-null.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnFrance(List<RecipeHitsForFragment> mListRecipes){

        List<RecipeHitsForFragment> filteredList = new ArrayList<>();

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);
            if(recipeHitsForFragment.getRecipe().cuisineType.contains("french")){
                filteredList.add(recipeHitsForFragment);
            }
        }
        return filteredList;
    }

    /**
     * Same filter as above, keeping entries whose cuisineType contains "mexican".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnMaxican(List<RecipeHitsForFragment> mListRecipes){

        List<RecipeHitsForFragment> filteredList = new ArrayList<>();

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);
            if(recipeHitsForFragment.getRecipe().cuisineType.contains("mexican")){
                filteredList.add(recipeHitsForFragment);
            }
        }
        return filteredList;
    }

    /**
     * Same filter, keeping entries whose cuisineType contains "italian".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnItalian(List<RecipeHitsForFragment> mListRecipes){

        List<RecipeHitsForFragment> filteredList = new ArrayList<>();

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);
            if(recipeHitsForFragment.getRecipe().cuisineType.contains("italian")){
                filteredList.add(recipeHitsForFragment);
            }
        }
        return filteredList;
    }

    /**
     * Same filter, keeping entries whose cuisineType contains "american".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnCanada(List<RecipeHitsForFragment> mListRecipes){
        List<RecipeHitsForFragment> filteredList = new ArrayList<>();

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);
            if(recipeHitsForFragment.getRecipe().cuisineType.contains("american")){
                filteredList.add(recipeHitsForFragment);
            }
        }
        return filteredList;

    }

    /**
     * Converts the pick to the plan's storage types through a Gson round trip. The wrapper is
     * serialised and read back as Hits, and its recipe as RecipeResponseNew, so fields carry over
     * by JSON name and fields the target types lack are dropped.
     */
    private void regenerateRecipesForBreakfast(RecipeHitsForFragment recipeHitsForFragment){
        Gson gson = new Gson();

        String json = gson.toJson(recipeHitsForFragment);

        String json1 = gson.toJson(recipeHitsForFragment.recipe);
        RecipeResponseNew recipeResponseNew = gson.fromJson(json1,RecipeResponseNew.class);

        Hits hit = gson.fromJson(json,Hits.class);

        RecipeHitsDetail recipeHitsDetail = recipeHitsForFragment.recipe;
        hit.setRecipe(recipeResponseNew);
        // Factor 1.0 and numberplate "1" are fixed for generated meals; addDataToDatabase later
        // copies numberplate into FoodDetail as newdata.
        hit.setFactor(1.0f);
        hit.numberplate = "1";
        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
        dietAndExercisePlan.setHints(hit);
        dietAndExercisePlan.setSelecteddate(mSelectedDate);
        // The diet type string is the key that replaceRecipe deletes by and
        // getDietBreakfastForDate queries by, so these values must stay in step.
        dietAndExercisePlan.setDietType("breakfast_diet");
        // The insert runs on the io scheduler and delivers its result on the main thread. The
        // subscriber does nothing with the returned row id or with an error.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    /**
     * Same conversion and insert as breakfast, stored under diet type lunch_diet.
     */
    private void regenerateRecipesForLunch(RecipeHitsForFragment recipeHitsForFragment){
        Gson gson = new Gson();

        String json = gson.toJson(recipeHitsForFragment);
        String json1 = gson.toJson(recipeHitsForFragment.recipe);
        RecipeResponseNew recipeResponseNew = gson.fromJson(json1,RecipeResponseNew.class);
        Hits hit = gson.fromJson(json,Hits.class);
        RecipeHitsDetail recipeHitsDetail = recipeHitsForFragment.recipe;
        hit.setRecipe(recipeResponseNew);
        hit.setFactor(1.0f);
        hit.numberplate = "1";
        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
        dietAndExercisePlan.setHints(hit);
        dietAndExercisePlan.setSelecteddate(mSelectedDate);
        dietAndExercisePlan.setDietType("lunch_diet");
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    /**
     * Same conversion and insert as breakfast, stored under diet type snacs_diet, the spelling
     * replaceRecipe and the day copy also use.
     */
    private void regenerateRecipesForSnacs(RecipeHitsForFragment recipeHitsForFragment){
        Gson gson = new Gson();

        String json = gson.toJson(recipeHitsForFragment);
        String json1 = gson.toJson(recipeHitsForFragment.recipe);
        RecipeResponseNew recipeResponseNew = gson.fromJson(json1,RecipeResponseNew.class);

        Hits hit = gson.fromJson(json,Hits.class);
        RecipeHitsDetail recipeHitsDetail = recipeHitsForFragment.recipe;
        hit.setRecipe(recipeResponseNew);
        hit.setFactor(1.0f);
        hit.numberplate = "1";
        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
        dietAndExercisePlan.setHints(hit);
        dietAndExercisePlan.setSelecteddate(mSelectedDate);
        dietAndExercisePlan.setDietType("snacs_diet");
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    /**
     * Same conversion and insert as breakfast, stored under dinner_diet; every caller passes an
     * entry from lunchList.
     */
    private void regenerateRecipesForDinner(RecipeHitsForFragment recipeHitsForFragment){
        Gson gson = new Gson();

        String json = gson.toJson(recipeHitsForFragment);
        String json1 = gson.toJson(recipeHitsForFragment.recipe);
        RecipeResponseNew recipeResponseNew = gson.fromJson(json1,RecipeResponseNew.class);

        Hits hit = gson.fromJson(json,Hits.class);
        RecipeHitsDetail recipeHitsDetail = recipeHitsForFragment.recipe;
        hit.setRecipe(recipeResponseNew);
        hit.setFactor(1.0f);
        hit.numberplate = "1";
        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
        dietAndExercisePlan.setHints(hit);
        dietAndExercisePlan.setSelecteddate(mSelectedDate);
        dietAndExercisePlan.setDietType("dinner_diet");
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    /**
     * Forwards to filterRecipes. The activity argument is not passed on, because filterRecipes
     * reads preferences through the mActivity field.
     */
    private void filterRecipesBasedOnSelectedDiet(Activity mActivity,List<RecipeHitsForFragment> mListRecipes,boolean isReplaceEnabled,String meal) {

        filterRecipes(mListRecipes,isReplaceEnabled,meal);
    }

    /**
     * Sorts fetched recipes into the pools by the first entry of mealType, then reports or inserts
     * meals according to isForRecipeFetched. Only lunch recipes are screened by calories, and no
     * ingredient limit applies here.
     */
    private void filterRecipesForDisease(List<RecipeHitsForFragment> mListRecipes,boolean isReplaceEnabled,String meal) {

        int dailyCal = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(mActivity);
        // For 2000 kcal a day, quarterCal = 500 - 150 = 350. Outside 1500 to 3000, for example at
        // 1200 or 3200, it becomes 0, so every lunch with positive calories passes.
        int quarterCal = (dailyCal/4) - 150;
        if(dailyCal < 1500 || dailyCal > 3000){
            //Set fix calorie value
            quarterCal = 0;
        }

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment =  mListRecipes.get(i);
            // Only mealType.get(0) is read, and a present but empty mealType list throws
            // IndexOutOfBoundsException. Teatime recipes land in both the breakfast and the snack
            // pool.
            if(recipeHitsForFragment.getRecipe().mealType != null && (recipeHitsForFragment.getRecipe().mealType.get(0).contains("breakfast") || recipeHitsForFragment.getRecipe().mealType.get(0).contains("teatime"))){
                breakfastList.add(recipeHitsForFragment);
            }
            // A recipe also counts as a snack when is_snack is the string "true", whatever its
            // meal type.
            if(recipeHitsForFragment.getRecipe().mealType != null && (recipeHitsForFragment.getRecipe().mealType.get(0).contains("snack") || recipeHitsForFragment.getRecipe().mealType.get(0).contains("teatime") || (recipeHitsForFragment.getRecipe().is_snack != null && recipeHitsForFragment.getRecipe().is_snack.equals("true")))){
                snackList.add(recipeHitsForFragment);
            }
            // A lunch recipe is kept only when getCalories() is above quarterCal: with 2000 kcal a
            // day, a 400 kcal recipe is kept and a 300 kcal one is not.
            if(recipeHitsForFragment.getRecipe().mealType != null && recipeHitsForFragment.getRecipe().mealType.get(0).contains("lunch") ){
                int perMealMaxAllowedCalories = quarterCal;
                if(recipeHitsForFragment.getRecipe().getCalories() > perMealMaxAllowedCalories)
                lunchList.add(recipeHitsForFragment);
            }
        }

        // Fallbacks run in order: an empty breakfast pool is filled from snacks, then an empty
        // snack pool from the breakfast pool. Both stay empty only when neither kind was found.
        if(breakfastList.size() == 0){
            breakfastList.addAll(snackList);
        }

        Collections.shuffle(breakfastList);

        if(snackList.size() == 0){
            snackList.addAll(breakfastList);
        }

        Collections.shuffle(snackList);
        Collections.shuffle(lunchList);
        Collections.shuffle(lunchList);

        // Replace mode inserts only the meals named in meal; otherwise a full day is written, but
        // only if all three pools have entries.
        if(!isForRecipeFetched) {
            if (isReplaceEnabled) {
                if (meal.toLowerCase().contains("breakfast")) {
                    if (breakfastList.size() > 0)
                        regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
                }
                if (meal.toLowerCase().contains("lunch")) {
                    if (lunchList.size() > 0)
                        regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
                }
                if (meal.toLowerCase().contains("sna")) {
                    if (snackList.size() > 0)
                        regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
                }
                if (meal.toLowerCase().contains("dinner")) {
                    if (lunchList.size() > 0)
                        regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
                }
            } else {

                if (breakfastList.size() > 0 && lunchList.size() > 0 && snackList.size() > 0) {
                    System.out.println("Sizes breakfast " + breakfastList.size() + " lunch " + lunchList.size() + " snacs " + snackList.size());
                    regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
                    regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
                    regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
                    regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
                }

            }
        }else{
            // Fetch-only mode: the pools are ready, so the caller of fetchRecipesOnly is notified.
            mRecipeGenerateCallback.recipesFetchedFromFirebase();
        }
    }

    /**
     * Sorts recipes like filterRecipesForDisease, but keeps breakfast and lunch only within a
     * per-serving calorie window, relaxed for some macro choices, and only with at most
     * ingredCount ingredients. Snacks are taken unchecked, and no pool falls back to another.
     */
    private void filterRecipes(List<RecipeHitsForFragment> mListRecipes,boolean isReplaceEnabled,String meal){
        int dailyCal = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(mActivity);
        // For 2000 kcal a day, quarterCal is 500 and the window runs from 400 exclusive to 650
        // inclusive, so a 400 kcal serving fails and a 650 kcal one passes.
        int quarterCal = dailyCal/4;
        int startRangeCalorie = quarterCal - 100;
        int endRangeCalorie = quarterCal + 150;
        // The macros diet index is read only when the macros index is 6; otherwise
        // selectedMacrosIndex stays -1 and matches none of the checks below.
        int selectedSubIndex = com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(mActivity);
        int selectedMacrosIndex = -1;
        if(com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(mActivity) == 6){
            selectedMacrosIndex = com.jalrorex.healthydiet.prefs.Prefs.getMacrosDietIndex(mActivity);
        }

        for(int i=0;i<mListRecipes.size();i++){
            RecipeHitsForFragment recipeHitsForFragment =  mListRecipes.get(i);
            if(recipeHitsForFragment.getRecipe().mealType != null && (recipeHitsForFragment.getRecipe().mealType.get(0).contains("breakfast") || recipeHitsForFragment.getRecipe().mealType.get(0).contains("teatime"))){
                // Per-serving energy: total energy truncated to int, divided by yield, then
                // truncated again. For example, 1800.7 kcal over a yield of 4 gives 450.
                int oneFouth = (int)((int)recipeHitsForFragment.getRecipe().getTotalNutrients().getEnergy().getQuantity() / recipeHitsForFragment.getRecipe().yield);
                System.out.println("OneFouth = "+endRangeCalorie+" minus "+startRangeCalorie+" calories "+oneFouth);
                // With either index at 2 to 5, the window is skipped and a breakfast needs more
                // than 150 kcal per serving instead; with any other index, the window applies.
                if((oneFouth > startRangeCalorie && oneFouth <= endRangeCalorie) || selectedSubIndex == 2 || selectedMacrosIndex == 2
                 || selectedSubIndex == 3 || selectedMacrosIndex == 3
                 || selectedSubIndex == 4 || selectedMacrosIndex == 4
                 || selectedSubIndex == 5 || selectedMacrosIndex == 5){
                    if(selectedSubIndex == 2 || selectedMacrosIndex == 2
                      || selectedSubIndex == 3 || selectedMacrosIndex == 3
                      || selectedSubIndex == 4 || selectedMacrosIndex == 4
                      || selectedSubIndex == 5 || selectedMacrosIndex == 5){
                        if(oneFouth > 150) {
                            if (recipeHitsForFragment.getRecipe().ingredients.size() <= ingredCount)
                                breakfastList.add(recipeHitsForFragment);
                        }
                    }else {
                        if (recipeHitsForFragment.getRecipe().ingredients.size() <= ingredCount)
                            breakfastList.add(recipeHitsForFragment);
                    }
                }
            }
            // Snacks match as in filterRecipesForDisease, with no calorie or ingredient check.
            if(recipeHitsForFragment.getRecipe().mealType != null && (recipeHitsForFragment.getRecipe().mealType.get(0).contains("snack") || recipeHitsForFragment.getRecipe().mealType.get(0).contains("teatime") || (recipeHitsForFragment.getRecipe().is_snack != null && recipeHitsForFragment.getRecipe().is_snack.equals("true")))){
                    snackList.add(recipeHitsForFragment);
            }
            if(recipeHitsForFragment.getRecipe().mealType != null && recipeHitsForFragment.getRecipe().mealType.get(0).contains("lunch") ){
                int oneThird = (int)((int)recipeHitsForFragment.getRecipe().getTotalNutrients().getEnergy().getQuantity() / recipeHitsForFragment.getRecipe().yield);
                // Lunch relaxes the window only for index 2, requiring more than 300 kcal per
                // serving instead. For indexes 3 to 5, lunch still has to fall inside the window.
                if((oneThird > startRangeCalorie && oneThird <= endRangeCalorie) || selectedSubIndex == 2 || selectedMacrosIndex == 2) {
                    if(selectedSubIndex == 2 || selectedMacrosIndex == 2) {
                        if (oneThird > 300) {
                            if (recipeHitsForFragment.getRecipe().ingredients.size() <= ingredCount)
                                lunchList.add(recipeHitsForFragment);
                        }
                    }else {
                        if (recipeHitsForFragment.getRecipe().ingredients.size() <= ingredCount)
                            lunchList.add(recipeHitsForFragment);
                    }
                }
            }
        }

        Collections.shuffle(breakfastList);
        Collections.shuffle(snackList);
        Collections.shuffle(lunchList);
        Collections.shuffle(lunchList);

        // Same dispatch as in filterRecipesForDisease: insert the named meals, insert a full day,
        // or report through the callback.
        if(!isForRecipeFetched) {

            if (isReplaceEnabled) {
                if (meal.toLowerCase().contains("breakfast")) {
                    if (breakfastList.size() > 0)
                        regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
                }
                if (meal.toLowerCase().contains("lunch")) {
                    if (lunchList.size() > 0)
                        regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
                }
                if (meal.toLowerCase().contains("sna")) {
                    if (snackList.size() > 0)
                        regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
                }
                if (meal.toLowerCase().contains("dinner")) {
                    if (lunchList.size() > 0)
                        regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
                }
            } else {

                if (breakfastList.size() > 0 && lunchList.size() > 0 && snackList.size() > 0) {
                    System.out.println("Sizes breakfast " + breakfastList.size() + " lunch " + lunchList.size() + " snacs " + snackList.size());
                    regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
                    regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
                    regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
                    regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
                }

            }
        }else{
            mRecipeGenerateCallback.recipesFetchedFromFirebase();
        }
    }

    /**
     * No size check: replaceRecipe calls this only when breakfastList is non-empty, because an
     * empty list would make nextInt throw.
     */
    private void replaceBreakfastRecipe(){
        regenerateRecipesForBreakfast(breakfastList.get(new Random().nextInt(breakfastList.size())));
    }

    /**
     * Reached only when lunchList is non-empty.
     */
    private void replaceLunchRecipe(){
        regenerateRecipesForLunch(lunchList.get(new Random().nextInt(lunchList.size())));
    }

    /**
     * Reached only when snackList is non-empty.
     */
    private void replaceSnacsRecipe(){
        regenerateRecipesForSnacs(snackList.get(new Random().nextInt(snackList.size())));
    }

    /**
     * Dinner picks from lunchList, and replaceRecipe checks that list's size before calling.
     */
    private void replaceDinnerRecipe(){
        regenerateRecipesForDinner(lunchList.get(new Random().nextInt(lunchList.size())));
    }

    /**
     * Reads the asset file that AppLocaleHandler names for the continent and decodes it as UTF-8,
     * returning null on IOException. The buffer is sized by available() and filled with a single
     * read call.
     */
    public String loadJSONFromAsset(Activity context) {
        String json = null;
        String fileName = AppLocaleHandler.getContinentAssetFile(context.getApplicationContext());
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * State for the getDiet*ForDate chain: set by getDietBreakfastForDate and read by each later
     * step and by addDataToDatabase.
     */
    private DietAndExerciseDataRepository mDietAndExerciseDataRepository;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private Date mDate;
    /**
     * Copies a day's stored meals into food records in a fixed order: breakfast, lunch, snacks,
     * then dinner. Each step starts from the previous step's dataAdded callback. selectedData is
     * used both to query the plan rows and, parsed, to build the tags.
     */
    public void getDietBreakfastForDate(String selectedData, DietAndExerciseDataRepository dietAndExerciseDataRepository, FoodDatabaseRepository foodDatabaseRepository){
        mDietAndExerciseDataRepository = dietAndExerciseDataRepository;
        mFoodDatabaseRepository = foodDatabaseRepository;
        try {
            // The pattern expects a day, a short month name and a four-digit year, with month
            // names parsed in the default locale. On a parse failure, mDate keeps its earlier
            // value, and the callbacks format whatever it held.
            mDate = new SimpleDateFormat("dd MMM yyyy").parse(selectedData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDietAndExerciseDataRepository.getDietTypeDataForDate(selectedData, "breakfast_diet",new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlans) {
                // The tag is the year-month-day date followed by "$" and the meal name;
                // addDataToDatabase splits it back apart on "$".
                String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate) +"$Breakfast";
                addDataToDatabase(date,dietAndExercisePlans,new DietPlanReceiver.DataAddedListener() {
                    @Override
                    public void dataAdded() {
                        getDietLunchForDate(selectedData);
                    }
                });
            }
        });

    }

    /**
     * Second step: lunch rows are tagged "$Lunch" and then hand off to the snack step.
     */
    private void getDietLunchForDate(String selectedData){
        mDietAndExerciseDataRepository.getDietTypeDataForDate(selectedData, "lunch_diet",new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlans) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate) +"$Lunch";
                addDataToDatabase(date,dietAndExercisePlans,new DietPlanReceiver.DataAddedListener() {
                    @Override
                    public void dataAdded() {
                        getDietSnacsForDate(selectedData);
                    }
                });
            }
        });
    }

    /**
     * Third step: rows stored as snacs_diet are tagged "$Snacs" and then hand off to dinner.
     */
    private void getDietSnacsForDate(String selectedData){
        mDietAndExerciseDataRepository.getDietTypeDataForDate(selectedData, "snacs_diet",new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlans) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate) +"$Snacs";
                addDataToDatabase(date,dietAndExercisePlans,new DietPlanReceiver.DataAddedListener() {
                    @Override
                    public void dataAdded() {
                        getDietDinnerForDate(selectedData);
                    }
                });

            }
        });
    }

    /**
     * Last step: dinner rows are tagged "$Dinner".
     */
    private void getDietDinnerForDate(String selectedData){
        mDietAndExerciseDataRepository.getDietTypeDataForDate(selectedData, "dinner_diet",new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlans) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate) +"$Dinner";
                addDataToDatabase(date,dietAndExercisePlans,new DietPlanReceiver.DataAddedListener() {
                    // Dinner ends the chain, so its listener starts nothing.
                    @Override
                    public void dataAdded() {
                    }
                });
            }
        });
    }

    /**
     * Builds one FoodDetail per plan row. A row without a stored FoodDetail gets a new one from
     * its custom food and Hits; otherwise the stored object is reused and changed in place. Each
     * detail then gets the tag, the date part of the tag, the week and month from that date, and
     * numberplate as newdata when Hits is present.
     */
    private void addDataToDatabase(String tag, List<DietAndExercisePlan> dataList, DietPlanReceiver.DataAddedListener listener){
        List<FoodDetail> foodDetailList = new ArrayList<>();
        for(int i=0;i<dataList.size();i++){
            FoodDetail foodDetail = new FoodDetail();
            DietAndExercisePlan dietAndExercisePlan = dataList.get(i);

            if(dietAndExercisePlan.getFoodDetail() == null){
                foodDetail.setCustomFood(dietAndExercisePlan.getCustomFood());
                foodDetail.setHits(dietAndExercisePlan.getHints());
            }else {
                foodDetail = dietAndExercisePlan.getFoodDetail();
            }
            foodDetailList.add(foodDetail);
            // Setting fields after the add still takes effect, because the list holds the same
            // object.
            foodDetail.setTag(tag);

            // Splitting on the escaped "$" yields the date and the meal name; only the date part
            // is used.
            String separated[] = tag.split("\\$");

            if(foodDetail.getHits() != null){
                foodDetail.setNewdata(String.valueOf(foodDetail.getHits().numberplate));
            }
            foodDetail.setDate(separated[0]);
            try {
                // Week and month come from CalendarUtils; if the date part does not parse, both
                // stay unset and the loop continues.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(separated[0]);
                String mWeek = CalendarUtils.findCurrentWeek(date);
                String mMonth = CalendarUtils.formatMonthYear(date);
                foodDetail.setWeek(mWeek);
                foodDetail.setMonth(mMonth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The listener fires before saveAllFood is called, so the next meal's query starts while
        // this batch is being handed to the repository. An empty dataList still fires it and saves
        // an empty list.
        listener.dataAdded();
        mFoodDatabaseRepository.saveAllFood(foodDetailList);
    }

    /**
     * For each meal named in mealType, deletes that day's stored row and inserts a new pick,
     * refetching through regenerateRecipesForReplace when the pool it draws from is empty. Meals
     * are matched by substring, as in regenerateRecipesForReplace. Only the breakfast deletion
     * goes through Rx; the lunch, snack and dinner deletions run directly on the calling thread.
     */
    public void replaceRecipe(Activity activity, String date, String mealType, DietPlanAndExerciseDao dietPlanAndExerciseDao) {
        mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        mSelectedDate = date;
        if(mealType.toLowerCase().contains("breakfast")) {
            // The breakfast deletion is scheduled on the io scheduler, and the replacement is
            // picked once it has finished.
            Single.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date,"breakfast_diet");
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // An empty pool passes the whole mealType to regenerateRecipesForReplace,
                    // which replaces every meal named in it once the pools are filled.
                    if(breakfastList.size() == 0){
                        regenerateRecipesForReplace(activity,date,dietPlanAndExerciseDao,mealType);
                    }else {
                        replaceBreakfastRecipe();
                    }
                }
            });
        }
        if(mealType.toLowerCase().contains("lunch")) {
            // The lunch deletion runs synchronously, so it has finished before the replacement
            // insert is scheduled.
            mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date,"lunch_diet");
            if(lunchList.size() == 0){
                regenerateRecipesForReplace(activity,date,dietPlanAndExerciseDao,mealType);
            }else {
                replaceLunchRecipe();
            }
        }
        if(mealType.toLowerCase().contains("sna")) {
            // Deletes by the snacs_diet key under which snack rows are inserted.
            mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date,"snacs_diet");
            if(snackList.size() == 0){
                regenerateRecipesForReplace(activity,date,dietPlanAndExerciseDao,mealType);
            }else {
                replaceSnacsRecipe();
            }
        }
        if(mealType.toLowerCase().contains("dinner")) {
            mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date,"dinner_diet");
            // The dinner branch checks lunchList, because dinner picks come from that list.
            if(lunchList.size() == 0){
                regenerateRecipesForReplace(activity,date,dietPlanAndExerciseDao,mealType);
            }else {
                replaceDinnerRecipe();
            }
        }
    }

    public void setRecipeFragmentDao(RecipeForFragmentDao hitsDao) {
        mHitsDao = hitsDao;
    }

    /**
     * The MainPresenterView callbacks below have empty bodies, so presenter results delivered to
     * this object are dropped.
     */
    @Override
    public void showProgress(boolean isProgress) {

    }

    @Override
    public void listFetched(List<RecipeHitsForFragment> estimatedResponses) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onSuccess(RecipeResponseForFragment estimatedResponse) {

    }

    @Override
    public void savedRecipes(String countryCode, List<RecipeHitsForFragment> mResponse) {

    }
}
