/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BaseDataSet), written for this
 * build: a data set's label, colours (cycled per entry), value text style and formatter, and
 * whether values are drawn and entries can be highlighted.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected boolean mVisible = true;
    protected ValueFormatter mValueFormatter;
    protected Typeface mValueTypeface;
    protected float mValueTextSize = Utils.convertDpToPixel(9f);

    public BaseDataSet(String label) {
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    /**
     * Takes abs(index) before the modulo, so a negative index still picks a colour here;
     * MPAndroidChart uses index % size directly.
     */
    @Override
    public int getColor(int index) {
        return mColors.get(Math.abs(index) % mColors.size());
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    /**
     * Returns null until a formatter is set; MPAndroidChart gives its default formatter in that
     * case.
     */
    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Stores null as well, whereas MPAndroidChart ignores a null formatter.
     */
    @Override
    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueColors.get(Math.abs(index) % mValueColors.size());
    }

    @Override
    public void setValueTextColor(int color) {
        mValueColors = new ArrayList<>();
        mValueColors.add(color);
    }

    public int getValueTextColor() {
        return mValueColors.get(0);
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueColors = new ArrayList<>(colors);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Size in dp. */
    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }
}
