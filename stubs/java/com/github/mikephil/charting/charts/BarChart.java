/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart), written for this
 * build: a bar chart view (inflatable from XML); BarChartRenderer draws the bars. A tap selects
 * the bar under it (for stacked bars, the part touched).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis.setSpaceMin(0.5f);
        mXAxis.setSpaceMax(0.5f);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /** Keeps the outer bars whole inside the chart. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    @Override
    protected float xRangePadding() {
        if (mData == null) {
            return 0f;
        }
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void computeLegend() {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : mData.getDataSets()) {
            String[] stack = set.getStackLabels();
            if (set.isStacked() && stack != null && stack.length > 0) {
                for (int i = 0; i < set.getStackSize(); i++) {
                    labels.add(stack[i % stack.length]);
                    colors.add(set.getColor(i));
                }
            } else {
                List<Integer> cs = set.getColors();
                for (int i = 0; i < cs.size(); i++) {
                    labels.add(i == cs.size() - 1 ? set.getLabel() : null);
                    colors.add(cs.get(i));
                }
            }
        }
        mLegend.setComputedEntries(labels, colors);
    }

    @Override
    protected Highlight highlightFor(Entry e, int dataSetIndex, float xPx, float yPx, Transformer t, float touchY) {
        BarEntry be = (BarEntry) e;
        int stackIndex = -1;
        if (be.isStacked() && !mHighlightFullBarEnabled) {
            float value = (float) t.getValuesByTouchPoint(xPx, touchY).y;
            float pos = 0;
            float[] vals = be.getYVals();
            stackIndex = vals.length - 1;
            // Only positive parts add to the running sum here, so a touch on a negative part falls
            // through to the last index. MPAndroidChart's BarHighlighter matches the touch against
            // each part's own range, negative parts included.
            for (int i = 0; i < vals.length; i++) {
                pos += Math.max(0, vals[i]);
                if (value <= pos) {
                    stackIndex = i;
                    break;
                }
            }
        } else if (be.isStacked()) {
            // With full-bar highlighting on, a stacked bar gets stack index 0 in this stub.
            // MPAndroidChart's BarChart returns such highlights with stack index -1.
            stackIndex = 0;
        }
        MPPointD top = t.getPixelForValues(e.getX(), be.getPositiveSum());
        return new Highlight(e.getX(), e.getY(), xPx, (float) top.y, dataSetIndex, stackIndex);
    }

    @Override
    protected boolean acceptsTouch(Highlight h, float touchX) {
        MPPointD left = mLeftAxisTransformer.getPixelForValues(h.getX() - mData.getBarWidth() / 2f, 0);
        MPPointD right = mLeftAxisTransformer.getPixelForValues(h.getX() + mData.getBarWidth() / 2f, 0);
        return touchX >= left.x - 1 && touchX <= right.x + 1 || super.acceptsTouch(h, touchX);
    }
}
