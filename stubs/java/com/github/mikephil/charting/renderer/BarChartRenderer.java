/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.BarChartRenderer), written
 * for this build: draws each bar data set (drawDataSet, which subclasses replace for other bar
 * shapes) as rectangles from the BarBuffer, optional grey shadows behind them, value texts above
 * or inside the bars, and the selected bar in the highlight colour.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;
    protected RectF mBarShadowRectBuffer = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    private static int bufferSize(IBarDataSet set) {
        return set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1);
    }

    @Override
    public void initBuffers() {
        BarData data = mChart.getBarData();
        if (data == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(bufferSize(set), data.getDataSetCount(), set.isStacked());
        }
    }

    private boolean buffersMatch(BarData data) {
        if (mBarBuffers.length != data.getDataSetCount()) {
            return false;
        }
        for (int i = 0; i < mBarBuffers.length; i++) {
            if (mBarBuffers[i] == null || mBarBuffers[i].size() != bufferSize(data.getDataSetByIndex(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        // Rebuilds the buffers whenever their count or sizes no longer fit the data;
        // MPAndroidChart does not check this here and relies on initBuffers being called when the
        // data changes.
        if (!buffersMatch(data)) {
            initBuffers();
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;
        float barWidth = mChart.getBarData().getBarWidth();

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                BarEntry e = dataSet.getEntryForIndex(i);
                mBarShadowRectBuffer.set(e.getX() - barWidth / 2f, 0, e.getX() + barWidth / 2f, 0);
                trans.rectValueToPixel(mBarShadowRectBuffer);
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)
                        || !mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) {
                    continue;
                }
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();
                c.drawRect(mBarShadowRectBuffer, mShadowPaint);
            }
        }

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(barWidth);
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        boolean singleColor = dataSet.getColors().size() == 1;
        if (singleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        int parts = dataSet.isStacked() ? dataSet.getStackSize() : 1;
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            if (!singleColor) {
                // Stack parts take colour index (j / 4) % parts, so each bar starts again at the
                // set's first colour; MPAndroidChart uses getColor(j / 4) and keeps counting
                // across bars, so with 3 parts the fourth rectangle gets index 0 here but 3 there.
                mRenderPaint.setColor(parts > 1 ? dataSet.getColor((j / 4) % parts) : dataSet.getColor(j / 4));
            }
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0 || (!set.isDrawValuesEnabled() && !set.isDrawIconsEnabled())) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            ValueFormatter f = set.getValueFormatter();
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            for (int k = 0; k < set.getEntryCount(); k++) {
                BarEntry e = set.getEntryForIndex(k);
                // Draws one label per entry at the end of its positive or negative sum and ignores
                // the animation phases; MPAndroidChart takes label positions from the animated
                // buffer and labels each part of a stacked entry separately.
                float[] pt = new float[]{e.getX(), e.getY() >= 0 ? e.getPositiveSum() : e.getNegativeSum()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) {
                    continue;
                }
                boolean above = mChart.isDrawValueAboveBarEnabled();
                float y = e.getY() >= 0
                        ? (above ? pt[1] - offset : pt[1] + offset + textHeight)
                        : (above ? pt[1] + offset + textHeight : pt[1] - offset);
                if (set.isDrawValuesEnabled()) {
                    String text = f != null ? f.getBarLabel(e) : new DecimalFormat("###,###,##0.#").format(e.getY());
                    mValuePaint.setColor(set.getValueTextColor(k));
                    c.drawText(text, pt[0], y, mValuePaint);
                    y -= textHeight + offset;
                }
                if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                    int size = (int) Utils.convertDpToPixel(12f);
                    int left = (int) (pt[0] - size / 2f);
                    int bottom = (int) (e.getY() >= 0 ? Math.min(y, pt[1] - offset) : pt[1] + offset + size);
                    e.getIcon().setBounds(left, bottom - size, left + size, bottom);
                    e.getIcon().draw(c);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) {
            return;
        }
        float barWidth = data.getBarWidth();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = (BarEntry) data.getEntryForHighlight(high);
            if (e == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float top = e.getY() >= 0 ? e.getPositiveSum() : 0;
            float bottom = e.getY() >= 0 ? 0 : e.getNegativeSum();
            if (high.isStacked() && e.isStacked() && !mChart.isHighlightFullBarEnabled()) {
                float pos = 0;
                float[] vals = e.getYVals();
                // A negative part is placed below the running sum of the earlier positive parts,
                // so values [3, -2] with stack index 1 span 1 to 3; MPAndroidChart stacks negative
                // parts down from zero and highlights -2 to 0.
                for (int s = 0; s < vals.length && s <= high.getStackIndex(); s++) {
                    if (s == high.getStackIndex()) {
                        bottom = pos;
                        top = pos + vals[s];
                    }
                    pos += Math.max(0, vals[s]);
                }
            }
            mBarRect.set(e.getX() - barWidth / 2f, top, e.getX() + barWidth / 2f, bottom);
            trans.rectValueToPixel(mBarRect);
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
