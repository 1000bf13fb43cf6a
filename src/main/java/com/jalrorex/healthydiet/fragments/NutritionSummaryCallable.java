/*
 * Adds up nutrient totals over every key in the fragment's dateKeys and turns them into per-day
 * averages. For each key it loads the food details from the DAO and lets
 * GetTotalNutritionDataUtils total each nutrient, which is added to an int running total. Only
 * days whose calorie total is above zero count toward the divisor, but every day's nutrients are
 * added to the totals. The result is a NutritionSummary with calorie and macro totals and integer
 * averages, or the blank-data flag when no day had calories.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.FoodDetail;

import app.dao.FoodDetailDao;
import app.nutrition.NutritionSummary;

import java.util.List;
import java.util.concurrent.Callable;

public class NutritionSummaryCallable implements Callable {
    public final NutritionProgressFragment fragment;

    public NutritionSummaryCallable(NutritionProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        FoodDetailDao dataStore = fragment.dataStore;
        List<String> dateKeys = fragment.dateKeys;
        // Each addition casts the new sum to int, which drops the fraction: 0 + 812.7 gives 812,
        // then 812 + 640.9 gives 1452.
        int totalCals = 0;
        int totalCarbs = 0;
        int totalProtein = 0;
        int totalFat = 0;
        int totalSugar = 0;
        int totalFiber = 0;
        int totalSodium = 0;
        int totalCalcium = 0;
        int totalSaturatedFat = 0;
        int totalFatMonoSaturat = 0;
        int totalIron = 0;
        int totalCholesterol = 0;
        int potassiumTotal = 0;
        int polyunsatuaratedFatTotal = 0;
        int transFatTotal = 0;
        // The divisor for every average: it counts only days with calories above zero.
        int daysWithData = 0;
        int vitaminATotal = 0;
        int vitaminCTotal = 0;
        int vitaminDTotal = 0;

        for (int i = 0; i < dateKeys.size(); i++) {
            // One DAO query runs per key, so the cost grows with the size of dateKeys.
            List<FoodDetail> dayFoodDetailList = dataStore.getFoodDetailsByMeal(dateKeys.get(i));
            com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils appUtils = new com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils();
            // With calories of 1800, 0 and 2100 over three keys, the total is 3900 and
            // daysWithData is 2; the zero day still adds its other nutrients to the totals.
            if (appUtils.calculateTotalCalorie(dayFoodDetailList) > 0)
                daysWithData = daysWithData + 1;

            totalCals = (int) (totalCals + appUtils.calculateTotalCalorie(dayFoodDetailList));
            totalProtein = (int) (totalProtein + appUtils.calculateTotalProtien(dayFoodDetailList));
            totalCarbs = (int) (totalCarbs + appUtils.calculateTotalCarbs(dayFoodDetailList));
            totalFat = (int) (totalFat + appUtils.calculateTotalFat(dayFoodDetailList));
            totalSugar = (int) (totalSugar + appUtils.calculateTotalSugar(dayFoodDetailList));
            totalFiber = (int) (totalFiber + appUtils.calculateTotalFibers(dayFoodDetailList));
            totalSodium = (int) (totalSodium + appUtils.calculateTotalSodium(dayFoodDetailList));
            totalCalcium = (int) (totalCalcium + appUtils.calculateTotalCalcium(dayFoodDetailList));
            totalSaturatedFat = (int) (totalSaturatedFat + appUtils.calculateTotalSaturatedFat(dayFoodDetailList));
            totalFatMonoSaturat = (int) (totalFatMonoSaturat + appUtils.calculateTotalMonoSaturatedFat(dayFoodDetailList));
            totalIron = (int) (totalIron + appUtils.calculateTotalIron(dayFoodDetailList));
            vitaminATotal = (int) (vitaminATotal + appUtils.calculateVitaminA(dayFoodDetailList));
            vitaminCTotal = (int) (vitaminCTotal + appUtils.calculateVitaminC(dayFoodDetailList));
            transFatTotal = (int) (transFatTotal + appUtils.calculateTransFat(dayFoodDetailList));
            polyunsatuaratedFatTotal = (int) (polyunsatuaratedFatTotal + appUtils.calculatePolySauratedFat(dayFoodDetailList));
            potassiumTotal = (int) (potassiumTotal + appUtils.calculatePotassium(dayFoodDetailList));
            vitaminDTotal = (int) (vitaminDTotal + appUtils.calculateVitaminD(dayFoodDetailList));
            totalCholesterol =  (int) (totalCholesterol + appUtils.calculateCholeserol(dayFoodDetailList));
        }
        NutritionSummary summary = new NutritionSummary();

        // Guards the divisions below; an empty dateKeys, or one where every day has zero calories,
        // takes the blank branch.
        if(daysWithData > 0 ){
            summary.setTotalCalorieCurrent(totalCals);
            summary.setTotalProteinCurrent(totalProtein);
            summary.setTotalCarbCurrent(totalCarbs);
            summary.setTotalFatCurrent(totalFat);
            // Integer division truncates: 3901 / 2 gives 1950.
            summary.setAvgCalorie(totalCals / daysWithData);
            summary.setAvgCarb(totalCarbs / daysWithData);
            summary.setAvgProtein(totalProtein / daysWithData);
            summary.setAvgFat(totalFat / daysWithData);
            summary.setAvgSugar(totalSugar / daysWithData);
            summary.setAvgFiber(totalFiber / daysWithData);
            summary.setAvgSodium(totalSodium / daysWithData);
            summary.setAvgCalcium(totalCalcium / daysWithData);
            summary.setAvgSaturatedFat(totalSaturatedFat / daysWithData);
            summary.setAvgFatMonoSaturated(totalFatMonoSaturat / daysWithData);
            summary.setAvgIron(totalIron / daysWithData);
            summary.setVitaminAAvg(vitaminATotal / daysWithData);
            summary.setVitaminCAvg(vitaminCTotal / daysWithData);
            summary.setVitaminDAvg(vitaminDTotal / daysWithData);
            summary.setTransFatAvg(transFatTotal / daysWithData);
            summary.setPolyunsatuaratedFatAvg(polyunsatuaratedFatTotal / daysWithData);
            summary.setPotassiumAvg(potassiumTotal / daysWithData);
            summary.setAvgCholesterol(totalCholesterol / daysWithData);
        }
        else{
            // No totals or averages are set in this case, only the blank flag.
            summary.setBlankData(true);
        }

        return summary;
    }
}
