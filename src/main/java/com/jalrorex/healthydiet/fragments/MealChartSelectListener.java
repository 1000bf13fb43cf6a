/*
 * Reacts to a bar tap on the meal chart by storing the bar's date key on the fragment, moving the
 * arrow indicator 60 pixels left of the tapped bar's x position and collapsing the food list.
 */
package com.jalrorex.healthydiet.fragments;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Listener for selecting / tapping individual bars on the meal distribution chart.
 */
public class MealChartSelectListener implements OnChartValueSelectedListener {

    public final CalorieChartSubscriber owner;

    public MealChartSelectListener(CalorieChartSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        // Each entry's data object must be a String date key; anything else makes this cast throw.
        owner.fragment.selectedDateKey = (String) entry.getData();
        owner.fragment.upArrow.setX(h.getXPx() - 60f);
        owner.fragment.collapseFoodList();
    }

    @Override
    public void onNothingSelected() {
        // No-op.
    }
}
