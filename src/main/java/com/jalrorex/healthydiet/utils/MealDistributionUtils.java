/*
 * Builds calorie-distribution summaries per enabled meal in three ways: for one day, for each day
 * of a list, and averaged over the days of a list that have food. Every builder reads the meal
 * list stored as JSON under meal_list, or the default meals when it is empty, and keeps the
 * enabled entries in order. For each date it loads food details from the DAO and sums calories per
 * meal and in total. Each meal becomes a ProgressCard whose goal is the daily calorie value
 * divided by that meal's factor, converted by CalUtils. Card colors come from the static
 * colorPalette by enabled position, so the palette is state shared across calls.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;

import app.dao.FoodDetailDao;
import app.nutrition.DailyMealSummary;
import app.nutrition.MealEntry;
import app.nutrition.ProgressCard;

import java.util.ArrayList;
import java.util.List;




public class MealDistributionUtils {
    /**
     * Both build methods that add colors put the seven in anew on every call.
     * buildAverageDistribution puts them in only when the list is empty before reading index a.
     */
    public static List<Integer> colorPalette = new ArrayList<>();

    /** Puts the seven meal colors in colorPalette, in place of any there. */
    private static void fillColorPalette() {
        colorPalette.clear();
        colorPalette.add(Color.parseColor("#17e9bf"));
        colorPalette.add(Color.parseColor("#ff7500"));
        colorPalette.add(Color.parseColor("#ffd123"));
        colorPalette.add(Color.parseColor("#ff1e31"));
        colorPalette.add(Color.parseColor("#ef5350"));
        colorPalette.add(Color.parseColor("#ec407a"));
        colorPalette.add(Color.parseColor("#42aff5"));
    }

    /**
     * Builds one day's summary, with a card per enabled meal holding its title, goal, calories,
     * share of the day's total and color. Cards are made only when the day's total is at least one
     * calorie; otherwise the card list is empty.
     */
    public static DailyMealSummary buildDailyDistribution(Context context, FoodDetailDao foodDetailDao, String date) {
        //coloring
        fillColorPalette();

        // An empty or absent meal_list goes to com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals() instead of Gson.
        String json = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        List<MealEntry> tagsList;
        if(json.isEmpty()){
            tagsList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            tagsList = (new Gson()).fromJson(json, new TypeToken<List<MealEntry>>() {}.getType());
        }
        // eventsSet, titlesList and enabledItems are parallel: index a in each refers to the same
        // enabled meal, in stored order, and the card loop relies on that.
        List<String> eventsSet = new ArrayList<>();
        List<String> titlesList = new ArrayList<>();
        List<MealEntry> enabledItems = new ArrayList<>();
        for (int j = 0; j < tagsList.size(); j++) {
            if((tagsList.get(j).isEnabled())){
                //if enabled
                eventsSet.add(tagsList.get(j).getTag());
                titlesList.add(tagsList.get(j).getTitle());
                // keep full meal objects for goal computation
                enabledItems.add(tagsList.get(j));
            }
        }
        List<FoodDetail> foodDetailListMealwise = foodDetailDao.getFoodDetailsByMeal(date);
        GetTotalNutritionDataUtils utility = new GetTotalNutritionDataUtils();
        ArrayList<ProgressCard> customProgressList = new ArrayList<>();
        double totalDayCal = 0;
        double breakfastCal = 0,  snackCal = 0, lunchCal = 0, dinnerCal = 0;
        totalDayCal = totalDayCal +utility.calculateTotalCalorie(foodDetailListMealwise);
        int baseCal = 0;
        // The cast truncates, so a total under one calorie counts as an empty day and keeps the
        // percentage division below from dividing by zero.
        if ((int) totalDayCal > 0){
            for (int a = 0; a < eventsSet.size(); a++) {
                String eventName = eventsSet.get(a);
                // Food is looked up under the name "Snacs" for the "Snack" tag; every other tag is
                // used as it is.
                if(eventName.equals("Snack")){
                    eventName = "Snacs";
                }
                ProgressCard progressCard = new ProgressCard();
                progressCard.setTitle(titlesList.get(a));

                double currentCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, eventName);
                int currentCalI = (int) currentCal;
                // Read again on each pass, though the value does not depend on a.
                baseCal = Prefs.getDailyCalorieValue(context);

                // the goal uses the enabled meal entry at the same position
                MealEntry enabledItem = enabledItems.get(a);
                float mealFactor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(enabledItem);
                // The goal is baseCal over mealFactor in float, e.g. 2000 / 4 = 500 before
                // CalUtils.getConvertedCalorie. A zero factor gives goal 0 instead of dividing.
                if (mealFactor != 0f) {
                    progressCard.setGoal(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) (baseCal / mealFactor)));
                }else{
                    progressCard.setGoal(0);
                }
                progressCard.setCalorie(currentCalI);
                // Integer share of the day, truncated: 450 of 1800 gives 45000 / 1800 = 25.
                progressCard.setPercentage((currentCalI * 100)/((int) totalDayCal));
                // Colors go by enabled position, so this needs at most seven enabled meals.
                progressCard.setColor(colorPalette.get(a));
                customProgressList.add(progressCard);
            }
        }
        DailyMealSummary dailyMealSummary = new DailyMealSummary();
        dailyMealSummary.setCustomMealDistModalList(customProgressList);
        dailyMealSummary.totalCalorie = (int) totalDayCal;
        dailyMealSummary.breakfastCalorie = (int) breakfastCal;
        dailyMealSummary.lunchCalorie = (int) lunchCal;
        dailyMealSummary.snackCalorie = (int) snackCal;
        dailyMealSummary.dinnerCalorie = (int) dinnerCal;
        return dailyMealSummary;
    }

    /**
     * Returns one summary per entry of weekDates, in the same order. Each holds the date string, a
     * card per enabled meal and the four fixed-name meal totals. Unlike the single-day builder,
     * cards are built even on empty days, and each card also carries its raw tag.
     */
    public static List<DailyMealSummary> buildWeeklyDistributions(Context context, FoodDetailDao foodDetailDao, List<String> weekDates) {
        //coloring
        fillColorPalette();
        int baseCal;

        String json = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        List<MealEntry> tagsList;
        if(json.isEmpty()){
            tagsList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            tagsList = (new Gson()).fromJson(json, new TypeToken<List<MealEntry>>() {}.getType());
        }

        List<String> eventsSet = new ArrayList<>();
        List<String> titlesList = new ArrayList<>();
        List<MealEntry> enabledItems = new ArrayList<>();
        for (int j = 0; j< tagsList.size(); j++) {
            if((tagsList.get(j).isEnabled())){
                //if enabled
                eventsSet.add(tagsList.get(j).getTag());
                titlesList.add(tagsList.get(j).getTitle());
                // track corresponding meal entry for goal computation
                enabledItems.add(tagsList.get(j));
            }
        }
        List<DailyMealSummary> weeklyMealSummary = new ArrayList<>();
        for (int i=0;i<weekDates.size();i++){
            String weekString = weekDates.get(i);

            List<FoodDetail> foodDetailListMealwise = foodDetailDao.getFoodDetailsByMeal(weekString);
            GetTotalNutritionDataUtils utility = new GetTotalNutritionDataUtils();
            // Both totals hold the same value: totalDayCal decides the empty-day branch, and
            // totalDayCalAddCal feeds the percentages and totalCalorie.
            double totalDayCal = utility.calculateTotalCalorie(foodDetailListMealwise);
            double totalDayCalAddCal = 0 +utility.calculateTotalCalorie(foodDetailListMealwise);
            ArrayList<ProgressCard> customProgressList = new ArrayList<>();
            for (int a = 0; a< eventsSet.size(); a++) {
                String eventName = eventsSet.get(a);
                if(eventName.equals("Snack")){
                    eventName = "Snacs";
                }
                ProgressCard progressCard = new ProgressCard();
                progressCard.setTitle(titlesList.get(a));
                progressCard.setTag(eventsSet.get(a));
                double currentCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, eventName);
                int currentCalI = (int) currentCal;
                baseCal = Prefs.getDailyCalorieValue(context);
                // the goal uses the enabled meal entry at the same position
                MealEntry enabledItem = enabledItems.get(a);
                float mealFactor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(enabledItem);
                if (mealFactor != 0f) {
                    progressCard.setGoal(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) (baseCal / mealFactor)));
                }else{
                    progressCard.setGoal(0);
                }
                progressCard.setCalorie(currentCalI);

                int percentageCal = currentCalI * 100;
                // Meals under one calorie skip the division and keep the card's default
                // percentage.
                if(currentCalI>0)
                    progressCard.setPercentage(percentageCal/(int) totalDayCalAddCal);

                progressCard.setColor(colorPalette.get(a));
                customProgressList.add(progressCard);
            }
            // These four use fixed meal names independent of the enabled list, so a disabled meal
            // still counts here.
            double breakfastCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Breakfast")+0;
            double snackCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Snacs")+0;
            double lunchCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Lunch")+0;
            double dinnerCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Dinner")+0;
            DailyMealSummary dailyMealSummary = new DailyMealSummary();
            dailyMealSummary.setDate(weekString);
            dailyMealSummary.setCustomMealDistModalList(customProgressList);

            // Both branches add the summary, so the result has one entry per date. An empty day
            // gets all totals set to zero but keeps its cards.
            if ((int) totalDayCal>0){
                dailyMealSummary.totalCalorie = (int) totalDayCalAddCal;
                dailyMealSummary.breakfastCalorie = (int) breakfastCal;
                dailyMealSummary.lunchCalorie = (int) lunchCal;
                dailyMealSummary.snackCalorie = (int) snackCal;
                dailyMealSummary.dinnerCalorie = (int) dinnerCal;
                weeklyMealSummary.add(dailyMealSummary);
            }
            else{
                dailyMealSummary.totalCalorie = 0;
                dailyMealSummary.breakfastCalorie = 0;
                dailyMealSummary.lunchCalorie = 0;
                dailyMealSummary.snackCalorie = 0;
                dailyMealSummary.dinnerCalorie = 0;
                weeklyMealSummary.add(dailyMealSummary);
            }
        }
        return weeklyMealSummary;
    }

    /**
     * Averages over the dates in weekDates that have logged food. Per-day cards titled by tag are
     * summed by tag and divided by activeDays, giving one card per enabled meal, stored with the
     * averaged totals in one summary. When no date has food, the summary is marked blank and its
     * totals are not set here.
     */
    public static DailyMealSummary buildAverageDistribution(Context context, FoodDetailDao foodDetailDao, List<String> weekDates) {
        //coloring
        if (colorPalette.isEmpty()) {
            fillColorPalette();
        }
        String json = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        List<MealEntry> tagsList;
        if(json.isEmpty()){
            tagsList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            tagsList = (new Gson()).fromJson(json, new TypeToken<List<MealEntry>>() {}.getType());
        }

        List<String> eventsSet = new ArrayList<>();
        List<String> titlesList = new ArrayList<>();
        List<MealEntry> enabledItems = new ArrayList<>();
        for (int j = 0; j < tagsList.size(); j++) {
            if((tagsList.get(j).isEnabled())){
                //if enabled
                eventsSet.add(tagsList.get(j).getTag());
                titlesList.add(tagsList.get(j).getTitle());
                // track corresponding item for goal computation
                enabledItems.add(tagsList.get(j));
            }
        }
        // activeDays counts dates whose total truncates to at least one, and it is the divisor for
        // every average below.
        int activeDays = 0;
        int totalCal = 0;
        double cal = 0;
        int breakfastCalAvg =0;
        int snackCalAvg = 0;
        int lunchCalAvg = 0;
        int dinnerCalAvg = 0;

        List<ProgressCard> listItems = new ArrayList<>();

        for (int i = 0; i < weekDates.size(); i++) {
            String weekString = weekDates.get(i);

            List<FoodDetail> foodDetailListMealwise =  foodDetailDao.getFoodDetailsByMeal(weekString);
            GetTotalNutritionDataUtils utility = new GetTotalNutritionDataUtils();
            int currentCal = (int) utility.calculateTotalCalorie(foodDetailListMealwise);
            if (currentCal > 0)
                activeDays += 1;

            // Compound assignment to an int truncates after each add: 1800.6 then 2100.7 gives
            // 1800 and then 3900.
            totalCal += utility.calculateTotalCalorie(foodDetailListMealwise);
            double breakfastCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Breakfast");
            double snackCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Snacs");
            double lunchCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Lunch");
            double dinnerCal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, "Dinner");
            breakfastCalAvg += breakfastCal;
            snackCalAvg += snackCal;
            lunchCalAvg += lunchCal;
            dinnerCalAvg += dinnerCal;

            // per-day entries, titled by tag, summed per meal below
            for (int a = 0; a < eventsSet.size(); a++) {
                String eventName = eventsSet.get(a);
                ProgressCard customMealDistModal = new ProgressCard();
                // The title is set before the Snack rename, so it holds the tag that the summing
                // loop below matches against.
                customMealDistModal.setTitle(eventName);
                if(eventName.equals("Snack")){
                    eventName = "Snacs";
                }
                cal = utility.calculateTotalCalorieBasedOnMeal(foodDetailListMealwise, eventName);
                currentCal = (int) cal;
                int baseCal = Prefs.getDailyCalorieValue(context);
                // get corresponding enabled item for the goal
                MealEntry enabledItem = enabledItems.get(a);
                float mealFactor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(enabledItem);
                // Float division by a zero factor gives infinity rather than an exception, and the
                // check below sets goal 0 in that case.
                float goalValue = baseCal / mealFactor;
                customMealDistModal.setCalorie(currentCal);
                if (mealFactor != 0f) {
                    customMealDistModal.setGoal(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) goalValue));
                }else{
                    customMealDistModal.setGoal(0);
                }
                int percentageCal = currentCal * 100;
                if(currentCal>0)
                    customMealDistModal.setPercentage(percentageCal/totalCal);
                customMealDistModal.setColor(colorPalette.get(a));
                listItems.add(customMealDistModal);
            }
        }
        DailyMealSummary dailyMealSummary  = new DailyMealSummary();
        // Days without food are left out of the divisor: totals 1800, 0 and 2100 over three dates
        // give activeDays 2 and an average of 1950.
        if (activeDays > 0) {
            dailyMealSummary.totalCalorie = totalCal / activeDays;
            dailyMealSummary.breakfastCalorie = breakfastCalAvg / activeDays;
            dailyMealSummary.lunchCalorie = lunchCalAvg / activeDays;
            dailyMealSummary.snackCalorie = snackCalAvg / activeDays;
            dailyMealSummary.dinnerCalorie = dinnerCalAvg / activeDays;
        }else{
            dailyMealSummary.setBlank(true);
        }
        ArrayList<ProgressCard> item = new ArrayList<>();
        for (int a = 0; a < eventsSet.size(); a++) {
            int currentCal = 0;
            String compareItem = eventsSet.get(a);
            // Sums this tag's calories over every date, since listItems holds one card per meal
            // per date.
            for (int b = 0; b< listItems.size();b++){
                if (compareItem.equals(listItems.get(b).getTitle())) {
                    currentCal += listItems.get(b).getCalorie();
                }
            }
            int baseCal = Prefs.getDailyCalorieValue(context);
            MealEntry enabledItem = enabledItems.get(a);
            float mealFactor = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(enabledItem);
            float goalValue = baseCal / mealFactor;

            ProgressCard customMealDistModalFinal = new ProgressCard();

            // average over days with logged food; no such days gives 0
            int averageCal = activeDays > 0 ? currentCal / activeDays : 0;
            customMealDistModalFinal.setCalorie(averageCal);
            customMealDistModalFinal.setTitle(titlesList.get(a));
            if (mealFactor != 0f) {
                customMealDistModalFinal.setGoal(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) goalValue));
            } else{
                customMealDistModalFinal.setGoal(0);
            }
            int percentageCal = averageCal * 100;
            if(averageCal>0)
                customMealDistModalFinal.setPercentage(percentageCal/(baseCal));
            item.add(customMealDistModalFinal);
        }
        dailyMealSummary.setCustomAverageMealDistModalList(item);

        return dailyMealSummary;
    }
}
