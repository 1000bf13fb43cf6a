/*
 * Loads logged diet and exercise rows through the DAO, totals their calories, protein, fat, carbs
 * and fiber, and hands the results to a DietPlanView. It also copies, pastes and deletes rows and
 * caches recipe search results. For each row, nutrients come from the first source the row has, in
 * the order meal, FatSecret food, custom food, food detail and recipe hit. getCalorie,
 * getTotalProteinOfTheDay, getData and calculateTotalFibers each make that choice again, with
 * slightly different arithmetic. The view must be set with setDietPlanCustomView before any method
 * that reports back is called, because every result callback goes to that one view.
 */
package com.jalrorex.healthydiet.presentar;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.ResponseData;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.ListObjMeal;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPNutriObj;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPlannerDataObj;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.repositry.RecipeRepository;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.MealFactorUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func7;
import rx.schedulers.Schedulers;

/**
 * Nearly every query here uses the same pattern: Single.fromCallable runs the DAO call on
 * Schedulers.io() because of subscribeOn, and observeOn(AndroidSchedulers.mainThread()) delivers
 * the result where the view can be touched. Where the two operators sit in the chain does not
 * change that.
 */
public class DietPlanPresenter {

    private AppDatabase mAppDatabase;

    /**
     * Set only through setDietPlanCustomView, and every result callback dereferences it, so it
     * must be non-null before the first query completes.
     */
    private DietPlanView mDietPlanView;

    /**
     * Injected, but updateDietPlanDao can replace it; each callable reads the field when it runs,
     * so queries that start after a swap use the new DAO.
     */
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;

    /**
     * Day totals shared by two methods: getTotalProteinOfTheDay zeroes and refills them on an io
     * thread, and getTotalNutrients reads them on the main thread once that pass ends. Because
     * they are ints, each += with a float truncates the running sum, so adding 2.7 twice gives 4,
     * not 5.
     */
    private int protein = 0;
    private int fat = 0;
    private int carb = 0;
    /**
     * getData also adds to fiber, but only getTotalProteinOfTheDay sets it back to zero.
     */
    private int fiber = 0;
    /**
     * Written on the main thread by getTotalFibers with the truncated fiber total of a food list.
     */
    private int mealFibers = 0;


    public void updateDietPlanDao(DietPlanAndExerciseDao dietPlanAndExerciseDao) {
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
    }

    private HitsDao mHitsDao;

    /**
     * Injected scheduler that the weekly-average and recipe paths observe on, where the other
     * paths observe on the Android main thread.
     */
    private Scheduler mScheduler;

    /**
     * Built in the constructor from the injected ApiInterface and used only by fetchFromRemote.
     */
    private RecipeRepository recipeRepository;

    /**
     * Callbacks that the presenter posts results to. In the date and day-name paths they arrive on
     * the Android main thread, and dietType values are the stored keys, such as "breakfast_diet"
     * or "exercise_plan".
     */
    public interface DietPlanView {
        /**
         * Called once per key with that key's rows; the list can be empty when nothing is logged
         * under the key.
         */
        void dataFetched(String dietType, List<DietAndExercisePlan> dietAndExercisePlanList);

        void deleteSuccess();

        void messageForAddAll(String message);

        void message(String message);

        /**
         * Per-key calories from getCalorie, sent with the same dietType key that dataFetched
         * received, so the view can pair the two.
         */
        void totalCalorieDietType(int calorie, String dietType);

        void totalCalorie(int calorie);

        void totalProtein(int protein);

        void totalFat(int fat);

        void totalCarbs(int carbs);

        void totalFibers(int fibers);

        void savedRecipes(String queryItem, List<Hits> hits);

        void recipesFetchedFromDb(String mealType, List<Hits> hits);

        /**
         * In the weekly path the first argument is the week's summed exercise calories and the
         * second is the summed intake; neither is divided by the number of days.
         */
        void avgCaloriePerDay(int avgCalorie, int avgweekelyCal, boolean isForActivated);

        void progressBarShowing(boolean visibiltyForProgress);

        /**
         * Receives the MealPlannerDataObj that getData builds for one date.
         */
        void globalData(MealPlannerDataObj mealPlannerDataObj);
    }


    /**
     * Created by dependency injection; the view is not injected, so setDietPlanCustomView has to
     * be called after construction.
     */
    @Inject
    public DietPlanPresenter(ApiInterface api, Scheduler mScheduler, DietPlanAndExerciseDao dietPlanAndExerciseDao, HitsDao hitsDao) {

        mDietPlanAndExerciseDao = dietPlanAndExerciseDao;

        this.mScheduler = mScheduler;

        this.mHitsDao = hitsDao;

        recipeRepository = new RecipeRepository<>(api);


    }


    public void setDietPlanCustomView(DietPlanView mDietPlanCustomView) {
        this.mDietPlanView = mDietPlanCustomView;
    }

    /**
     * Day-name counterpart of the date path: seven independent queries start together, so the
     * per-meal callbacks and the day totals can reach the view in any order.
     */
    public void getDietPlanData(final String day, final String dietType) {
        // Day-name plans: each meal's list and calories, the exercise list, then the day's totals.
        for (String type : new String[]{"breakfast_diet", "lunch_diet", "snacs_diet", "dinner_diet", "exercise_plan", "morning_diet"}) {
            // The enhanced-for variable is effectively final in each iteration, so each lambda
            // keeps its own type key.
            Single.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlans(day, type))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(list -> {
                        mDietPlanView.dataFetched(type, list);
                        fetchCaloriesOfParticularDiet(type, list);
                    }, Throwable::printStackTrace);
        }
        // The totals use a query of their own rather than the per-meal lists, so they do not wait
        // on those lists and may arrive before them.
        Single.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay(day))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    getTotalNutrients(list);
                    getTotalCalories(list);
                }, Throwable::printStackTrace);
    }


    /**
     * Runs getTotalProteinOfTheDay on an io thread, which leaves its answer in the shared fields,
     * then reads those fields on the main thread in onNext. The Boolean only signals that the pass
     * is done. onError is empty, so a failing pass, such as a nutrient string that
     * Float.parseFloat rejects, produces no callback.
     */
    private void getTotalNutrients(final List<DietAndExercisePlan> listList) {
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return getTotalProteinOfTheDay(listList);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                mDietPlanView.totalFibers(fiber);
                mDietPlanView.totalProtein(protein);
                mDietPlanView.totalCarbs(carb);
                mDietPlanView.totalFat(fat);
            }
        });
    }

    /**
     * This date-keyed overload takes a Context and builds the full MealPlannerDataObj through
     * getGlobalObject, instead of sending the per-meal callbacks of the other overload.
     */
    public void getDietPlanDataBasedOnDate(String day, Context context) {
        getGlobalObject(day, context);
    }

    /** Date-keyed meal lists for the plan screens: each meal's dataFetched and calories, the exercise list, then the day's totals. */
    public void getDietPlanDataBasedOnDate(String day, String dietType) {
        fetchMorningSnacks(day);
        fetchBreakfast(day);
        fetchLunch(day);
        fetchSnack(day);
        fetchDinner(day);
        Single.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "exercise_plan"))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(list -> mDietPlanView.dataFetched("exercise_plan", list), Throwable::printStackTrace);
        fetchAll(day);
    }

    /**
     * First step of a two-step chain: it loads all rows for the date on io, then on the main
     * thread passes them to createGlobalObj, which goes back to io to build the object.
     */
    public void getGlobalObject(String day, Context context) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(day);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<DietAndExercisePlan>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<DietAndExercisePlan> dietAndExercisePlans) {
                createGlobalObj(dietAndExercisePlans, context);
            }
        });


    }

    /**
     * Runs getData on io, where it reads preferences and parses nutrient strings, and delivers the
     * result to globalData on the main thread. The Context is needed for the goal preferences and
     * the calorie conversion.
     */
    private void createGlobalObj(List<DietAndExercisePlan> list, Context context) {

        Single.fromCallable(new Callable<MealPlannerDataObj>() {
            @Override
            public MealPlannerDataObj call() throws Exception {
                return getData(list, context);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<MealPlannerDataObj>() {
            @Override
            public void call(MealPlannerDataObj mealPlannerDataObj) {
                mDietPlanView.globalData(mealPlannerDataObj);

            }
        }, Throwable::printStackTrace);

    }


    /**
     * Builds the day's view model in one pass over the rows. Each row goes into a meal bucket by
     * dietType, and the same row adds macros and calories to the day totals from the first
     * nutrient source it has. Rows with other keys, such as "morning_diet" or "exercise_plan",
     * join no bucket but still count toward the totals and stay in the all-food list. Per-meal
     * calories are computed afterwards with getCalorie, not taken from this loop.
     */
    private MealPlannerDataObj getData(List<DietAndExercisePlan> list, Context context) {

        LinkedHashMap<String, ListObjMeal> linkedHashMap = new LinkedHashMap<>();

        MealPlannerDataObj mMealPlannerDataObj = new MealPlannerDataObj();

        List<DietAndExercisePlan> breakfastList = new ArrayList<>();
        List<DietAndExercisePlan> lunchList = new ArrayList<>();
        List<DietAndExercisePlan> snacEvening = new ArrayList<>();
        List<DietAndExercisePlan> dinnerList = new ArrayList<>();

        // The += forms with a float product truncate the running sum after each addition, while
        // the x = x + (int)(...) forms truncate each term before adding it.
        int proteinCal = 0;
        int carbsCal = 0;
        int fatCal = 0;
        int calorieCal = 0;

        // Goals are read from Prefs and only attached to the summary rows; nothing here compares
        // intake with them.
        int dailyCalGoal = Prefs.getDailyCalorieValue(context);
        int dailyProteinGoal = Prefs.getDailyProteinValue(context);
        int dailyCarbGoal = Prefs.getDailyCarbsValue(context);
        int dailyFatGoal = Prefs.getDailyFatValue(context);

        for (int i = 0; i < list.size(); i++) {

            DietAndExercisePlan mDietAndExercisePlan = list.get(i);

            // dietType must be non-null, since equals is called on it.
            if (mDietAndExercisePlan.dietType.equals("breakfast_diet")) {
                breakfastList.add(mDietAndExercisePlan);
            } else if (mDietAndExercisePlan.dietType.equals("lunch_diet")) {
                lunchList.add(mDietAndExercisePlan);
            } else if (mDietAndExercisePlan.dietType.equals("snacs_diet")) {
                snacEvening.add(mDietAndExercisePlan);
            } else if (mDietAndExercisePlan.dietType.equals("dinner_diet")) {
                dinnerList.add(mDietAndExercisePlan);
            }


            CustomFood customFood = mDietAndExercisePlan.getCustomFood();

            FoodDetail mFoodDetail = mDietAndExercisePlan.getFoodDetail();

            Food food = null;

            Meal mMeal = null;

            if (mFoodDetail != null) {
                food = mFoodDetail.getFatsecretfood();
                mMeal = mFoodDetail.getMeal();

            }


            Hits hit = mDietAndExercisePlan.getHints();


            // Source order matters: a row with a meal counts only as that meal even if it also
            // carries a custom food or a hit, and the same holds for each source further down the
            // chain.
            if (mMeal != null) {
                float ratio = mMeal.getRatio();

                // Meal fiber counts only when the net-carb preference is on; the sources below
                // always add fiber when they have it.
                boolean mIsNetCarbEnabled = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_net_carb_enabled", false);
                if (mIsNetCarbEnabled) {
                    // The cast applies to the fiber sum before the ratio, so 3.8 with ratio 2 adds
                    // 6, not 7.
                    fiber += (int) calculateTotalFibers(mMeal.getFoodDetailList()) * ratio;
                }

                proteinCal += mMeal.getProtein() * ratio;
                carbsCal += mMeal.getCarb() * ratio;
                fatCal += mMeal.getFat() * ratio;
                calorieCal += mMeal.getCalorie() * ratio;

            } else if (food != null) {

                // Looks up the serving that matches the food's selected measure; if there is no
                // match, the row adds nothing.
                ServingItem mServingItem = ServingsUtils.getSelectedServing(food.getSelectedMeasure(), food);

                // For FatSecret foods the ratio is read from the FoodDetail, not from the Food.
                float ratio = mFoodDetail.getRatioFactor();

                if (mServingItem != null) {
                    if (mServingItem.getProtein() != null) {
                        proteinCal += Float.parseFloat(mServingItem.getProtein()) * ratio;
                    }

                    if (mServingItem.getFat() != null) {
                        fatCal += Float.parseFloat(mServingItem.getFat()) * ratio;
                    }

                    if (mServingItem.getCarbohydrate() != null) {
                        carbsCal += Float.parseFloat(mServingItem.getCarbohydrate()) * ratio;
                    }

                    if (mServingItem.getFiber() != null) {
                        fiber += Float.parseFloat(mServingItem.getFiber()) * ratio;
                    }

                    // Calories have no null guard, unlike the macros, so the matched serving must
                    // carry a calorie string.
                    int calorie = (int) (Float.parseFloat(mServingItem.getCalories()) * ratio);

                    calorieCal += calorie;
                }


            } else if (customFood != null) {

                // Macros scale by the ratio and are truncated term by term. A null protein, fat or
                // carb string makes Float.parseFloat throw, while fiber may be null or empty.
                float ratio = customFood.getRatioFactor();

                proteinCal = proteinCal + (int) (Float.parseFloat(customFood.getProtien()) * ratio);
                fatCal = fatCal + (int) (Float.parseFloat(customFood.getFat()) * ratio);
                carbsCal = carbsCal + (int) (Float.parseFloat(customFood.getCarb()) * ratio);

                if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                    fiber += (int) (Float.parseFloat(customFood.getFibers()) * ratio);
                }


                // Calories are taken as stored on the custom food, without the ratio, on both
                // sides of this check.
                int calorie;
                if (ratio != 0.0f) {
                    calorie = customFood.getCalorie();
                } else {
                    calorie = customFood.getCalorie();
                }

                calorieCal += calorie;


            } else if (mFoodDetail != null && mFoodDetail.getTotalNutrients() != null) {

                // Macros scale by the item's ratio, but getCalories() is added unscaled.
                float ratio = mFoodDetail.getRatioFactor();

                if (mFoodDetail.getTotalNutrients().getProtien() != null) {
                    proteinCal = proteinCal + (int) (mFoodDetail.getTotalNutrients().getProtien().getQuantity() * ratio);
                }

                if (mFoodDetail.getTotalNutrients().getFat() != null) {
                    fatCal = fatCal + (int) (mFoodDetail.getTotalNutrients().getFat().getQuantity() * ratio);
                }

                if (mFoodDetail.getTotalNutrients().getCarbs() != null) {
                    carbsCal = carbsCal + (int) (mFoodDetail.getTotalNutrients().getCarbs().getQuantity() * ratio);
                }

                if (mFoodDetail.getTotalNutrients().getFiber() != null) {
                    fiber += (int) (mFoodDetail.getTotalNutrients().getFiber().getQuantity() * ratio);
                }

                calorieCal += mFoodDetail.getCalories();

            } else if (hit != null) {


                // Without a serving count the recipe is scaled by weight: each quantity times the
                // factor times total weight over 100, so protein 5 with factor 0.5 and total
                // weight 400 adds 10.
                if (hit.numberplate == null) {
                    float ratio = hit.getFactor();

                    float totalweight = (float) (hit.getRecipe().getTotalWeight() / 100.0);
                    // The cast binds to the calories alone, so 450.9 with factor 0.5 adds 225.
                    // Unlike the macros, calories ignore total weight.
                    calorieCal += (int) hit.getRecipe().getCalories() * ratio;

                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        proteinCal = proteinCal + (int) ((hit.getRecipe().getTotalNutrients().getProtien().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        fatCal = fatCal + (int) ((hit.getRecipe().getTotalNutrients().getFat().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carbsCal = carbsCal + (int) ((hit.getRecipe().getTotalNutrients().getCarbs().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getFiber() != null) {
                        fiber += (int) ((hit.getRecipe().getTotalNutrients().getFiber().getQuantity() * ratio) * totalweight);
                    }

                } else {
                    // numberplate is a serving count held as a string and must parse as a float.
                    // Calories are per serving times servings, so 800 kcal with yield 4 and 2
                    // servings adds 400. The macros are scaled the same way (quantity × servings
                    // / yield).
                    Float servings = Float.parseFloat(hit.numberplate);
                    calorieCal += (int) ((hit.getRecipe().getCalories() * servings) / hit.getRecipe().getYield());
                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        proteinCal = proteinCal + (int) ((hit.getRecipe().getTotalNutrients().getProtien().getQuantity() * servings) / hit.getRecipe().getYield());
                    }

                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        fatCal = fatCal + (int) ((hit.getRecipe().getTotalNutrients().getFat().getQuantity() * servings) / hit.getRecipe().getYield());
                    }
                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carbsCal = carbsCal + (int) ((hit.getRecipe().getTotalNutrients().getCarbs().getQuantity() * servings) / hit.getRecipe().getYield());
                    }
                    if (hit.getRecipe().getTotalNutrients().getFiber() != null) {
                        fiber = fiber + (int) ((hit.getRecipe().getTotalNutrients().getFiber().getQuantity() * servings) / hit.getRecipe().getYield());
                    }

                }

            }


        }

        // The summary list holds Calorie, Protein, Carb and Fat in that order, each paired with
        // its goal.
        List<MealPNutriObj> mealPNutriObjList = new ArrayList<>();

        MealPNutriObj mMealPNutriObjForCal = new MealPNutriObj();
        mMealPNutriObjForCal.setLabel("Calorie");
        mMealPNutriObjForCal.setValue(calorieCal);
        mMealPNutriObjForCal.setValueGoal(dailyCalGoal);

        mealPNutriObjList.add(mMealPNutriObjForCal);

        MealPNutriObj mMealPNutriObjForProtien = new MealPNutriObj();
        mMealPNutriObjForProtien.setLabel("Protein");
        mMealPNutriObjForProtien.setValue(proteinCal);
        mMealPNutriObjForProtien.setValueGoal(dailyProteinGoal);

        mealPNutriObjList.add(mMealPNutriObjForProtien);

        MealPNutriObj mMealPNutriObjForCarb = new MealPNutriObj();
        mMealPNutriObjForCarb.setLabel("Carb");
        mMealPNutriObjForCarb.setValue(carbsCal);
        mMealPNutriObjForCarb.setValueGoal(dailyCarbGoal);

        mealPNutriObjList.add(mMealPNutriObjForCarb);

        MealPNutriObj mMealPNutriObjForFat = new MealPNutriObj();
        mMealPNutriObjForFat.setLabel("Fat");
        mMealPNutriObjForFat.setValue(fatCal);
        mMealPNutriObjForFat.setValueGoal(dailyFatGoal);

        mealPNutriObjList.add(mMealPNutriObjForFat);


        // The buckets go into a LinkedHashMap, so iteration returns Breakfast, Lunch, Snack and
        // Dinner in insertion order.
        ListObjMeal aListObjMealForBreakFast = new ListObjMeal();
        aListObjMealForBreakFast.setTitle("Breakfast");
        aListObjMealForBreakFast.setRecommendedCalorie(getRecommended("Breakfast", context));
        aListObjMealForBreakFast.setTotalCalorieConsumed(getCalorie(breakfastList));
        aListObjMealForBreakFast.setFoodDetailList(breakfastList);

        linkedHashMap.put("Breakfast", aListObjMealForBreakFast);


        ListObjMeal aListObjMealForLunch = new ListObjMeal();
        aListObjMealForLunch.setTitle("Lunch");

        int lunchCal = getCalorie(lunchList);
        aListObjMealForLunch.setRecommendedCalorie(getRecommended("Lunch", context));
        aListObjMealForLunch.setTotalCalorieConsumed(lunchCal);
        aListObjMealForLunch.setFoodDetailList(lunchList);


        linkedHashMap.put("Lunch", aListObjMealForLunch);


        ListObjMeal aListObjMealForSnacEvening = new ListObjMeal();
        aListObjMealForSnacEvening.setTitle("Snack");

        int snackCal = getCalorie(snacEvening);
        // The lookup name is "Snacs" to match getRecommended's branch, while the title and map key
        // are "Snack"; any other spelling would get 0.
        aListObjMealForSnacEvening.setRecommendedCalorie(getRecommended("Snacs", context));
        aListObjMealForSnacEvening.setTotalCalorieConsumed(snackCal);
        aListObjMealForSnacEvening.setFoodDetailList(snacEvening);
        linkedHashMap.put("Snack", aListObjMealForSnacEvening);


        ListObjMeal aListObjMealForDinner = new ListObjMeal();
        aListObjMealForDinner.setTitle("Dinner");

        int dinnerCal = getCalorie(dinnerList);
        aListObjMealForDinner.setRecommendedCalorie(getRecommended("Dinner", context));
        aListObjMealForDinner.setTotalCalorieConsumed(dinnerCal);
        aListObjMealForDinner.setFoodDetailList(dinnerList);
        linkedHashMap.put("Dinner", aListObjMealForDinner);


        // The all-food list is the unfiltered input, so it also holds rows that went into no
        // bucket.
        mMealPlannerDataObj.setAllFoodList(list);

        mMealPlannerDataObj.setMap(linkedHashMap);

        mMealPlannerDataObj.setMealPNutriObjList(mealPNutriObjList);

        return mMealPlannerDataObj;
    }


    /**
     * Recommended calories for a named meal: the daily calorie goal divided by that meal's factor,
     * truncated, then passed through CalUtils.getConvertedCalorie. With a goal of 2000 and a
     * factor of 4, the value before conversion is 500. A zero factor, or a name other than the
     * four handled, gives 0.
     */
    public Integer getRecommended(String mealName, Context context) {

        if (mealName.equals("Breakfast")) {
            int calorie = Prefs.getDailyCalorieValue(context);
            float mealFactor = MealFactorUtils.getBreakfastFactor();


            if (!(mealFactor == 0.0f)) {
                // An int divided by a float is a float division, so no precision is lost until the
                // cast below.
                float breakfast = calorie / mealFactor;
                int calorieConvertedBreakFast = (int) breakfast;
                return CalUtils.getConvertedCalorie(context, calorieConvertedBreakFast);
            } else {
                return 0;
            }


        } else if (mealName.equals("Lunch")) {
            int calorie = Prefs.getDailyCalorieValue(context);
            float mealFactor = MealFactorUtils.getLunchFactor();


            if (!(mealFactor == 0.0f)) {


                CalUtils.getCalUnit(context);

                float lunch = calorie / mealFactor;
                int calorieConvertedLunch = (int) lunch;
                return CalUtils.getConvertedCalorie(context, calorieConvertedLunch);
            } else {
                return 0;
            }


        } else if (mealName.equals("Snacs")) {
            int calorie = Prefs.getDailyCalorieValue(context);
            float mealFactor = MealFactorUtils.getSnackFactor();

            if (!(mealFactor == 0.0f)) {
                CalUtils.getCalUnit(context);

                float snacs = calorie / mealFactor;
                int calorieConvertedSnacs = (int) snacs;
                return CalUtils.getConvertedCalorie(context, calorieConvertedSnacs);
            } else {
                return 0;
            }


        } else if (mealName.equals("Dinner")) {
            int calorie = Prefs.getDailyCalorieValue(context);
            float mealFactor = MealFactorUtils.getDinnerFactor();

            if (!(mealFactor == 0.0f)) {
                CalUtils.getCalUnit(context);

                float dinner = calorie / mealFactor;
                int calorieConvertedDinner = (int) dinner;
                return CalUtils.getConvertedCalorie(context, calorieConvertedDinner);
            } else {
                return 0;
            }


        }

        return 0;
    }

    /**
     * Last step of the date path: it loads every row for the date and starts the nutrient pass and
     * the calorie pass separately, so totalProtein and totalCalorie may arrive in either order.
     */
    private void fetchAll(String day) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {

                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(day);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<DietAndExercisePlan>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<DietAndExercisePlan> listList) {
                getTotalNutrients(listList);
                getTotalCalories(listList);
            }
        });
    }

    /**
     * Applies getCalorie to the whole list; onError is empty, so a failure produces no
     * totalCalorie callback.
     */
    private void getTotalCalories(final List<DietAndExercisePlan> listList) {

        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getCalorie(listList);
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
                mDietPlanView.totalCalorie(integer);

            }
        });
    }


    /**
     * Loads the date's breakfast rows, posts them with dataFetched, then starts a second
     * background pass for their calories. The lunch, snack, dinner and morning fetchers repeat
     * this pattern with their own keys.
     */
    private void fetchBreakfast(final String day) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "breakfast_diet");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DietAndExercisePlan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DietAndExercisePlan> dietAndExercisePlan) {
                        mDietPlanView.dataFetched("breakfast_diet", dietAndExercisePlan);

                        fetchCaloriesOfParticularDiet("breakfast_diet", dietAndExercisePlan);
                    }
                });

    }

    /**
     * Sums the given rows with getCalorie off the main thread and reports the result under the
     * same key, so the view can match it with the list from dataFetched.
     */
    private void fetchCaloriesOfParticularDiet(final String dietType, final List<DietAndExercisePlan> dietAndExercisePlans) {

        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getCalorie(dietAndExercisePlans);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        mDietPlanView.totalCalorieDietType(integer, dietType);
                    }
                });
    }

    /**
     * Same pattern as fetchBreakfast, using the "lunch_diet" key.
     */
    private void fetchLunch(final String day) {
        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "lunch_diet");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DietAndExercisePlan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DietAndExercisePlan> dietAndExercisePlan) {
                        mDietPlanView.dataFetched("lunch_diet", dietAndExercisePlan);
                        fetchCaloriesOfParticularDiet("lunch_diet", dietAndExercisePlan);
                    }
                });
    }

    /**
     * The snack key is stored as "snacs_diet", and getData uses the same spelling when it sorts
     * rows into buckets.
     */
    private void fetchSnack(final String day) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "snacs_diet");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DietAndExercisePlan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DietAndExercisePlan> dietAndExercisePlan) {
                        mDietPlanView.dataFetched("snacs_diet", dietAndExercisePlan);
                        fetchCaloriesOfParticularDiet("snacs_diet", dietAndExercisePlan);
                    }
                });
    }

    private void fetchDinner(final String day) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "dinner_diet");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DietAndExercisePlan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DietAndExercisePlan> dietAndExercisePlan) {
                        mDietPlanView.dataFetched("dinner_diet", dietAndExercisePlan);
                        fetchCaloriesOfParticularDiet("dinner_diet", dietAndExercisePlan);

                    }
                });
    }

    /**
     * Morning snacks use "morning_diet"; getData gives that key no bucket of its own, though its
     * rows still count in the totals.
     */
    private void fetchMorningSnacks(final String day) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {
            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(day, "morning_diet");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DietAndExercisePlan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DietAndExercisePlan> dietAndExercisePlan) {
                        mDietPlanView.dataFetched("morning_diet", dietAndExercisePlan);
                        fetchCaloriesOfParticularDiet("morning_diet", dietAndExercisePlan);
                    }
                });
    }

    /**
     * Refills the shared protein, fat, carb and fiber fields from the rows, using the same source
     * order as getData but leaving calories out. It runs on an io thread and always returns true,
     * which getTotalNutrients treats only as a signal to read the fields.
     */
    private boolean getTotalProteinOfTheDay(List<DietAndExercisePlan> dietAndExercisePlanList) {

        // Reset first so that a second call does not add onto the totals of the previous one.
        protein = 0;
        fat = 0;
        carb = 0;
        fiber = 0;


        for (int i = 0; i < dietAndExercisePlanList.size(); i++) {

            DietAndExercisePlan mDietAndExercisePlan = dietAndExercisePlanList.get(i);

            CustomFood customFood = mDietAndExercisePlan.getCustomFood();

            FoodDetail mFoodDetail = mDietAndExercisePlan.getFoodDetail();

            Food food = null;

            Meal mMeal = null;

            if (mFoodDetail != null) {
                food = mFoodDetail.getFatsecretfood();
                mMeal = mFoodDetail.getMeal();

            }


            Hits hit = mDietAndExercisePlan.getHints();


            if (mMeal != null) {
                float ratio = mMeal.getRatio();


                boolean mIsNetCarbEnabled = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_net_carb_enabled", false);
                if (mIsNetCarbEnabled) {
                    // Same order as in getData: the fiber sum is truncated before the ratio scales
                    // it, and it counts only with net carbs enabled.
                    fiber += (int) calculateTotalFibers(mMeal.getFoodDetailList()) * ratio;
                }


                protein += mMeal.getProtein() * ratio;

                carb += mMeal.getCarb() * ratio;

                fat += mMeal.getFat() * ratio;


            } else if (food != null) {

                ServingItem mServingItem = ServingsUtils.getSelectedServing(food.getSelectedMeasure(), food);

                float ratio = mFoodDetail.getRatioFactor();

                if (mServingItem != null) {
                    if (mServingItem.getProtein() != null) {
                        protein += Float.parseFloat(mServingItem.getProtein()) * ratio;
                    }

                    if (mServingItem.getFat() != null) {
                        fat += Float.parseFloat(mServingItem.getFat()) * ratio;
                    }

                    if (mServingItem.getCarbohydrate() != null) {
                        carb += Float.parseFloat(mServingItem.getCarbohydrate()) * ratio;
                    }

                    if (mServingItem.getFiber() != null) {
                        fiber += Float.parseFloat(mServingItem.getFiber()) * ratio;
                    }


                }


            } else if (customFood != null) {

                float ratio = customFood.getRatioFactor();

                protein += Float.parseFloat(customFood.getProtien()) * ratio;
                fat += Float.parseFloat(customFood.getFat()) * ratio;
                carb += Float.parseFloat(customFood.getCarb()) * ratio;


                if (customFood.getFibers() != null && !customFood.getFibers().isEmpty()) {
                    fiber += Float.parseFloat(customFood.getFibers()) * ratio;

                }


            } else if (mFoodDetail != null && mFoodDetail.getTotalNutrients() != null) {

                float ratio = mFoodDetail.getRatioFactor();

                if (mFoodDetail.getTotalNutrients().getProtien() != null) {
                    protein += mFoodDetail.getTotalNutrients().getProtien().getQuantity() * ratio;
                }

                if (mFoodDetail.getTotalNutrients().getFat() != null) {
                    fat += mFoodDetail.getTotalNutrients().getFat().getQuantity() * ratio;
                }

                if (mFoodDetail.getTotalNutrients().getCarbs() != null) {
                    carb += mFoodDetail.getTotalNutrients().getCarbs().getQuantity() * ratio;
                }

                if (mFoodDetail.getTotalNutrients().getFiber() != null) {
                    fiber += mFoodDetail.getTotalNutrients().getFiber().getQuantity() * ratio;
                }

            } else if (hit != null) {


                // Here the serving-count branch comes first, reversing getData's test, but the
                // results are the same: quantity times servings over yield, so 30 with 2 servings
                // and yield 4 adds 15.
                if (hit.numberplate != null) {

                    // the serving count scales each nutrient
                    Float servings = Float.parseFloat(hit.numberplate);

                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        protein += (hit.getRecipe().getTotalNutrients().getProtien().getQuantity() * servings) / hit.getRecipe().getYield();
                    }

                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        fat += (hit.getRecipe().getTotalNutrients().getFat().getQuantity() * servings) / hit.getRecipe().getYield();
                    }

                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carb += (hit.getRecipe().getTotalNutrients().getCarbs().getQuantity() * servings) / hit.getRecipe().getYield();
                    }

                    if (hit.getRecipe().getTotalNutrients().getFiber() != null) {
                        fiber += (hit.getRecipe().getTotalNutrients().getFiber().getQuantity() * servings) / hit.getRecipe().getYield();
                    }
                } else {
                    // Without a serving count, each quantity scales by the factor and by total
                    // weight over 100.
                    float ratio = hit.getFactor();

                    float totalweight = (float) (hit.getRecipe().getTotalWeight() / 100.0);

                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        protein += ((hit.getRecipe().getTotalNutrients().getProtien().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        fat += ((hit.getRecipe().getTotalNutrients().getFat().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carb += ((hit.getRecipe().getTotalNutrients().getCarbs().getQuantity() * ratio) * totalweight);
                    }

                    if (hit.getRecipe().getTotalNutrients().getFiber() != null) {
                        fiber += ((hit.getRecipe().getTotalNutrients().getFiber().getQuantity() * ratio) * totalweight);
                    }
                }


            }


        }


        return true;

    }


    /**
     * Runs calculateTotalFibers on io and stores the result in mealFibers on the main thread;
     * nothing is reported to the view.
     */
    private void getTotalFibers(List<FoodDetail> foodDetail) {

        Single.fromCallable(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                return calculateTotalFibers(foodDetail);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Double>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Double aDouble) {
                        // Unboxes the Double and truncates it, so 6.9 becomes 6.
                        mealFibers = (int) (double) aDouble;
                    }
                });

    }


    /**
     * Sums fiber over food items and recurses into meals. Each item uses its FatSecret serving,
     * custom food, recipe hit or nutrient totals, in that order, and a meal adds its own items'
     * total times the meal ratio. Items without a usable fiber value add nothing, and an empty
     * list gives 0.
     */
    private double calculateTotalFibers(List<FoodDetail> foodDetail) {

        double total = 0;

        for (int i = 0; i < foodDetail.size(); i++) {

            FoodDetail mFoodDetail = foodDetail.get(i);

            if (mFoodDetail.getMeal() == null) {

                if (mFoodDetail.getFatsecretfood() != null) {

                    Food mFood = foodDetail.get(i).getFatsecretfood();

                    String serving = mFood.getSelectedMeasure();

                    float ratio = mFoodDetail.getRatioFactor();

                    // Uses ServingsUtils.getSelectedServing, not this class's private method of
                    // the same name.
                    ServingItem mServingItem = ServingsUtils.getSelectedServing(serving, mFood);

                    // If no serving matches or the serving has no fiber string, this item adds
                    // nothing.
                    if (mServingItem == null || mServingItem.getFiber() == null) {
                        continue;
                    }

                    // FatSecret fiber is truncated per item, while custom-food fiber below is not:
                    // 2.5 with ratio 1.5 adds 3 here but would add 3.75 there.
                    int fib = (int) (Float.parseFloat(mServingItem.getFiber()) * ratio);

                    total += fib;


                } else if (mFoodDetail.getCustomFood() != null) {

                    float ratio = mFoodDetail.getCustomFood().getRatioFactor();

                    String customFibers = mFoodDetail.getCustomFood().getFibers();
                    if (customFibers == null || customFibers.isEmpty()) {
                        continue;
                    }

                    float fibers = Float.parseFloat(customFibers) * ratio;
                    total += fibers;


                } else if (mFoodDetail.getUri() == null) {

                    // An item without a uri is treated as a recipe hit, so getHits must be
                    // non-null here. newdata, when present, is a serving count string that must
                    // parse as a float.
                    if (mFoodDetail.getNewdata() != null) {

                        Hits hits = mFoodDetail.getHits();

                        hits.getFactor();

                        // The yield is truncated to an int of at least 1, so fiber 12 with yield 4
                        // and newdata "2" adds 6, and a zero yield divides by 1.
                        int serving = Math.max(1, (int) hits.getRecipe().getYield());

                        float quantity = Float.parseFloat(mFoodDetail.getNewdata());

                        if (mFoodDetail.getHits().getRecipe().getTotalNutrients().getFiber() != null) {
                            total += (mFoodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() / serving) * quantity;
                        }

                    } else {

                        // Without a serving count, the recipe is scaled by its factor and its
                        // total weight over 100, as in getData.
                        Hits hits = mFoodDetail.getHits();

                        float mFactor = hits.getFactor();

                        float totalweight = (float) (hits.getRecipe().getTotalWeight() / 100.0);

                        if (mFoodDetail.getHits().getRecipe().getTotalNutrients().getFiber() != null) {
                            total += (mFoodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() * mFactor) * totalweight;
                        }


                    }


                } else {

                    // Items with a uri use their totalNutrients, which must be non-null, scaled by
                    // the item's ratio.
                    float ratio = mFoodDetail.getRatioFactor();

                    if (mFoodDetail.getTotalNutrients().getFiber() != null) {
                        total += mFoodDetail.getTotalNutrients().getFiber().getQuantity() * ratio;
                    }


                }
            } else {


                // Recursion depth follows the nesting of meals, so a nested meal with 4 of fiber
                // and ratio 0.5 adds 2. A cycle of meals would recurse until the stack overflows.
                float ratio = mFoodDetail.getMeal().getRatio();

                // a meal is made of food items, so its fibers are summed recursively
                double fib = calculateTotalFibers(mFoodDetail.getMeal().getFoodDetailList());

                total += fib * ratio;
            }


        }


        return total;
    }


    /**
     * Replaces everything on the target date with copies of the given rows. The delete runs first,
     * and the insert starts only from its onNext.
     */
    public void pasteFoodToDate(List<DietAndExercisePlan> dietAndExercisePlans, String date) {
        deleteSelectedDateDataForPaste(date, dietAndExercisePlans);

    }

    /**
     * Deletes the date's rows on io, then on the main thread builds new entities with the target
     * date and the source rows' custom food, data type, diet type, food detail and hints, and
     * inserts them. Exercise data is not carried over here, unlike in pasteFoodToDays. onError is
     * empty, so a failed delete leads to no insert.
     */
    public void deleteSelectedDateDataForPaste(final String date, final List<DietAndExercisePlan> dietAndExercisePlans) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date);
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

                // New objects are built instead of reinserting the originals, so only the fields
                // set below, plus the new date, reach the copies.
                List<DietAndExercisePlan> dietAndExercisePlanList = new ArrayList<>();

                for (int i = 0; i < dietAndExercisePlans.size(); i++) {
                    DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                    dietAndExercisePlan.setSelecteddate(date);
                    dietAndExercisePlan.setCustomFood(dietAndExercisePlans.get(i).getCustomFood());
                    dietAndExercisePlan.setDataType(dietAndExercisePlans.get(i).getDataType());
                    dietAndExercisePlan.setDietType(dietAndExercisePlans.get(i).getDietType());
                    dietAndExercisePlan.setFoodDetail(dietAndExercisePlans.get(i).getFoodDetail());
                    dietAndExercisePlan.setHints(dietAndExercisePlans.get(i).getHints());

                    dietAndExercisePlanList.add(dietAndExercisePlan);
                }


                // The insert result is ignored and the view gets no callback.
                Single.fromCallable(new Callable<long[]>() {
                    @Override
                    public long[] call() throws Exception {
                        return mDietPlanAndExerciseDao.insertAll(dietAndExercisePlanList);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
        });
    }


    /**
     * Deletes all rows for the date on io; the returned count is ignored and the view is not
     * notified.
     */
    public void deleteSelectedDateData(final String date) {


        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(date);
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


            }
        });
    }


    /**
     * Finds the serving whose description equals the selected measure by sending the servings
     * through Gson as a List<ServingItem>. When that parse throws JsonSyntaxException, the single
     * ServingItem parsed instead is returned whatever its description. No match, or a null list,
     * gives null.
     */
    private ServingItem getSelectedServing(String mSelectedMeasure, Food food) {


        Gson gson = new Gson();
        // The servings value is turned back into JSON so that Gson can try the list form first and
        // fall back to a single object.
        String serving = gson.toJson(food.getServings().getServing());
        List<ServingItem> list = new ArrayList<>();

        ServingItem item = null;


        try {
            Type listType = new TypeToken<List<ServingItem>>() {
            }.getType();
            list = new Gson().fromJson(serving, listType);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Matching is exact and case-sensitive, and the first match wins.
                    if (list.get(i).getServingDescription().equals(mSelectedMeasure)) {
                        return list.get(i);
                    }
                }
            } else {
                return null;
            }


        } catch (JsonSyntaxException mJsonSyntaxException) {

            // a single serving is not sent as a list
            mJsonSyntaxException.printStackTrace();
            item = gson.fromJson(serving, ServingItem.class);
            return item;
        }


        return null;

    }


    /**
     * Sums calories over rows, taking for each row the first of meal, FatSecret serving, custom
     * food, food detail and recipe hit. Meals and servings scale by their ratio and are truncated
     * per row, while custom foods and food details add their stored calories. Hits either scale by
     * servings over yield or, without a serving count, add the recipe's calories. A row with none
     * of these adds 0, and an empty list gives 0.
     */
    private int getCalorie(List<DietAndExercisePlan> dietAndExercisePlanDataList) {
        int calorie = 0;

        for (int i = 0; i < dietAndExercisePlanDataList.size(); i++) {
            DietAndExercisePlan mDietAndExercisePlan = dietAndExercisePlanDataList.get(i);

            CustomFood customFood = mDietAndExercisePlan.getCustomFood();
            FoodDetail foodDetail = mDietAndExercisePlan.getFoodDetail();

            Food food = null;
            Meal mMeal = null;

            if (foodDetail != null) {
                food = foodDetail.getFatsecretfood();
                mMeal = foodDetail.getMeal();

            }

            Hits hits = mDietAndExercisePlan.getHints();

            if (mMeal != null) {
                float ratio = mMeal.getRatio();

                calorie += (int) (mMeal.getCalorie() * ratio);


            } else {
                if (food != null) {

                    float ratio = foodDetail.getRatioFactor();

                    ServingItem mServingItem = ServingsUtils.getSelectedServing(food.getSelectedMeasure(), food);

                    int calories;

                    // A food with no matching serving adds nothing, and continue moves on to the
                    // next row.
                    if (mServingItem != null) {
                        calories = (int) (Float.parseFloat(mServingItem.getCalories()) * ratio);
                        calorie += calories;
                    } else
                        continue;

                } else if (customFood != null) {

                    int calories;
                    float ratio = customFood.getRatioFactor();
                    if (ratio != 0.0f) {
                        calories = customFood.getCalorie();

                        calorie = calorie + calories;
                    } else {
                        calories = customFood.getCalorie();

                        calorie = calorie + calories;
                    }

                } else if (foodDetail != null) {

                    // Any food detail that gets here, with no meal and no FatSecret food, adds its
                    // stored calories even when it has no nutrient totals.
                    calorie = calorie + foodDetail.getCalories();

                } else if (hits != null) {

                    // For example, 600 calories with yield 6 and numberplate "3" adds 300.
                    if (hits.numberplate != null) {

                        Float servings = Float.parseFloat(hits.numberplate);
                        calorie = calorie + (int) ((hits.getRecipe().getCalories() * servings) / hits.getRecipe().getYield());

                    } else {
                        hits.getFactor();

                        // The recipe's calories are added whole and truncated, with no factor or
                        // weight scaling.
                        calorie = calorie + (int) hits.getRecipe().getCalories();
                    }
                }

            }


        }


        return calorie;

    }


    /**
     * Sums exercise calories over the rows that carry StepsAndExerciseData, truncating each one
     * before adding, so 120.9 and 80.5 give 200.
     */
    private int getCalorieByExercise(List<DietAndExercisePlan> dietAndExercisePlanDataList) {
        int calorie = 0;

        for (int i = 0; i < dietAndExercisePlanDataList.size(); i++) {

            StepsAndExerciseData stepsAndExerciseData = dietAndExercisePlanDataList.get(i).getStepsAndExerciseData();

            if (stepsAndExerciseData != null) {
                calorie = calorie + (int) stepsAndExerciseData.getCalorie();

            }


        }
        return calorie;
    }

    /**
     * Like getCalorieByExercise but without the null check, so every row must carry exercise data.
     */
    private int getCalorieBurnedByExercise(List<DietAndExercisePlan> dietAndExercisePlanDataList) {
        int calorie = 0;

        for (int i = 0; i < dietAndExercisePlanDataList.size(); i++) {

            calorie = calorie + (int) dietAndExercisePlanDataList.get(i).getStepsAndExerciseData().getCalorie();


        }
        return calorie;
    }

    /**
     * Replaces the plans of each named day with copies of the given rows, exercise data included.
     * Unlike the other write paths, it calls the DAO directly on the caller's thread and blocks
     * until every delete and insert finishes. All days are cleared before the first insert.
     */
    public void pasteFoodToDays(List<DietAndExercisePlan> dietAndExercisePlanList, List<String> daysList) {
        deleteSelectedDayeData(daysList);

        // A day named twice in daysList is cleared once in effect but receives the copies twice,
        // so ["Monday", "Monday"] leaves two copies of each row on Monday.
        for (int i = 0; i < daysList.size(); i++) {
            String day = daysList.get(i);
            // Each day gets its own list of new entities, since an entity holds only one dayName.
            List<DietAndExercisePlan> dietAndExercisePlanEntityList = new ArrayList<>();
            for (int j = 0; j < dietAndExercisePlanList.size(); j++) {
                DietAndExercisePlan dietAndExercisePlanEntity = new DietAndExercisePlan();
                dietAndExercisePlanEntity.setDayName(day);
                dietAndExercisePlanEntity.setCustomFood(dietAndExercisePlanList.get(j).getCustomFood());
                dietAndExercisePlanEntity.setDataType(dietAndExercisePlanList.get(j).getDataType());
                dietAndExercisePlanEntity.setDietType(dietAndExercisePlanList.get(j).getDietType());
                dietAndExercisePlanEntity.setFoodDetail(dietAndExercisePlanList.get(j).getFoodDetail());
                dietAndExercisePlanEntity.setHints(dietAndExercisePlanList.get(j).getHints());
                dietAndExercisePlanEntity.setStepsAndExerciseData(dietAndExercisePlanList.get(j).getStepsAndExerciseData());
                dietAndExercisePlanEntityList.add(dietAndExercisePlanEntity);
            }

            // The ids returned by insertAll are ignored.
            mDietPlanAndExerciseDao.insertAll(dietAndExercisePlanEntityList);
        }
    }

    /**
     * Deletes each listed day's rows synchronously, in list order.
     */
    private void deleteSelectedDayeData(List<String> daysList) {
        for (int i = 0; i < daysList.size(); i++) {
            String day = daysList.get(i);
            mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDay(day);
        }
    }

    /**
     * The seven DAO queries are deferred until subscription, so they run on the io scheduler.
     * Days with no rows are dropped. Only when all seven
     * days have rows are the averages computed. If some days have rows, messageForAddAll("") is
     * sent, and if none do, message("") is sent.
     */
    public void getWeekDataListForViewResult(boolean isForActivated) {
        // The progress bar is shown before the queries start, and each branch of the doOnNext
        // below hides it again.
        mDietPlanView.progressBarShowing(true);
        // zip waits for all seven queries and emits once; a failure in any of them ends the stream
        // without reaching doOnNext.
        Observable.zip(
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Monday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Tuesday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Wednesday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Thursday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Friday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Saturday")),
                Observable.fromCallable(() -> mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Sunday")),
                (Func7<List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<List<DietAndExercisePlan>>>) (list1, list2, list3, list4, list5, list6, list7) -> {
                    List<List<DietAndExercisePlan>> listsOfDietPlans = new ArrayList<>();
                    // Empty days are dropped, so the list size counts the days that have rows, and
                    // the kept days stay in Monday-to-Sunday order.
                    if (list1.size() > 0)
                        listsOfDietPlans.add(list1);
                    if (list2.size() > 0)
                        listsOfDietPlans.add(list2);
                    if (list3.size() > 0)
                        listsOfDietPlans.add(list3);
                    if (list4.size() > 0)
                        listsOfDietPlans.add(list4);
                    if (list5.size() > 0)
                        listsOfDietPlans.add(list5);
                    if (list6.size() > 0)
                        listsOfDietPlans.add(list6);
                    if (list7.size() > 0)
                        listsOfDietPlans.add(list7);
                    return listsOfDietPlans;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnNext(listsOfDietPlans -> {
            if (listsOfDietPlans.size() > 0) {
                // Only a full week reaches the averages; six logged days, for example, give
                // messageForAddAll("") and no figures.
                if (listsOfDietPlans.size() == 7) {
                    mDietPlanView.progressBarShowing(false);
                    getAvgCalorie(listsOfDietPlans, isForActivated);
                } else {
                    mDietPlanView.progressBarShowing(false);
                    mDietPlanView.messageForAddAll("");
                }
            } else {
                mDietPlanView.progressBarShowing(false);
                mDietPlanView.message("");
            }
        }).subscribe();
    }

    /**
     * Observable.just evaluates avgCalorie immediately on the calling thread, which here is the
     * main thread, so subscribeOn(io) does not move that work; only delivery runs on mScheduler.
     */
    private void getAvgCalorie(List<List<DietAndExercisePlan>> dietList, boolean isForActivated) {
        Observable.just(avgCalorie(dietList))
                .observeOn(mScheduler).subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    getAvgCalorieBurnedByWorkout(dietList, integer, isForActivated);
                    mDietPlanView.progressBarShowing(false);
                });
    }

    /**
     * Returns the plain sum of getCalorie over the kept days with no division, so seven days of
     * 2000 give 14000.
     */
    private int avgCalorie(List<List<DietAndExercisePlan>> listsOfDietPlans) {
        int avgCalorie = 0;
        for (int i = 0; i < listsOfDietPlans.size(); i++) {
            avgCalorie += getCalorie(listsOfDietPlans.get(i));
        }
        return avgCalorie;
    }

    /**
     * Same eager pattern as getAvgCalorie: the exercise sum is computed before subscription. The
     * view then gets the summed exercise calories first and the summed intake second.
     */
    private void getAvgCalorieBurnedByWorkout(List<List<DietAndExercisePlan>> dietList, int avgCalorie, boolean isForActivated) {
        Observable.just(avgCalorieBurnedByExercise(dietList, avgCalorie))
                .observeOn(mScheduler).subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    mDietPlanView.progressBarShowing(false);
                    mDietPlanView.avgCaloriePerDay(integer, avgCalorie, isForActivated);
                });
    }

    /**
     * Adds each day's getCalorieByExercise without dividing; rows without exercise data contribute
     * 0.
     */
    private int avgCalorieBurnedByExercise(List<List<DietAndExercisePlan>> listsOfDietPlans, int avgCalorie) {

        int avgCalorieBurned = 0;
        for (int i = 0; i < listsOfDietPlans.size(); i++) {
            avgCalorieBurned += getCalorieByExercise(listsOfDietPlans.get(i));
        }
        return avgCalorieBurned;
    }

    /**
     * Serves recipes for a meal type from the local cache when any are saved under the key
     * mealType-diet, such as "lunch-vegan", and otherwise fetches them from the API. Missing map
     * entries produce the key "null-null". The cache lookup runs on the caller's thread, because
     * Observable.just takes a value that is already computed.
     */
    public void getAllTopRatedRecipes(Map<String, String> maps, String mealType) {

        String query = maps.get("mealType") + "-" + maps.get("diet");

        Observable.just(mHitsDao.findSavedHits(query, mealType))
                .observeOn(mScheduler).subscribeOn(Schedulers.io()).doOnNext(hits -> {
            // The callback gets the map's mealType, while the DAO lookup used the mealType
            // argument. In the else branch, fetchFromRemote runs as soon as just's argument is
            // evaluated, and the Observable only carries its null result.
            if (hits.size() > 0)
                mDietPlanView.recipesFetchedFromDb(maps.get("mealType"), hits);
            else
                Observable.just(fetchFromRemote(maps, mealType)).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe();

        }).subscribe();
    }

    /**
     * Starts the API request and returns null at once; results arrive later through APICallbacks.
     * On success the hits are tagged with the cache key and meal type, inserted through HitsDao,
     * and then passed to savedRecipes. onFailed is empty, so the view hears nothing when the
     * request fails.
     */
    private Observable fetchFromRemote(Map<String, String> map, String mealType) {
        recipeRepository.getListOfRecipes(map, new APICallbacks() {
            @Override
            public void onSuccess(Object object) {
                ResponseData responseData = (ResponseData) object;
                // addToDataBase runs immediately on the callback's thread, since just receives its
                // result, so subscribeOn(Schedulers.computation()) has no work to move; the
                // Action1 runs on mScheduler.
                Observable.just(addToDataBase(responseData, map.get("mealType") + "-" + map.get("diet"), mealType)).observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<Hits>>() {
                            @Override
                            public void call(List<Hits> hits) {
                                // The insert likewise runs while just's argument is evaluated, on
                                // the thread running this Action1, before savedRecipes is posted.
                                Observable.just(mHitsDao.insertAll(hits))
                                        .observeOn(mScheduler).subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<long[]>() {
                                            @Override
                                            public void call(long[] ids) {
                                                // The query set on the response is the meal type
                                                // alone, not the mealType-diet key stored on each
                                                // hit.
                                                responseData.setQuery(map.get("mealType"));
                                                mDietPlanView.savedRecipes(map.get("mealType"), hits);

                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        return null;
    }

    /**
     * Writes nothing itself: it stamps each hit with the cache key and meal type, changing the
     * response's own Hits objects, and returns them in a new list in response order.
     */
    private List<Hits> addToDataBase(ResponseData responseData, String mQueryItem, String mealType) {

        List<Hits> listHits = new ArrayList<>();

        for (int i = 0; i < responseData.getHits().size(); i++) {
            Hits hits = responseData.getHits().get(i);
            hits.setQueryItem(mQueryItem);
            hits.setFoodType(mealType);
            listHits.add(hits);
        }
        return listHits;
    }

    /**
     * Clears the whole table through deleteTable, then hides the progress bar and reports
     * deleteSuccess on the main thread. onError is empty, so after a failure the progress bar
     * stays shown.
     */
    public void deleteAllData() {
        mDietPlanView.progressBarShowing(true);
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.deleteTable();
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
                mDietPlanView.progressBarShowing(false);
                mDietPlanView.deleteSuccess();
            }
        });
    }

    /**
     * Inserts the given rows as passed, then hides the progress bar and sends messageForAddAll
     * with an empty message, the same callback the weekly check sends when some days have no rows.
     */
    public void insertAll(List<DietAndExercisePlan> dietAndExercisePlans) {
        mDietPlanView.progressBarShowing(true);
        Single.fromCallable(new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                return mDietPlanAndExerciseDao.insertAll(dietAndExercisePlans);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<long[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(long[] id) {
                mDietPlanView.progressBarShowing(false);
                mDietPlanView.messageForAddAll("");
            }
        });

    }

    private void getTotalCalorie(List<DietAndExercisePlan> dietPlanList) {
    }
}
