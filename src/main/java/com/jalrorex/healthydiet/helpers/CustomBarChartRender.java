package com.jalrorex.healthydiet.helpers;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.chart.RoundedBarRenderer;

/**
 * The rounded bar renderer under the name and setter the chart screens use.
 */
public class CustomBarChartRender extends RoundedBarRenderer {

    public CustomBarChartRender(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(int radius) {
        cornerRadius = radius;
    }
}
