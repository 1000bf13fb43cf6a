/*
 * Renders a nutrient history result (StatData) into HistoryFragment after first hiding the loading
 * indicator. If there are no history rows, or the average is not above zero, it shows
 * placeholders. Otherwise it shows the data layout and a history list, and configures the bar
 * chart in two passes. The first pass styles the axes and legend. The second builds entries, a
 * threshold data set against the daily goal, a goal limit line, the y-axis maximum and a
 * ShadowBarRenderer. It reverses several lists shared with the fragment in place and schedules a
 * highlight and a purchase prompt.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.HistoryDataAdapter;
import com.jalrorex.healthydiet.helpers.RoundedBarRenderer;
import com.jalrorex.healthydiet.helpers.ThresholdFloatBarDataSet;

import app.chart.ShadowBarRenderer;
import com.jalrorex.healthydiet.model.stats.StatData;
import rx.Subscriber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class HistoryChartSubscriber extends Subscriber {
    public final HistoryFragment fragment;

    public HistoryChartSubscriber(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * On error it only hides the loading indicator, and only if the fragment is still attached.
     */
    @Override
    public void onError(Throwable e) {

        // The result can arrive at any time after the request, so every view access is preceded by
        // this check on isAdded() and getActivity().
        if(!fragment.isAdded() || fragment.getActivity() == null) return;
        fragment.loadChart.hide();
    }

    @Override
    public void onNext(Object object) {
        final StatData historyChartData = (StatData) object;
        if(!fragment.isAdded() || fragment.getActivity() == null) return;
        fragment.loadChart.hide();
        if (historyChartData.historyDataList.size() > 0) {
            fragment.rootView.findViewById(R.id.data_view_layout).setVisibility(View.VISIBLE);
            // fragment.values points at the same list that is reversed in place further down, so
            // the fragment sees the reversed order afterwards.
            fragment.values = historyChartData.yAxisValues;
            fragment.barChartPlaceholder.setVisibility(View.GONE);
            fragment.timelinePlaceholder.setVisibility(View.GONE);
            fragment.historyRecycler.setVisibility(View.VISIBLE);
            fragment.barChart.setVisibility(View.VISIBLE);
            // The x labels become the fragment's shortLabels list itself, so reversing xAxisValues
            // later reverses the fragment's labels too.
            historyChartData.xAxisValues = fragment.shortLabels;
            BarChart chart = fragment.barChart;
            if(fragment.isAdded() && fragment.getActivity() != null)
            {
                chart.setDrawBarShadow(false);
                chart.setDrawValueAboveBar(true);
                chart.getDescription().setEnabled(false);
                chart.setPinchZoom(false);
                chart.setDrawGridBackground(false);
                XAxis xAxis = chart.getXAxis();
                // Label count by range: 3 or 7 days give 1, 14 gives 2, 30 gives 4, 60 gives 8, 90
                // gives 14, and any other dayCount gives 20.
                if(fragment.dayCount == 3){
                    xAxis.setLabelCount(1);
                }
                else if(fragment.dayCount == 7) {
                    xAxis.setLabelCount(1);
                }
                else if(fragment.dayCount == 14) {
                    xAxis.setLabelCount(2);
                } else if(fragment.dayCount == 30) {
                    xAxis.setLabelCount(4);
                } else if(fragment.dayCount == 60) {
                    xAxis.setLabelCount(8);
                }else if(fragment.dayCount == 90) {
                    xAxis.setLabelCount(14);
                }
                else
                {
                    xAxis.setLabelCount(20);
                }
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(true);
                xAxis.setGridColor(fragment.getResources().getColor(R.color.black));
                xAxis.setGridLineWidth(0.01f);
                xAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));
                xAxis.setDrawAxisLine(false);

                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.0");

                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));
                leftAxis.setDrawAxisLine(false);
                leftAxis.setGridColor(fragment.getResources().getColor(R.color.black));
                leftAxis.setGridLineWidth(0.01f);
                chart.getAxisRight().setEnabled(false);

                YAxis rightAxis = chart.getAxisRight();
                rightAxis.setDrawGridLines(true);
                rightAxis.setLabelCount(historyChartData.xAxisValues.size(), true);
                rightAxis.setDrawAxisLine(false);
                rightAxis.setSpaceTop(15);
                rightAxis.setAxisMinimum(0f);
                rightAxis.setDrawGridLines(true);
                rightAxis.setLabelCount(historyChartData.xAxisValues.size(), true);
                rightAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));
                rightAxis.setGridColor(fragment.getResources().getColor(R.color.black));
                rightAxis.setGridLineWidth(0.01f);
                Legend legend = chart.getLegend();
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setForm(Legend.LegendForm.CIRCLE);
                legend.setFormSize(10f);
                legend.setTextSize(14f);
                legend.setXEntrySpace(10f);
                legend.setTextColor(fragment.getResources().getColor(R.color.black));

                // This radius-0 renderer stays only when avgValue is not above zero; otherwise the
                // ShadowBarRenderer set below replaces it.
                RoundedBarRenderer barChartRenderer = new RoundedBarRenderer(chart,
                        chart.getAnimator(), chart.getViewPortHandler());
                barChartRenderer.radius = 0;
                chart.setRenderer(barChartRenderer);
                chart.moveViewToX(7);
            }
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
            // "#.##" uses default-locale symbols and no grouping, so 1234.567 prints as "1234.57"
            // in English, or with a comma separator in locales that use one.
            DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
            fragment.averageText.setText("Average: " + df.format(historyChartData.avgValue));

            if (historyChartData.historyDataList.size() > 0) {
                HistoryDataAdapter adapter = new HistoryDataAdapter(historyChartData.historyLabelList, historyChartData.historyDataList, fragment.selectedNutrient);
                fragment.historyRecycler.setAdapter(adapter);
            } else {
                fragment.timelinePlaceholder.setVisibility(View.VISIBLE);
            }
            // Checked again before the chart work that follows, which needs a context through
            // requireContext and requireActivity.
            if(!fragment.isAdded() || fragment.getActivity() == null) return;
            // The chart is built only when the average is above zero; an average of zero shows the
            // placeholder even though history rows exist.
            if(historyChartData.avgValue > 0) {
                fragment.barChart.setVisibility(View.VISIBLE);
                final Typeface mTfLight = Typeface.createFromAsset(fragment.requireContext().getAssets(), "fonts/Rubik-Light.ttf");
                ArrayList<BarEntry> entries = new ArrayList<>();
                int k = 0;
                // entries are added newest value first
                for (int i = historyChartData.yAxisValues.size(); i > 0; i--) {
                    // With yAxisValues [a, b, c], the entries become (0, c), (1, b), (2, a).
                    entries.add(new BarEntry(k, historyChartData.yAxisValues.get(i - 1).floatValue()));
                    k++;
                }
                int goalValue = fragment.getDailyGoal();
                // Reversing the values in place makes list index k match entry x = k, for example
                // [c, b, a] for the example above, before they are handed to the threshold data
                // set.
                Collections.reverse(historyChartData.yAxisValues);
                // The goal is passed as a float along with the aligned values; how the two colors
                // below are picked per bar is decided inside ThresholdFloatBarDataSet.
                ThresholdFloatBarDataSet set1 = new ThresholdFloatBarDataSet(fragment.getActivity(), entries, fragment.selectedNutrient, historyChartData.yAxisValues, (float) goalValue);

                set1.setColors(ContextCompat.getColor(fragment.requireContext(), R.color.bp_normal_color),
                        ContextCompat.getColor(fragment.requireContext(), R.color.hypertensive));
                set1.setValueTypeface(mTfLight);
                set1.setValueTextColor(fragment.getResources().getColor(R.color.black));
                set1.setHighlightEnabled(true);
                // Color 0 is fully transparent, so a highlighted bar gets no visible overlay.
                set1.setHighLightColor(0);
                set1.setHighLightAlpha(0);
                set1.setDrawValues(false);

                BarData barData = new BarData(set1);
                if (fragment.dayCount == 3 || fragment.dayCount == 7) {
                    barData.setValueTextSize(10f);
                } else {
                    barData.setValueTextSize(0);
                }
                YAxis leftAxis = fragment.barChart.getAxisLeft();

                leftAxis.setTypeface(mTfLight);
                leftAxis.setAxisMinimum(0f);
                XAxis xAxis = fragment.barChart.getXAxis();
                xAxis.setTypeface(mTfLight);
                // Reversing the labels keeps them in the same newest-first order as the entries;
                // this is the fragment's shortLabels list.
                Collections.reverse(historyChartData.xAxisValues);
                xAxis.setValueFormatter(new IndexAxisValueFormatter(historyChartData.xAxisValues));
                int widthbarspace = entries.size();

                DisplayMetrics displaymetrics = new DisplayMetrics();
                fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Same rule as the bar count scaling: 3 entries on a 1440 px wide screen give 3 *
                // 60 / 1440 = 0.125, used because 3 ≤ 7.
                float print_scale_factor =  widthbarspace*60.0f/(float) (displaymetrics.widthPixels);

                if (entries.size() <= 7)
                    barData.setBarWidth(print_scale_factor);
                else
                    barData.setBarWidth((float) (0.4));
                ShadowBarRenderer barChartRenderer = new ShadowBarRenderer(fragment.barChart, fragment.barChart.getAnimator(), fragment.barChart.getViewPortHandler());
                // Radius is 27 below 14 bars, 15 at exactly 14, and 8 above 14.
                if (entries.size() == 14) {
                    barChartRenderer.cornerRadius = 15;
                } else if (entries.size() > 14)
                    barChartRenderer.cornerRadius = 8;
                else
                    barChartRenderer.cornerRadius = 27;
                fragment.barChart.setRenderer(barChartRenderer);
                fragment.barChart.notifyDataSetChanged();
                // Removes the goal line left by an earlier delivery so repeated results do not
                // stack limit lines on the axis.
                if (fragment.goalLine != null) {
                    fragment.barChart.getAxisLeft().removeLimitLine(fragment.goalLine);
                }
                fragment.goalLine = new LimitLine(goalValue, "Daily " + fragment.selectedNutrient + " Goal");
                fragment.goalLine.setTypeface(mTfLight);
                fragment.goalLine.setLineWidth(1f);
                fragment.goalLine.setTextSize(12.0f);
                fragment.goalLine.setTextColor(fragment.getResources().getColor(R.color.black));
                fragment.goalLine.setLineColor(fragment.getResources().getColor(R.color.black));
                // The line is added but disabled, so it sits in the axis's limit lines without
                // being drawn.
                fragment.goalLine.setEnabled(false);
                // Reversed in place on every delivery, in the same pass as the labels and values.
                Collections.reverse(fragment.isoDates);
                fragment.barChart.getAxisLeft().addLimitLine(fragment.goalLine);
                // Integer division: a goal of 2000 gives 2000 + 666 = 2666; a data max of 3100
                // exceeds that, so the axis goes to 3200 instead.
                int max = goalValue + (goalValue/3);
                if ((int) historyChartData.max > max) {
                    max = (int) historyChartData.max + 100;
                    fragment.barChart.getAxisLeft().setAxisMaximum(max);
                    fragment.barChart.setVisibleYRangeMaximum(max, YAxis.AxisDependency.LEFT);
                } else {
                    fragment.barChart.getAxisLeft().setAxisMaximum(max);
                    fragment.barChart.setVisibleYRangeMaximum(max, YAxis.AxisDependency.LEFT);
                }
                fragment.barChart.setOnChartValueSelectedListener(new ChartSelectionListener(fragment));
                fragment.barChart.setData(barData);
                // Scrolls so the bar at the last x index, size - 1, is in view.
                fragment.barChart.moveViewToX(historyChartData.xAxisValues.size()-1);
                fragment.barChart.getData().notifyDataChanged();
                fragment.barChart.getLegend().setEnabled(false);
                fragment.barChart.invalidate();
                // Both tasks fire after 1000 ms, the highlight through the chart's own queue and
                // the purchase prompt through fragment.handler, which is kept in pendingRunnable.
                fragment.barChart.postDelayed(new HighlightLastBarRunnable(fragment), 1000);
                fragment.pendingRunnable = new PurchasePromptRunnable(fragment);
                fragment.handler.postDelayed( fragment.pendingRunnable, 1000);
            }
            else{
                // The average is not above zero: hide the chart area and show its placeholder,
                // while the history list built above stays visible.
                fragment.barChartPlaceholder.setVisibility(View.VISIBLE);
                fragment.rootView.findViewById(R.id.data_view_layout).setVisibility(View.GONE);
                fragment.barChart.setVisibility(View.GONE);
            }
        } else {

            // There are no history rows at all, so both the chart and timeline placeholders are
            // shown and the list is hidden.
            fragment.barChartPlaceholder.setVisibility(View.VISIBLE);
            fragment.rootView.findViewById(R.id.data_view_layout).setVisibility(View.GONE);
            fragment.barChart.setVisibility(View.GONE);
            fragment.timelinePlaceholder.setVisibility(View.VISIBLE);
            fragment.historyRecycler.setVisibility(View.GONE);
        }
    }
}
