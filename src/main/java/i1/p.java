package i1;

import android.graphics.Typeface;

import com.github.mikephil.charting.charts.PieChart;

import app.ui.UiUtils;

/**
 * Own pie chart set-up steps that two screens call under this name; UiUtils does them.
 */
public final class p {

    private p() {
    }

    public static void h(PieChart chart, Typeface centerTextTypeface, String noDataText, int noDataTextColor, Typeface noDataTextTypeface) {
        UiUtils.setupPieChart(chart, centerTextTypeface, noDataText, noDataTextColor, noDataTextTypeface);
    }

    public static void i(PieChart chart, boolean touchEnabled, boolean drawEntryLabels, boolean usePercentValues, float dragDecelerationFrictionCoef) {
        UiUtils.configurePieChart(chart, touchEnabled, drawEntryLabels, usePercentValues, dragDecelerationFrictionCoef);
    }
}
