/*
 * Turns each date key into a DailyMacros record for the fragment's meal type and a stacked bar of
 * protein, carb and fat percentages. Days without foods get an all-zero record, so each key keeps
 * its own bar. The list is stored on the fragment and reversed. It is then turned into BarEntry
 * objects whose x is the index in the reversed list, and selectedDay is set from it. The list of
 * BarEntry objects is the callable's result.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import com.github.mikephil.charting.data.BarEntry;
import app.dao.FoodDetailDao;
import app.nutrition.DailyMacros;
import nutrition.CoroutineLauncher;
import app.ui.UiUtils;

public class MacroDistributionCallable implements Callable {
    public final MacrosGraphFragment fragment;

    public MacroDistributionCallable(MacrosGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        MacrosGraphFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        ArrayList entries = new ArrayList();
        // A new CoroutineLauncher is created on each call; it fetches the meal's foods and sums
        // their nutrients.
        CoroutineLauncher calculator = new CoroutineLauncher();
        FoodDetailDao foodDetailDao = fragment.foodRepository;
        String mealType = fragment.mealType;
        List<String> dateKeys = fragment.dateKeys;
        int dayIndex = 0;
        ArrayList<DailyMacros> dailyMacrosList = new ArrayList<>();
        while (dayIndex < dateKeys.size()) {
            String date = dateKeys.get(dayIndex);
            List foods = calculator.getMealFoods(foodDetailDao, date, mealType);
            // A null or empty food list is treated as a day with no data.
            if (foods == null || foods.size() <= 0) {
                DailyMacros dailyMacros = new DailyMacros();
                dailyMacros.setProteinPercentage(0);
                dailyMacros.setCarbPercentage(0);
                dailyMacros.setFatPercentage(0);
                dailyMacros.setProteinInGrams(0);
                dailyMacros.setCarbInGrams(0);
                dailyMacros.setFatInGrams(0);
                dailyMacrosList.add(dailyMacros);
                dailyMacros.setDate(date);
            } else {
                DailyMacros dailyMacros2 = new DailyMacros();
                double calories = calculator.sumNutrient(foods, "Calories");
                double protein = calculator.sumNutrient(foods, "Protein");
                double carb = calculator.sumNutrient(foods, "Carb");
                double fat = calculator.sumNutrient(foods, "Fat");

                // Share of calories from carbs and protein (4 kcal per gram); fat takes the rest
                int carbPercentage = calories != 0 ? (int) ((int) (carb * 4.0d * 100.0d) / calories) : 0;
                int proteinPercentage = calories != 0 ? (int) ((int) (4.0d * protein * 100.0d) / calories) : 0;
                dailyMacros2.setProteinPercentage(proteinPercentage);
                dailyMacros2.setCarbPercentage(carbPercentage);
                // Fat is the remainder, so the three shares add up to 100 when there are calories. In the example that is
                // 100 - 60 = 40. Truncating the other two shares can only push fat up.
                dailyMacros2.setFatPercentage(calories != 0 ? 100 - (carbPercentage + proteinPercentage) : 0);
                // Grams are truncated to whole numbers, so 12.9 g is stored as 12.
                dailyMacros2.setProteinInGrams((int) protein);
                dailyMacros2.setCarbInGrams((int) carb);
                dailyMacros2.setFatInGrams((int) fat);
                dailyMacrosList.add(dailyMacros2);
                dailyMacros2.setDate(date);
            }
            dayIndex++;
        }
        // fragment.dailyLogs is this same list object, so the reverse below also reverses the
        // fragment's list. Bar j is therefore the j-th date key counted from the end.
        fragment.dailyLogs = dailyMacrosList;
        Collections.reverse(dailyMacrosList);
        for (int j = 0; j < fragment.dailyLogs.size(); j++) {
            float proteinVal = fragment.dailyLogs.get(j).getProteinPercentage();
            float carbVal = fragment.dailyLogs.get(j).getCarbPercentage();
            float fatVal = fragment.dailyLogs.get(j).getFatPercentage();
            // The stack order is protein, carb, fat, and the day's DailyMacros record is carried
            // as the entry's data object.
            entries.add(new BarEntry(j, new float[]{proteinVal, carbVal, fatVal}, fragment.getResources().getDrawable(R.drawable.lock_vector), fragment.dailyLogs.get(j)));
        }

        // selectedDay is set only when there is at least one day.
        if (fragment.dailyLogs.size() > 0) {
            fragment.selectedDay = UiUtils.getFromEnd(fragment.dailyLogs, 1);
        }
        return entries;
    }
}
