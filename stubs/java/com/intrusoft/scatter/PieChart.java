/*
 * Stand-in for Scatter (com.intrusoft.scatter.PieChart), written for this build: a pie view
 * (inflatable from XML) drawn from ChartData slices, clockwise from the top, each slice taking its
 * share of the circle (shares are scaled when they do not add up to 100) and labelled with its
 * text inside the slice.
 */
package com.intrusoft.scatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {

    private final List<ChartData> slices = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setChartData(List<? extends ChartData> data) {
        slices.clear();
        if (data != null) {
            slices.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f;
        if (r <= 0 || slices.isEmpty()) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        box.set(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        for (ChartData d : slices) {
            total += Math.max(0, d.getPartInPercent());
        }
        if (total <= 0) {
            return;
        }
        float scale = total > 100f ? 100f / total : 1f;
        float angle = -90f;
        for (ChartData d : slices) {
            float sweep = Math.max(0, d.getPartInPercent()) * scale * 3.6f;
            slicePaint.setColor(d.getBackgroundColor());
            canvas.drawArc(box, angle, sweep, true, slicePaint);
            if (sweep > 0 && d.getDisplayText() != null) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * r * 0.6f;
                float ty = cy + (float) Math.sin(mid) * r * 0.6f - (textPaint.descent() + textPaint.ascent()) / 2f;
                textPaint.setColor(d.getTextColor());
                canvas.drawText(d.getDisplayText(), tx, ty, textPaint);
            }
            angle += sweep;
        }
    }
}
