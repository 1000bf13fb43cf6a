/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.LimitLine), written for this
 * build: a horizontal (y axis) or vertical (x axis) line at a value, with an optional label.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/**
 * Keeps the same defaults as MPAndroidChart's LimitLine and the same dp clamp on the line width,
 * but lacks its disableDashedLine and isDashedLineEnabled, so nothing here clears a dash effect
 * once enableDashedLine has set one.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private String label = "";
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private Paint.Style textStyle = Paint.Style.FILL_AND_STROKE;
    private DashPathEffect dashPathEffect;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    /** Width in dp, kept between 0.2 and 12. */
    public void setLineWidth(float width) {
        width = Math.max(0.2f, Math.min(12f, width));
        lineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setTextStyle(Paint.Style style) {
        textStyle = style;
    }

    public Paint.Style getTextStyle() {
        return textStyle;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        labelPosition = pos;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
