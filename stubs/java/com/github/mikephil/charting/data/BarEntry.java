/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarEntry), written for this
 * build: one bar; a stacked bar holds several values (its y is their sum) drawn on top of each
 * other.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    public BarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, sum(vals), icon, data);
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }

    public void setVals(float[] vals) {
        yVals = vals;
        setY(sum(vals));
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /**
     * Without stacked values this stub returns max(0, y), where MPAndroidChart returns 0.
     */
    public float getPositiveSum() {
        if (yVals == null) {
            return Math.max(0, getY());
        }
        float s = 0;
        for (float v : yVals) {
            if (v > 0) s += v;
        }
        return s;
    }

    /**
     * Gives a value of 0 or below here (parts 3 and -5 give -5); MPAndroidChart returns the
     * magnitude (5), and returns 0 for a bar without stacked values.
     */
    public float getNegativeSum() {
        if (yVals == null) {
            return Math.min(0, getY());
        }
        float s = 0;
        for (float v : yVals) {
            if (v < 0) s += v;
        }
        return s;
    }
}
