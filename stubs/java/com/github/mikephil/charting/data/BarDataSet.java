/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarDataSet), written for this
 * build: bars, optionally stacked (each stack part takes the next colour and stack label), with
 * shadow, border and highlight colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Works out its stack size and colour defaults as MPAndroidChart's BarDataSet does, but, unlike
 * that class, keeps no count of entries with stack parts included (it has no getEntryCountStacks)
 * and has no copy().
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int stackSize = 1;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private float barBorderWidth = 0f;
    private int barBorderColor = Color.BLACK;
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;
    private String[] stackLabels = new String[]{};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        highLightColor = Color.rgb(0, 0, 0);
        for (BarEntry e : mEntries) {
            if (e != null && e.getYVals() != null && e.getYVals().length > stackSize) {
                stackSize = e.getYVals().length;
            }
        }
    }

    @Override
    protected float[] yRange(BarEntry e) {
        if (!e.isStacked()) {
            return super.yRange(e);
        }
        return new float[]{e.getNegativeSum(), e.getPositiveSum()};
    }

    @Override
    public boolean isStacked() {
        return stackSize > 1;
    }

    @Override
    public int getStackSize() {
        return stackSize;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    /** Width in pixels; 0 draws no border. */
    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    @Override
    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** Alpha (0..255) of the highlight drawn over a selected bar. */
    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }
}
