/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart), written for this
 * build: a pie (or donut, with a hole and centre text) view, inflatable from XML. Slices are drawn
 * clockwise from the rotation angle, each with its value (as a percentage when asked) and label; a
 * tap on a slice selects it and moves it out by the data set's selection shift.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns each entry's share of the y sum into a sweep angle and lays the pie out in the content
 * rectangle that remains after the legend and extra offsets. It then draws the wedges clockwise
 * from the rotation angle, followed by the hole, slice texts and centre text. The same cumulative
 * angles map a tap back to a slice index.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private boolean mDrawEntryLabels = true;
    // set up in init(), which runs from the base constructor
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelsPaint;
    private Paint mSlicePaint;
    private Paint mValuePaint;
    private RectF mCircleBox;
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleBox = new RectF();
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mSlicePaint.setStyle(Paint.Style.FILL);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextPaint.setTypeface(t);
    }

    /**
     * The flag is only stored: this chart does not override onDrag, so dragging never turns the
     * pie, unlike MPAndroidChart, where dragging rotates it while rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelsPaint.setColor(color);
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public void setEntryLabelTypeface(Typeface tf) {
        mEntryLabelsPaint.setTypeface(tf);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void computeLegend() {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                labels.add(set.getEntryForIndex(i).getLabel());
                colors.add(set.getColor(i));
            }
        }
        mLegend.setComputedEntries(labels, colors);
    }

    private void calcAngles() {
        PieDataSet set = mData.getDataSet();
        int n = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[n];
        mAbsoluteAngles = new float[n];
        float sum = mData.getYValueSum();
        float acc = 0;
        for (int i = 0; i < n; i++) {
            float v = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0 ? 0 : v / Math.abs(sum) * 360f;
            acc += mDrawAngles[i];
            mAbsoluteAngles[i] = acc;
        }
    }

    private void layoutCircle() {
        float[] legend = legendOffsets();
        PieDataSet set = mData.getDataSet();
        float shift = set == null ? 0 : set.getSelectionShift();
        float min = Utils.convertDpToPixel(5f);
        float left = legend[0] + mExtraLeftOffset + min;
        float top = legend[1] + mExtraTopOffset + min;
        float right = legend[2] + mExtraRightOffset + min;
        float bottom = legend[3] + mExtraBottomOffset + min;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF c = mViewPortHandler.getContentRect();
        float room = 1f;
        if (set != null && (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)) {
            room = (1f + set.getValueLinePart1Length()) * 1.15f;
        }
        float radius = Math.max(1f, (Math.min(c.width(), c.height()) / 2f - shift) / room);
        mCircleBox.set(c.centerX() - radius, c.centerY() - radius, c.centerX() + radius, c.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcAngles();
        layoutCircle();
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        float radius = mCircleBox.width() / 2f;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float angle = mRotationAngle;
        Highlight selected = valuesToHighlight() ? mIndicesToHighlight[0] : null;
        for (int i = 0; i < mDrawAngles.length; i++) {
            float sweep = mDrawAngles[i] * mAnimator.getPhaseY();
            if (sweep > 0) {
                RectF box = mCircleBox;
                // The selected slice moves out whole along its middle angle by the selection
                // shift; MPAndroidChart instead grows the slice's outer radius by that shift and
                // keeps its inner edge in place.
                if (selected != null && (int) selected.getX() == i && set.isHighlightEnabled()) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float s = set.getSelectionShift();
                    box = new RectF(mCircleBox);
                    box.offset((float) (Math.cos(mid) * s), (float) (Math.sin(mid) * s));
                    selected.setDraw(cx + (float) Math.cos(mid) * radius, cy + (float) Math.sin(mid) * radius);
                }
                mSlicePaint.setColor(set.getColor(i));
                float gap = set.getSliceSpace() > 0 && mDrawAngles.length > 1
                        ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
                // Each slice is a full wedge to the centre, and the hole is painted over it, so a
                // transparent hole colour shows the wedges beneath; by default, MPAndroidChart
                // cuts the hole out of the slices themselves.
                canvas.drawArc(box, angle + gap / 2f, Math.max(0.1f, sweep - gap), true, mSlicePaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            float transparent = radius * mTransparentCircleRadiusPercent / 100f;
            float hole = radius * mHoleRadiusPercent / 100f;
            if (transparent > hole) {
                canvas.drawCircle(cx, cy, transparent, mTransparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, hole, mHolePaint);
        }
        drawSliceTexts(canvas, set, cx, cy, radius);
        if (mDrawHole && mDrawCenterText && mCenterText.length() > 0) {
            // The centre text is split only at line breaks and drawn as plain text, so long lines
            // are not wrapped to fit the hole and any styling in the CharSequence is lost;
            // MPAndroidChart lays it out as wrapped, styled text inside the hole.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
            float y = cy - (lines.length - 1) * lineHeight / 2f + Utils.calcTextHeight(mCenterTextPaint, "A") / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        float sum = mData.getYValueSum();
        ValueFormatter f = set.getValueFormatter();
        mValuePaint.setTextSize(set.getValueTextSize());
        if (set.getValueTypeface() != null) {
            mValuePaint.setTypeface(set.getValueTypeface());
        }
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float angle = mRotationAngle;
        for (int i = 0; i < mDrawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + mDrawAngles[i] / 2f);
            angle += mDrawAngles[i];
            if (mDrawAngles[i] == 0) {
                continue;
            }
            boolean outsideValue = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean outsideLabel = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float insideR = inner + (radius - inner) / 2f;
            float startR = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float bendR = radius * (1f + set.getValueLinePart1Length());
            float part2 = radius * set.getValueLinePart2Length();
            boolean rightSide = Math.cos(mid) >= 0;
            float bendX = cx + (float) Math.cos(mid) * bendR;
            float bendY = cy + (float) Math.sin(mid) * bendR;
            float endX = bendX + (rightSide ? part2 : -part2);
            float outsideR = bendR;
            float value = mUsePercentValues && sum != 0 ? e.getY() / sum * 100f : e.getY();
            String valueText = null;
            if (set.isDrawValuesEnabled()) {
                valueText = f != null ? f.getPieLabel(value, e) : new DecimalFormat("###,###,##0.#").format(value);
            }
            String label = mDrawEntryLabels ? e.getLabel() : null;
            if (outsideValue || outsideLabel) {
                mValuePaint.setColor(set.getValueLineColor());
                mValuePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                canvas.drawLine(cx + (float) Math.cos(mid) * startR, cy + (float) Math.sin(mid) * startR, bendX, bendY, mValuePaint);
                canvas.drawLine(bendX, bendY, endX, bendY, mValuePaint);
            }
            float vr = outsideValue ? outsideR : insideR;
            float lr = outsideLabel ? outsideR : insideR;
            float vx = outsideValue ? endX : cx + (float) Math.cos(mid) * vr;
            float vy = outsideValue ? bendY : cy + (float) Math.sin(mid) * vr;
            float lx = outsideLabel ? endX : cx + (float) Math.cos(mid) * lr;
            float ly = outsideLabel ? bendY : cy + (float) Math.sin(mid) * lr;
            Paint.Align align = rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT;
            mValuePaint.setTextAlign(outsideValue ? align : Paint.Align.CENTER);
            mEntryLabelsPaint.setTextAlign(outsideLabel ? align : Paint.Align.CENTER);
            boolean together = valueText != null && label != null && vr == lr;
            if (valueText != null) {
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(valueText, vx, vy + (together ? 0 : mValuePaint.getTextSize() / 3f), mValuePaint);
            }
            if (label != null) {
                canvas.drawText(label, lx, ly + (together ? mEntryLabelsPaint.getTextSize() : mEntryLabelsPaint.getTextSize() / 3f), mEntryLabelsPaint);
            }
        }
    }

    /** The slice under the touch: x of the highlight is the slice index. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null || mCircleBox.width() == 0) {
            return null;
        }
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        double dist = Math.hypot(x - cx, y - cy);
        float radius = mCircleBox.width() / 2f;
        if (dist > radius + mData.getDataSet().getSelectionShift()
                || (mDrawHole && dist < radius * mHoleRadiusPercent / 100f)) {
            return null;
        }
        double deg = Math.toDegrees(Math.atan2(y - cy, x - cx));
        float a = (float) (((deg - mRotationAngle) % 360 + 360) % 360);
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (a < mAbsoluteAngles[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), x, y, 0, -1);
            }
        }
        return null;
    }
}
