package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.MealDistributionUtils;

import java.util.concurrent.Callable;

/**
 * Callable that loads the meal distribution for a single day and returns the
 * breakdown.
 */
public class DailyMealDistributionLoader implements Callable<Object> {

    public final MealBreakupFragment fragment;
    public final String date;

    /**
     * dailyType is not stored. Only date affects what call returns.
     */
    public DailyMealDistributionLoader(MealBreakupFragment fragment,String dailyType, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public Object call() throws Exception {
        // Reads the context and dataSource from the fragment at call time, so onCreateView must
        // have set dataSource. date may be "".
        return MealDistributionUtils.buildDailyDistribution(fragment.requireContext(), fragment.dataSource, date);
    }
}
