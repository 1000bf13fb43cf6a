/*
 * Produces the bar entries for one meal's calorie chart. It builds per-day meal summaries for the
 * fragment's dateKeys, reverses them together with a copy of the keys, and adds one bar for each
 * day that has a card with the requested tag. As a side effect it replaces the fragment's
 * mealIndices with the matched calories, in the same order as the returned bars, for later chart
 * code to read.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.MealDistributionUtils;

import app.nutrition.DailyMealSummary;
import app.nutrition.ProgressCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class MealCalorieChartCallable implements Callable<Object> {

    public final MyMealDistributionFragment fragment;
    public final String tag;

    public MealCalorieChartCallable(MyMealDistributionFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public Object call() throws Exception {
        MyMealDistributionFragment fragment = this.fragment;
        String mealTag = this.tag;
        Objects.requireNonNull(fragment);
        // mealIndices is replaced on every call, so values from an earlier meal or range never mix
        // in. It grows in step with arrayList, one int per bar.
        fragment.mealIndices = new ArrayList();
        ArrayList arrayList = new ArrayList();
        List<DailyMealSummary> buildWeeklyDistributions = MealDistributionUtils.buildWeeklyDistributions(fragment.getActivity(), fragment.foodRepository, fragment.dateKeys);
        // Both lists are reversed together so that one index refers to the same day in each.
        // A copy of dateKeys is reversed, so the fragment's list keeps its order between calls.
        Collections.reverse(buildWeeklyDistributions);
        List<Object> dateKeys = new ArrayList<>(fragment.dateKeys);
        Collections.reverse(dateKeys);
        for (int day = 0; day < buildWeeklyDistributions.size(); day++) {
            List<ProgressCard> customMealDistModalList = buildWeeklyDistributions.get(day).getCustomMealDistModalList();
            // Only the first card whose tag matches is used; the break skips any later duplicates.
            // A day with no matching card adds no bar and no index, so bar count can be below the
            // day count.
            for (int j = 0; j < customMealDistModalList.size(); j++) {
                if (mealTag.equals(customMealDistModalList.get(j).getTag())) {
                    float calorie = customMealDistModalList.get(j).getCalorie();
                    // The x value is the position after reversal, and the date key for that same
                    // position is stored as the entry's data.
                    arrayList.add(new com.github.mikephil.charting.data.BarEntry(day, new float[]{calorie}, fragment.getResources().getDrawable(R.drawable.lock_vector),dateKeys.get(day)));
                    // The calorie is cut to an int, not rounded: 412.9 becomes 412.
                    fragment.mealIndices.add(Integer.valueOf((int) calorie));
                    break;
                }
            }
        }
        return arrayList;
    }
}
