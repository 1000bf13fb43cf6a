/*
 * Loads stored diet and exercise plan entries, by weekday name or by calendar date, totals their
 * calories and macronutrients, and pushes the results to a DietPlanView. It also copies plans
 * between dates or days, computes weekly intake and exercise totals, and serves recipe hits from a
 * local cache before falling back to a remote request. Each DAO call wrapped in Observable.just
 * runs as soon as that expression is evaluated, so the schedulers only decide where results are
 * delivered. The view must be set with setDietPlanCustomView before any method that reports to it.
 * A day travels as six slot lists in a fixed order (breakfast, lunch, snacks, dinner, exercise,
 * morning) that the totals code reads by position, and the protein, fat and carb fields are
 * scratch state shared between the nutrient sum and its callback.
 */
package com.jalrorex.healthydiet.presentar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.PersonalisedPlanDb;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.ResponseData;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.repositry.RecipeRepository;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func6;
import rx.functions.Func7;
import rx.schedulers.Schedulers;

public class PersonlisedDietPlanPresenter {

    /**
     * Plan DAO used by every query and paste method; set from the database in the constructor and
     * replaceable through updateDietPlanDao.
     */
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private AppDatabase mAppDatabase;
    /**
     * Injected scheduler: the subscription thread for the day and date fetches, and the delivery
     * thread for the weekly, recipe, delete and insert results.
     */
    private Scheduler mScheduler;
    /**
     * Receives every result; it is null until setDietPlanCustomView is called, and each reporting
     * method dereferences it without a check.
     */
    private DietPlanView mDietPlanView;
    /**
     * Macronutrient totals written by getTotalProteinOfTheDay and read by the callback in
     * getTotalNutrients; each new sum resets them, so they only hold the most recent day's
     * figures.
     */
    private int protein =0;
    private int fat = 0;
    private int carb = 0;
    private HitsDao mHitsDao;

    @Inject
    public PersonlisedDietPlanPresenter(ApiInterface webService, PersonalisedPlanDb personalisedPlanDb
            , Scheduler scheduler, DietPlanAndExerciseDao dietPlanAndExerciseDao, HitsDao hitsDao) {
        // The plan DAO comes from personalisedPlanDb rather than from the dietPlanAndExerciseDao
        // argument.
        this.mDietPlanAndExerciseDao = personalisedPlanDb.dietPlanAndExerciseDao();
        this.mScheduler = scheduler;
        this.mHitsDao = hitsDao;
        // The repository wraps the web service for fetchFromRemote.
        recipeRepository = new RecipeRepository<>(webService);
    }

    /**
     * Swaps the DAO for all later queries and pastes; an Observable already built keeps the lists
     * it was given.
     */
    public void updateDietPlanDao(DietPlanAndExerciseDao dietPlanAndExerciseDao){
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
    }
    public void setDietPlanCustomView(DietPlanView mDietPlanCustomView) {
        this.mDietPlanView = mDietPlanCustomView;
    }
    public void getDietPlanData(String selectedDay, String dietType) {


        // Each query runs here on the calling thread, because Observable.just takes a value that
        // is already computed; subscribeOn below only moves the emission. The slot strings,
        // including snacs_diet, must match the stored diet types exactly.
        Observable<List<DietAndExercisePlan>> breakfast_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "breakfast_diet"));
        Observable<List<DietAndExercisePlan>> lunch_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "lunch_diet"));
        Observable<List<DietAndExercisePlan>> snacks_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "snacs_diet"));
        Observable<List<DietAndExercisePlan>> dinner_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "dinner_diet"));
        Observable<List<DietAndExercisePlan>> exercise_plan = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "exercise_plan"));
        Observable<List<DietAndExercisePlan>> morning_plan = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay, "morning_diet"));

        // zip pairs the single emission of each source into one list with a fixed index order: 0
        // breakfast, 1 lunch, 2 snacks, 3 dinner, 4 exercise, 5 morning. The doOnNext below and
        // getTotalCalorie both read by these positions, so reordering the arguments here breaks
        // both.
        Observable.zip(breakfast_diet, lunch_diet, snacks_diet, dinner_diet, exercise_plan, morning_plan, new Func6<List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<List<DietAndExercisePlan>>>() {
                    @Override
                    public List<List<DietAndExercisePlan>> call(List<DietAndExercisePlan> breakfast_diet, List<DietAndExercisePlan> lunch_diet, List<DietAndExercisePlan> snacks_diet, List<DietAndExercisePlan> dinner_diet, List<DietAndExercisePlan> exercise_plan, List<DietAndExercisePlan> morning_diet) {
                        List<List<DietAndExercisePlan>> listsOfDietPlans = new ArrayList<>();
                        listsOfDietPlans.add(breakfast_diet);
                        listsOfDietPlans.add(lunch_diet);
                        listsOfDietPlans.add(snacks_diet);
                        listsOfDietPlans.add(dinner_diet);
                        listsOfDietPlans.add(exercise_plan);
                        listsOfDietPlans.add(morning_diet);
                        return listsOfDietPlans;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(mScheduler)
                .doOnNext(listDiet -> {
                    getTotalNutrients(listDiet);
                    getTotalCalorie(listDiet);
                    // These keys match those passed to totalCalorieDietType, so the view can pair
                    // each list with its slot total.
                    mDietPlanView.dataFetched("breakfast_diet",listDiet.get(0));
                    mDietPlanView.dataFetched("lunch_diet",listDiet.get(1));
                    mDietPlanView.dataFetched("snacs_diet",listDiet.get(2));
                    mDietPlanView.dataFetched("dinner_diet",listDiet.get(3));
                    mDietPlanView.dataFetched("exercise_plan",listDiet.get(4));
                    mDietPlanView.dataFetched("morning_diet",listDiet.get(5));
                })
                .subscribe();
    }



    /**
     * Computes the day's macronutrient sums synchronously while the Observable is built, then
     * delivers the three fields to the view on the main thread; the emitted boolean only triggers
     * the callback.
     */
    private void getTotalNutrients(List<List<DietAndExercisePlan>> dietPlanList) {
        Observable.just(getTotalProteinOfTheDay(dietPlanList)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(s ->{
                    mDietPlanView.totalProtein(protein);
                    mDietPlanView.totalCarbs(carb);
                    mDietPlanView.totalFat(fat);
                }).subscribe();

    }

    /**
     * Same flow as getDietPlanData, but entries are matched by calendar date instead of weekday
     * name; the six-slot order and keys are identical.
     */
    public void getDietPlanDataBasedOnDate(String selectedDate, String dietType) {

        Observable<List<DietAndExercisePlan>> breakfast_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "breakfast_diet"));
        Observable<List<DietAndExercisePlan>> lunch_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "lunch_diet"));
        Observable<List<DietAndExercisePlan>> snacks_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "snacs_diet"));
        Observable<List<DietAndExercisePlan>> dinner_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "dinner_diet"));
        Observable<List<DietAndExercisePlan>> exercise_plan = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "exercise_plan"));
        Observable<List<DietAndExercisePlan>> morning_diet = Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, "morning_diet"));
        Observable.zip(breakfast_diet, lunch_diet, snacks_diet, dinner_diet, exercise_plan , morning_diet, new Func6<List<DietAndExercisePlan>, List<DietAndExercisePlan>,
                List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<List<DietAndExercisePlan>>>() {
            @Override
            public List<List<DietAndExercisePlan>> call(List<DietAndExercisePlan> breakfast_diet, List<DietAndExercisePlan> lunch_diet
                    , List<DietAndExercisePlan> snacks_diet, List<DietAndExercisePlan> dinner_diet, List<DietAndExercisePlan> exercise_plan,
                                                        List<DietAndExercisePlan> morning_diet) {
                List<List<DietAndExercisePlan>> listsOfDietPlans = new ArrayList<>();
                listsOfDietPlans.add(breakfast_diet);
                listsOfDietPlans.add(lunch_diet);
                listsOfDietPlans.add(snacks_diet);
                listsOfDietPlans.add(dinner_diet);
                listsOfDietPlans.add(exercise_plan);
                listsOfDietPlans.add(morning_diet);
                return listsOfDietPlans;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(mScheduler)
                .doOnNext(listDiet -> {
                    getTotalNutrients(listDiet);
                    getTotalCalorie(listDiet);
                    mDietPlanView.dataFetched("breakfast_diet",listDiet.get(0));
                    mDietPlanView.dataFetched("lunch_diet",listDiet.get(1));
                    mDietPlanView.dataFetched("snacs_diet",listDiet.get(2));
                    mDietPlanView.dataFetched("dinner_diet",listDiet.get(3));
                    mDietPlanView.dataFetched("exercise_plan",listDiet.get(4));
                    mDietPlanView.dataFetched("morning_diet",listDiet.get(5));
                })
                .subscribe();
    }


    // Sums protein, fat and carbs of all entries into the protein, fat and carb fields.
    private boolean getTotalProteinOfTheDay(List<List<DietAndExercisePlan>> dietPlanList) {
        // Resetting first makes each call a fresh total rather than adding to the previous day's
        // figures.
        protein =0;
        fat = 0;
        carb =0;
        // Entries are summed across all six slots, exercise included; an entry with none of the
        // food sources set adds nothing.
        for (int i=0;i<dietPlanList.size();i++){
            List<DietAndExercisePlan>  list = dietPlanList.get(i);
            for (int j=0;j<list.size();j++) {

                DietAndExercisePlan dietAndExercisePlan = list.get(j);
                CustomFood customFood = dietAndExercisePlan.getCustomFood();
                FoodDetail foodDetail = dietAndExercisePlan.getFoodDetail();
                Food fatsecretfood = null;
                Meal meal = null;
                if(foodDetail!=null ){
                    fatsecretfood = foodDetail.getFatsecretfood();
                    meal = foodDetail.getMeal();
                }
                Hits hits = dietAndExercisePlan.getHints();
                // Only one source counts per entry, tested in this order: meal, FatSecret food,
                // custom food, recipe detail, hits; getCalorie uses the same order. Each addition
                // is truncated to int at once, so fractions are lost per entry: two meals with
                // protein 0.6 at ratio 1 add 0, while protein 10 at ratio 1.5 adds 15.
                if(meal!=null){
                    float ratio = meal.getRatio();
                    protein = (int)(protein + (meal.getProtein() * ratio));
                    carb = (int)(carb + (meal.getCarb()*ratio));
                    fat = (int)(fat+(meal.getFat()*ratio));
                } else if(fatsecretfood!=null){
                    // The serving is looked up by the food's selected measure; when none matches,
                    // the entry adds nothing. The ratio comes from the detail, not the food, and
                    // the nutrient strings go through Float.parseFloat, which throws on null or
                    // non-numeric text.
                    ServingItem servingItem = ServingsUtils.getSelectedServing(fatsecretfood.getSelectedMeasure(), fatsecretfood);
                    float ratio = foodDetail.getRatioFactor();
                    if(servingItem!=null){
                        protein = (int) (protein + (Float.parseFloat(servingItem.getProtein())*ratio));
                        fat = (int)(fat+(Float.parseFloat(servingItem.getFat()) * ratio));
                        carb = (int)(carb+(Float.parseFloat(servingItem.getCarbohydrate()) * ratio));
                    }

                }else if (customFood!=null){
                    // Custom foods carry their own ratio factor: protein "12" with ratio 0.5 adds
                    // 6.
                    float ratio = customFood.getRatioFactor();
                    protein = (int) (protein + (Float.parseFloat(customFood.getProtien()) * ratio));
                    fat = (int) (fat + (Float.parseFloat(customFood.getFat())* ratio));
                    carb = (int) (carb + (Float.parseFloat(customFood.getCarb())* ratio));
                } else if(foodDetail!=null){//Recipie
                    // A recipe detail with no meal or FatSecret food scales each nutrient quantity
                    // by its ratio factor and skips absent ones; getTotalNutrients itself must be
                    // non-null.
                    float ratioFactor = foodDetail.getRatioFactor();
                    if(foodDetail.getTotalNutrients().getProtien()!=null)
                        protein = (int) (protein +(foodDetail.getTotalNutrients().getProtien().getQuantity()*
                                ratioFactor));
                    if(foodDetail.getTotalNutrients().getFat()!=null)
                        fat =(int) (fat + foodDetail.getTotalNutrients().getFat().getQuantity()*
                                ratioFactor);
                    if(foodDetail.getTotalNutrients().getCarbs()!=null)
                        carb =(int) (carb + foodDetail.getTotalNutrients().getCarbs().getQuantity()*
                               ratioFactor);

                }else if (hits!=null){

                    // With a numberplate set, numberplate yield shares are added. For example, 40 g
                    // protein with a yield of 4 and a numberplate of 2 adds 20.
                    if(hits.numberplate!=null){
                        Float aFloat = Float.valueOf(Float.parseFloat(hits.numberplate));
                        if(hits.getRecipe().getTotalNutrients().getProtien()!=null){
                            double qt = hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                            // A non-zero quantity over a yield of 0 gives infinity, which the int
                            // cast turns into Integer.MAX_VALUE.
                            double quant = (qt * aFloat)/hits.getRecipe().getYield();
                            protein = (int) (protein +(quant));
                        }
                        if(hits.getRecipe().getTotalNutrients().getFat()!=null) {
                            double qt = hits.getRecipe().getTotalNutrients().getFat().getQuantity();
                            double quant = (qt * aFloat)/hits.getRecipe().getYield();
                            fat = (int) (fat + (quant));
                        }
                        if(hits.getRecipe().getTotalNutrients().getCarbs()!=null) {
                            double qt = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                            double quant = (qt * aFloat)/hits.getRecipe().getYield();
                            carb = (int) (carb + (quant));
                        }
                    }else {
                        // Quantities are scaled by the hit's factor and by the recipe's total
                        // weight divided by 100: quantity 5, factor 2 and total weight 300 give v
                        // = 3 and add 30.
                        float ratio = hits.getFactor();
                        float v = (float) (hits.getRecipe().getTotalWeight() / 100.0);
                        if(hits.getRecipe().getTotalNutrients().getProtien()!=null)
                            protein =(int) (protein +(hits.getRecipe().getTotalNutrients().getProtien().getQuantity()*
                                    ratio) * v) ;
                        if(hits.getRecipe().getTotalNutrients().getFat()!=null)
                            fat =(int) (fat + (hits.getRecipe().getTotalNutrients().getFat().getQuantity()*ratio * v));
                        if(hits.getRecipe().getTotalNutrients().getCarbs()!=null)
                            carb =(int) (carb + (hits.getRecipe().getTotalNutrients().getCarbs().getQuantity()*ratio * v));
                    }

                }

            }
        }
        // Always true; the value only gives Observable.just something to emit.
        return true;
    }

    /**
     * Replaces everything stored for selectedDate with copies of the given entries, synchronously
     * on the calling thread. Each copy is a new plan object carrying the date and six fields of
     * its source; setDayName is not called, so the copies belong to the date only. An empty list
     * just clears the date.
     */
    public void pasteFoodToDate(List<DietAndExercisePlan> list, String selectedDate) {
        // Deleting first keeps a repeated paste from doubling the date's entries.
        deleteSelectedDateData(selectedDate);
        List<DietAndExercisePlan> data = new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
            dietAndExercisePlan.setSelecteddate(selectedDate);
            dietAndExercisePlan.setCustomFood(list.get(i).getCustomFood());
            dietAndExercisePlan.setDataType(list.get(i).getDataType());
            dietAndExercisePlan.setDietType(list.get(i).getDietType());
            dietAndExercisePlan.setFoodDetail(list.get(i).getFoodDetail());
            dietAndExercisePlan.setHints(list.get(i).getHints());
            dietAndExercisePlan.setStepsAndExerciseData(list.get(i).getStepsAndExerciseData());
            data.add(dietAndExercisePlan);
        }

        // One batch insert for the whole list.
        mDietPlanAndExerciseDao.insertAll(data);

    }

    public void deleteSelectedDateData(String selectedDate) {
        mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDate(selectedDate);
    }

    /**
     * Returns the serving whose description equals selectedMeasure, or null when none does. The
     * servings are round-tripped through JSON so the same value can be read either as a list or as
     * one object; in the fallback that one serving is returned without comparing its description.
     */
    private ServingItem getSelectedServing(String selectedMeasure, Food food) {
        ServingItem servingItem;
        Gson gson = new Gson();
        String s = gson.toJson(food.getServings().getServing());
        try {

            Type listType = new TypeToken<List<ServingItem>>(){}.getType();
            List<ServingItem> list = gson.fromJson(s,listType);
            if(list!=null){
                for (int i=0; i<list.size();i++){
                    if(list.get(i).getServingDescription().equals(selectedMeasure)){
                        servingItem = list.get(i);
                        return servingItem;
                    }
                }
            }else {
                return null;
            }
        } catch (JsonSyntaxException e) {
            // A single serving is not serialized as a list
            e.printStackTrace();
            servingItem = gson.fromJson(s, ServingItem.class);
            return servingItem;
        }
        return null;
    }

    /**
     * Calories of one slot's entries. Meal and FatSecret values are scaled by their ratio and
     * truncated per entry, so a meal of 250 at ratio 2 adds 500; custom food and recipe detail
     * calories are added as stored.
     */
    private int getCalorie(List<DietAndExercisePlan> list) {
        int calorie = 0;
        for (int i=0;i<list.size();i++){
            DietAndExercisePlan dietAndExercisePlan = list.get(i);
            CustomFood customFood = dietAndExercisePlan.getCustomFood();
            FoodDetail foodDetail = dietAndExercisePlan.getFoodDetail();
            Food fatsecretfood = null;
            Meal meal = null;
            if(foodDetail!=null ){
                fatsecretfood = foodDetail.getFatsecretfood();
                meal = foodDetail.getMeal();
            }
            Hits hits = dietAndExercisePlan.getHints();

            if(meal!=null){
                float ratio = meal.getRatio();
                calorie = (int) (calorie+(meal.getCalorie()* ratio));
            }else if(fatsecretfood!=null){
                float ratio = foodDetail.getRatioFactor();
                ServingItem servingItem = ServingsUtils.getSelectedServing(fatsecretfood.getSelectedMeasure(),
                        fatsecretfood);
                if(servingItem!=null)
                    calorie = calorie + (int) (Float.parseFloat(servingItem.getCalories()) * ratio);

            }else if (customFood!=null){
                // Both branches add the stored calorie unchanged, so a custom food's ratio factor
                // has no effect on this total.
                if(customFood.getRatioFactor()!=0) {
                    calorie = calorie + customFood.getCalorie();
                }else {
                    calorie = calorie + customFood.getCalorie();
                }
            }
            else if(foodDetail!=null){//Recipie
                calorie = calorie + foodDetail.getCalories();
            }  else if(hits!=null){
                // With a numberplate, the recipe's calories are split by yield: 800 calories,
                // yield 4 and numberplate 1 add 200. Without one, the whole recipe's calories are
                // added.
                if(hits.numberplate!=null){
                    Float aFloat = Float.valueOf(Float.parseFloat(hits.numberplate));
                    calorie = calorie + (int) ((hits.getRecipe().getCalories() * aFloat)/hits.getRecipe().getYield());
                }else {
                    float ratio = hits.getFactor();
                    calorie = calorie + (int)(hits.getRecipe().getCalories()) * (1);
                }
            }
        }
        return calorie;
    }

    /**
     * Exercise calories of one list, skipping entries without steps and exercise data. The null
     * check matters because avgCalorieBurnedByExercise passes a day's full list, not just the
     * exercise slot.
     */
    private int getCalorieByExercise(List<DietAndExercisePlan> list) {
        int calorie = 0;
        for (int i=0;i<list.size();i++){
            DietAndExercisePlan dietAndExercisePlan = list.get(i);
            StepsAndExerciseData stepsAndExerciseData = dietAndExercisePlan.getStepsAndExerciseData();
            if (stepsAndExerciseData!=null){
                calorie = (int) (calorie + stepsAndExerciseData.getCalorie());
            }
        }
        return calorie;
    }

    /**
     * Same sum without the null check: every entry must carry steps and exercise data or a
     * NullPointerException is thrown. In this class it is only applied to the exercise slot, index
     * 4.
     */
    private int getCalorieBurnedByExercise(List<DietAndExercisePlan> list) {
        int calorie = 0;
        for (int i=0;i<list.size();i++){
            DietAndExercisePlan dietAndExercisePlan = list.get(i);
            StepsAndExerciseData stepsAndExerciseData = dietAndExercisePlan.getStepsAndExerciseData();
                calorie = (int) (calorie + stepsAndExerciseData.getCalorie());
        }
        return calorie;
    }


    /**
     * All six slot totals are computed synchronously while the arguments are built; index 4 uses
     * the exercise sum and the rest use getCalorie. Breakfast 300, lunch 500, snacks 150, dinner
     * 600, morning 100 and exercise 250 give per-slot callbacks with those values and a total of
     * 1650.
     */
    private void getTotalCalorie(List<List<DietAndExercisePlan>> listDiet) {
        Observable.zip(Observable.just(getCalorie(listDiet.get(0))),Observable.just(getCalorie(listDiet.get(1))),Observable.just(getCalorie(listDiet.get(2)))
                ,Observable.just(getCalorie(listDiet.get(3))),Observable.just(getCalorieBurnedByExercise(listDiet.get(4)))
                ,Observable.just(getCalorie(listDiet.get(5))), new Func6<Integer, Integer, Integer, Integer, Integer, Integer, Integer>() {
                    // This function runs on the thread chosen by subscribeOn, the main thread, so
                    // these per-slot callbacks reach the view there, as totalCalorie does.
                    @Override
                    public Integer call(Integer breakfast, Integer lunch, Integer snacks, Integer dinner,Integer calorie,
                                        Integer morning_plan) {

                        mDietPlanView.totalCalorieDietType(breakfast,"breakfast_diet");
                        mDietPlanView.totalCalorieDietType(lunch,"lunch_diet");
                        mDietPlanView.totalCalorieDietType(snacks, "snacs_diet");
                        mDietPlanView.totalCalorieDietType(dinner, "dinner_diet");
                        mDietPlanView.totalCalorieDietType(morning_plan, "morning_diet");
                        mDietPlanView.totalCalorieDietType(calorie, "exercise_plan");

                        // Exercise calories are not part of the total intake
                        return  (breakfast+lunch+snacks+dinner  + morning_plan);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> mDietPlanView.totalCalorie(integer));
    }




    /**
     * Replaces the plans of every named day. All targets are deleted first, then each day gets its
     * own batch of copies. As in pasteFoodToDate, exercise data is copied too.
     */
    public void pasteFoodToDays(List<DietAndExercisePlan> list, List<String> values) {
        // Every target is deleted before any insert, so a day named twice in values is cleared
        // twice and then receives two batches.
        deleteSelectedDayeData(values);
        for (int j=0;j<values.size();j++){
            String dayName = values.get(j);
            // A fresh batch per day, since each copy carries its own day name.
            List<DietAndExercisePlan> data = new ArrayList<>();
            for (int i=0; i<list.size(); i++){
                DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                dietAndExercisePlan.setDayName(dayName);
                dietAndExercisePlan.setCustomFood(list.get(i).getCustomFood());
                dietAndExercisePlan.setDataType(list.get(i).getDataType());
                dietAndExercisePlan.setDietType(list.get(i).getDietType());
                dietAndExercisePlan.setFoodDetail(list.get(i).getFoodDetail());
                dietAndExercisePlan.setHints(list.get(i).getHints());
                dietAndExercisePlan.setStepsAndExerciseData(list.get(i).getStepsAndExerciseData());
                data.add(dietAndExercisePlan);
            }
            mDietPlanAndExerciseDao.insertAll(data);
        }
    }

    /**
     * One delete per name, run synchronously on the calling thread.
     */
    private void deleteSelectedDayeData(List<String> values) {
        for (int i=0; i<values.size(); i++){
            mDietPlanAndExerciseDao.deleteAndExercisePlansForSelectedDay(values.get(i));
        }
    }

    /**
     * Reports weekly totals only when all seven weekdays have entries. The seven day queries run
     * while the arguments are built; zip then keeps only non-empty days, so positions in the
     * result no longer map to weekdays. The flag b is passed through untouched to
     * avgCaloriePerDay.
     */
    public void getWeekDataListForViewResult(boolean b) {
        mDietPlanView.progressBarShowing(true);
        Observable.zip(Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Monday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Tuesday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Wednesday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Thursday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Friday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Saturday")),
                Observable.just(mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Sunday")),
                new Func7<List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<DietAndExercisePlan>, List<List<DietAndExercisePlan>>>() {
                    @Override
                    public List<List<DietAndExercisePlan>> call(List<DietAndExercisePlan> monday, List<DietAndExercisePlan> tuesday, List<DietAndExercisePlan> wednesday, List<DietAndExercisePlan> thursday, List<DietAndExercisePlan> friday, List<DietAndExercisePlan> saturday, List<DietAndExercisePlan> sunday) {
                        List<List<DietAndExercisePlan>> weekDietList = new ArrayList<>();
                        if(monday.size()>0)
                            weekDietList.add(monday);
                        if(tuesday.size()>0)
                            weekDietList.add(tuesday);
                        if(wednesday.size()>0)
                            weekDietList.add(wednesday);
                        if(thursday.size()>0)
                            weekDietList.add(thursday);
                        if(friday.size()>0)
                            weekDietList.add(friday);
                        if(saturday.size()>0)
                            weekDietList.add(saturday);
                        if(sunday.size()>0)
                            weekDietList.add(sunday);
                        return weekDietList;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(weekDietList -> {

                    // Three outcomes: seven filled days lead to the weekly totals, some lead to
                    // messageForAddAll, none lead to message; each first hides the progress bar.
                    if(weekDietList.size()>0) {
                        if(weekDietList.size()==7){
                            mDietPlanView.progressBarShowing(false);
                            getAvgCalorie(weekDietList,b);
                        }
                        else {
                            mDietPlanView.progressBarShowing(false);
                            mDietPlanView.messageForAddAll("");
                        }
                    }else {
                        mDietPlanView.progressBarShowing(false);
                        mDietPlanView.message("");
                    }
                }).subscribe();
    }

    /**
     * The intake sum is computed before subscribing, then handed to the exercise step on
     * mScheduler.
     */
    private void getAvgCalorie(List<List<DietAndExercisePlan>> weekDietList,boolean b) {
        Observable.just(avgCalorie(weekDietList)).observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    getAvgCalorieBurnedByWorkout(weekDietList,integer,b);
                    mDietPlanView.progressBarShowing(false);
                });
    }

    /**
     * Returns the sum of getCalorie over all days with no division by day count: seven days of
     * 2000 each give 14000.
     */
    private int avgCalorie(List<List<DietAndExercisePlan>> weekDietList) {
        int calorie =0;
        for (int i=0;i<weekDietList.size();i++){
            List<DietAndExercisePlan> list = weekDietList.get(i);
            calorie = calorie + getCalorie(list);
        }
        return calorie;
    }

    /**
     * Delivers two totals to the view: finalCalo is the week's exercise calories and calorie the
     * intake sum from avgCalorie.
     */
    private void getAvgCalorieBurnedByWorkout(List<List<DietAndExercisePlan>> weekDietList, int calorie,boolean b) {
        Observable.just(avgCalorieBurnedByExercise(weekDietList,calorie)).observeOn(mScheduler)
                .subscribeOn(Schedulers.io()).subscribe(finalCalo -> {
                    mDietPlanView.progressBarShowing(false);
                    mDietPlanView.avgCaloriePerDay(finalCalo,calorie,b);
        });
    }

    /**
     * Sums exercise calories over every entry of every day through getCalorieBurnedByExercise's
     * null-checked sibling.
     */
    private int avgCalorieBurnedByExercise(List<List<DietAndExercisePlan>> weekDietList, int calorie) {
        int burned = 0;
        for (int i=0;i<weekDietList.size();i++){
            List<DietAndExercisePlan> list = weekDietList.get(i);
            burned = burned + getCalorieByExercise(list);
        }
        return burned;
    }

    /**
     * Cache-first lookup of recipe hits. The key joins the map's mealType and diet with a dash, so
     * Lunch and balanced give Lunch-balanced, and a missing key contributes the text null. Cached
     * hits go to recipesFetchedFromDb; an empty cache starts fetchFromRemote, whose results arrive
     * later through savedRecipes.
     */
    public void getAllTopRatedRecipes(Map<String, String> map, String foodType) {

        String mealType_HealthType = map.get("mealType")+"-"+map.get("diet");
        Observable.just(mHitsDao.findSavedHits(mealType_HealthType,foodType)).observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    if(list.size()>0){
                        mDietPlanView.recipesFetchedFromDb(map.get("mealType"),list);
                    }else {
                        // fetchFromRemote runs as this expression is built and returns null, so
                        // this Observable only emits that null; the remote work continues in the
                        // repository callback.
                        Observable.just(fetchFromRemote(map,foodType)).observeOn(mScheduler)
                                .subscribeOn(Schedulers.io()).subscribe();
                    }
                }).subscribe();
    }

    /**
     * Raw-typed repository created in the constructor; only fetchFromRemote uses it.
     */
    private RecipeRepository recipeRepository ;

    private Observable fetchFromRemote(Map<String, String> map, String foodType) {

        // On success the hits are tagged with the same key and foodType that getAllTopRatedRecipes
        // passes to findSavedHits, inserted into the hits table, and reported to the view only
        // after the insert returns.
        recipeRepository.getListOfRecipes(map, new APICallbacks() {
            @Override
            public void onSuccess(Object data) {
                ResponseData responseData = (ResponseData) data;

                String mealType_HealthType = map.get("mealType")+"-"+map.get("diet");
                Observable.just(addToDataBase(responseData,mealType_HealthType,foodType)).observeOn(mScheduler)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<List<Hits>>() {
                            @Override
                            public void call(List<Hits> list) {

                                // The insert runs as just is evaluated, on mScheduler where
                                // addToDataBase's result is delivered.
                                Observable.just(mHitsDao.insertAll(list))
                                        .observeOn(mScheduler)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<long[]>() {
                                            @Override
                                            public void call(long[] longs) {
                                                // The list given to the view is the same tagged hits
                                                // that were inserted.
                                                responseData.setQuery(map.get("mealType"));
                                                mDietPlanView.savedRecipes(map.get("mealType"),list);
                                            }
                                        });

                            }
                        });
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
        return null;
    }

    /**
     * Tags each hit in place with the key and food type and returns them in a new list; the
     * objects are those inside responseData, and nothing is written to the database here. No hits
     * give an empty list.
     */
    private List<Hits> addToDataBase(ResponseData responseData, String mealType, String foodType) {
            List<Hits> list = new ArrayList<Hits>();
            for (int i=0;i<responseData.getHits().size();i++) {
                Hits hits = responseData.getHits().get(i);
                hits.setQueryItem(mealType);
                hits.setFoodType(foodType);
                list.add(hits);
            }
            return list;
    }


    /**
     * Clears the whole plan table; the DAO call runs when just is evaluated on the calling thread,
     * and its result only triggers hiding the progress bar and deleteSuccess.
     */
    public void deleteAllData() {
        mDietPlanView.progressBarShowing(true);
        Observable.just(mDietPlanAndExerciseDao.deleteTable()).observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mDietPlanView.progressBarShowing(false);
                        mDietPlanView.deleteSuccess();
                    }
                }).subscribe();

    }

    /**
     * Inserts the list as given, unlike the paste methods, which delete first and build copies;
     * success hides the progress bar and calls messageForAddAll with an empty string.
     */
    public void insertAll(List<DietAndExercisePlan> list) {
        mDietPlanView.progressBarShowing(true);
        Observable.just(mDietPlanAndExerciseDao.insertAll(list)).observeOn(mScheduler)
                .subscribeOn(Schedulers.io()).subscribe(new Observer<long[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(long[] longs) {
                mDietPlanView.progressBarShowing(false);
                mDietPlanView.messageForAddAll("");
            }
        });

    }

    /**
     * Callbacks the presenter drives: dataFetched and totalCalorieDietType take one of the six
     * slot keys, totals arrive as ints truncated per entry, and progressBarShowing is switched on
     * and off around the weekly, delete and insert operations.
     */
    public interface DietPlanView{
        void dataFetched(String dietType, List<DietAndExercisePlan> dietAndExercisePlans);
        void totalCalorie(int calorie);
        void totalCalorieDietType(int calorie, String dietType);
        void message(String s);
        void progressBarShowing(boolean b);
        /**
         * finalCalo is the week's exercise calories, calorie the week's intake sum, and b the flag
         * given to getWeekDataListForViewResult.
         */
        void avgCaloriePerDay(int finalCalo, int calorie, boolean b);
        void savedRecipes(String mealType, List<Hits> list);
        void recipesFetchedFromDb(String mealType, List<Hits> list);
        void deleteSuccess();
        void messageForAddAll(String s);
        void totalProtein(int totalProtein);
        void totalCarbs(int totalCarbs);
        void totalFat(int totalFat);
    }
}
