/*
 * Handles selection on the fragment's macros chart, reached through holder.fragment. Selecting a
 * bar moves the up arrow under it and hands the entry to showDayDetails. Clearing the selection
 * re-highlights the last bar and makes the last daily log the selected day. It then rewrites the
 * date and macro labels from that day and, after 500 ms, highlights the bar again.
 */
package com.jalrorex.healthydiet.fragments;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MacrosChartSelectionListener implements OnChartValueSelectedListener {

    public final ChartDataSubscriber holder;
    public final List entries;

    public MacrosChartSelectionListener(ChartDataSubscriber chartDataSubscriber, List entries) {
        holder = chartDataSubscriber;
        this.entries = entries;
    }

    @Override
    public void onNothingSelected() {
        // The x index entries.size() - 1 is the last bar, with y NaN and dataset 0. The true flag
        // makes MPAndroidChart notify its selection listener for this highlight.
        holder.fragment.chart.highlightValue(
                new Highlight(entries.size() - 1, Float.NaN,
                0), true);
        // The selected day is always the last element of dailyLogs, not looked up from entries. An
        // empty dailyLogs throws IndexOutOfBoundsException.
        holder.fragment.selectedDay = holder.fragment.dailyLogs.get(holder.fragment.dailyLogs.size() - 1);
        try {
            // The stored date must be yyyy-MM-dd. It is reformatted as dd MMM yyyy and
            // upper-cased. On a ParseException both labels keep their old text and only the stack
            // trace is printed.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(holder.fragment.selectedDay.getDate());
            holder.fragment.dateSelected.setText(new SimpleDateFormat("dd MMM yyyy").format(date).toUpperCase());
            holder.fragment.viewFoodList.setText("CLICK TO VIEW EATEN FOOD \nON " + new SimpleDateFormat("dd MMM yyyy").format(date).toUpperCase());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // isGraphPercentMode picks the percentage getters with a " %" suffix, otherwise the gram
        // getters with " g".
        if (holder.fragment.isGraphPercentMode) {
            holder.fragment.proteinAmount.setText(holder.fragment.selectedDay.getProteinPercentage() + " %");
            holder.fragment.carbAmount.setText(holder.fragment.selectedDay.getCarbPercentage() + " %");
            holder.fragment.fatAmount.setText(holder.fragment.selectedDay.getFatPercentage() + " %");
        } else {
            holder.fragment.proteinAmount.setText(holder.fragment.selectedDay.getProteinInGrams() + " g");
            holder.fragment.carbAmount.setText(holder.fragment.selectedDay.getCarbInGrams() + " g");
            holder.fragment.fatAmount.setText(holder.fragment.selectedDay.getFatInGrams() + " g");
        }

        // This is posted on the chart's own view queue, so highlightBar runs on the UI thread
        // after the 500 ms delay.
        holder.fragment.chart.postDelayed(new Runnable() {
            @Override
            public void run() {
                MacrosGraphFragment.highlightBar(holder.fragment, holder.fragment.chart);
            }
        }, 500);
    }

    @Override
    public void onValueSelected(Entry chartItem, Highlight chartPoint) {
        // The arrow's x is set 60 px left of the bar's drawn x position.
        holder.fragment.upArrow.setX(chartPoint.getDrawX() - 60f);
        holder.fragment.showDayDetails(chartItem);
    }
}
