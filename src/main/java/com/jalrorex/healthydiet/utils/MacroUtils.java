/*
 * Turns the food diary, read one day at a time through FoodDetailDao, into nutrition reports and
 * per-food rating lists. Date builders count back from today to make yyyy-MM-dd keys and dd MMM
 * labels for a duration key, or for the window just before it. The report methods add up the
 * GetTotalNutritionDataUtils totals for each date and store totals and integer averages in a
 * MyMacroReportModalCurrent. The list builders make one NutritionInfo per food, with a title, an
 * eighteen-entry nutrient map, a share of the daily calorie target from Prefs and CautionItem
 * labels from the rating methods. The duration keys are the only shared state.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import app.nutrition.NutritionInfo;
import com.jalrorex.healthydiet.model.MealMicroNutrients;
import com.jalrorex.healthydiet.model.MyMacroReportModalCurrent;
import app.nutrition.NutrientEntry;
import app.nutrition.CautionItem;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.model.stats.StatDataMaths;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * There are no instance fields. The static methods are called on the class, but updateStatData,
 * the two getValuesBased helpers and the StatData date builders are instance methods and need an
 * object.
 */
public class MacroUtils {


    /**
     * These are the duration keys passed as durationRange. They are matched with equals, so the
     * text must match exactly. For any other value the report methods return null, getFoodList
     * returns null and the label builders fall back to three days.
     */
    public static String DAILY="daily";
    public static String WEEKLY="weekly";
    public static String TWO_WEEKLY="two_weekly";
    public static String MONTHLY="monthly";



    /**
     * Adds up eighteen nutrients over the given dates and averages them over only the days that
     * logged calories. getMacrosReport, by contrast, divides by the full window length. Each date
     * goes straight to findFoodByDateWiseItems, so callers must pass keys in the form that lookup
     * uses; the date builders here make yyyy-MM-dd strings.
     */
    public static MyMacroReportModalCurrent getNutrientsReport(FoodDetailDao foodDetailDao,List<String> selectedDates){
        int totalCalorie=0;
        int totalProtien=0;
        int totalCarbs=0;
        int totalFat=0;
        int totalCalcium=0;
        int totalSodium=0;
        int totalSugar=0;
        int totalFibers=0;
        int totalSaturatedFat=0;
        int totalIron=0;
        MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();
        // Counts the dates whose calorie total is above zero. It is the divisor for every average,
        // so a day holding only zero-calorie entries does not count.
        int daysWithFood=0;
        int totalMonoSaturatedFat=0;
        int totalVitaminD = 0;
        int totalVitaminA = 0;
        int totalVitaminC = 0;
        int totalPoly = 0;
        int totalTransFat = 0;
        int totalPoltassium = 0;
        int totalCholesterol = 0;

        // Only sums leave the loop, so the order of the dates does not change the result.
        for(int k = 0 ; k < selectedDates.size() ;k++) {
            String todayDate = selectedDates.get(k);
            // Each date is one synchronous DAO query, so a 30-date list means 30 queries.
            List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();

            // Example: dates whose calorie totals are 1800, 0 and 2100 leave daysWithFood at 2.
            // The other nutrients of the zero-calorie day are still added to the totals below.
            if(getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList)>0){
                daysWithFood++;
            }

            // Each nutrient is added to its int running total and the sum is cast back, which
            // drops the fraction at every step. 1200 plus 845.6 gives 2045, and a nutrient below 1
            // per day, such as 0.4 each day, keeps its total at 0.
            totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
            totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
            totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
            totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
            totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
            totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
            totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
            totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            totalSaturatedFat = (int) (totalSaturatedFat+getTotalNutritionDataUtils.calculateTotalSaturatedFat(mFoodList));
            totalMonoSaturatedFat = (int) (totalMonoSaturatedFat+getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(mFoodList));
            totalIron = (int) (totalIron+getTotalNutritionDataUtils.calculateTotalIron(mFoodList));
            totalVitaminA = (int) (totalVitaminA+getTotalNutritionDataUtils.calculateVitaminA(mFoodList));

            totalVitaminC = (int) (totalVitaminC+getTotalNutritionDataUtils.calculateVitaminC(mFoodList));
            totalTransFat = (int) (totalTransFat+getTotalNutritionDataUtils.calculateTransFat(mFoodList));
            totalPoly = (int) (totalPoly+getTotalNutritionDataUtils.calculatePolySauratedFat(mFoodList));
            totalPoltassium = (int) (totalPoltassium+getTotalNutritionDataUtils.calculatePotassium(mFoodList));
            totalVitaminD = (int) (totalVitaminD+getTotalNutritionDataUtils.calculateVitaminD(mFoodList));
            totalCholesterol = (int) (totalCholesterol+getTotalNutritionDataUtils.calculateCholeserol(mFoodList));
        }
        // The guard keeps the integer divisions below from dividing by zero. When no date logged
        // calories, only the blank flag is set, and the totals and averages keep whatever defaults
        // the report object has.
        if(daysWithFood>0){
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);

            // Integer division truncates: 3900 calories over 2 days with food gives 1950, and so
            // does 3901.
            mMyMacroReport.setAvgCalorie(totalCalorie/daysWithFood);
            mMyMacroReport.setAvgCarb(totalCarbs/daysWithFood);
            mMyMacroReport.setAvgProtein(totalProtien/daysWithFood);
            mMyMacroReport.setAvgFat(totalFat/daysWithFood);
            mMyMacroReport.setAvgSugar(totalSugar/daysWithFood);
            mMyMacroReport.setAvgFiber(totalFibers/daysWithFood);
            mMyMacroReport.setAvgSodium(totalSodium/daysWithFood);
            mMyMacroReport.setAvgCalcium(totalCalcium/daysWithFood);
            mMyMacroReport.setAvgSaturatedFat(totalSaturatedFat/daysWithFood);
            mMyMacroReport.setAvgFatMonoSaturated(totalMonoSaturatedFat/daysWithFood);
            mMyMacroReport.setAvgIron(totalIron/daysWithFood);
            mMyMacroReport.setVitaminAAvg(totalVitaminA/daysWithFood);

            mMyMacroReport.setVitaminCAvg(totalVitaminC/daysWithFood);
            mMyMacroReport.setVitaminDAvg(totalVitaminD/daysWithFood);
            mMyMacroReport.setTransFatAvg(totalTransFat/daysWithFood);
            mMyMacroReport.setPolyunsatuaratedFatAvg(totalPoly/daysWithFood);
            mMyMacroReport.setPotassiumAvg(totalPoltassium/daysWithFood);
            mMyMacroReport.setAvgCholesterol(totalCholesterol/daysWithFood);



        }else{
            mMyMacroReport.setBlankData(true);
        }


        return mMyMacroReport;
    }

    /**
     * Adds up calorie, protein, carb, fat, sugar, fiber, sodium and calcium for the window ending
     * today that the key selects. Each total is then divided by the window length in days (3, 7,
     * 14 or 30), whether or not food was logged on those days. The four branches differ only in
     * the date list, the divisor and the label key.
     */
    public static MyMacroReportModalCurrent  getMacrosReport(Context context, FoodDetailDao foodDetailDao,String durationRange){
        if(durationRange.equals(MacroUtils.DAILY)){
            // Today, yesterday and the day before, newest first.
            List<String> selectedDates=getDatesBasedOnDaily();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();


            for(int k = 0 ; k < selectedDates.size() ;k++){

                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                // The running sum is cast back to int each day, so fractions within a day are
                // lost. 50.7 g of protein on each of three days totals 150, not 152.
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is fixed at 3 and the division is integer: 5000 calories give 1666 even
            // if only one day had entries.
            mMyMacroReport.setAvgCalorie(totalCalorie/3);
            mMyMacroReport.setAvgCarb(totalCarbs/3);
            mMyMacroReport.setAvgProtein(totalProtien/3);
            mMyMacroReport.setAvgFat(totalFat/3);
            mMyMacroReport.setAvgSugar(totalSugar/3);
            mMyMacroReport.setAvgFiber(totalFibers/3);
            mMyMacroReport.setAvgSodium(totalSodium/3);
            mMyMacroReport.setAvgCalcium(totalCalcium/3);

            // The label comes from the same day count, so on the 20th it spans the 18th to the
            // 20th.
            String dateRange= getDateRangeBasedOnDuration(MacroUtils.DAILY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;

        }else if(durationRange.equals(MacroUtils.WEEKLY)){
            // Seven dates, from today back to six days ago, newest first.
            List<String> selectedDates=getDatesBasedOnWeekly();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();

            for(int k = 0 ; k < selectedDates.size() ;k++){
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);

            // The averages use 7 whatever the number of logged days: 9800 total calories gives
            // 1400.
            mMyMacroReport.setAvgSugar(totalSugar/7);
            mMyMacroReport.setAvgFiber(totalFibers/7);
            mMyMacroReport.setAvgSodium(totalSodium/7);
            mMyMacroReport.setAvgCalcium(totalCalcium/7);
            mMyMacroReport.setAvgCalorie(totalCalorie/7);
            mMyMacroReport.setAvgProtein(totalProtien/7);
            mMyMacroReport.setAvgCarb(totalCarbs/7);
            mMyMacroReport.setAvgFat(totalFat/7);

            String dateRange= getDateRangeBasedOnDuration(MacroUtils.WEEKLY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;

        }else if(durationRange.equals(MacroUtils.TWO_WEEKLY)){
            // Fourteen dates, from today back to thirteen days ago.
            List<String> selectedDates=getDatesBasedOnTwoWeekly();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();
            for(int k = 0 ; k < selectedDates.size() ;k++){
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));

            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is fixed at 14 with integer division: 27999 calories give 1999.
            mMyMacroReport.setAvgSugar(totalSugar/14);
            mMyMacroReport.setAvgFiber(totalFibers/14);
            mMyMacroReport.setAvgSodium(totalSodium/14);
            mMyMacroReport.setAvgCalcium(totalCalcium/14);
            mMyMacroReport.setAvgCalorie(totalCalorie/14);
            mMyMacroReport.setAvgProtein(totalProtien/14);
            mMyMacroReport.setAvgCarb(totalCarbs/14);
            mMyMacroReport.setAvgFat(totalFat/14);
            String dateRange= getDateRangeBasedOnDuration(MacroUtils.TWO_WEEKLY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;
        }else if(durationRange.equals(MacroUtils.MONTHLY)){
            // Thirty dates, from today back to twenty-nine days ago.
            List<String> selectedDates=getDatesBasedOnMonthly();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();

            for(int k = 0 ; k < selectedDates.size() ;k++) {
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is fixed at 30: 45000 calories give 1500, and 45029 also give 1500.
            mMyMacroReport.setAvgSugar(totalSugar/30);
            mMyMacroReport.setAvgFiber(totalFibers/30);
            mMyMacroReport.setAvgSodium(totalSodium/30);
            mMyMacroReport.setAvgCalcium(totalCalcium/30);
            mMyMacroReport.setAvgCalorie(totalCalorie/30);
            mMyMacroReport.setAvgProtein(totalProtien/30);
            mMyMacroReport.setAvgCarb(totalCarbs/30);
            mMyMacroReport.setAvgFat(totalFat/30);

            String dateRange= getDateRangeBasedOnDuration(MacroUtils.MONTHLY);
            mMyMacroReport.setDateRange(dateRange);


            return mMyMacroReport;
        }
        // Reached only for a key other than the four constants, so callers must handle a null
        // report.
        return null;
    }

    /**
     * Builds the "oldest - newest" label for the current window of a key. It uses the same day
     * walk as the current date builders, so the label covers exactly the dates that were added up.
     */
    private static String getDateRangeBasedOnDuration(String durationRange) {
        // Three days is also the length used when the key matches none of the constants.
        int maxDays=3;
        if(durationRange.equals(MacroUtils.DAILY)){
           maxDays=3;
        }else if(durationRange.equals(MacroUtils.WEEKLY)){
            maxDays=7;
        }else if(durationRange.equals(MacroUtils.TWO_WEEKLY)){
            maxDays=14;
        }else if(durationRange.equals(MacroUtils.MONTHLY)){
            maxDays=30;
        }
        Calendar c2 = Calendar.getInstance();
        // Moving forward one day first lets the loop step back before every format, so the first
        // formatted day is today.
        c2.add(Calendar.DATE, +1);
        String dateRange="";

        String endDate="";
        for (int i = 0; i < maxDays; i++) {
            c2.add(Calendar.DATE, -1);
            // The "dd MMM" pattern prints the month name in the device's default locale.
            String calDate = new SimpleDateFormat("dd MMM").format(c2.getTime());
            if(i==0){
                // The first pass is today, which becomes the right-hand end of the label.
                endDate=calDate;
            }
            if(i==maxDays-1){

                // The last pass is the oldest day and is placed first. On the 20th, WEEKLY
                // therefore spans the 14th to the 20th.
                dateRange=calDate+" - "+endDate;

            }

        }
        return dateRange;
    }
    /**
     * Label for the previous window. The calendar first moves back maxDays-1, and the loop steps
     * once more before formatting. So WEEKLY on 20 Jun reads "07 Jun - 13 Jun", days 7 to 13
     * before today. This matches the offsets of the getDatesBased...Previous builders and must
     * stay in step with them.
     */
    private static String getDateRangeBasedOnDurationPrevious(String durationRange) {
        // Uses the same key-to-length mapping as the current label, including three days for
        // unknown keys.
        int maxDays=3;
        if(durationRange.equals(MacroUtils.DAILY)){
            maxDays=3;
        }else if(durationRange.equals(MacroUtils.WEEKLY)){
            maxDays=7;
        }else if(durationRange.equals(MacroUtils.TWO_WEEKLY)){
            maxDays=14;
        }else if(durationRange.equals(MacroUtils.MONTHLY)){
            maxDays=30;
        }
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -(maxDays-1));
        String dateRange="";

        String endDate="";
        for (int i = 0; i < maxDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("dd MMM").format(c2.getTime());
            if(i==0){
                endDate=calDate;
            }
            if(i==maxDays-1){

                dateRange=calDate+" - "+endDate;

            }

        }
        return dateRange;
    }



    /**
     * Uses the same sums and fixed divisors as getMacrosReport, but over the window just before
     * the current one. Each branch pairs a ...Previous date builder with the previous-window label
     * that has the same offset, and an unknown key returns null.
     */
    public static MyMacroReportModalCurrent  getMacrosReportPrevious(Context context, FoodDetailDao foodDetailDao, String durationRange){
        if(durationRange.equals(MacroUtils.DAILY)){
            // Dates here are 3 to 5 days before today.
            List<String> selectedDates=getDatesBasedOnDailyPrevious();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();


            for(int k = 0 ; k < selectedDates.size() ;k++){

                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            // Totals for the previous period are stored through the same setters as current ones.
            // Only the method that was called tells them apart.
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is 3, matching the three dates taken from days 3 to 5 back.
            mMyMacroReport.setAvgCalorie(totalCalorie/3);
            mMyMacroReport.setAvgCarb(totalCarbs/3);
            mMyMacroReport.setAvgProtein(totalProtien/3);
            mMyMacroReport.setAvgFat(totalFat/3);
            mMyMacroReport.setAvgSugar(totalSugar/3);
            mMyMacroReport.setAvgFiber(totalFibers/3);
            mMyMacroReport.setAvgSodium(totalSodium/3);
            mMyMacroReport.setAvgCalcium(totalCalcium/3);

            // Uses the previous-window label builder, so the label covers the same days as
            // selectedDates.
            String dateRange= getDateRangeBasedOnDurationPrevious(MacroUtils.DAILY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;

        }else if(durationRange.equals(MacroUtils.WEEKLY)){
            // Dates here are 7 to 13 days before today.
            List<String> selectedDates=getDatesBasedOnWeeklyPrevious();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();

            for(int k = 0 ; k < selectedDates.size() ;k++){
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);

            // The divisor is fixed at 7: 10500 grams of sugar or calories give 1500, with any
            // remainder dropped.
            mMyMacroReport.setAvgSugar(totalSugar/7);
            mMyMacroReport.setAvgFiber(totalFibers/7);
            mMyMacroReport.setAvgSodium(totalSodium/7);
            mMyMacroReport.setAvgCalcium(totalCalcium/7);
            mMyMacroReport.setAvgCalorie(totalCalorie/7);
            mMyMacroReport.setAvgProtein(totalProtien/7);
            mMyMacroReport.setAvgCarb(totalCarbs/7);
            mMyMacroReport.setAvgFat(totalFat/7);

            String dateRange= getDateRangeBasedOnDurationPrevious(MacroUtils.WEEKLY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;

        }else if(durationRange.equals(MacroUtils.TWO_WEEKLY)){
            // Dates here are 14 to 27 days before today.
            List<String> selectedDates=getDatesBasedOnTwoWeeklyPrevious();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();
            for(int k = 0 ; k < selectedDates.size() ;k++){
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils= new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));

            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is fixed at 14 over days 14 to 27 back: 2100 g of sugar gives 150.
            mMyMacroReport.setAvgSugar(totalSugar/14);
            mMyMacroReport.setAvgFiber(totalFibers/14);
            mMyMacroReport.setAvgSodium(totalSodium/14);
            mMyMacroReport.setAvgCalcium(totalCalcium/14);
            mMyMacroReport.setAvgCalorie(totalCalorie/14);
            mMyMacroReport.setAvgProtein(totalProtien/14);
            mMyMacroReport.setAvgCarb(totalCarbs/14);
            mMyMacroReport.setAvgFat(totalFat/14);
            String dateRange= getDateRangeBasedOnDurationPrevious(MacroUtils.TWO_WEEKLY);
            mMyMacroReport.setDateRange(dateRange);

            return mMyMacroReport;
        }else if(durationRange.equals(MacroUtils.MONTHLY)){
            // Dates here are 30 to 59 days before today.
            List<String> selectedDates=getDatesBasedOnMonthlyPrevious();
            int totalCalorie=0;
            int totalProtien=0;
            int totalCarbs=0;
            int totalFat=0;
            int totalCalcium=0;
            int totalSodium=0;
            int totalSugar=0;
            int totalFibers=0;
            MyMacroReportModalCurrent mMyMacroReport=new MyMacroReportModalCurrent();

            for(int k = 0 ; k < selectedDates.size() ;k++) {
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
                totalCalorie = (int) (totalCalorie+getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList));
                totalProtien = (int) (totalProtien+getTotalNutritionDataUtils.calculateTotalProtien(mFoodList));
                totalCarbs = (int) (totalCarbs+getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList));
                totalFat = (int) (totalFat+getTotalNutritionDataUtils.calculateTotalFat(mFoodList));
                totalSugar = (int) (totalSugar+getTotalNutritionDataUtils.calculateTotalSugar(mFoodList));
                totalFibers = (int) (totalFibers+getTotalNutritionDataUtils.calculateTotalFibers(mFoodList));
                totalSodium = (int) (totalSodium+getTotalNutritionDataUtils.calculateTotalSodium(mFoodList));
                totalCalcium = (int) (totalCalcium+getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList));
            }
            mMyMacroReport.setTotalCalorieCurrent(totalCalorie);
            mMyMacroReport.setTotalProteinCurrent(totalProtien);
            mMyMacroReport.setTotalCarbCurrent(totalCarbs);
            mMyMacroReport.setTotalFatCurrent(totalFat);
            // The divisor is fixed at 30 over days 30 to 59 back: 60000 mg of sodium gives 2000.
            mMyMacroReport.setAvgSugar(totalSugar/30);
            mMyMacroReport.setAvgFiber(totalFibers/30);
            mMyMacroReport.setAvgSodium(totalSodium/30);
            mMyMacroReport.setAvgCalcium(totalCalcium/30);
            mMyMacroReport.setAvgCalorie(totalCalorie/30);
            mMyMacroReport.setAvgProtein(totalProtien/30);
            mMyMacroReport.setAvgCarb(totalCarbs/30);
            mMyMacroReport.setAvgFat(totalFat/30);

            String dateRange= getDateRangeBasedOnDurationPrevious(MacroUtils.MONTHLY);
            mMyMacroReport.setDateRange(dateRange);


            return mMyMacroReport;
        }
        // Null for any key other than the four constants.
        return null;
    }


    /**
     * Collects every FoodDetail logged in the 30 days ending today into one list. Only MONTHLY is
     * handled; any other key returns null rather than an empty list.
     */
    public static List<FoodDetail> getFoodList(Context context, FoodDetailDao foodDetailDao,String durationRange) {
        List<FoodDetail> foodDetailList = new ArrayList<>();
        if(durationRange.equals(MacroUtils.MONTHLY)){
            List<String> selectedDates=getDatesBasedOnMonthly();

            for(int k = 0 ; k < selectedDates.size() ;k++) {
                String todayDate = selectedDates.get(k);
                List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
                // Days are added newest first, and each day's items keep the order the DAO
                // returned.
                foodDetailList.addAll(mFoodList);
            }
        }else{
            // Callers must check for null here, because an empty list is returned only for a month
            // with no entries.
            return null;
            }
        return foodDetailList;
    }

    /**
     * Makes one NutritionInfo per distinct title over the 30 days ending today. Each food's
     * nutrients come from running the total calculators on a one-item list. Its title and rating
     * labels depend on where the food came from, and an eighteen-entry nutrient map is attached.
     * Foods whose title was already seen are left out, so a food logged every day appears once.
     */
    public static List<NutritionInfo> getFoodListBadGood(Context context, FoodDetailDao foodDetailDao,String durationRange) {
        List<NutritionInfo> goofBadObjectList = new ArrayList<>();
        // Holds the titles already added. A later food with an equal title is skipped, and because
        // dates run newest first, the copy kept is the most recent one.
        List<String> selectedTitles = new ArrayList<>();
        // The window is the 30 days ending today, newest first, the same list the monthly report
        // uses.
        List<String> selectedDates=getDatesBasedOnMonthly();

        List<LinkedHashMap<String, NutrientEntry>> badGoodChartList = new ArrayList<>();
        for(int k = 0 ; k < selectedDates.size() ;k++) {
            // One DAO query per date, 30 in all.
            String todayDate = selectedDates.get(k);
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            List<FoodDetail> mFoodList = foodDetailDao.findFoodByDateWiseItems(todayDate);
            for(int m = 0; m < mFoodList.size(); m++){
                NutritionInfo mGoofBadObject =  new NutritionInfo();
                LinkedHashMap<String, NutrientEntry> entryList = new LinkedHashMap<>();
                FoodDetail mFood = mFoodList.get(m);
                // Wrapping the single food in a list lets the list-based total calculators return
                // that one item's values.
                List<FoodDetail> mFoodListSingle= new ArrayList<>();
                mFoodListSingle.add(mFood);
                // Calorie, protein, carb, fat, fiber, sugar, sodium and calcium are truncated to
                // int here, so 12.9 g becomes 12. The other nutrients stay float.
                // getFoodListBadGoodFromFoodList keeps fiber, sugar, sodium and calcium as float
                // instead.
                int totalCalorie = (int)getTotalNutritionDataUtils.calculateTotalCalorie(mFoodListSingle);
                int totalProtein = (int)getTotalNutritionDataUtils.calculateTotalProtien(mFoodListSingle);
                int totalCarb = (int)getTotalNutritionDataUtils.calculateTotalCarbs(mFoodListSingle);
                int totalFat = (int)getTotalNutritionDataUtils.calculateTotalFat(mFoodListSingle);
                int totalFibers = (int)getTotalNutritionDataUtils.calculateTotalFibers(mFoodListSingle);
                int totalSugar = (int)getTotalNutritionDataUtils.calculateTotalSugar(mFoodListSingle);

                int totalSodium = (int)getTotalNutritionDataUtils.calculateTotalSodium(mFoodListSingle);
                int totalCalcium = (int)getTotalNutritionDataUtils.calculateTotalCalcium(mFoodListSingle);
                float totalSaturated = (float)getTotalNutritionDataUtils.calculateTotalSaturatedFat(mFoodListSingle);
                float totalIron = (float)getTotalNutritionDataUtils.calculateTotalIron(mFoodListSingle);

                float totalVitaminA = (float)getTotalNutritionDataUtils.calculateVitaminA(mFoodListSingle);
                float totalVitaminC = (float)getTotalNutritionDataUtils.calculateVitaminC(mFoodListSingle);
                float totalCholesterol = (float)getTotalNutritionDataUtils.calculateCholeserol(mFoodListSingle);
                float totalTransFat = (float)getTotalNutritionDataUtils.calculateTransFat(mFoodListSingle);
                float totalPolySatured = (float)getTotalNutritionDataUtils.calculatePolySauratedFat(mFoodListSingle);
                float totalPotassium = (float)getTotalNutritionDataUtils.calculatePotassium(mFoodListSingle);
                float totalVitaminD = (float)getTotalNutritionDataUtils.calculateVitaminD(mFoodListSingle);
                float totalMonoSatured = (float)getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(mFoodListSingle);

                mGoofBadObject.setCalorie(totalCalorie);
                mGoofBadObject.setProtein(totalProtein);
                mGoofBadObject.setCarb(totalCarb);
                mGoofBadObject.setFat(totalFat);
                mGoofBadObject.setFiber(totalFibers);
                mGoofBadObject.setSodium(totalSodium);
                mGoofBadObject.setSugar(totalSugar);
                mGoofBadObject.setCalcium(totalCalcium);
                mGoofBadObject.setSaturatedFat(totalSaturated);
                mGoofBadObject.setIron(totalIron);

                mGoofBadObject.setVitaminA(totalVitaminA);
                mGoofBadObject.setVitaminC(totalVitaminC);
                mGoofBadObject.setCholesterol(totalCholesterol);
                mGoofBadObject.setTransFat(totalTransFat);
                mGoofBadObject.setPolysaturatedFat(totalPolySatured);
                mGoofBadObject.setMonosaturatedFat(totalMonoSatured);
                mGoofBadObject.setPotassium(totalPotassium);
                mGoofBadObject.setVitaminD(totalVitaminD);

                // The share of the daily calorie target as a whole percent, from getPercentage.
                mGoofBadObject.setPercentage(getPercentage(totalCalorie,context));
                // Starts empty, so the object holds a ratings list before a source branch below
                // replaces it.
                mGoofBadObject.setSmartRatingList(new ArrayList<CautionItem>());

                // The source is chosen in this order: meal, custom food, FatSecret food, then a
                // plain food only when getHits() is null. A FoodDetail that matches none of these
                // is never added to the result, although its map is still built below.
                if(mFood.getMeal()!=null){
                    float noOfMeals = mFood.getMeal().getRatio();
                    // A meal title puts the meal ratio in brackets: a meal named "Lunch" with
                    // ratio 1.5 gives "Lunch( 1.5 Meal)".
                    String MealTitle = mFood.getMeal().mealName +"( "+noOfMeals +" Meal)";
                    mGoofBadObject.setTitle(MealTitle);
                    List<CautionItem> smartList = updateSmartFoodRatingForMeal(mFood.getMeal());
                    mGoofBadObject.setSmartRatingList(smartList);
                    // Compared with equals, so titles differing only in spacing or ratio count as
                    // different foods.
                    if(!selectedTitles.contains(mGoofBadObject.getTitle())){
                        goofBadObjectList.add(mGoofBadObject);
                        selectedTitles.add(mGoofBadObject.getTitle());
                    }
                }else if(mFood.getCustomFood()!=null){
                    // The "#.##" pattern drops trailing zeros and keeps at most two decimals.
                    // Ratio 2.0 with measure "cup" gives "Rice (2cup )", and 0.333 prints as 0.33.
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    float ratioFactor = mFood.getCustomFood().getRatioFactor();
                    String modifiedFoodName = mFood.getCustomFood().getCustomfood() + " ("+ decimalFormat.format(ratioFactor)+""+mFood.getCustomFood().getMeasure()+" )";
                    mGoofBadObject.setTitle(modifiedFoodName);
                    List<CautionItem> smartList = updateSmartFoodChoiceForCustomFood(mFood.getCustomFood());
                    mGoofBadObject.setSmartRatingList(smartList);
                    if(!selectedTitles.contains(mGoofBadObject.getTitle())){
                        goofBadObjectList.add(mGoofBadObject);
                        selectedTitles.add(mGoofBadObject.getTitle());
                    }
                }
                else if(mFood.getFatsecretfood()!=null){
                    Food fatsecretfood=mFood.getFatsecretfood();
                    // Picks the serving that matches the food's selected measure. The result may
                    // be null, and the title and rating code below both allow for that.
                    ServingItem mSelectedServingItem = ServingsUtils.getSelectedServing(fatsecretfood.getSelectedMeasure(), fatsecretfood);

                    // With a serving, the title is the input unit, a space and the serving
                    // description, e.g. "Apple (2 medium)". Without one, only the input unit
                    // appears. The two FromFoodList methods join the same parts with " × ", so
                    // their titles differ from these.
                    String measurement = mSelectedServingItem != null ? " " + mSelectedServingItem.getMeasurementDescription() : "";
                    String modifiedFoodName = mFood.getFatsecretfood().getFoodName() + " ("+ mFood.getFatsecretfood().getInputUnit()+measurement+")";
                    mGoofBadObject.setTitle(modifiedFoodName);
                    // No serving means no ratings: the list is empty rather than null.
                    List<CautionItem> smartList = mSelectedServingItem != null ? updateSmartFoodChoiceFatSecret(mSelectedServingItem) : new ArrayList<CautionItem>();
                    mGoofBadObject.setSmartRatingList(smartList);
                    if(!selectedTitles.contains(mGoofBadObject.getTitle())){
                        goofBadObjectList.add(mGoofBadObject);
                        selectedTitles.add(mGoofBadObject.getTitle());
                    }

                }else
                if(mFood.getHits()==null){
                    float ratioFactor = mFood.getRatioFactor();
                    // The float ratio prints as Java float text, so 1.0 stays "1.0": "Egg (1.0
                    // Whole)".
                    String modifiedFoodName = mFood.getFood() + " ("+ ratioFactor+" "+mFood.getMeasure()+")";
                    mGoofBadObject.setTitle(modifiedFoodName);
                    List<CautionItem> smartList = updateSmartFoodChoice(mFood);
                    mGoofBadObject.setSmartRatingList(smartList);
                    if(!selectedTitles.contains(mGoofBadObject.getTitle())){
                        goofBadObjectList.add(mGoofBadObject);
                        selectedTitles.add(mGoofBadObject.getTitle());
                    }

                }
                // The map is a LinkedHashMap, so readers that iterate it see nutrients in this
                // insertion order, Calorie first and Vitamin D last. Each key equals the entry's
                // nutrient name.
                NutrientEntry modelCal = new NutrientEntry();
                modelCal.setNutrientName("Calorie");
                modelCal.setNutrientValue((float)totalCalorie);
                entryList.put("Calorie",modelCal);
                NutrientEntry modelProtein = new NutrientEntry();
                modelProtein.setNutrientName("Protein");
                modelProtein.setNutrientValue((float)totalProtein);
                entryList.put("Protein",modelProtein);
                NutrientEntry modelCarb = new NutrientEntry();
                modelCarb.setNutrientName("Carb");
                modelCarb.setNutrientValue((float)totalCarb);
                entryList.put("Carb",modelCarb);
                NutrientEntry modelFat = new NutrientEntry();
                modelFat.setNutrientName("Fat");
                modelFat.setNutrientValue((float)totalFat);
                entryList.put("Fat",modelFat);

                NutrientEntry modelSaturatedFat = new NutrientEntry();
                // The key is "FatSaturated" with no space, unlike the multi-word keys below such
                // as "Trans Fat". Lookups must use these exact strings.
                modelSaturatedFat.setNutrientName("FatSaturated");
                modelSaturatedFat.setNutrientValue(totalSaturated);
                entryList.put("FatSaturated",modelSaturatedFat);
                NutrientEntry modelFiber = new NutrientEntry();
                modelFiber.setNutrientName("Fiber");
                modelFiber.setNutrientValue((float)totalFibers);
                entryList.put("Fiber",modelFiber);
                NutrientEntry modelSudar = new NutrientEntry();
                modelSudar.setNutrientName("Sugar");
                modelSudar.setNutrientValue((float)totalSugar);
                entryList.put("Sugar",modelSudar);
                NutrientEntry modelSodium = new NutrientEntry();
                modelSodium.setNutrientName("Sodium");
                modelSodium.setNutrientValue((float)totalSodium);
                entryList.put("Sodium",modelSodium);
                NutrientEntry modelCalcium = new NutrientEntry();
                modelCalcium.setNutrientName("Calcium");
                modelCalcium.setNutrientValue((float)totalCalcium);
                entryList.put("Calcium",modelCalcium);
                NutrientEntry modelIron = new NutrientEntry();
                modelIron.setNutrientName("Iron");
                modelIron.setNutrientValue(totalIron);
                entryList.put("Iron",modelIron);
                NutrientEntry modelVitaminA = new NutrientEntry();
                modelVitaminA.setNutrientName("Vitamin A");
                modelVitaminA.setNutrientValue(totalVitaminA);
                entryList.put("Vitamin A",modelVitaminA);

                NutrientEntry modelVitaminC = new NutrientEntry();
                modelVitaminC.setNutrientName("Vitamin C");
                modelVitaminC.setNutrientValue(totalVitaminC);
                entryList.put("Vitamin C",modelVitaminC);

                NutrientEntry modelCholesterol = new NutrientEntry();
                modelCholesterol.setNutrientName("Cholesterol");
                modelCholesterol.setNutrientValue(totalCholesterol);
                entryList.put("Cholesterol",modelCholesterol);

                NutrientEntry modelTransFat = new NutrientEntry();
                modelTransFat.setNutrientName("Trans Fat");
                modelTransFat.setNutrientValue(totalTransFat);
                entryList.put("Trans Fat",modelTransFat);

                NutrientEntry modelPolySatured = new NutrientEntry();
                modelPolySatured.setNutrientName("Polyunsaturated Fat");
                modelPolySatured.setNutrientValue(totalPolySatured);
                entryList.put("Polyunsaturated Fat",modelPolySatured);

                NutrientEntry modelMonoSatured = new NutrientEntry();
                modelMonoSatured.setNutrientName("Monounsaturated Fat");
                modelMonoSatured.setNutrientValue(totalMonoSatured);
                entryList.put("Monounsaturated Fat",modelMonoSatured);

                NutrientEntry modelPotassium = new NutrientEntry();
                modelPotassium.setNutrientName("Potassium");
                modelPotassium.setNutrientValue(totalPotassium);
                entryList.put("Potassium",modelPotassium);

                NutrientEntry modelVitaminD = new NutrientEntry();
                modelVitaminD.setNutrientName("Vitamin D");
                modelVitaminD.setNutrientValue(totalVitaminD);
                entryList.put("Vitamin D",modelVitaminD);
                badGoodChartList.add(entryList);
                // The object may already be in the result list, which holds the same reference, so
                // setting the map now still reaches it. Objects skipped as duplicates or unmatched
                // also get a map, but they are dropped.
                mGoofBadObject.setMap(entryList);


            }

        }

        // Empty when no foods were logged in the window.
        return goofBadObjectList;

    }


    /**
     * Does the same per-food conversion as getFoodListBadGood, but for a list the caller supplies.
     * There is no date lookup and duplicate titles are kept, so the output follows the input order
     * one for one. The only foods left out are FoodDetails that match no source branch.
     */
    public static List<NutritionInfo> getFoodListBadGoodFromFoodList(Context context, List<FoodDetail> mFoodList) {
        List<NutritionInfo> goofBadObjectList = new ArrayList<>();
        // One calculator serves every item, and each call gets a fresh one-item list.
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        List<LinkedHashMap<String, NutrientEntry>> badGoodChartList = new ArrayList<>();
        for(int m = 0; m < mFoodList.size(); m++){
            LinkedHashMap<String, NutrientEntry> entryList = new LinkedHashMap<>();
            NutritionInfo mGoofBadObject =  new NutritionInfo();
            FoodDetail mFood = mFoodList.get(m);

            List<FoodDetail> mFoodListSingle= new ArrayList<>();
            mFoodListSingle.add(mFood);
            int totalCalorie = (int)getTotalNutritionDataUtils.calculateTotalCalorie(mFoodListSingle);
            int totalProtein = (int)getTotalNutritionDataUtils.calculateTotalProtien(mFoodListSingle);
            int totalCarb = (int)getTotalNutritionDataUtils.calculateTotalCarbs(mFoodListSingle);
            int totalFat = (int)getTotalNutritionDataUtils.calculateTotalFat(mFoodListSingle);
            // Fiber, sugar, sodium and calcium stay float here, so 2.6 g of fiber is kept as 2.6
            // in both the object and the map.
            float totalFibers = (float)getTotalNutritionDataUtils.calculateTotalFibers(mFoodListSingle);
            float totalSugar = (float)getTotalNutritionDataUtils.calculateTotalSugar(mFoodListSingle);

            float totalSodium = (float)getTotalNutritionDataUtils.calculateTotalSodium(mFoodListSingle);
            float totalCalcium = (float)getTotalNutritionDataUtils.calculateTotalCalcium(mFoodListSingle);
            float totalSaturated = (float)getTotalNutritionDataUtils.calculateTotalSaturatedFat(mFoodListSingle);
            float totalIron = (float)getTotalNutritionDataUtils.calculateTotalIron(mFoodListSingle);


            float totalVitaminA = (float)getTotalNutritionDataUtils.calculateVitaminA(mFoodListSingle);
            float totalVitaminC = (float)getTotalNutritionDataUtils.calculateVitaminC(mFoodListSingle);
            float totalCholesterol = (float)getTotalNutritionDataUtils.calculateCholeserol(mFoodListSingle);
            float totalTransFat = (float)getTotalNutritionDataUtils.calculateTransFat(mFoodListSingle);
            float totalPolySatured = (float)getTotalNutritionDataUtils.calculatePolySauratedFat(mFoodListSingle);
            float totalPotassium = (float)getTotalNutritionDataUtils.calculatePotassium(mFoodListSingle);
            float totalVitaminD = (float)getTotalNutritionDataUtils.calculateVitaminD(mFoodListSingle);
            float totalMonoSatured = (float)getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(mFoodListSingle);

            mGoofBadObject.setCalorie(totalCalorie);
            mGoofBadObject.setProtein(totalProtein);
            mGoofBadObject.setCarb(totalCarb);
            mGoofBadObject.setFat(totalFat);
            mGoofBadObject.setFiber(totalFibers);
            mGoofBadObject.setSodium(totalSodium);
            mGoofBadObject.setSugar(totalSugar);
            mGoofBadObject.setCalcium(totalCalcium);
            mGoofBadObject.setSaturatedFat(totalSaturated);
            mGoofBadObject.setIron(totalIron);

            mGoofBadObject.setVitaminA(totalVitaminA);
            mGoofBadObject.setVitaminC(totalVitaminC);
            mGoofBadObject.setCholesterol(totalCholesterol);
            mGoofBadObject.setTransFat(totalTransFat);
            mGoofBadObject.setPolysaturatedFat(totalPolySatured);
            mGoofBadObject.setMonosaturatedFat(totalMonoSatured);
            mGoofBadObject.setPotassium(totalPotassium);
            mGoofBadObject.setVitaminD(totalVitaminD);

            mGoofBadObject.setPercentage(getPercentage(totalCalorie,context));
            // Each matched food is added directly, so two entries with equal titles both appear.
            if(mFood.getMeal()!=null){
                float noOfMeals = mFood.getMeal().getRatio();
                String MealTitle = mFood.getMeal().mealName +"( "+noOfMeals +" Meal)";
                mGoofBadObject.setTitle(MealTitle);
                List<CautionItem> smartList = updateSmartFoodRatingForMeal(mFood.getMeal());
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }else if(mFood.getCustomFood()!=null){
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                float ratioFactor = mFood.getCustomFood().getRatioFactor();
                String modifiedFoodName = mFood.getCustomFood().getCustomfood() + " ("+ decimalFormat.format(ratioFactor)+""+mFood.getCustomFood().getMeasure()+" )";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = updateSmartFoodChoiceForCustomFood(mFood.getCustomFood());
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }
            else if(mFood.getFatsecretfood()!=null){
                Food fatsecretfood=mFood.getFatsecretfood();
                ServingItem mSelectedServingItem = ServingsUtils.getSelectedServing(fatsecretfood.getSelectedMeasure(), fatsecretfood);

                // The serving text is joined with " × ", giving titles such as "Apple (2 ×
                // medium)".
                String measurement = mSelectedServingItem != null ? " × " + mSelectedServingItem.getMeasurementDescription() : "";
                String modifiedFoodName = mFood.getFatsecretfood().getFoodName() + " ("+ mFood.getFatsecretfood().getInputUnit()+measurement+")";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = mSelectedServingItem != null ? updateSmartFoodChoiceFatSecret(mSelectedServingItem) : new ArrayList<CautionItem>();
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }else
            if(mFood.getHits()==null){
                float ratioFactor = mFood.getRatioFactor();
                String modifiedFoodName = mFood.getFood() + " ("+ ratioFactor+" "+mFood.getMeasure()+")";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = updateSmartFoodChoice(mFood);
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }


            // The map entries use the same key order as getFoodListBadGood. They are attached
            // after the object is already in the list, which holds the same reference.
            NutrientEntry modelCal = new NutrientEntry();
            modelCal.setNutrientName("Calorie");
            modelCal.setNutrientValue((float)totalCalorie);
            entryList.put("Calorie",modelCal);
            NutrientEntry modelProtein = new NutrientEntry();
            modelProtein.setNutrientName("Protein");
            modelProtein.setNutrientValue((float)totalProtein);
            entryList.put("Protein",modelProtein);
            NutrientEntry modelCarb = new NutrientEntry();
            modelCarb.setNutrientName("Carb");
            modelCarb.setNutrientValue((float)totalCarb);
            entryList.put("Carb",modelCarb);
            NutrientEntry modelFat = new NutrientEntry();
            modelFat.setNutrientName("Fat");
            modelFat.setNutrientValue((float)totalFat);
            entryList.put("Fat",modelFat);

            NutrientEntry modelSaturatedFat = new NutrientEntry();
            modelSaturatedFat.setNutrientName("FatSaturated");
            modelSaturatedFat.setNutrientValue(totalSaturated);
            entryList.put("FatSaturated",modelSaturatedFat);
            NutrientEntry modelFiber = new NutrientEntry();
            modelFiber.setNutrientName("Fiber");
            modelFiber.setNutrientValue(totalFibers);
            entryList.put("Fiber",modelFiber);
            NutrientEntry modelSudar = new NutrientEntry();
            modelSudar.setNutrientName("Sugar");
            modelSudar.setNutrientValue(totalSugar);
            entryList.put("Sugar",modelSudar);
            NutrientEntry modelSodium = new NutrientEntry();
            modelSodium.setNutrientName("Sodium");
            modelSodium.setNutrientValue(totalSodium);
            entryList.put("Sodium",modelSodium);
            NutrientEntry modelCalcium = new NutrientEntry();
            modelCalcium.setNutrientName("Calcium");
            modelCalcium.setNutrientValue(totalCalcium);
            entryList.put("Calcium",modelCalcium);
            NutrientEntry modelIron = new NutrientEntry();
            modelIron.setNutrientName("Iron");
            modelIron.setNutrientValue(totalIron);
            entryList.put("Iron",modelIron);
            NutrientEntry modelVitaminA = new NutrientEntry();
            modelVitaminA.setNutrientName("Vitamin A");
            modelVitaminA.setNutrientValue(totalVitaminA);
            entryList.put("Vitamin A",modelVitaminA);

            NutrientEntry modelVitaminC = new NutrientEntry();
            modelVitaminC.setNutrientName("Vitamin C");
            modelVitaminC.setNutrientValue(totalVitaminC);
            entryList.put("Vitamin C",modelVitaminC);

            NutrientEntry modelCholesterol = new NutrientEntry();
            modelCholesterol.setNutrientName("Cholesterol");
            modelCholesterol.setNutrientValue(totalCholesterol);
            entryList.put("Cholesterol",modelCholesterol);

            NutrientEntry modelTransFat = new NutrientEntry();
            modelTransFat.setNutrientName("Trans Fat");
            modelTransFat.setNutrientValue(totalTransFat);
            entryList.put("Trans Fat",modelTransFat);

            NutrientEntry modelPolySatured = new NutrientEntry();
            modelPolySatured.setNutrientName("Polyunsaturated Fat");
            modelPolySatured.setNutrientValue(totalPolySatured);
            entryList.put("Polyunsaturated Fat",modelPolySatured);

            NutrientEntry modelMonoSatured = new NutrientEntry();
            modelMonoSatured.setNutrientName("Monounsaturated Fat");
            modelMonoSatured.setNutrientValue(totalMonoSatured);
            entryList.put("Monounsaturated Fat",modelMonoSatured);

            NutrientEntry modelPotassium = new NutrientEntry();
            modelPotassium.setNutrientName("Potassium");
            modelPotassium.setNutrientValue(totalPotassium);
            entryList.put("Potassium",modelPotassium);

            NutrientEntry modelVitaminD = new NutrientEntry();
            modelVitaminD.setNutrientName("Vitamin D");
            modelVitaminD.setNutrientValue(totalVitaminD);
            entryList.put("Vitamin D",modelVitaminD);
            badGoodChartList.add(entryList);
            mGoofBadObject.setMap(entryList);

        }


        return goofBadObjectList;

    }

    /**
     * Builds each entry the same way as getFoodListBadGoodFromFoodList: one NutritionInfo per
     * matched food, in input order, with float micronutrients, " × " serving titles and the same
     * eighteen-entry map.
     */
    public static List<NutritionInfo> getFoodListBadGoodFromFoodListForMacros(Context context, List<FoodDetail> mFoodList) {
        List<NutritionInfo> goofBadObjectList = new ArrayList<>();
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        List<LinkedHashMap<String, NutrientEntry>> badGoodChartList = new ArrayList<>();
        for(int m = 0; m < mFoodList.size(); m++){
            LinkedHashMap<String, NutrientEntry> entryList = new LinkedHashMap<>();
            NutritionInfo mGoofBadObject =  new NutritionInfo();
            FoodDetail mFood = mFoodList.get(m);

            List<FoodDetail> mFoodListSingle= new ArrayList<>();
            mFoodListSingle.add(mFood);
            int totalCalorie = (int)getTotalNutritionDataUtils.calculateTotalCalorie(mFoodListSingle);
            int totalProtein = (int)getTotalNutritionDataUtils.calculateTotalProtien(mFoodListSingle);
            int totalCarb = (int)getTotalNutritionDataUtils.calculateTotalCarbs(mFoodListSingle);
            int totalFat = (int)getTotalNutritionDataUtils.calculateTotalFat(mFoodListSingle);
            float totalFibers = (float)getTotalNutritionDataUtils.calculateTotalFibers(mFoodListSingle);
            float totalSugar = (float)getTotalNutritionDataUtils.calculateTotalSugar(mFoodListSingle);

            float totalSodium = (float)getTotalNutritionDataUtils.calculateTotalSodium(mFoodListSingle);
            float totalCalcium = (float)getTotalNutritionDataUtils.calculateTotalCalcium(mFoodListSingle);
            float totalSaturated = (float)getTotalNutritionDataUtils.calculateTotalSaturatedFat(mFoodListSingle);
            float totalIron = (float)getTotalNutritionDataUtils.calculateTotalIron(mFoodListSingle);


            float totalVitaminA = (float)getTotalNutritionDataUtils.calculateVitaminA(mFoodListSingle);
            float totalVitaminC = (float)getTotalNutritionDataUtils.calculateVitaminC(mFoodListSingle);
            float totalCholesterol = (float)getTotalNutritionDataUtils.calculateCholeserol(mFoodListSingle);
            float totalTransFat = (float)getTotalNutritionDataUtils.calculateTransFat(mFoodListSingle);
            float totalPolySatured = (float)getTotalNutritionDataUtils.calculatePolySauratedFat(mFoodListSingle);
            float totalPotassium = (float)getTotalNutritionDataUtils.calculatePotassium(mFoodListSingle);
            float totalVitaminD = (float)getTotalNutritionDataUtils.calculateVitaminD(mFoodListSingle);
            float totalMonoSatured = (float)getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(mFoodListSingle);

            mGoofBadObject.setCalorie(totalCalorie);
            mGoofBadObject.setProtein(totalProtein);
            mGoofBadObject.setCarb(totalCarb);
            mGoofBadObject.setFat(totalFat);
            mGoofBadObject.setFiber(totalFibers);
            mGoofBadObject.setSodium(totalSodium);
            mGoofBadObject.setSugar(totalSugar);
            mGoofBadObject.setCalcium(totalCalcium);
            mGoofBadObject.setSaturatedFat(totalSaturated);
            mGoofBadObject.setIron(totalIron);

            mGoofBadObject.setVitaminA(totalVitaminA);
            mGoofBadObject.setVitaminC(totalVitaminC);
            mGoofBadObject.setCholesterol(totalCholesterol);
            mGoofBadObject.setTransFat(totalTransFat);
            mGoofBadObject.setPolysaturatedFat(totalPolySatured);
            mGoofBadObject.setMonosaturatedFat(totalMonoSatured);
            mGoofBadObject.setPotassium(totalPotassium);
            mGoofBadObject.setVitaminD(totalVitaminD);

            mGoofBadObject.setPercentage(getPercentage(totalCalorie,context));
            if(mFood.getMeal()!=null){
                float noOfMeals = mFood.getMeal().getRatio();
                String MealTitle = mFood.getMeal().mealName +"( "+noOfMeals +" Meal)";
                mGoofBadObject.setTitle(MealTitle);
                List<CautionItem> smartList = updateSmartFoodRatingForMeal(mFood.getMeal());
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }else if(mFood.getCustomFood()!=null){
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                float ratioFactor = mFood.getCustomFood().getRatioFactor();
                String modifiedFoodName = mFood.getCustomFood().getCustomfood() + " ("+ decimalFormat.format(ratioFactor)+""+mFood.getCustomFood().getMeasure()+" )";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = updateSmartFoodChoiceForCustomFood(mFood.getCustomFood());
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }
            else if(mFood.getFatsecretfood()!=null){
                Food fatsecretfood=mFood.getFatsecretfood();
                ServingItem mSelectedServingItem = ServingsUtils.getSelectedServing(fatsecretfood.getSelectedMeasure(), fatsecretfood);

                String measurement = mSelectedServingItem != null ? " × " + mSelectedServingItem.getMeasurementDescription() : "";
                String modifiedFoodName = mFood.getFatsecretfood().getFoodName() + " ("+ mFood.getFatsecretfood().getInputUnit()+measurement+")";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = mSelectedServingItem != null ? updateSmartFoodChoiceFatSecret(mSelectedServingItem) : new ArrayList<CautionItem>();
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }else
            if(mFood.getHits()==null){
                float ratioFactor = mFood.getRatioFactor();
                String modifiedFoodName = mFood.getFood() + " ("+ ratioFactor+" "+mFood.getMeasure()+")";
                mGoofBadObject.setTitle(modifiedFoodName);
                List<CautionItem> smartList = updateSmartFoodChoice(mFood);
                mGoofBadObject.setSmartRatingList(smartList);
                goofBadObjectList.add(mGoofBadObject);
            }


            NutrientEntry modelCal = new NutrientEntry();
            modelCal.setNutrientName("Calorie");
            modelCal.setNutrientValue((float)totalCalorie);
            entryList.put("Calorie",modelCal);
            NutrientEntry modelProtein = new NutrientEntry();
            modelProtein.setNutrientName("Protein");
            modelProtein.setNutrientValue((float)totalProtein);
            entryList.put("Protein",modelProtein);
            NutrientEntry modelCarb = new NutrientEntry();
            modelCarb.setNutrientName("Carb");
            modelCarb.setNutrientValue((float)totalCarb);
            entryList.put("Carb",modelCarb);
            NutrientEntry modelFat = new NutrientEntry();
            modelFat.setNutrientName("Fat");
            modelFat.setNutrientValue((float)totalFat);
            entryList.put("Fat",modelFat);

            NutrientEntry modelSaturatedFat = new NutrientEntry();
            modelSaturatedFat.setNutrientName("FatSaturated");
            modelSaturatedFat.setNutrientValue(totalSaturated);
            entryList.put("FatSaturated",modelSaturatedFat);
            NutrientEntry modelFiber = new NutrientEntry();
            modelFiber.setNutrientName("Fiber");
            modelFiber.setNutrientValue(totalFibers);
            entryList.put("Fiber",modelFiber);
            NutrientEntry modelSudar = new NutrientEntry();
            modelSudar.setNutrientName("Sugar");
            modelSudar.setNutrientValue(totalSugar);
            entryList.put("Sugar",modelSudar);
            NutrientEntry modelSodium = new NutrientEntry();
            modelSodium.setNutrientName("Sodium");
            modelSodium.setNutrientValue(totalSodium);
            entryList.put("Sodium",modelSodium);
            NutrientEntry modelCalcium = new NutrientEntry();
            modelCalcium.setNutrientName("Calcium");
            modelCalcium.setNutrientValue(totalCalcium);
            entryList.put("Calcium",modelCalcium);
            NutrientEntry modelIron = new NutrientEntry();
            modelIron.setNutrientName("Iron");
            modelIron.setNutrientValue(totalIron);
            entryList.put("Iron",modelIron);
            NutrientEntry modelVitaminA = new NutrientEntry();
            modelVitaminA.setNutrientName("Vitamin A");
            modelVitaminA.setNutrientValue(totalVitaminA);
            entryList.put("Vitamin A",modelVitaminA);

            NutrientEntry modelVitaminC = new NutrientEntry();
            modelVitaminC.setNutrientName("Vitamin C");
            modelVitaminC.setNutrientValue(totalVitaminC);
            entryList.put("Vitamin C",modelVitaminC);

            NutrientEntry modelCholesterol = new NutrientEntry();
            modelCholesterol.setNutrientName("Cholesterol");
            modelCholesterol.setNutrientValue(totalCholesterol);
            entryList.put("Cholesterol",modelCholesterol);

            NutrientEntry modelTransFat = new NutrientEntry();
            modelTransFat.setNutrientName("Trans Fat");
            modelTransFat.setNutrientValue(totalTransFat);
            entryList.put("Trans Fat",modelTransFat);

            NutrientEntry modelPolySatured = new NutrientEntry();
            modelPolySatured.setNutrientName("Polyunsaturated Fat");
            modelPolySatured.setNutrientValue(totalPolySatured);
            entryList.put("Polyunsaturated Fat",modelPolySatured);

            NutrientEntry modelMonoSatured = new NutrientEntry();
            modelMonoSatured.setNutrientName("Monounsaturated Fat");
            modelMonoSatured.setNutrientValue(totalMonoSatured);
            entryList.put("Monounsaturated Fat",modelMonoSatured);

            NutrientEntry modelPotassium = new NutrientEntry();
            modelPotassium.setNutrientName("Potassium");
            modelPotassium.setNutrientValue(totalPotassium);
            entryList.put("Potassium",modelPotassium);

            NutrientEntry modelVitaminD = new NutrientEntry();
            modelVitaminD.setNutrientName("Vitamin D");
            modelVitaminD.setNutrientValue(totalVitaminD);
            entryList.put("Vitamin D",modelVitaminD);
            badGoodChartList.add(entryList);
            mGoofBadObject.setMap(entryList);

        }


        return goofBadObjectList;

    }

    /**
     * Decides whether a day's calorie, carb and protein totals fit a target split of carbs,
     * protein and fat, all in whole percent. totalCalorie must be above zero, because it is the
     * divisor of the integer percentages and a zero would throw ArithmeticException.
     */
    private static boolean isMatchingWithDiet(Context context, int totalCalorie, int totalCarb, int totalProtein, int totalFat) {
        int carb=0;
        int protein=0;
        int fat=0;
        // User-set percentages are used when custom macros are on. Otherwise the ratios come from
        // the diet chosen by the stored macros index.
        if(Prefs.getIsCustomMacrosEnabled(context)){
            carb=Prefs.getCustomCarbValue(context);
            protein=Prefs.getCustomProteinValue(context);
            fat=Prefs.getCustomFatValue(context);
        }else{
            MacrosData data = MacrosHandler.setMacrosAccordingToDiet(Prefs.getMacrosIndex(context));
            if (data==null){
                // When the stored index yields no MacrosData, index 0 is used instead.
                data= MacrosHandler.setMacrosAccordingToDiet(0);
            }

            carb=data.carbRatio;
            protein=data.proteinRatio;
            fat=data.fatRatio;
        }
        // The percent of calories from carbs, at 4 kcal per gram, with integer division: 250 g in
        // 2000 kcal gives 250*4*100/2000 = 50.
        int calculatedCarb=(totalCarb*4*100)/totalCalorie;
        int calculatedProtein=(totalProtein*4*100)/totalCalorie;
        // Fat is whatever remains of 100. With carbs at 50 and protein at 18 (90 g in 2000 kcal),
        // fat is 32.
        int calculatedFat=100-(calculatedCarb+calculatedProtein);
        int carbDiff=Math.abs(carb-calculatedCarb);
        int proteinDiff=Math.abs(protein-calculatedProtein);
        int fatDiff=Math.abs(fat-calculatedFat);
        // The tolerances are strict and differ per macro: under 5 points for carbs, 10 for protein
        // and 12 for fat. Against a 50/20/30 target the example differs by 0, 2 and 2, so it
        // matches. Carbs at 55 would differ by exactly 5 and fail.
        if(carbDiff<5 && proteinDiff<10 && fatDiff<12){
            return true;
        }
        return false;
    }

    /**
     * Fills in the average and maximum of a StatData from its history values and returns the same
     * object.
     */
    private StatData updateStatData(Context context, StatData mStatData, String typeOfNutrients, String durationRange) {
        List<Float> valuesList = mStatData.historyDataList;
        // Collections.max throws on an empty collection, so both fields are set only when values
        // exist and are otherwise left as they were.
        if(valuesList.size()>0) {
            // The average comes from StatDataMaths and is narrowed to float.
            float avg = (float)new StatDataMaths().getAvg(valuesList);
            Float max = Collections.max(valuesList);
            mStatData.avgValue = avg;
            mStatData.max = max;
        }
        return mStatData;
    }

    /**
     * Returns the calorie total for the exact text "Calories", and 0.0 for any other type.
     */
    private double getValuesBasedOnMacroOnly(List<FoodDetail> mFoodList, String typeOfNutrients) {
        double nutrientValue = 0.0;
         if(typeOfNutrients.equals("Calories")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList);
            getTotalNutritionDataUtils.calculateTotalProtien(mFoodList);
            getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList);
            getTotalNutritionDataUtils.calculateTotalFat(mFoodList);

        }

        return nutrientValue;
    }

    /**
     * Maps a nutrient name to its total over the given foods. Names are matched exactly and
     * case-sensitively ("Calories", "Protein", "Carb", "Fat", "Sugar", "Fiber", "Calcium",
     * "Sodium", "Iron", "Saturated Fat", "Monounsaturated Fat"). Any other name, including the map
     * key "Calorie", returns 0.0.
     */
    private double getValuesBasedOnType(List<FoodDetail> mFoodList, String typeOfNutrients) {
        double nutrientValue = 0.0;
        if(typeOfNutrients.equals("Calories")){
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        nutrientValue = getTotalNutritionDataUtils.calculateTotalCalorie(mFoodList);
        }else if(typeOfNutrients.equals("Protein")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalProtien(mFoodList);
        }else
        if(typeOfNutrients.equals("Carb")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalCarbs(mFoodList);
        }
        else if(typeOfNutrients.equals("Fat")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalFat(mFoodList);
        }

        else if(typeOfNutrients.equals("Sugar")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalSugar(mFoodList);
        }
        else if(typeOfNutrients.equals("Fiber")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalFibers(mFoodList);
        }
        else if(typeOfNutrients.equals("Calcium")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalCalcium(mFoodList);
        }else if(typeOfNutrients.equals("Sodium")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalSodium(mFoodList);
        }
        else if(typeOfNutrients.equals("Iron")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalIron(mFoodList);
        }else if(typeOfNutrients.equals("Saturated Fat")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalSaturatedFat(mFoodList);
        }
        else if(typeOfNutrients.equals("Monounsaturated Fat")){
            GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
            nutrientValue = getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(mFoodList);
        }
        return nutrientValue;
    }



    /**
     * Three yyyy-MM-dd dates: today first, then yesterday and the day before. They are the keys
     * the daily report looks up.
     */
    private static List<String> getDatesBasedOnDaily(){
        Calendar c2 = Calendar.getInstance();
        // Stepping forward one day first lets every pass of the loop step back before formatting,
        // so the first date is today.
        c2.add(Calendar.DATE, +1);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=3;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            // yyyy-MM-dd is the key form passed to findFoodByDateWiseItems.
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }

    /**
     * Seven dates, from today back to six days ago, newest first.
     */
    private static List<String> getDatesBasedOnWeekly(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, +1);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=7;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Fourteen dates, from today back to thirteen days ago, newest first.
     */
    private static List<String> getDatesBasedOnTwoWeekly(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, +1);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=14;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Days 7 to 13 before today, newest first. The calendar moves back 6 days, and the loop steps
     * once more before the first format.
     */
    private static List<String> getDatesBasedOnWeeklyPrevious(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -6);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=7;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Days 14 to 27 before today, newest first.
     */
    private static List<String> getDatesBasedOnTwoWeeklyPrevious(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -13);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=14;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Thirty dates, from today back to twenty-nine days ago, newest first. The monthly report,
     * getFoodList and getFoodListBadGood all use this list.
     */
    private static List<String> getDatesBasedOnMonthly(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, +1);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=30;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Days 30 to 59 before today, newest first.
     */
    private static List<String> getDatesBasedOnMonthlyPrevious(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -29);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=30;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }
    /**
     * Days 3 to 5 before today, newest first.
     */
    private static List<String> getDatesBasedOnDailyPrevious(){
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -2);
        List<String> dates = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        int numberOfDays=3;
        for (int i = 0; i < numberOfDays; i++) {
            c2.add(Calendar.DATE, -1);
            String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());
            String xAxisDate = new SimpleDateFormat("dd/MM").format(c2.getTime());
            dates.add(calDate);
            xAxisValues.add(xAxisDate);
        }
        return dates;
    }




    /**
     * Groups dates for a monthly chart. The first list runs from today back to the first of this
     * month, and eleven more lists go further back. The labels, one per list in the same order,
     * are written to mStatData.xAxisValues.
     */
    private List<List<String>> getDatesBasedOnMonthly(StatData mStatData ){

        List<List<String>> alldates = new ArrayList<>();
        List<String> xAxisValues =  new ArrayList<>();
        Calendar c2 = Calendar.getInstance();
        // Only the day of month changes, so c2 keeps today's time of day and the gap to now comes
        // out as whole days.
        c2.set(Calendar.DAY_OF_MONTH, 1);
        String currentMonth = new SimpleDateFormat("MMM").format(c2.getTime());
        xAxisValues.add(currentMonth);
        // Whole days from the first of the month to now: 19 on the 20th.
        long diff = getDifferenceDays(c2.getTime(),new Date());
        List<String> dates = new ArrayList<>();

        Calendar c3 = Calendar.getInstance();
        // Today goes in first and the loop adds diff earlier days, so on the 20th the list holds
        // 20 dates ending with the first.
        String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
        dates.add(calDate);
        for (int i = 0; i < diff; i++) {
            c3.add(Calendar.DATE, -1);
             calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
            dates.add(calDate);
        }
        alldates.add(dates);
        // c8 starts on the last day of the previous month. In the first pass, its month length
        // sizes the second list and its MMM text labels it.
        Calendar c8 = Calendar.getInstance();
        c8.setTime(c3.getTime());
        c8.add(Calendar.DATE, -1);
        for (int j = 1; j < 12; j++) {
            List<String>  tempDatesList =  new ArrayList<>();
            int numberOfDays = c8.getActualMaximum(Calendar.DAY_OF_MONTH);
            String currentMonthBeforeIncrement = new SimpleDateFormat("MMM").format(c8.getTime());
            for (int i = 0; i < numberOfDays; i++) {
                 // c3 carries on from where the previous list stopped, so the lists are contiguous
                 // and no day is repeated.
                 c3.add(Calendar.DATE, -1);
                  calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
                tempDatesList.add(calDate);

            }
            c8.add(Calendar.DATE, -1);
            xAxisValues.add(currentMonthBeforeIncrement);
            alldates.add(tempDatesList);
        }
        // Entry i of xAxisValues labels entry i of the returned lists.
        mStatData.xAxisValues = xAxisValues;
        return alldates;
    }


    /**
     * Groups dates for a weekly chart. The first list runs from today back to the day found by
     * setting DAY_OF_WEEK to 1, and 51 more lists of seven days go further back. The labels go to
     * mStatData.xAxisValues in the same order.
     */
    private List<List<String>> getDatesBasedOnWeekly(StatData mStatData ){

        List<List<String>> alldates = new ArrayList<>();
        List<String> xAxisValues =  new ArrayList<>();
        Calendar c2 = Calendar.getInstance();
        String endDay = new SimpleDateFormat("dd").format(c2.getTime());
        // DAY_OF_WEEK 1 is Calendar.SUNDAY. Setting it moves c2 to that weekday within its current
        // week and keeps the time of day.
        c2.set(Calendar.DAY_OF_WEEK, 1);
        String startDay = new SimpleDateFormat("dd").format(c2.getTime());
        // The label is the start day, then the end day. On Wednesday the 20th, in a locale whose
        // weeks start on Sunday, this gives "17-20".
        String currentWeek = startDay+"-"+endDay;
        xAxisValues.add(currentWeek);
        // Whole days since that Sunday, which is 3 in the example, so the first list holds four
        // dates.
        long diff = getDifferenceDays(c2.getTime(),new Date());
        List<String> dates = new ArrayList<>();

        Calendar c3 = Calendar.getInstance();
        String calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
        dates.add(calDate);
        for (int i = 0; i < diff; i++) {
            c3.add(Calendar.DATE, -1);
            calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
            dates.add(calDate);
        }
        alldates.add(dates);
        // Each later week takes the seven days just before the previous list, newest first.
        for (int j = 1; j < 52; j++) {
            List<String>  tempDatesList =  new ArrayList<>();
            String sDay="";
            String eDay="";
            for (int i = 0; i < 7; i++) {
                c3.add(Calendar.DATE, -1);
                // eDay is the newest day of the week and sDay the oldest.
                if(i==0){
                    eDay = new SimpleDateFormat("dd").format(c3.getTime());

                }
                if(i==6){
                    sDay = new SimpleDateFormat("dd").format(c3.getTime());
                }


                calDate = new SimpleDateFormat("yyyy-MM-dd").format(c3.getTime());
                tempDatesList.add(calDate);

            }
            // The label is newest then oldest, e.g. "16-10" for the days from the 16th back to the
            // 10th.
            String fullName = eDay + "-" + sDay;
            xAxisValues.add(fullName);
            alldates.add(tempDatesList);
        }
        mStatData.xAxisValues = xAxisValues;
        return alldates;
    }

    /**
     * Whole days from d1 to d2. TimeUnit.convert truncates toward zero, so 1 day and 23 hours
     * gives 1, and a d2 earlier than d1 gives zero or a negative count.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

// MealMicroNutrients

    private static MealMicroNutrients getMealMicros(Meal mCurrentMeal) {
        // Adds up fiber, calcium, sodium and sugar for every food in the meal. FatSecret values
        // are scaled by the FoodDetail's ratio factor. Custom-food values are scaled by the custom
        // food's own ratio factor, or taken as they are when that factor is 0. Foods with a uri
        // add their stored quantities as they are.
        List<FoodDetail> foodDetailList = new ArrayList<>();
        MealMicroNutrients mealMicroNutrients = null;
        float totalFiber=0;
        float totalCalcium=0;
        float totalSodium=0;
        float totalSugar=0;
        // A value that fails to parse stops the loop, and the sums reached so far are still
        // returned in the MealMicroNutrients below.
        try {
            // A meal with no foods leaves all four sums at 0.
            for(int j = 0 ; j < mCurrentMeal.getFoodDetailList().size(); j++){
                FoodDetail mFoodDetail = mCurrentMeal.getFoodDetailList().get(j);



                // FatSecret is checked before custom food and uri, so a FoodDetail with several
                // sources is counted once, by the first that matches. One with no source adds
                // nothing.
                if(mFoodDetail.getFatsecretfood()!=null){
                    ServingItem mSelectedServingItem = ServingsUtils.getSelectedServing(mFoodDetail.getFatsecretfood().getSelectedMeasure(), mFoodDetail.getFatsecretfood());

                    // Without a matching serving, the food adds nothing.
                    if(mSelectedServingItem!=null) {
                        float totalRatio=mFoodDetail.getRatioFactor();
                        if (mSelectedServingItem != null && mSelectedServingItem.getMonounsaturatedFat() != null) {
                            float momoSaturated=Float.parseFloat(mSelectedServingItem.getMonounsaturatedFat());
                        }
                        if (mSelectedServingItem != null && mSelectedServingItem.getFiber() != null) {
                            // Serving strings are parsed and multiplied by the ratio: fiber "2.5"
                            // at ratio 2 adds 5. Fiber and calcium are checked only for null, so
                            // an empty string there throws and ends the loop.
                            totalFiber=(float)(totalFiber+ (Double.parseDouble(mSelectedServingItem.getFiber())*totalRatio));
                        }
                        if (mSelectedServingItem.getCalcium() != null) {
                            totalCalcium=(float)(totalCalcium+ (Double.parseDouble(mSelectedServingItem.getCalcium())*totalRatio));
                        }
                        if (mSelectedServingItem.getSodium() != null && !mSelectedServingItem.getSodium().isEmpty()) {
                            totalSodium=(float)(totalSodium+ (Double.parseDouble(mSelectedServingItem.getSodium())*totalRatio));
                        }
                        if (mSelectedServingItem.getSugar() != null && !mSelectedServingItem.getSugar().isEmpty()) {
                            totalSugar=(float)(totalSugar+(Double.parseDouble(mSelectedServingItem.getSugar())*totalRatio));
                        }
                        if (mSelectedServingItem.getIron() != null && !mSelectedServingItem.getIron().isEmpty()) {
                            double totalSaturatedIronE = Double.parseDouble(mSelectedServingItem.getIron());

                        }
                        if (mSelectedServingItem.getSaturatedFat() != null && !mSelectedServingItem.getSaturatedFat().isEmpty()) {
                            double totalSaturatedFat = Double.parseDouble(mSelectedServingItem.getSaturatedFat());

                        }

                    }

                }else if(mFoodDetail.getCustomFood()!=null){
                    // A ratio of 0 means no scaling: the else branch adds the raw values.
                    float ratioValueTemp=mFoodDetail.getCustomFood().getRatioFactor();
                    if(ratioValueTemp!=0){

                        if(mFoodDetail.getCustomFood().getMonosaturatedfat()!=null && !mFoodDetail.getCustomFood().getMonosaturatedfat().isEmpty()){
                            double totalMonoSaturatedFatDouble=Double.parseDouble(mFoodDetail.getCustomFood().getMonosaturatedfat());

                        }
                        if(mFoodDetail.getCustomFood().getFibers()!=null && !mFoodDetail.getCustomFood().getFibers().isEmpty()){
                            double totalFiberDouble=Double.parseDouble(mFoodDetail.getCustomFood().getFibers());
                            // Example: fibers "3" with ratio 1.5 adds 4.5 to the fiber sum.
                            totalFiber=(float)(totalFiber+(totalFiberDouble*ratioValueTemp));
                        }
                        if(mFoodDetail.getCustomFood().getCalcium()!=null && !mFoodDetail.getCustomFood().getCalcium().isEmpty()){
                            double totalCalciumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getCalcium());
                            totalCalcium=(float)(totalCalcium+(totalCalciumDouble*ratioValueTemp));
                        }
                        if(mFoodDetail.getCustomFood().getSodium()!=null && !mFoodDetail.getCustomFood().getSodium().isEmpty()){
                            double totalSodiumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSodium());
                            totalSodium=(float)(totalSodium+(totalSodiumDouble*ratioValueTemp));
                        }
                        if(mFoodDetail.getCustomFood().getSugars()!=null && !mFoodDetail.getCustomFood().getSugars().isEmpty()){
                            double totalSugarDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSugars());
                            totalSugar=(float)(totalSugar+(totalSugarDouble*ratioValueTemp));
                        }
                        if(mFoodDetail.getCustomFood().getIron()!=null && !mFoodDetail.getCustomFood().getIron().isEmpty()){
                            double totalIronDouble=Double.parseDouble(mFoodDetail.getCustomFood().getIron());
                        }
                        if(mFoodDetail.getCustomFood().getSaturatedfat()!=null && !mFoodDetail.getCustomFood().getSaturatedfat().isEmpty()){
                            double totalSaturatedDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSaturatedfat());

                        }




                    }
                    else{
                        // With a ratio of 0, the stored values are added once, unscaled.
                        if(mFoodDetail.getCustomFood().getMonosaturatedfat()!=null && !mFoodDetail.getCustomFood().getMonosaturatedfat().isEmpty()){
                            double totalMonoSaturatedFatDouble=Double.parseDouble(mFoodDetail.getCustomFood().getMonosaturatedfat());

                        }
                        if(mFoodDetail.getCustomFood().getFibers()!=null && !mFoodDetail.getCustomFood().getFibers().isEmpty()){
                            double totalFiberDouble=Double.parseDouble(mFoodDetail.getCustomFood().getFibers());
                            totalFiber=(float)(totalFiber+(totalFiberDouble));
                        }
                        if(mFoodDetail.getCustomFood().getCalcium()!=null && !mFoodDetail.getCustomFood().getCalcium().isEmpty()){
                            double totalCalciumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getCalcium());
                            totalCalcium=(float)(totalCalcium+(totalCalciumDouble));
                        }
                        if(mFoodDetail.getCustomFood().getSodium()!=null && !mFoodDetail.getCustomFood().getSodium().isEmpty()){
                            double totalSodiumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSodium());
                            totalSodium=(float)(totalSodium+(totalSodiumDouble));
                        }
                        if(mFoodDetail.getCustomFood().getSugars()!=null && !mFoodDetail.getCustomFood().getSugars().isEmpty()){
                            double totalSugarDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSugars());
                            totalSugar=(float)(totalSugar+(totalSugarDouble));
                        }
                        if(mFoodDetail.getCustomFood().getIron()!=null && !mFoodDetail.getCustomFood().getIron().isEmpty()){
                            double totalIronDouble=Double.parseDouble(mFoodDetail.getCustomFood().getIron());
                        }
                        if(mFoodDetail.getCustomFood().getSaturatedfat()!=null && !mFoodDetail.getCustomFood().getSaturatedfat().isEmpty()){
                            double totalSaturatedDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSaturatedfat());

                        }

                    }
                }
                else if(mFoodDetail.getUri()!=null){

                    // Foods with a uri read nutrient objects from getTotalNutrients. Fiber,
                    // calcium, sodium and sugar are added without the ratio.
                    if(mFoodDetail.getTotalNutrients().getFatMonoSaturtated()!=null){
                        double totalMonoSaturatedFatDouble = mFoodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalMonoSaturatedFatDouble=totalMonoSaturatedFatDouble*ratioValueTemp;


                    }
                    if(mFoodDetail.getTotalNutrients().getFiber()!=null){
                        double totalFiberDouble = mFoodDetail.getTotalNutrients().getFiber().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalFiber=(float)(totalFiber+totalFiberDouble);

                    }
                    if(mFoodDetail.getTotalNutrients().getCholesterol()!=null){
                        double totalCholesterolDouble = mFoodDetail.getTotalNutrients().getCholesterol().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalCholesterolDouble=totalCholesterolDouble*ratioValueTemp;

                    }
                    if(mFoodDetail.getTotalNutrients().getCalcium()!=null){
                        double totalCalciumDouble = mFoodDetail.getTotalNutrients().getCalcium().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalCalcium=(float)(totalCalcium+totalCalciumDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getSodium()!=null){
                        double totalSodiumDouble = mFoodDetail.getTotalNutrients().getSodium().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalSodium=(float)(totalSodium+totalSodiumDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getSugar()!=null){
                        double totalSugarDouble = mFoodDetail.getTotalNutrients().getSugar().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalSugar=(float)(totalSugar+totalSugarDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getIron()!=null){
                        double totalIronDouble = mFoodDetail.getTotalNutrients().getIron().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalIronDouble=totalIronDouble*ratioValueTemp;
                    }
                    if(mFoodDetail.getTotalNutrients().getFatSaturated()!=null){
                        double totalSaturatedFatDouble = mFoodDetail.getTotalNutrients().getFatSaturated().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalSaturatedFatDouble=totalSaturatedFatDouble*ratioValueTemp;
                    }
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Always a new object, even when the meal has no foods; the four values are then 0.
        mealMicroNutrients = new MealMicroNutrients();


        mealMicroNutrients.setMealFiber(totalFiber);
        mealMicroNutrients.setMealSugar(totalSugar);
        mealMicroNutrients.setMealSodium(totalSodium);
        mealMicroNutrients.setMealCalcium(totalCalcium);
        return  mealMicroNutrients;

    }


    /**
     * Builds rating labels for a custom food from its stored values. Each CautionItem pairs a
     * label with a flag, which here is true for High Calorie, High Sugar, High Sodium, High
     * Saturated Fat, High Cholesterol and High Carb, and false for the rest. Labels are added in a
     * fixed order. A NumberFormatException ends the checks early and keeps the labels already
     * added.
     */
    private static List<CautionItem> updateSmartFoodChoiceForCustomFood(CustomFood mFood) {
        List<CautionItem> smartRatings= new ArrayList<>();
        try {
         smartRatings = new ArrayList<>();

        String measure = mFood.getMeasure();
        // Calorie labels apply only when the measure text contains "Serving" or "Whole", matched
        // case-sensitively.
        if(measure.contains("Serving") || measure.contains("Whole")){
            // Calories from 250 to 400 inclusive get no calorie label.
            if(mFood.getCalorie()<250){
                smartRatings.add(new CautionItem("Low Calorie", false));
            }
            if(mFood.getCalorie()>400){
                smartRatings.add(new CautionItem("High Calorie", true));
            }
        }
        // Fiber must be above 5, so exactly 5 gets no label.
        if(mFood.getFibers()!=null && !mFood.getFibers().isEmpty()){
            double fibers = Double.parseDouble(mFood.fibers);
            if(fibers >5){
                smartRatings.add(new CautionItem("High Fiber", false));
            }
        }
        if(mFood.getSugars()!=null && !mFood.getSugars().isEmpty()){
            double sugars = Double.parseDouble(mFood.getSugars());
            // Sugar always gets exactly one of three labels: 5 or more is High, under 2 is Very
            // Low, and 2 up to 5 is Low.
            if(sugars >=5){
                smartRatings.add(new CautionItem("High Sugar", true));
            }
            else if(sugars <2){
                smartRatings.add(new CautionItem("Very Low Sugar", false));
            }
            else{
                smartRatings.add(new CautionItem("Low Sugar", false));
            }
        }
        if(mFood.getProtien()!=null && !mFood.getProtien().isEmpty()){
            double protein = Double.parseDouble(mFood.getProtien())*4;
            // Compares protein calories (4 per gram) with a third of the calories. The calorie is
            // an int, so the division truncates: 301 kcal gives 100; 30 g of protein gives 120 and
            // qualifies.
            if(protein> (mFood.getCalorie()/3)){
                smartRatings.add(new CautionItem("High Protein", false));
            }
        }
        if(mFood.getSodium()!=null && !mFood.getSodium().isEmpty()){
            double sodium = Double.parseDouble(mFood.getSodium());
            // Sodium of 500 or more is High, under 400 is Low, and 400 up to 500 gets nothing.
            if(sodium >=500){
                smartRatings.add(new CautionItem("High Sodium", true));
            }
            else if(sodium <400){
                smartRatings.add(new CautionItem("Low Sodium", false));
            }
        }
        if(mFood.getSaturatedfat()!=null && !mFood.getSaturatedfat().isEmpty()){
            double fat = Double.parseDouble(mFood.getSaturatedfat());
            // Saturated fat of 5 or more, inclusive, adds the flagged label.
            if(fat >=5){
                smartRatings.add(new CautionItem("High Saturated Fat", true));
            }
        }
        if(mFood.getVitamina()!=null && !mFood.getVitamina().isEmpty()){
            double vitaminA = Double.parseDouble(mFood.getVitamina());
            // Vitamin A needs at least 50, while vitamin C, iron and calcium below each need more
            // than 10.
            if(vitaminA >=50){
                smartRatings.add(new CautionItem("Vitamin-A Rich", false));
            }
        }
        if(mFood.getVitaminc()!=null && !mFood.getVitaminc().isEmpty()){
            double vtamic = Double.parseDouble(mFood.getVitaminc());
            if(vtamic >10){
                smartRatings.add(new CautionItem("Vitamin-C Rich", false));
            }
        }
        if(mFood.getIron()!=null && !mFood.getIron().isEmpty()){
            double iron = Double.parseDouble(mFood.getIron());
            if(iron >10){
                smartRatings.add(new CautionItem("Iron Rich", false));
            }
        }
        if(mFood.getCalcium()!=null && !mFood.getCalcium().isEmpty()){
            double calcium = Double.parseDouble(mFood.getCalcium());
            if(calcium >10){
                smartRatings.add(new CautionItem("High Calcium", false));
            }
        }
        if(mFood.getCholeserol()!=null && !mFood.getCholeserol().isEmpty()){
            double cholersterol = Double.parseDouble(mFood.getCholeserol());
            // Cholesterol under 20 is Low, over 30 is High, and 20 to 30 gets nothing.
            if(cholersterol <20){
                smartRatings.add(new CautionItem("Low Cholesterol", false));
            }
            else if(cholersterol >30){
                smartRatings.add(new CautionItem("High Cholesterol", true));
            }
        }
        // getCalorie returns an int here, so calorie/4 below is integer division.
        int calorie = mFood.getCalorie();
        // Only null is checked before parsing, so an empty carb string throws, and the catch keeps
        // the labels added so far.
        if(mFood.getCarb() !=null){
            double carb = Double.parseDouble(mFood.getCarb()) *4;
            // Carb calories must be under a quarter of all calories. 20 g in 400 kcal is 80
            // against 100, so the food is Low Carb.
            if(carb < calorie/4){
                smartRatings.add(new CautionItem("Low Carb", false));
            }
            // High Carb needs more than 100 kcal and carb calories above calorie/1.7. 60 g in 400
            // kcal is 240 against 235.3. Since calorie/1.7 is larger than calorie/4, one food
            // cannot get both carb labels.
            if(calorie > 100 && carb > (calorie/1.7)){
                smartRatings.add(new CautionItem("High Carb", true));
            }
        }
        }catch (NumberFormatException e){
            // Only parse failures are caught. The returned list holds whatever was added before
            // the failure.
            e.printStackTrace();
        }
        return smartRatings;
    }

    /**
     * Builds rating labels for a food stored with nutrient objects, health labels and cautions.
     * Labels are appended without checking for repeats, so one food can carry High Protein, Low
     * Sugar, Low Carb or High Saturated Fat twice.
     */
    private static List<CautionItem> updateSmartFoodChoice(FoodDetail mFood) {
        List<CautionItem> smartRatings= new ArrayList<>();
        try {

        String measure = mFood.getMeasure();
        if(mFood!=null && mFood.getHealthLabels()!=null && mFood.getHealthLabels().size()>0){
            for(int m = 0 ; m < mFood.getHealthLabels().size() ; m++){
                String healthLabel=mFood.getHealthLabels().get(m);
                // Only GLUTEN_FREE, KETO_FRIENDLY and DAIRY_FREE are copied, unchanged and
                // unflagged. Other health labels are not added as labels here.
                if(healthLabel.equals("GLUTEN_FREE")|| healthLabel.equals("KETO_FRIENDLY")|| healthLabel.equals("DAIRY_FREE")){
                    smartRatings.add(new CautionItem(healthLabel, false));
                }
            }

        }
        // Calorie labels need "Serving" or "Whole" in the measure and use the custom-food bands:
        // under 250 is Low, over 400 is High.
        if(measure.contains("Serving") || measure.contains("Whole")){
            if(mFood.getCalories()<250){
                smartRatings.add(new CautionItem("Low Calorie", false));
            }
            if(mFood.getCalories()>400){
                smartRatings.add(new CautionItem("High Calorie", true));
            }
        }
        if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getFiber()!=null){
            // Fiber quantity must be above 5.
            if(mFood.getTotalNutrients().getFiber().getQuantity() >5){
                smartRatings.add(new CautionItem("High Fiber", false));
            }
        }
        if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getSodium()!=null){
            double sodium = mFood.getTotalNutrients().getSodium().getQuantity();
            // These limits differ from custom foods: over 500 is High, under 350 is Low, and 350
            // to 500 gets nothing.
            if(sodium >500){
                smartRatings.add(new CautionItem("High Sodium", true));
            }
            else if(sodium <350){
                smartRatings.add(new CautionItem("Low Sodium", false));
            }
        }
        if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getSugar()!=null) {
            double sugars = mFood.getTotalNutrients().getSugar().getQuantity();
            if(sugars >=5){
                smartRatings.add(new CautionItem("High Sugar", true));
            }
            else if(sugars <2){
                smartRatings.add(new CautionItem("Very Low Sugar", false));
            }
            else{
                smartRatings.add(new CautionItem("Low Sugar", false));
            }
        }
        // The lowercase "high-protein" health label adds High Protein on its own. The
        // protein-calorie rule below can add it again.
        if(mFood.getHealthLabels()!=null &&  mFood.getHealthLabels().contains("high-protein")){

            smartRatings.add(new CautionItem("High Protein", false));


        }
        int calorie = mFood.getCalories();
        if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getCarbs()!=null ){
            float carb = (float) mFood.getTotalNutrients().getCarbs().getQuantity() *4;
            // calorie/4 is integer division. 399 kcal gives 99, so 24 g of carbs (96) counts as
            // Low Carb.
            if(carb < calorie/4){
                smartRatings.add(new CautionItem("Low Carb", false));
            }
            if(calorie > 100 && carb > (calorie/1.7)){
                smartRatings.add(new CautionItem("High Carb", true));
            }
        }
        if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getFatSaturated()!= null  ){
            float saturatedFat = (float) mFood.getTotalNutrients().getFatSaturated().getQuantity();
            // Over 5 adds High Saturated Fat here, and 10 or more adds it a second time further
            // down.
            if(saturatedFat > 5){
                smartRatings.add(new CautionItem("High Saturated Fat", true));
            }
        }
        if(mFood.getTotalNutrients()!=null&& mFood.getTotalNutrients().getFatMonoSaturtated() !=null ){
            float monoSaturatedFat = (float) mFood.getTotalNutrients().getFatMonoSaturtated().getQuantity();
            // Monounsaturated fat above 2 counts as a good fat source.
            if(monoSaturatedFat > 2){
                smartRatings.add(new CautionItem("Good Fat Source", false));
            }
        }

        if(mFood.getTotalNutrients()!=null&& mFood.getTotalNutrients().getProtien() !=null  ){
            float protein = (float) mFood.getTotalNutrients().getProtien().getQuantity() * 4;
            // Protein calories must exceed calorie/3, with integer division. At 300 kcal, 25 g
            // gives exactly 100 and does not qualify, while 26 g does.
            if(protein > calorie/3){
                smartRatings.add(new CautionItem("High Protein", false));
            }
        }

            // Any of four spellings of a low-sugar health label adds Low Sugar.
            if(mFood.getHealthLabels()!=null && (mFood.getHealthLabels().contains("low-sugar") || mFood.getHealthLabels().contains("LOW-SUGER") || mFood.getHealthLabels().contains("sugar-conscious") || mFood.getHealthLabels().contains("SUGAR-CONSCIOUS")) ){
                smartRatings.add(new CautionItem("Low Sugar", false));
            }
            // Either spelling of a keto label adds Low Carb, regardless of the carb quantity.
            if(mFood.getHealthLabels()!=null && (mFood.getHealthLabels().contains("keto-friendly") || mFood.getHealthLabels().contains("KETO-FRIENDLY"))){
                smartRatings.add(new CautionItem("Low Carb", false));
            }

            if(mFood.getTotalNutrients()!=null && mFood.getTotalNutrients().getFatSaturated()!=null && mFood.getTotalNutrients().getFatSaturated().getQuantity() >=10){
                smartRatings.add(new CautionItem("High Saturated Fat", true));
            }
        // Each caution string from the food becomes a flagged label, unchanged.
        if(mFood.getCautions()!=null && mFood.getCautions().size()>0){
            for(int t = 0 ; t < mFood.getCautions().size() ; t++){
                String caution = mFood.getCautions().get(t);
                smartRatings.add(new CautionItem(caution, true));
            }
        }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return smartRatings;
    }

    /**
     * Builds rating labels for one FatSecret serving, whose values arrive as strings. Each number
     * is parsed where it is used, and a NumberFormatException ends the checks and returns what was
     * added so far. Unlike the other food paths, the calorie labels do not depend on the measure.
     */
    private static List<CautionItem> updateSmartFoodChoiceFatSecret(ServingItem mSelectedServingItem) {
        List<CautionItem> smartRatings= new ArrayList<>();
        try {

            // Calories are parsed at each use: under 250 is Low, over 400 is High.
            if(Float.parseFloat(mSelectedServingItem.getCalories())<250){
                smartRatings.add(new CautionItem("Low Calorie", false));
            }
            if(Float.parseFloat(mSelectedServingItem.getCalories())>400){
                smartRatings.add(new CautionItem("High Calorie", true));
            }

            if(mSelectedServingItem.getFiber()!=null && Double.parseDouble(mSelectedServingItem.getFiber()) >5){
                smartRatings.add(new CautionItem("High Fiber", false));
            }
            // More than 5 g of protein adds High Protein, and the protein-calorie check at the end
            // can add it again.
            if(mSelectedServingItem.getProtein()!=null && Double.parseDouble(mSelectedServingItem.getProtein()) >5){
                smartRatings.add(new CautionItem("High Protein", false));
            }

            // Sugar gets one of three labels, using the same limits of 5 and 2 as custom foods.
            if(mSelectedServingItem.getSugar()!=null) {
                double sugars = Double.parseDouble(mSelectedServingItem.getSugar());
                if(sugars >=5){
                    smartRatings.add(new CautionItem("High Sugar", true));
                }
                else if(sugars <2){
                    smartRatings.add(new CautionItem("Very Low Sugar", false));
                }
                else{
                    smartRatings.add(new CautionItem("Low Sugar", false));
                }
            }
            // Sodium of 500 or more is High and under 400 is Low. There is no empty-string check,
            // so an empty value throws.
            if(mSelectedServingItem.getSodium()!=null){
                double sodium = Double.parseDouble(mSelectedServingItem.getSodium());
                if(sodium >=500){
                    smartRatings.add(new CautionItem("High Sodium", true));
                }
                else if(sodium <400){
                    smartRatings.add(new CautionItem("Low Sodium", false));
                }
            }
            if(mSelectedServingItem.getSaturatedFat()!=null && Double.parseDouble(mSelectedServingItem.getSaturatedFat()) >=5){
                smartRatings.add(new CautionItem("High Saturated Fat", true));
            }
            if(mSelectedServingItem.getVitaminA()!=null && Double.parseDouble(mSelectedServingItem.getVitaminA()) >=50){
                smartRatings.add(new CautionItem("Vitamin-A Rich", false));
            }

            if(mSelectedServingItem.getVitaminC()!=null && Double.parseDouble(mSelectedServingItem.getVitaminC()) >10){
                smartRatings.add(new CautionItem("Vitamin-C Rich", false));
            }
            if(mSelectedServingItem.getIron()!=null && Double.parseDouble(mSelectedServingItem.getIron()) >10){
                smartRatings.add(new CautionItem("Iron Rich", false));
            }
            // A good fat source needs monounsaturated fat above 0.2 and saturated fat under 5. A
            // missing saturated value counts as 0.
            if(mSelectedServingItem.getMonounsaturatedFat()!=null){
                double imonounsaturatedFat = Double.parseDouble(mSelectedServingItem.getMonounsaturatedFat());
                double isaturatedFat=0;
                if(mSelectedServingItem.getSaturatedFat()!=null){
                    isaturatedFat = Double.parseDouble(mSelectedServingItem.getSaturatedFat());
                }
                if(imonounsaturatedFat >0.2 && isaturatedFat <5){
                    smartRatings.add(new CautionItem("Good Fat Source", false));
                }
            }

            // Calories are truncated to int, so "250.9" becomes 250, and the quarter and third
            // limits below use integer division.
            int icalorie = (int) Float.parseFloat(mSelectedServingItem.getCalories());
            if(mSelectedServingItem.getCarbohydrate()!=null){
                float icarb = Float.parseFloat(mSelectedServingItem.getCarbohydrate()) *4;
                // Example: 250 kcal with 15 g of carbs gives 60 against 62, so the serving is Low
                // Carb.
                if(icarb < icalorie/4){
                    smartRatings.add(new CautionItem("Low Carb", false));
                }
                if(icalorie > 100 && icarb > (icalorie/1.7)){
                    smartRatings.add(new CautionItem("High Carb", true));
                }
            }
            if(mSelectedServingItem.getCalcium()!=null && Double.parseDouble(mSelectedServingItem.getCalcium()) >10){
                smartRatings.add(new CautionItem("High Calcium", false));
            }
            if(mSelectedServingItem.getCholesterol()!=null){
                double cholersterol = Double.parseDouble(mSelectedServingItem.getCholesterol());
                if(cholersterol <20){
                    smartRatings.add(new CautionItem("Low Cholesterol", false));
                }
                else if(cholersterol >30){
                    smartRatings.add(new CautionItem("High Cholesterol", true));
                }
            }
            if(mSelectedServingItem.getProtein()!=null){
                float iprotein = Float.parseFloat(mSelectedServingItem.getProtein()) *4;
                // Example: 200 kcal with 17 g of protein gives 68 against 66, so High Protein is
                // added.
                if(iprotein > icalorie/3){
                    smartRatings.add(new CautionItem("High Protein", false));
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return smartRatings;
    }


    /**
     * Rates a whole meal. It adds up monounsaturated fat, fiber, sodium, sugar, iron and saturated
     * fat over the meal's foods, then tests those sums and the meal's own calorie, carb, fat and
     * protein against meal-sized limits. Food sources are tried as FatSecret, custom, then uri,
     * with the same scaling as getMealMicros.
     */
    public static List<CautionItem> updateSmartFoodRatingForMeal(Meal mMeal) {
        List<CautionItem> smartRatings= new ArrayList<>();
        float saturatedFat=0;
        float monoSaturatedFat=0;
        float fiber = 0;
        float sodium = 0;
        float sugar = 0;
        float iron = 0;
        // on a parse error the list is returned as it is
        try {
            // A meal with no foods leaves every sum at 0, which still yields Low Sugar and Low
            // Sodium below.
            for(int j = 0 ; j < mMeal.getFoodDetailList().size(); j++){
                FoodDetail mFoodDetail = mMeal.getFoodDetailList().get(j);

                if(mFoodDetail.getFatsecretfood()!=null){
                    ServingItem mSelectedServingItem = ServingsUtils.getSelectedServing(mFoodDetail.getFatsecretfood().getSelectedMeasure(), mFoodDetail.getFatsecretfood());

                    if(mSelectedServingItem!=null) {
                        // FatSecret values are scaled by the FoodDetail's ratio factor: sodium
                        // "120" at ratio 2.5 adds 300.
                        float totalRatio=mFoodDetail.getRatioFactor();
                        if (mSelectedServingItem != null && mSelectedServingItem.getMonounsaturatedFat() != null && !mSelectedServingItem.getMonounsaturatedFat().isEmpty()) {
                            monoSaturatedFat=monoSaturatedFat+(Float.parseFloat(mSelectedServingItem.getMonounsaturatedFat())*totalRatio);
                        }
                        if (mSelectedServingItem != null && mSelectedServingItem.getFiber() != null && !mSelectedServingItem.getFiber().isEmpty()) {
                            fiber=(float) (fiber+ Double.parseDouble(mSelectedServingItem.getFiber())*totalRatio);
                        }
                        if (mSelectedServingItem.getCalcium() != null && !mSelectedServingItem.getCalcium().isEmpty()) {
                            double totalCalciumDouble = Double.parseDouble(mSelectedServingItem.getCalcium());
                        }
                        if (mSelectedServingItem.getSodium() != null && !mSelectedServingItem.getSodium().isEmpty()) {
                            sodium=(float) (sodium+ Double.parseDouble(mSelectedServingItem.getSodium())*totalRatio);
                        }
                        if (mSelectedServingItem.getSugar() != null && !mSelectedServingItem.getSugar().isEmpty()) {
                            sugar=(float) (sugar+ Double.parseDouble(mSelectedServingItem.getSugar())*totalRatio);
                        }
                        if (mSelectedServingItem.getIron() != null && !mSelectedServingItem.getIron().isEmpty()) {
                            iron=(float) (iron+ Double.parseDouble(mSelectedServingItem.getIron())*totalRatio);

                        }
                        if (mSelectedServingItem.getSaturatedFat() != null && !mSelectedServingItem.getSaturatedFat().isEmpty()) {
                            saturatedFat=(float) (saturatedFat+ Double.parseDouble(mSelectedServingItem.getSaturatedFat())*totalRatio);

                        }

                    }

                }else if(mFoodDetail.getCustomFood()!=null){
                    // Custom foods use their own ratio factor, and a factor of 0 means the raw
                    // values are added once.
                    float ratioValueTemp=mFoodDetail.getCustomFood().getRatioFactor();
                    if(ratioValueTemp!=0){

                        if(mFoodDetail.getCustomFood().getMonosaturatedfat()!=null && !mFoodDetail.getCustomFood().getMonosaturatedfat().isEmpty()){
                            double totalMonoSaturatedFatDouble=Double.parseDouble(mFoodDetail.getCustomFood().getMonosaturatedfat());
                            monoSaturatedFat=(float) (monoSaturatedFat+ totalMonoSaturatedFatDouble*ratioValueTemp);
                        }
                        if(mFoodDetail.getCustomFood().getFibers()!=null && !mFoodDetail.getCustomFood().getFibers().isEmpty()){
                            double totalFiberDouble=Double.parseDouble(mFoodDetail.getCustomFood().getFibers());
                            fiber = (float) (fiber + totalFiberDouble*ratioValueTemp);
                        }
                        if(mFoodDetail.getCustomFood().getCalcium()!=null && !mFoodDetail.getCustomFood().getCalcium().isEmpty()){
                            double totalCalciumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getCalcium());
                        }
                        if(mFoodDetail.getCustomFood().getSodium()!=null && !mFoodDetail.getCustomFood().getSodium().isEmpty()){
                            double totalSodiumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSodium());
                            sodium=(float)(sodium+totalSodiumDouble*ratioValueTemp);
                        }
                        if(mFoodDetail.getCustomFood().getSugars()!=null && !mFoodDetail.getCustomFood().getSugars().isEmpty()){
                            double totalSugarDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSugars());
                            sugar=(float)(sugar+totalSugarDouble*ratioValueTemp);
                        }
                        if(mFoodDetail.getCustomFood().getIron()!=null && !mFoodDetail.getCustomFood().getIron().isEmpty()){
                            double totalIronDouble=Double.parseDouble(mFoodDetail.getCustomFood().getIron());
                            iron=(float)(iron+totalIronDouble*ratioValueTemp);
                        }
                        if(mFoodDetail.getCustomFood().getSaturatedfat()!=null && !mFoodDetail.getCustomFood().getSaturatedfat().isEmpty()){
                            double totalSaturatedDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSaturatedfat());
                            saturatedFat=(float)(saturatedFat+totalSaturatedDouble*ratioValueTemp);
                        }




                    }
                    else{
                        if(mFoodDetail.getCustomFood().getMonosaturatedfat()!=null && !mFoodDetail.getCustomFood().getMonosaturatedfat().isEmpty()){
                            double totalMonoSaturatedFatDouble=Double.parseDouble(mFoodDetail.getCustomFood().getMonosaturatedfat());
                            monoSaturatedFat=(float) (monoSaturatedFat+ totalMonoSaturatedFatDouble);
                        }
                        if(mFoodDetail.getCustomFood().getFibers()!=null && !mFoodDetail.getCustomFood().getFibers().isEmpty()){
                            double totalFiberDouble=Double.parseDouble(mFoodDetail.getCustomFood().getFibers());
                            fiber=(float)(fiber+totalFiberDouble);
                        }
                        if(mFoodDetail.getCustomFood().getCalcium()!=null && !mFoodDetail.getCustomFood().getCalcium().isEmpty()){
                            double totalCalciumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getCalcium());
                        }
                        if(mFoodDetail.getCustomFood().getSodium()!=null && !mFoodDetail.getCustomFood().getSodium().isEmpty()){
                            double totalSodiumDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSodium());
                            sodium=(float)(sodium+totalSodiumDouble);
                        }
                        if(mFoodDetail.getCustomFood().getSugars()!=null && !mFoodDetail.getCustomFood().getSugars().isEmpty()){
                            double totalSugarDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSugars());
                            sugar=(float)(sugar+totalSugarDouble);
                        }
                        if(mFoodDetail.getCustomFood().getIron()!=null && !mFoodDetail.getCustomFood().getIron().isEmpty()){
                            double totalIronDouble=Double.parseDouble(mFoodDetail.getCustomFood().getIron());
                            iron=(float)(iron+totalIronDouble);
                        }
                        if(mFoodDetail.getCustomFood().getSaturatedfat()!=null && !mFoodDetail.getCustomFood().getSaturatedfat().isEmpty()){
                            double totalSaturatedDouble=Double.parseDouble(mFoodDetail.getCustomFood().getSaturatedfat());
                            saturatedFat=(float)(saturatedFat+totalSaturatedDouble);
                        }

                    }
                }
                else if(mFoodDetail.getUri()!=null){

                    // Foods with a uri add their nutrient quantities unscaled.
                    if(mFoodDetail.getTotalNutrients().getFatMonoSaturtated()!=null){
                        double totalMonoSaturatedFatDouble = mFoodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        monoSaturatedFat=(float)(monoSaturatedFat+totalMonoSaturatedFatDouble);


                    }
                    if(mFoodDetail.getTotalNutrients().getFiber()!=null){
                        double totalFiberDouble = mFoodDetail.getTotalNutrients().getFiber().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        fiber=(float)(fiber+totalFiberDouble);

                    }
                    if(mFoodDetail.getTotalNutrients().getCholesterol()!=null){
                        double totalCholesterolDouble = mFoodDetail.getTotalNutrients().getCholesterol().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalCholesterolDouble=totalCholesterolDouble*ratioValueTemp;

                    }
                    if(mFoodDetail.getTotalNutrients().getCalcium()!=null){
                        double totalCalciumDouble = mFoodDetail.getTotalNutrients().getCalcium().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        totalCalciumDouble=totalCalciumDouble*ratioValueTemp;

                    }
                    if(mFoodDetail.getTotalNutrients().getSodium()!=null){
                        double totalSodiumDouble = mFoodDetail.getTotalNutrients().getSodium().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        sodium=(float)(sodium+totalSodiumDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getSugar()!=null){
                        double totalSugarDouble = mFoodDetail.getTotalNutrients().getSugar().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        sugar=(float)(sugar+totalSugarDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getIron()!=null){
                        double totalIronDouble = mFoodDetail.getTotalNutrients().getIron().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        iron=(float)(iron+totalIronDouble);
                    }
                    if(mFoodDetail.getTotalNutrients().getFatSaturated()!=null){
                        double totalSaturatedFatDouble = mFoodDetail.getTotalNutrients().getFatSaturated().getQuantity();
                        float ratioValueTemp=mFoodDetail.getRatioFactor();
                        saturatedFat=(float)(saturatedFat+totalSaturatedFatDouble);
                    }
                }
            }
        // These checks sit inside the try, so a parse failure in any food skips them all and
        // returns an empty list.
        if(mMeal.getCalorie()<350){
            // Meal limits are wider than single-food ones: under 350 kcal is Low and over 600 is
            // High.
            smartRatings.add(new CautionItem("Low Calorie", false));
        }
        if(mMeal.getCalorie()>600){
            smartRatings.add(new CautionItem("High Calorie", true));
        }
        // Fiber must be above 8 for a meal.
        if(fiber >8 ){
            smartRatings.add(new CautionItem("High Fiber", false));
        }
        // Every meal that gets this far carries one sugar label: over 6 is High, otherwise Low.
        if(sugar >6 ){
            smartRatings.add(new CautionItem("High Sugar", true));
        }else{
            smartRatings.add(new CautionItem("Low Sugar", false));
        }
        // Carb calories at 4 per gram: 30 g in a 500 kcal meal is 120 against 125, so the meal is
        // Low Carb.
        float carbCal = mMeal.getCarb() * 4 ;
        if(carbCal < mMeal.getCalorie()/4){
            smartRatings.add(new CautionItem("Low Carb", false));
        }
        if(mMeal.getCalorie()>100 && carbCal >(mMeal.getCalorie()/1.7)){
            smartRatings.add(new CautionItem("High Carb", true));
        }
        // Fat calories at 9 per gram. Under a sixth of the calories adds Low Fat, with its flag
        // set to true.
        float fatCal = mMeal.getFat() * 9 ;
        if(fatCal < mMeal.getCalorie()/6){
            smartRatings.add(new CautionItem("Low Fat", true));
        }
        fatCal = mMeal.getFat() * 9 ;
        // Compares with a third of the calories using float division: 20 g of fat in 500 kcal is
        // 180 against 166.7, so the meal is High Fat.
        if(fatCal > mMeal.getCalorie()/3.0f){
            smartRatings.add(new CautionItem("High Fat", true));
        }
        // Example: 45 g of protein in 500 kcal is 180 against 166.7, so High Protein is added.
        float proteinCal = mMeal.getProtein() * 4 ;
        if(proteinCal > (mMeal.getCalorie()/3.0f)){
            smartRatings.add(new CautionItem("High Protein", false));
        }
        // Summed saturated fat above 5 is High; monounsaturated fat above 2 below adds Good Fat
        // Source.
        if(saturatedFat >5){
            smartRatings.add(new CautionItem("High Saturated Fat", true));
        }

        if(monoSaturatedFat >2){
            smartRatings.add(new CautionItem("Good Fat Source", false));
        }
        // Meal sodium over 600 is High, under 400 is Low, and 400 to 600 gets nothing.
        if(sodium >600){
            smartRatings.add(new CautionItem("High Sodium", true));
        }
        else if(sodium <400){
            smartRatings.add(new CautionItem("Low Sodium", false));
        }
        if(iron >10){
            smartRatings.add(new CautionItem("Iron Rich", false));
        }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return smartRatings;
    }

    /**
     * Calories as a whole percent of the daily target stored in Prefs: 450 of 2000 gives 22. The
     * stored target must be non-zero, because it is the integer divisor.
     */
    private static int getPercentage(int totalCalorie, Context mContext) {
        return totalCalorie*100/Prefs.getDailyCalorieValue(mContext);
    }
}
