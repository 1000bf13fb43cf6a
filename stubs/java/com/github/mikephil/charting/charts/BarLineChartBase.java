/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarLineChartBase), written for
 * this build: charts with an x axis and two y axes. Each draw works out the shown ranges (from the
 * data, fixed axis limits and the visible x window), the room for labels and legend, then draws
 * grid, limit lines, data, axis lines, labels, values and the selection. When fewer x values are
 * visible than the data holds, a horizontal drag scrolls the window.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected int mMaxVisibleCount = 100;
    protected float mMinOffset = 15f;

    private float visibleXRangeMaximum = Float.NaN;
    private float visibleYRangeMaximumLeft = Float.NaN;
    private float visibleYRangeMaximumRight = Float.NaN;
    /** Left edge of the visible x window (NaN: start of the data). */
    private float viewXStart = Float.NaN;
    private float windowMin;
    private float windowMax;

    // set up in init(), which runs from the base constructor
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mLinePaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mBorderPaint = new Paint();
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Like the scale and double-tap flags, this one is only stored, and no code in this class
     * reads it. In MPAndroidChart these flags turn zoom gestures on or off.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /**
     * prepareLayout takes the y ranges from all the data whatever this flag says. In
     * MPAndroidChart, setting it fits the y axes to the entries in the visible x range.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** Values are drawn only while at most this many entries are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Minimum room around the content, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** Shows at most this much of the x range at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Shows at most this much of the y range of the given axis. */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            visibleYRangeMaximumLeft = maxYRange;
        } else {
            visibleYRangeMaximumRight = maxYRange;
        }
        invalidate();
    }

    /** Scrolls the visible x window so that it starts at this x value. */
    public void moveViewToX(float xValue) {
        viewXStart = xValue;
        invalidate();
    }

    /** Shows the whole data again. */
    public void fitScreen() {
        visibleXRangeMaximum = Float.NaN;
        viewXStart = Float.NaN;
        invalidate();
    }

    public float getLowestVisibleX() {
        return windowMin;
    }

    public float getHighestVisibleX() {
        return windowMax;
    }

    /** Room on each side of the x range, e.g. half a bar for bar charts. */
    protected float xRangePadding() {
        return 0f;
    }

    @Override
    protected void onDrag(float dx) {
        if (!mDragEnabled || Float.isNaN(visibleXRangeMaximum)) {
            return;
        }
        float width = mViewPortHandler.contentWidth();
        if (width <= 0) {
            return;
        }
        float perPixel = (windowMax - windowMin) / width;
        viewXStart = windowMin - dx * perPixel;
        invalidate();
    }

    /** Works out ranges, offsets and transformers for the current size and data. */
    protected void prepareLayout() {
        float pad = xRangePadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));

        float fullMin = mXAxis.mAxisMinimum;
        float fullMax = mXAxis.mAxisMaximum;
        float range = fullMax - fullMin;
        if (!Float.isNaN(visibleXRangeMaximum) && visibleXRangeMaximum < range) {
            float visible = visibleXRangeMaximum + 2 * pad;
            if (visible > range) {
                visible = range;
            }
            float start = Float.isNaN(viewXStart) ? fullMin : viewXStart - pad;
            start = Math.max(fullMin, Math.min(start, fullMax - visible));
            windowMin = start;
            windowMax = start + visible;
        } else {
            windowMin = fullMin;
            windowMax = fullMax;
        }

        float leftYMax = limitY(mAxisLeft, visibleYRangeMaximumLeft);
        float rightYMax = limitY(mAxisRight, visibleYRangeMaximumRight);

        mXAxis.computeAxisValues(windowMin, windowMax);
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, leftYMax);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, rightYMax);

        float minOffset = Utils.convertDpToPixel(mMinOffset);
        float[] legend = legendOffsets();
        float left = legend[0] + mExtraLeftOffset;
        float top = legend[1] + mExtraTopOffset;
        float right = legend[2] + mExtraRightOffset;
        float bottom = legend[3] + mExtraBottomOffset;
        left += yAxisLabelWidth(mAxisLeft);
        right += yAxisLabelWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
            // The room kept for labels is the height of unrotated text, even when a label rotation
            // angle is set. MPAndroidChart reserves the height of the rotated label.
            float h = Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset() * 1.5f;
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
                Math.max(minOffset, right), Math.max(minOffset, bottom));

        mLeftAxisTransformer.setInverted(mAxisLeft.isInverted());
        mRightAxisTransformer.setInverted(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixValuePx(windowMin, windowMax - windowMin,
                leftYMax - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(windowMin, windowMax - windowMin,
                rightYMax - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private static float limitY(YAxis axis, float visibleMax) {
        float max = axis.mAxisMaximum;
        if (!Float.isNaN(visibleMax) && max - axis.mAxisMinimum > visibleMax) {
            max = axis.mAxisMinimum + visibleMax;
        }
        return max;
    }

    private float yAxisLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        float w = 0;
        for (int i = 0; i < axis.mEntryCount; i++) {
            w = Math.max(w, mAxisLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return w + axis.getXOffset() * 2;
    }

    @Override
    protected void drawChart(Canvas c) {
        prepareLayout();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            c.drawRect(content, mGridBackgroundPaint);
        }
        drawGridLines(c);
        drawLimitLines(c, true);

        int clip = c.save();
        c.clipRect(content);
        if (mRenderer != null) {
            mRenderer.drawData(c);
        }
        c.restoreToCount(clip);

        drawLimitLines(c, false);
        drawAxisLines(c);
        drawAxisLabels(c);

        if (mRenderer != null) {
            clip = c.save();
            c.clipRect(0, content.top - Utils.convertDpToPixel(12f), getWidth(), content.bottom);
            // Only entries inside the x window are counted, and the test is <=, so values still
            // show at exactly mMaxVisibleCount. MPAndroidChart compares the total entry count with
            // the limit times the x scale, using a strict <.
            if (visibleEntryCount() <= mMaxVisibleCount) {
                mRenderer.drawValues(c);
            }
            // Highlights are drawn after the values and inside the clip that reaches 12dp above
            // the content, so they can cover value labels. MPAndroidChart draws them clipped to
            // the content and before the values.
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(c, mIndicesToHighlight);
            }
            c.restoreToCount(clip);
        }
        if (mDrawBorders) {
            c.drawRect(content, mBorderPaint);
        }
    }

    private int visibleEntryCount() {
        int count = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x >= windowMin && x <= windowMax) {
                    count++;
                }
            }
        }
        return count;
    }

    private void drawGridLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float[] pt = {mXAxis.mEntries[i], 0};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mViewPortHandler.isInBoundsX(pt[0])) {
                    c.drawLine(pt[0], r.top, pt[0], r.bottom, mLinePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float[] pt = {0, axis.mEntries[i]};
                    t.pointValuesToPixel(pt);
                    if (pt[1] >= r.top - 0.5f && pt[1] <= r.bottom + 0.5f) {
                        c.drawLine(r.left, pt[1], r.right, pt[1], mLinePaint);
                    }
                }
            }
            if (axis.isDrawZeroLineEnabled()) {
                gridPaint(axis.getZeroLineColor(), axis.getGridLineWidth(), null);
                float[] pt = {0, 0};
                t.pointValuesToPixel(pt);
                c.drawLine(r.left, pt[1], r.right, pt[1], mLinePaint);
            }
        }
    }

    private void gridPaint(int color, float width, android.graphics.PathEffect effect) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setPathEffect(effect);
    }

    private void drawLimitLines(Canvas c, boolean behindData) {
        RectF r = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) {
                    continue;
                }
                float[] pt = {0, l.getLimit()};
                t.pointValuesToPixel(pt);
                if (pt[1] < r.top - 1 || pt[1] > r.bottom + 1) {
                    continue;
                }
                gridPaint(l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
                Path p = new Path();
                p.moveTo(r.left, pt[1]);
                p.lineTo(r.right, pt[1]);
                c.drawPath(p, mLinePaint);
                drawLimitLabel(c, l, r, pt[1], true);
            }
        }
        if (mXAxis.isDrawLimitLinesBehindDataEnabled() == behindData) {
            for (LimitLine l : mXAxis.getLimitLines()) {
                if (!l.isEnabled()) {
                    continue;
                }
                float[] pt = {l.getLimit(), 0};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) {
                    continue;
                }
                gridPaint(l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
                c.drawLine(pt[0], r.top, pt[0], r.bottom, mLinePaint);
                drawLimitLabel(c, l, r, pt[0], false);
            }
        }
    }

    private void drawLimitLabel(Canvas c, LimitLine l, RectF r, float pos, boolean horizontal) {
        String label = l.getLabel();
        if (label == null || label.isEmpty()) {
            return;
        }
        Paint p = mAxisLabelPaint;
        p.setStyle(l.getTextStyle());
        p.setPathEffect(null);
        p.setColor(l.getTextColor());
        p.setStrokeWidth(0.5f);
        p.setTextSize(l.getTextSize());
        p.setTypeface(l.getTypeface());
        float textHeight = Utils.calcTextHeight(p, label);
        float xOff = Utils.convertDpToPixel(4f) + l.getXOffset();
        float yOff = l.getLineWidth() + textHeight + l.getYOffset();
        LimitLine.LimitLabelPosition position = l.getLabelPosition();
        boolean right = position == LimitLine.LimitLabelPosition.RIGHT_TOP || position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
        boolean topSide = position == LimitLine.LimitLabelPosition.RIGHT_TOP || position == LimitLine.LimitLabelPosition.LEFT_TOP;
        if (horizontal) {
            p.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = right ? r.right - xOff : r.left + xOff;
            float y = topSide ? pos - yOff + textHeight : pos + yOff;
            c.drawText(label, x, y, p);
        } else {
            p.setTextAlign(Paint.Align.LEFT);
            float y = topSide ? r.top + yOff : r.bottom - yOff / 2f;
            c.drawText(label, pos + (right ? xOff : -xOff - p.measureText(label)), y, p);
        }
        p.setStyle(Paint.Style.FILL);
    }

    private void drawAxisLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            gridPaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(r.left, r.top, r.right, r.top, mLinePaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(r.left, r.bottom, r.right, r.bottom, mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            gridPaint(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), null);
            c.drawLine(r.left, r.top, r.left, r.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            gridPaint(mAxisRight.getAxisLineColor(), mAxisRight.getAxisLineWidth(), null);
            c.drawLine(r.right, r.top, r.right, r.bottom, mLinePaint);
        }
    }

    private void drawAxisLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        Paint p = mAxisLabelPaint;
        p.setStyle(Paint.Style.FILL);
        p.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            p.setTextSize(mXAxis.getTextSize());
            p.setTypeface(mXAxis.getTypeface());
            p.setColor(mXAxis.getTextColor());
            p.setTextAlign(Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(p, "Q");
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getFormattedLabel(i);
                float[] pt = {mXAxis.mEntries[i], 0};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) {
                    continue;
                }
                float x = pt[0];
                // This clamps every label to the view width. MPAndroidChart moves only the first
                // and the last label.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = p.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    drawRotated(c, label, x, r.bottom + mXAxis.getYOffset() + textHeight, mXAxis.getLabelRotationAngle());
                }
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    drawRotated(c, label, x, r.bottom - mXAxis.getYOffset(), mXAxis.getLabelRotationAngle());
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    drawRotated(c, label, x, r.top - mXAxis.getYOffset(), mXAxis.getLabelRotationAngle());
                }
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                    drawRotated(c, label, x, r.top + mXAxis.getYOffset() + textHeight, mXAxis.getLabelRotationAngle());
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            p.setTextSize(axis.getTextSize());
            p.setTypeface(axis.getTypeface());
            p.setColor(axis.getTextColor());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            float x;
            if (left) {
                p.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                x = outside ? r.left - axis.getXOffset() : r.left + axis.getXOffset();
            } else {
                p.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = outside ? r.right + axis.getXOffset() : r.right - axis.getXOffset();
            }
            float half = Utils.calcTextHeight(p, "8") / 2f;
            for (int i = 0; i < axis.mEntryCount; i++) {
                float[] pt = {0, axis.mEntries[i]};
                t.pointValuesToPixel(pt);
                if (pt[1] < r.top - 1 || pt[1] > r.bottom + 1) {
                    continue;
                }
                c.drawText(axis.getFormattedLabel(i), x, pt[1] + half + axis.getYOffset(), p);
            }
        }
    }

    private void drawRotated(Canvas c, String text, float x, float y, float angle) {
        if (angle == 0f) {
            c.drawText(text, x, y, mAxisLabelPaint);
            return;
        }
        int saved = c.save();
        c.rotate(angle, x, y);
        c.drawText(text, x, y, mAxisLabelPaint);
        c.restoreToCount(saved);
    }

    /** Finds the entry closest to the touch in x (and, among those, in y) within the content. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.getContentRect().contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            Transformer t = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD px = t.getPixelForValues(e.getX(), e.getY());
                float dx = Math.abs((float) px.x - x);
                // Weighting the x distance by 1000 lets an entry that is nearer in x win whatever
                // its y. For example, one 2px off in x and 300px off in y scores 2300 and beats
                // one 3px off in x and 0px in y, which scores 3000. MPAndroidChart first picks the
                // closest x value, then the nearest point within the maximum highlight distance.
                float dist = dx * 1000f + Math.abs((float) px.y - y);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = highlightFor(e, s, (float) px.x, (float) px.y, t, y);
                }
            }
        }
        if (best == null || !acceptsTouch(best, x)) {
            return null;
        }
        return best;
    }

    /** The highlight for an entry found under a touch; bar charts add the stack part. */
    protected Highlight highlightFor(Entry e, int dataSetIndex, float xPx, float yPx, Transformer t, float touchY) {
        return new Highlight(e.getX(), e.getY(), xPx, yPx, dataSetIndex, -1);
    }

    /** Whether a found entry is close enough to the touch to count. */
    protected boolean acceptsTouch(Highlight h, float touchX) {
        float width = mViewPortHandler.contentWidth();
        float perValue = width / Math.max(1e-6f, windowMax - windowMin);
        return Math.abs(h.getXPx() - touchX) <= Math.max(perValue, Utils.convertDpToPixel(24f));
    }
}
