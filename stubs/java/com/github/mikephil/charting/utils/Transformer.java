/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Transformer), written for this
 * build: turns chart values (x, y) into pixels inside the content rectangle and back, for the
 * value window the chart currently shows on one y axis.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window that fills the content rectangle. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    private float xToPx(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - xMin) / xRange * r.width();
    }

    private float yToPx(float y) {
        RectF r = mViewPortHandler.getContentRect();
        float f = (y - yMin) / yRange;
        return inverted ? r.top + f * r.height() : r.bottom - f * r.height();
    }

    /** Converts pairs of (x, y) values in place into pixels. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPx(pts[i]);
            pts[i + 1] = yToPx(pts[i + 1]);
        }
    }

    /** Converts a rectangle given in values in place into pixels (top above bottom). */
    public void rectValueToPixel(RectF r) {
        float l = xToPx(r.left);
        float rt = xToPx(r.right);
        float t = yToPx(r.top);
        float b = yToPx(r.bottom);
        r.set(Math.min(l, rt), Math.min(t, b), Math.max(l, rt), Math.max(t, b));
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(xToPx(x), yToPx(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        RectF r = mViewPortHandler.getContentRect();
        double vx = xMin + (x - r.left) / r.width() * xRange;
        float f = inverted ? (y - r.top) / r.height() : (r.bottom - y) / r.height();
        double vy = yMin + f * yRange;
        return MPPointD.getInstance(vx, vy);
    }
}
