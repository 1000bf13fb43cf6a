/*
 * Selects the final bar of HistoryFragment's bar chart, moves the fragment's up arrow to that
 * bar's screen position and passes the entry to the fragment's showEntry. It reads
 * fragment.barChart and fragment.upArrow, so it must run after both views exist and chart data has
 * been set. When the chart has no data, nothing changes.
 */
package com.jalrorex.healthydiet.fragments;

import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.Objects;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class HighlightLastBarRunnable implements Runnable {
    public final HistoryFragment fragment;

    public HighlightLastBarRunnable(HistoryFragment nutritionFragment) {
        this.fragment = nutritionFragment;
    }

    @Override
    public void run() {
        final HistoryFragment fragment = this.fragment;
        BarChart barChart = fragment.barChart;
        Objects.requireNonNull(fragment);
        BarData barData = barChart.getData();
        if (barData != null) {

            // Get last entry
            int dataSetIndex = 0; // Single data set
            // With the single data set, getEntryCount equals that set's size, so a chart of seven
            // bars gives index 6.
            int lastEntryIndex = barData.getEntryCount() - 1; // Last entry index


            BarDataSet dataSet = (BarDataSet) barData.getDataSetByIndex(dataSetIndex);
            BarEntry lastEntry = dataSet.getEntryForIndex(lastEntryIndex);

            if (lastEntry != null) {

                // 1. Highlight the last entry
                barChart.highlightValue(new Highlight(lastEntry.getX(), lastEntry.getY(), dataSetIndex), false);

                // 2. Get the pixel position of the last value
                MPPointD pos = barChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(lastEntry.getX(), lastEntry.getY());
                Log.d("HighlightPosition", "X: " + pos.x + ", Y: " + pos.y);

                // pos comes from the left-axis transformer, so the arrow sits 60 pixels left of
                // the bar's x. For example, a bar at 400 px puts the arrow at 340.
                fragment.upArrow.setX((float) pos.x - 60);

                fragment.showEntry(lastEntry);
            }
        }
    }
}
