/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase), written for this
 * build: what both axes share: the shown range (from the data, or fixed minimum/maximum), where the
 * labels go (label count, granularity) and how they read (value formatter), grid and axis lines,
 * and limit lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private DashPathEffect gridDashPathEffect;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mDrawLimitLineBehindData = false;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    /** The label positions worked out at the last layout. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = Utils.convertDpToPixel(width);
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = Utils.convertDpToPixel(width);
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Number of labels (2..25); exactly that many when force is true, else a close, even spacing. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Smallest step between two labels; turns the granularity check on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeLimitLine(LimitLine l) {
        mLimitLines.remove(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new DecimalsFormatter();
        }
        return mAxisValueFormatter;
    }

    /** The text of the label at the given index of the last layout. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** Older name of setAxisMinimum. */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    /** Older name of setAxisMaximum. */
    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /** Older name of getAxisMinimum. */
    public float getAxisMinValue() {
        return getAxisMinimum();
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Extra room below the smallest value, in axis units. */
    public void setSpaceMin(float spaceMin) {
        mSpaceMin = spaceMin;
    }

    /** Extra room above the largest value, in axis units. */
    public void setSpaceMax(float spaceMax) {
        mSpaceMax = spaceMax;
    }

    /** Sets the shown range from the data's, unless a fixed minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Works out where labels go between min and max (mEntries, mDecimals). */
    public void computeAxisValues(float min, float max) {
        // In MPAndroidChart the label positions and mDecimals are worked out by the axis renderer,
        // not by AxisBase; this stub does that work on the axis itself.
        int count = mLabelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (count - 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / count;
            if (mGranularityEnabled && raw < mGranularity) {
                raw = mGranularity;
            }
            // The unforced step here snaps to 1, 2, 5 or 10 times its power of ten. MPAndroidChart
            // rounds it differently: it keeps a leading digit up to 5 and raises larger ones to
            // the next power of ten. Example: 0 to 37 with 6 labels gives raw 6.17, magnitude 1
            // and residual 6.17, so the step is 5 and the labels are 0, 5, 10 and so on up to 35,
            // with 0 decimals.
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double residual = raw / magnitude;
            if (residual > 7) {
                interval = 10 * magnitude;
            } else if (residual > 3) {
                interval = 5 * magnitude;
            } else if (residual > 1.5) {
                interval = 2 * magnitude;
            } else {
                interval = magnitude;
            }
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double first = Math.ceil(min / interval) * interval;
            List<Float> values = new ArrayList<>();
            // The cap of 100 labels belongs to this stub; MPAndroidChart counts the steps between
            // first and last without such a limit.
            for (double v = first; v <= max + interval * 1e-6 && values.size() < 100; v += interval) {
                values.add((float) (Math.abs(v) < interval * 1e-6 ? 0d : v));
            }
            mEntries = new float[values.size()];
            for (int i = 0; i < mEntries.length; i++) {
                mEntries[i] = values.get(i);
            }
        }
        mEntryCount = mEntries.length;
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    /** Default labels: the value with as many decimals as the label spacing needs. */
    private final class DecimalsFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            StringBuilder pattern = new StringBuilder("###,###,###,##0");
            if (mDecimals > 0) {
                pattern.append('.');
                for (int i = 0; i < mDecimals; i++) {
                    pattern.append('0');
                }
            }
            return new DecimalFormat(pattern.toString()).format(value);
        }
    }
}
