/*
 * Stand-in for YPWaveView (com.yangp.ypwaveview.YPWaveView), written for this build: a round
 * water gauge (inflatable from XML) filled to progress / max with a wavy surface and the
 * percentage in the middle.
 */
package com.yangp.ypwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class YPWaveView extends View {

    private int max = 100;
    private int progress = 0;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();

    public YPWaveView(Context context) {
        this(context, null);
    }

    public YPWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YPWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.rgb(3, 169, 244));
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        waterPaint.setStyle(Paint.Style.FILL);
        waterPaint.setColor(Color.rgb(41, 182, 246));
        textPaint.setColor(Color.rgb(13, 71, 161));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float ratio = max <= 0 ? 0f : Math.max(0f, Math.min(1f, progress / (float) max));
        if (ratio > 0f) {
            circle.reset();
            circle.addCircle(cx, cy, r, Path.Direction.CW);
            int saved = canvas.save();
            canvas.clipPath(circle);
            float level = cy + r - 2 * r * ratio;
            float amplitude = ratio >= 1f ? 0f : r * 0.06f;
            wave.reset();
            wave.moveTo(cx - r, level);
            float waveLength = r;
            for (float x = cx - r; x < cx + r; x += waveLength / 2f) {
                wave.rQuadTo(waveLength / 4f, -amplitude, waveLength / 2f, 0);
                amplitude = -amplitude;
            }
            wave.lineTo(cx + r, cy + r);
            wave.lineTo(cx - r, cy + r);
            wave.close();
            canvas.drawPath(wave, waterPaint);
            canvas.restoreToCount(saved);
        }
        canvas.drawCircle(cx, cy, r, borderPaint);
        String text = String.format(Locale.US, "%d%%", Math.round(ratio * 100));
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
