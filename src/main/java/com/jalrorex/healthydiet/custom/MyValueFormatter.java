package com.jalrorex.healthydiet.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Value labels drawn on the bars: one decimal with thousands grouping, e.g. 12.5.
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
