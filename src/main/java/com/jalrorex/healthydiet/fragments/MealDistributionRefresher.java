package com.jalrorex.healthydiet.fragments;

/**
 * Runnable that calls {@link MyMealDistributionFragment#highlightSelectedBar}
 * with the chart of the subscriber's fragment.
 */
public class MealDistributionRefresher implements Runnable {

    public final MealCalorieChartSubscriber fragment;

    public MealDistributionRefresher(MealCalorieChartSubscriber fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment and its mealChart are read when run executes, not when the runnable was
        // created.
        MyMealDistributionFragment f = fragment.fragment;
        MyMealDistributionFragment.highlightSelectedBar(f, f.mealChart);
    }
}
