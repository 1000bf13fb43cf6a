package com.jalrorex.healthydiet.fragments;

/**
 * Runnable that calls {@link MyMealDistributionFragment#highlightSelectedBar}
 * with the chart of the subscriber's fragment.
 */
public class MealCalorieChartHighlightRunnable implements Runnable {

    public final MealCalorieChartSubscriber owner;

    public MealCalorieChartHighlightRunnable(MealCalorieChartSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The fragment and its mealChart are read when run executes, not when the runnable was
        // created.
        MyMealDistributionFragment f = owner.fragment;
        MyMealDistributionFragment.highlightSelectedBar(f, f.mealChart);
    }
}
