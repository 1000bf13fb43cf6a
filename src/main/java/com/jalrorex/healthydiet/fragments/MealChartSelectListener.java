package com.jalrorex.healthydiet.fragments;

import chartevents.ChartListener;
import v4.ChartItem;
import chartpoints.ChartPoint;

/**
 * Listener for selecting / tapping individual bars on the meal distribution chart.
 */
public class MealChartSelectListener implements ChartListener {

    public final CalorieChartSubscriber owner;

    public MealChartSelectListener(CalorieChartSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(ChartItem entry, ChartPoint h) {
        owner.fragment.selectedDateKey = (String) entry.label;
        // The arrow is placed 60 units left of the tapped point's x.
        owner.fragment.upArrow.setX(h.x - 60f);
        owner.fragment.collapseFoodList();
    }

    @Override
    public void onChartSetupDone() {
        // No-op.
    }
}
