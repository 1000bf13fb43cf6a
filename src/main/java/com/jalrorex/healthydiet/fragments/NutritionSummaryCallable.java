package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.FoodDetail;

import app.dao.FoodDetailDao;
import app.nutrition.NutritionSummary;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sums nutrients over the fragment's date keys and averages them over the days that counted as
 * having data.
 */
public class NutritionSummaryCallable implements Callable {
    public final NutritionProgressFragment fragment;

    public NutritionSummaryCallable(NutritionProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        FoodDetailDao dataStore = fragment.dataStore;
        List<String> dateKeys = fragment.dateKeys;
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
        int daysWithData = 0;
        int vitaminATotal = 0;
        int vitaminCTotal = 0;
        int vitaminDTotal = 0;

        for (int i = 0; i < dateKeys.size(); i++) {
            List<FoodDetail> dayFoodDetailList = dataStore.getFoodDetails(dateKeys.get(i));
            kotlinx.coroutines.c0_2 appUtils = new kotlinx.coroutines.c0_2();
            // A day counts toward the averages only if the value added to totalCals is positive.
            // Days that fail this still add their other nutrients to the totals.
            if (appUtils.o(dayFoodDetailList) > 0)
                daysWithData = daysWithData + 1;

            // Each addition is cast back to int, so the fraction is dropped per day: 100 + 250.9
            // gives 350.
            totalCals = (int) (totalCals + appUtils.o(dayFoodDetailList));
            totalProtein = (int) (totalProtein + appUtils.w(dayFoodDetailList));
            totalCarbs = (int) (totalCarbs + appUtils.q(dayFoodDetailList));
            totalFat = (int) (totalFat + appUtils.r(dayFoodDetailList));
            totalSugar = (int) (totalSugar + appUtils.z(dayFoodDetailList));
            totalFiber = (int) (totalFiber + appUtils.s(dayFoodDetailList));
            totalSodium = (int) (totalSodium + appUtils.y(dayFoodDetailList));
            totalCalcium = (int) (totalCalcium + appUtils.n(dayFoodDetailList));
            totalSaturatedFat = (int) (totalSaturatedFat + appUtils.x(dayFoodDetailList));
            totalFatMonoSaturat = (int) (totalFatMonoSaturat + appUtils.u(dayFoodDetailList));
            totalIron = (int) (totalIron + appUtils.t(dayFoodDetailList));
            vitaminATotal = (int) (vitaminATotal + appUtils.B(dayFoodDetailList));
            vitaminCTotal = (int) (vitaminCTotal + appUtils.C(dayFoodDetailList));
            transFatTotal = (int) (transFatTotal + appUtils.A(dayFoodDetailList));
            polyunsatuaratedFatTotal = (int) (polyunsatuaratedFatTotal + appUtils.l(dayFoodDetailList));
            potassiumTotal = (int) (potassiumTotal + appUtils.m(dayFoodDetailList));
            vitaminDTotal = (int) (vitaminDTotal + appUtils.D(dayFoodDetailList));
            totalCholesterol =  (int) (totalCholesterol + appUtils.k(dayFoodDetailList));
        }
        NutritionSummary summary = new NutritionSummary();

        // With no counted day the averages would divide by zero, so the summary is only flagged
        // blank.
        if(daysWithData > 0 ){
            // Only calories, protein, carbs and fat get a current total; the other nutrients get
            // averages only.
            summary.setTotalCalorieCurrent(totalCals);
            summary.setTotalProteinCurrent(totalProtein);
            summary.setTotalCarbCurrent(totalCarbs);
            summary.setTotalFatCurrent(totalFat);
            // Integer division: 4001 calories over 2 counted days gives an average of 2000.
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
            summary.setBlankData(true);
        }

        return summary;
    }
}
