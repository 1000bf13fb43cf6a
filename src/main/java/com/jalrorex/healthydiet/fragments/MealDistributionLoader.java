package com.jalrorex.healthydiet.fragments;

import android.graphics.drawable.Drawable;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.MealDistributionUtils;

import app.nutrition.ProgressCard;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that builds the meal distribution chart entries, one per date key.
 */
public class MealDistributionLoader implements Callable<List<BarEntry>> {

    /**
     * Held only to read and write the fragment's chart fields. The lists passed in are changed in
     * place.
     */
    public final MyMealDistributionFragment fragment;

    public MealDistributionLoader(MyMealDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<BarEntry> call() throws Exception {
        MyMealDistributionFragment f = fragment;
        // Replaced on every call, so it ends with exactly one daily total per returned entry, in
        // the same order.
        f.mealIndices = new ArrayList<>();

        List<BarEntry> values = new ArrayList<>();
        f.dailyRecords = MealDistributionUtils.buildWeeklyDistributions(f.getActivity(), f.foodRepository, f.dateKeys);

        // Both lists are reversed together so record i still matches date key i. The date keys are
        // reversed in a copy, so every call starts from the same order.
        Collections.reverse(f.dailyRecords);
        List<String> dates = new ArrayList<>(f.dateKeys);
        Collections.reverse(dates);

        for (int daily = 0; daily < f.dailyRecords.size(); daily++) {
            List<ProgressCard> customMealDistModalList = f.dailyRecords.get(daily).getCustomMealDistModalList();
            // Overwritten for each day, so after the loop these arrays hold only the last record's
            // titles and colors.
            f.labelArray = new String[customMealDistModalList.size()];
            f.valueArray = new Integer[customMealDistModalList.size()];
            float[] mealCalories = new float[customMealDistModalList.size()];

            // Calories are summed as float and the daily total is rounded once at the end.
            int index = 0;
            float dailyTotal = 0;
            for (ProgressCard customMealDistModal : customMealDistModalList) {
                mealCalories[index] = customMealDistModal.getCalorie();
                dailyTotal += customMealDistModal.getCalorie();
                f.labelArray[index] = customMealDistModal.getTitle();
                f.valueArray[index] = customMealDistModal.getColor();
                index++;
            }

            Drawable lockIcon = f.getResources().getDrawable(R.drawable.lock_vector);
            // Requires dateKeys to be at least as long as dailyRecords. Otherwise get throws
            // IndexOutOfBoundsException.
            String date = dates.get(daily);
            // The x value is the loop index, so bars sit at 0..n-1 in reversed order, with one
            // stacked segment per meal.
            values.add(new BarEntry(daily, mealCalories, lockIcon, date));
            f.mealIndices.add(Math.round(dailyTotal));
        }
        return values;
    }
}
