/*
 * Stand-in for RulerView (com.library.rullerview.RulerView), written for this build: a ruler
 * (inflatable from XML) for values from 20 to 400 in steps of 0.1, starting at 75. Dragging moves
 * the ruler under the centre marker and tells the OnValueChangedListener each new value.
 */
package com.library.rullerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class RulerView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    private static final float MIN_VALUE = 20f;
    private static final float MAX_VALUE = 400f;
    private static final float PER_VALUE = 0.1f;

    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangedListener listener;
    /** Ticks from MIN_VALUE to the value under the marker. */
    private int tickIndex = Math.round((75f - MIN_VALUE) / PER_VALUE);
    private float dragStartX;
    private int dragStartIndex;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tickPaint.setColor(Color.rgb(97, 97, 97));
        tickPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        labelPaint.setColor(Color.rgb(66, 66, 66));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        markerPaint.setColor(Color.rgb(229, 57, 53));
        markerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private float value() {
        return Math.round((MIN_VALUE + tickIndex * PER_VALUE) * 10f) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                dragStartIndex = tickIndex;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int maxIndex = Math.round((MAX_VALUE - MIN_VALUE) / PER_VALUE);
                int index = dragStartIndex + Math.round((dragStartX - event.getX()) / tickSpacing);
                index = Math.max(0, Math.min(maxIndex, index));
                if (index != tickIndex) {
                    tickIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChanged(value());
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float h = getHeight();
        int maxIndex = Math.round((MAX_VALUE - MIN_VALUE) / PER_VALUE);
        int half = (int) Math.ceil(cx / tickSpacing) + 1;
        for (int i = Math.max(0, tickIndex - half); i <= Math.min(maxIndex, tickIndex + half); i++) {
            float x = cx + (i - tickIndex) * tickSpacing;
            float len = i % 10 == 0 ? h * 0.45f : (i % 5 == 0 ? h * 0.3f : h * 0.18f);
            canvas.drawLine(x, 0, x, len, tickPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.format(Locale.US, "%d", Math.round(MIN_VALUE + i * PER_VALUE)), x,
                        len + labelPaint.getTextSize() * 1.2f, labelPaint);
            }
        }
        canvas.drawLine(cx, 0, cx, h * 0.6f, markerPaint);
    }
}
