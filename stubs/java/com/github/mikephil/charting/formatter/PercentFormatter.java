/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.PercentFormatter), written
 * for this build: a value with one decimal followed by " %".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
