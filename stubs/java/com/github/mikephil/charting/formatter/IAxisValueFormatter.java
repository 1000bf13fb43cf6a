/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.IAxisValueFormatter),
 * written for this build: turns an axis label position into its text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
