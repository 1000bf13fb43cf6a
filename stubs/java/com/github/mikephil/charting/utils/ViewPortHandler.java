/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler), written for
 * this build: the chart's size and the content rectangle inside the axis labels, legend and
 * offsets, with the bounds checks renderers use to skip what lies outside it.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0, 0, width, height);
    }

    /** Places the content rectangle with these offsets from the chart's edges. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop,
                Math.max(offsetLeft + 1, mChartWidth - offsetRight),
                Math.max(offsetTop + 1, mChartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 0.5f;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 0.5f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 0.5f;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= y - 0.5f;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }
}
