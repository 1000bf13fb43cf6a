/*
 * Draws the daily macro chart once an RxJava stream emits the list of bar entries, but only while
 * the fragment is attached and has daily logs. It puts the entries into one bar data set and
 * labels the x axis with the fragment's day labels. Bar width is scaled to the screen width for
 * short ranges, and the rounded-corner radius shrinks as the bar count grows. After drawing, it
 * installs a selection listener and schedules a highlight task and a purchase check on two
 * different handlers.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalrorex.healthydiet.R;

import com.jalrorex.healthydiet.helpers.RoundedBarRenderer;
import formatting.ChartValueFormatter;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartDataSubscriber extends Subscriber {
    public final MacrosGraphFragment fragment;
    public final Typeface typeface;

    public ChartDataSubscriber(MacrosGraphFragment fragment, Typeface typeface) {
        this.fragment = fragment;
        this.typeface = typeface;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Object object) {
        final List chartData = (List) object;
        // The emission can arrive after the fragment has been detached, so it returns before
        // touching any view or resource.
        if(!fragment.isAdded() || fragment.getActivity() == null) return;
        if (fragment.dailyLogs.size() > 0) {
            XAxis xAxis = fragment.chart.getXAxis();
            ArrayList<String> lables = fragment.dayLabels;
            // This reverses the fragment's own dayLabels list in place, and the formatter gets
            // that same list, so the label order depends on how many times onNext has run.
            Collections.reverse(lables);
            xAxis.setTypeface(typeface);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(lables));
            BarDataSet set = new BarDataSet(chartData, "");
            set.setHighLightColor(Color.BLACK);
            set.setHighLightAlpha(0);
            set.setHighlightEnabled(true);
            set.setDrawValues(false);
            // MPAndroidChart picks a bar's color by its entry index modulo the color count, so
            // bars cycle normal, elevated, hypertensive, normal, and so on.
            set.setColors(fragment.getResources().getColor(R.color.bp_normal_color),
                    fragment.getResources().getColor(R.color.bp_elevated_color),
                    fragment.getResources().getColor(R.color.hypertensive));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);

            int widthbarspace = chartData.size();

            DisplayMetrics displaymetrics = new DisplayMetrics();
            fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Roughly 60 pixels per bar, expressed in x-axis units: 7 bars on a 1080 px wide
            // screen give 7 * 60 / 1080 ≈ 0.39.
            float print_scale_factor =  widthbarspace*60.0f/(float) (displaymetrics.widthPixels);

            // The screen-scaled width is used only for 7 bars or fewer; longer ranges get a fixed
            // width of 0.4.
            if (chartData.size() <= 7)
                data.setBarWidth(print_scale_factor);
            else
                data.setBarWidth((float) (0.4));
            RoundedBarRenderer barChartRenderer = new RoundedBarRenderer(fragment.chart, fragment.chart.getAnimator(), fragment.chart.getViewPortHandler());
            // The corner radius is 27 for up to 13 bars, 15 for 14 to 29 bars, and 8 for 30 or
            // more; the second check overrides the first.
            barChartRenderer.radius = 27;
            if (chartData.size() > 13)
                barChartRenderer.radius = 15;
            if (chartData.size() > 29)
                barChartRenderer.radius = 8;
            fragment.chart.setOnChartValueSelectedListener(new MacrosChartSelectionListener(this, chartData));
            fragment.chart.setRenderer(barChartRenderer);
            data.setValueFormatter(new ChartValueFormatter(6));

            data.setValueTextColor(Color.WHITE);
            // A text size of 0 together with setDrawValues(false) keeps value labels off the bars.
            data.setValueTextSize(0f);

            fragment.chart.setData(data);
            fragment.chart.getLegend().setEnabled(false);
            // The data is set first, then the chart recalculates; invalidate forces the redraw.
            fragment.chart.notifyDataSetChanged();
            fragment.chart.setFitBars(true);
            fragment.chart.setHighlightFullBarEnabled(true);
            fragment.chart.invalidate();
            fragment.chart.fitScreen();
            // MacrosChartHighlightTask runs after 500 ms. The purchase check follows after 1000 ms and
            // is kept in fragment.pendingRunnable.
            fragment.chart.postDelayed(new MacrosChartHighlightTask(this), 500);
            fragment.pendingRunnable = new PurchaseCheckRunnable(this);
            fragment.handler.postDelayed(fragment.pendingRunnable, 1000);
        }
    }

    @Override
    public void onCompleted() {

    }
}
