/*
 * Takes a list of bar entries from an RxJava stream and redraws the fragment's meal chart with
 * them. While the fragment is attached, onNext toggles the data and placeholder layouts and builds
 * one BarDataSet from the fragment's colors and stack labels. It picks bar width and corner radius
 * from the entry count, and sets the left axis maximum from the fragment's meal values and the
 * daily calorie preference. It writes fragment fields directly (mealChart, limitLine,
 * pendingRunnable) and finally posts a highlight runnable and a purchase-check runnable, each
 * delayed by one second.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import rx.Subscriber;
import app.chart.RoundedBarRenderer;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import formatting.ChartValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Subscriber that updates the meal distribution chart with data.
 */
public class CalorieChartSubscriber extends Subscriber {

    /**
     * The fragment whose views and fields onNext reads and overwrites; onError and onCompleted
     * never touch it.
     */
    public final MyMealDistributionFragment fragment;

    public CalorieChartSubscriber(MyMealDistributionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are only printed, so the chart and layouts keep whatever they showed before.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is cast to a raw ArrayList of chart entries before the attachment
        // check, so any other type throws ClassCastException even when the fragment is detached.
        ArrayList entries = (ArrayList) o;
        // All UI work is skipped when the fragment is detached or has no activity, because
        // requireContext and requireActivity below throw IllegalStateException in that state.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // typeface for the chart.
            Typeface tf = Typeface.createFromAsset(fragment.requireContext().getAssets(),
                    "fonts/Rubik-Light.ttf");
            // show data for selected date.
            fragment.showDate(fragment.selectedDateKey);
            // only show the data container if there is stuff to display.
            if (entries.size() > 0) {
                fragment.rootView.findViewById(R.id.data_view_layout)
                        .setVisibility(View.VISIBLE);
                fragment.placeholderLayout.setVisibility(View.GONE);
            } else {
                // With no entries the data layout is hidden and the placeholder is made visible.
                fragment.rootView.findViewById(R.id.data_view_layout)
                        .setVisibility(View.GONE);
                fragment.placeholderLayout.setVisibility(View.VISIBLE);
            }
            XAxis xAxis = fragment.mealChart.getXAxis();
            xAxis.setTypeface(tf);
            // Labels are looked up by x value as an index into fragment.dayLabels, so each entry's
            // x is expected to be a position in that array.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(fragment.dayLabels));
            // here we create a bar dataset containing the data values.
            BarDataSet mealDataSet = new BarDataSet(entries, "");
            mealDataSet.setDrawValues(false);
            // The fragment's valueArray supplies the bar colors, applied in list order.
            mealDataSet.setColors(Arrays.asList(fragment.valueArray));
            mealDataSet.setStackLabels(fragment.labelArray);
            mealDataSet.setBarBorderColor(Color.BLACK);
            // Alpha 0 hides the highlight overlay while highlighting stays enabled, so taps still
            // reach MealChartSelectListener without a visible tint.
            mealDataSet.setHighLightAlpha(0);
            mealDataSet.setHighlightEnabled(true);
            ArrayList<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(mealDataSet);
            // finally we create a bar data object and apply the formatter.
            BarData chartData = new BarData(mealDataSet);
            chartData.setValueFormatter(new ChartValueFormatter(6));
            chartData.setValueTextColor(Color.WHITE);
            // set bar width.
            // up to 7 entries the width follows the number of data points,
            // above that it is fixed at 0.4f.
            //Getting screen dimension
            int size = entries.size();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            fragment.requireActivity().getWindowManager().
                    getDefaultDisplay().getMetrics(displaymetrics);
            // prepare bar width.
            float barWidth = (60f * size) / displaymetrics.widthPixels;
            // Up to 7 entries use the screen-based width; 8 or more use the fixed 0.4.
            if (entries.size() <= 7) {
                chartData.setBarWidth(barWidth);
            } else {
                chartData.setBarWidth(0.4f);
            }
            // a custom renderer that supports bars with rounded corners.
            RoundedBarRenderer roundedBarChartRenderer =
                    new RoundedBarRenderer(fragment.mealChart,
                            fragment.mealChart.getAnimator(),
                            fragment.mealChart.getViewPortHandler());

            // The renderer starts at radius 27 and the same object, already set on the chart, is
            // lowered below for larger entry counts.
            roundedBarChartRenderer.cornerRadius = 27;

            fragment.mealChart.setRenderer(roundedBarChartRenderer);

            // The two checks run in order, so 14 to 29 entries end at 15 and 30 or more end at 8.
            if (entries.size() > 13) {
                // smaller corners for denser charts.
                roundedBarChartRenderer.cornerRadius = 15;
            }
            if (entries.size() > 29) {
                // smaller corners for denser charts.
                roundedBarChartRenderer.cornerRadius = 8;
            }
            // Together with setDrawValues(false) this keeps value labels from appearing on the
            // bars.
            chartData.setValueTextSize(0f);
            float graphMaximum;
            // The largest value in fragment.mealIndices; Collections.max throws
            // NoSuchElementException when that collection is empty.
            int goalValue = Collections.max(fragment.mealIndices).intValue();
            int dailyCalories = Prefs.getDailyCalorieValue(
                    fragment.requireContext());
            // A new LimitLine at the daily calorie goal is styled, added to the left axis and then
            // disabled, so it is attached to the axis but not drawn.
            fragment.limitLine = null;
            fragment.limitLine = new LimitLine(dailyCalories, "Daily Calorie Goal");
            fragment.limitLine.setTypeface(tf);
            fragment.limitLine.setLineWidth(1f);
            fragment.limitLine.setTextSize(12f);
            fragment.limitLine.setLineColor(fragment.getResources().getColor(R.color.black));
            fragment.limitLine.setTextColor(
                    fragment.getResources().getColor(R.color.black));
            fragment.mealChart.getAxisLeft()
                    .addLimitLine(fragment.limitLine);
            fragment.limitLine.setEnabled(false);
            // Headroom is the daily goal plus a third using integer division; for example 2000
            // gives 2000 / 3 = 666, so 2666.
            int newCalValue = dailyCalories / 3 + dailyCalories;
            // The axis top is the larger of the biggest meal value and the headroom; a tie takes
            // the headroom, so with goal 2000 a peak of 2666 still gives 2666.
            if (goalValue > newCalValue) {
                graphMaximum = goalValue;
                fragment.mealChart.getAxisLeft()
                        .setAxisMaximum(graphMaximum);
                fragment.mealChart
                        .setVisibleYRangeMaximum(graphMaximum, YAxis.AxisDependency.LEFT);
            } else {
                graphMaximum = newCalValue;
                fragment.mealChart.getAxisLeft().setAxisMaximum(graphMaximum);
                fragment.mealChart
                        .setVisibleYRangeMaximum(graphMaximum, YAxis.AxisDependency.LEFT);
            }
            // set listener for each bar tap.
            fragment.mealChart.setOnChartValueSelectedListener(new MealChartSelectListener(
                    this));
            // setData followed by notifyDataChanged on the data and notifyDataSetChanged on the
            // chart makes the chart recompute its ranges from the new entries.
            fragment.mealChart.setData(chartData);
            fragment.mealChart.getData()
                    .notifyDataChanged();
            fragment.mealChart.notifyDataSetChanged();
            fragment.mealChart.setFitBars(true);
            fragment.mealChart.setHighlightFullBarEnabled(true);
            // schedule chart refresh.
            fragment.mealChart.postDelayed(new CalorieChartHighlightRunnable(this),
                    1000L);
            //Show the premium overlay if the app is not purchased
            fragment.pendingRunnable = new HidePremiumOverlayRunnable(this);
            // The runnable is kept in fragment.pendingRunnable, so the fragment holds a reference
            // to the posted callback, and it is posted on fragment.handler rather than on the
            // chart view.
            fragment.handler.postDelayed(fragment.pendingRunnable, 1000L);
        }
    }

    /**
     * Completion needs no work; all updates happen per emitted list in onNext.
     */
    @Override
    public void onCompleted() {

    }
}
