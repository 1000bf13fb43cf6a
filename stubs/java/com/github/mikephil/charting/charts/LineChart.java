/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart), written for this
 * build: a line chart view (inflatable from XML). Each data set is drawn as a straight or smoothed
 * line with circles at its points and an optional fill below; a tap selects the nearest point,
 * shown with highlight lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Maps each visible data set's entries to pixels through the axis transformer and scales their
 * heights by the animator's y phase only. The x phase is ignored, so unlike MPAndroidChart, an x
 * animation does not reveal the line step by step.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineRenderer(mAnimator, mViewPortHandler);
    }

    public LineData getLineData() {
        return mData;
    }

    private final class LineRenderer extends DataRenderer {

        LineRenderer(com.github.mikephil.charting.animation.ChartAnimator animator,
                     com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            super(animator, viewPortHandler);
        }

        @Override
        public void initBuffers() {
        }

        private float[] pixels(LineDataSet set, Transformer t) {
            float[] pts = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                pts[2 * i] = e.getX();
                pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
            }
            t.pointValuesToPixel(pts);
            return pts;
        }

        @Override
        public void drawData(Canvas c) {
            for (LineDataSet set : mData.getDataSets()) {
                if (!set.isVisible() || set.getEntryCount() == 0) {
                    continue;
                }
                Transformer t = getTransformer(set.getAxisDependency());
                float[] pts = pixels(set, t);
                Path path = new Path();
                path.moveTo(pts[0], pts[1]);
                boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
                for (int i = 1; i < set.getEntryCount(); i++) {
                    float px = pts[2 * i - 2];
                    float py = pts[2 * i - 1];
                    float x = pts[2 * i];
                    float y = pts[2 * i + 1];
                    if (cubic) {
                        // Both control points sit level with their own end points and depend only
                        // on this segment's width, so a smoothed line is flat at every point;
                        // MPAndroidChart's cubic mode takes the control slopes from the
                        // neighbouring points.
                        float mid = (x - px) * (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : set.getCubicIntensity() * 2f);
                        path.cubicTo(px + mid, py, x - mid, y, x, y);
                    } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                        path.lineTo(x, py);
                        path.lineTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                if (set.isDrawFilledEnabled()) {
                    Path fill = new Path(path);
                    // The fill always closes at the bottom of the content area, whereas
                    // MPAndroidChart closes it at the height its fill formatter returns.
                    float bottom = mViewPortHandler.contentBottom();
                    fill.lineTo(pts[pts.length - 2], bottom);
                    fill.lineTo(pts[0], bottom);
                    fill.close();
                    if (set.getFillDrawable() != null) {
                        int saved = c.save();
                        c.clipPath(fill);
                        set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                                (int) mViewPortHandler.contentRight(), (int) bottom);
                        set.getFillDrawable().draw(c);
                        c.restoreToCount(saved);
                    } else {
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(set.getFillColor());
                        mRenderPaint.setAlpha(set.getFillAlpha());
                        c.drawPath(fill, mRenderPaint);
                    }
                }
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setPathEffect(set.getDashPathEffect());
                c.drawPath(path, mRenderPaint);
                mRenderPaint.setPathEffect(null);
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        mRenderPaint.setColor(set.getCircleColor(i));
                        c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleRadius(), mRenderPaint);
                        if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                            mRenderPaint.setColor(set.getCircleHoleColor());
                            c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleHoleRadius(), mRenderPaint);
                        }
                    }
                }
            }
        }

        @Override
        public void drawValues(Canvas c) {
            for (LineDataSet set : mData.getDataSets()) {
                if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                    continue;
                }
                applyValueTextStyle(set);
                float[] pts = pixels(set, getTransformer(set.getAxisDependency()));
                float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : Utils.convertDpToPixel(5f);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    // Only the x position is checked; MPAndroidChart also skips values above or
                    // below the content area and hides all values when too many entries are in
                    // view.
                    if (!mViewPortHandler.isInBoundsX(pts[2 * i])) {
                        continue;
                    }
                    mValuePaint.setColor(set.getValueTextColor(i));
                    c.drawText(formatValue(set, set.getEntryForIndex(i)), pts[2 * i], pts[2 * i + 1] - lift, mValuePaint);
                }
            }
        }

        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {
            for (Highlight h : indices) {
                LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                Entry e = mData.getEntryForHighlight(h);
                if (set == null || e == null || !set.isHighlightEnabled()) {
                    continue;
                }
                float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                h.setDraw(pt[0], pt[1]);
                mHighlightPaint.setColor(set.getHighLightColor());
                if (set.isVerticalHighlightIndicatorEnabled()) {
                    c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
                }
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
                }
            }
        }
    }
}
