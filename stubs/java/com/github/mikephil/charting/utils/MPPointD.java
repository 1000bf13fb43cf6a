/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.MPPointD), written for this
 * build: a point in double precision, as returned by Transformer for values and pixels.
 */
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }
}
