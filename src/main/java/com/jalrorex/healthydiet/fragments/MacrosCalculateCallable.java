/*
 * Averages one meal type's macros over the fragment's date keys, on whatever thread invokes call.
 * For each day it fetches that meal's entries through CoroutineLauncher and sums calories,
 * protein, carbs and fat. It accumulates gram totals and per-day calorie percentages, and skips
 * days with no entries. The result is a DailyMacros holding integer daily averages, or one flagged
 * blank when no day contributed.
 */
package com.jalrorex.healthydiet.fragments;

import app.dao.FoodDetailDao;
import app.nutrition.DailyMacros;
import nutrition.CoroutineLauncher;

import java.util.List;
import java.util.concurrent.Callable;

public class MacrosCalculateCallable implements Callable {
    public final MacrosGraphFragment fragment;
    public final CoroutineLauncher nutritionCalculator;

    public MacrosCalculateCallable(MacrosGraphFragment macrosGraphFragment, CoroutineLauncher nutritionCalculator) {
        this.fragment = macrosGraphFragment;
        this.nutritionCalculator = nutritionCalculator;
    }

    @Override
    public Object call() throws Exception {
        CoroutineLauncher nutritionCalculator = this.nutritionCalculator;

        FoodDetailDao foodRepository = fragment.foodRepository;
        String mealType = fragment.mealType;
        // The fragment's list is read live, not copied, so a change to fragment.dateKeys during
        // the loop affects this run.
        List<String> dateKeys = fragment.dateKeys;

        int dayCount = 0;
        int proteinGrams = 0;
        int carbGrams = 0;
        int fatGrams = 0;
        int carbPercentSum = 0;
        int proteinPercentSum = 0;

        for (int i = 0; i < dateKeys.size(); i++) {
            // Entries of one day for the meal
            List entries = nutritionCalculator.getEntries(foodRepository, dateKeys.get(i), mealType);

            if (entries != null && entries.size() > 0) {
                ++dayCount;

                new DailyMacros();

                double calories = nutritionCalculator.sumNutrient(entries, "Calories"); // total kcal
                double protein = nutritionCalculator.sumNutrient(entries, "Protein"); // protein grams
                double carbs = nutritionCalculator.sumNutrient(entries, "Carb"); // carbs grams
                double fat = nutritionCalculator.sumNutrient(entries, "Fat"); // fat grams

                // Share of calories at 4 kcal per gram, truncated. For example, 50 g carbs in 800
                // kcal gives 20000 / 800 = 25. At 0 kcal the day adds 0 to the percentage sums.
                carbPercentSum += calories > 0 ? (int) ((int) (carbs * 4.0 * 100.0) / calories) : 0;
                proteinPercentSum += calories > 0 ? (int) ((int) (protein * 4.0 * 100.0) / calories) : 0;

                // Totals are truncated to int after each addition. Two days of 10.6 g give 10 and
                // then 20, not 21.
                carbGrams = (int) (carbGrams + carbs);
                fatGrams = (int) (fatGrams + fat);
                proteinGrams = (int) (proteinGrams + protein);
            }
        }

        DailyMacros dailyMacros = new DailyMacros();
        // Averages divide by the days that had entries, not by dateKeys.size(). For example, 150 g
        // protein over 3 such days gives 50.
        if (dayCount > 0) {
            dailyMacros.setProteinInGrams(proteinGrams / dayCount);
            dailyMacros.setCarbInGrams(carbGrams / dayCount);
            dailyMacros.setFatInGrams(fatGrams / dayCount);
            dailyMacros.setCarbPercentage(carbPercentSum / dayCount);
            dailyMacros.setProteinPercentage(proteinPercentSum / dayCount);
            // Fat takes the remainder, so all three percentages always total 100. Protein 30 and
            // carbs 45 give fat 25.
            dailyMacros.setFatPercentage(100 - (proteinPercentSum / dayCount + carbPercentSum / dayCount));
        } else {
            dailyMacros.setBlankData(true);
        }

        return dailyMacros;
    }
}
