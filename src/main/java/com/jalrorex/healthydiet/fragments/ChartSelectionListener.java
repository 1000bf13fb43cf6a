/*
 * Moves HistoryFragment's up-arrow under the tapped chart value and asks the fragment to show that
 * entry; clearing the selection does nothing.
 */
package com.jalrorex.healthydiet.fragments;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartSelectionListener implements OnChartValueSelectedListener {
    public final HistoryFragment fragment;

    public ChartSelectionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry chartItem, Highlight chartPoint) {
        chartItem.getY();
        chartItem.getX();
        // The arrow is placed 60 pixels left of the highlight's drawn x position.
        this.fragment.upArrow.setX(chartPoint.getDrawX() - 60.0f);
        this.fragment.showEntry(chartItem);
    }
}
