/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IBarDataSet),
 * written for this build: what bar renderers read from a bar data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    boolean isStacked();

    int getStackSize();

    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getHighLightColor();

    int getHighLightAlpha();

    String[] getStackLabels();
}
