package com.jalrorex.healthydiet.fragments;

/**
 * Runnable posted after the chart is populated to highlight the
 * selected bar.
 */
public class CalorieChartHighlightRunnable implements Runnable {

    public final CalorieChartSubscriber owner;

    public CalorieChartHighlightRunnable(CalorieChartSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Fragment and chart are read when run() executes, not when this runnable was created.
        MyMealDistributionFragment.highlightSelectedBar(owner.fragment,
                owner.fragment.mealChart);
    }
}
