package com.jalrorex.healthydiet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Own helpers: the pie chart set-up steps the macro charts share, error keys for crash reports
 * and a string preference writer.
 */
public final class PieChartHelper {

    private PieChartHelper() {
    }

    /** A data set of the entries with the given slice space. */
    public static PieDataSet newPieDataSet(List<PieEntry> entries, String label, float sliceSpace) {
        PieDataSet dataSet = new PieDataSet(entries, label);
        dataSet.setSliceSpace(sliceSpace);
        return dataSet;
    }

    /** Puts the error's text under the key and returns the crash reporter. */
    public static FirebaseCrashlytics putErrorAndGetCrashlytics(Throwable error, Map<String, String> keys, String key) {
        keys.put(key, error.toString());
        return FirebaseCrashlytics.getInstance();
    }

    /** Sets the rotation angle and returns a new list for the chart's entries. */
    public static ArrayList<PieEntry> setRotationAndNewEntries(PieChart chart, float rotationAngle) {
        chart.setRotationAngle(rotationAngle);
        return new ArrayList<>();
    }

    /** Rotation, centre text size, tap highlight and entry label size; returns the legend. */
    public static Legend setInteractionAndGetLegend(PieChart chart, boolean rotationEnabled, float centerTextSize, boolean highlightPerTap, float entryLabelTextSize) {
        chart.setRotationEnabled(rotationEnabled);
        chart.setCenterTextSize(centerTextSize);
        chart.setHighlightPerTapEnabled(highlightPerTap);
        chart.setEntryLabelTextSize(entryLabelTextSize);
        return chart.getLegend();
    }

    /** Saves a string in the app's preferences. */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = Prefs.getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setHoleAndCenterText(PieChart chart, float transparentCircleRadius, float holeRadius, boolean drawCenterText) {
        chart.setTransparentCircleRadius(transparentCircleRadius);
        chart.setHoleRadius(holeRadius);
        chart.setDrawCenterText(drawCenterText);
    }

    public static void setHoleColors(PieChart chart, boolean drawHole, int holeColor, int transparentCircleColor, int transparentCircleAlpha) {
        chart.setDrawHoleEnabled(drawHole);
        chart.setHoleColor(holeColor);
        chart.setTransparentCircleColor(transparentCircleColor);
        chart.setTransparentCircleAlpha(transparentCircleAlpha);
    }
}
