/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib.DecoView), written for this build: a ring
 * chart view (inflatable from XML). Each added series is an arc, drawn clockwise from the top over
 * the full circle, inset so that series stay inside each other by line width. Events queued with
 * addEvent run after their delay and animate a series to a new value (or show it), telling their
 * listeners when they start and end.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The view draws each series as a ring on the main thread and runs its events through a
 * main-looper Handler. Each event is a delayed runnable that either reveals a series or starts a
 * ValueAnimator toward the event's end position, clamped to the series range. executeReset clears
 * every pending runnable and cancels running animators.
 */
public class DecoView extends View {

    private static final class Series {
        final SeriesItem item;
        float position;
        boolean visible;
        int color;
        ValueAnimator animator;

        Series(SeriesItem item) {
            this.item = item;
            position = item.getInitialValue();
            visible = item.getInitialVisibility();
            color = item.getColor();
        }
    }

    private final List<Series> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public DecoView(Context context) {
        super(context);
        init();
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    /** Adds an arc and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(new Series(item));
        invalidate();
        return series.size() - 1;
    }

    public boolean isEmpty() {
        return series.isEmpty();
    }

    /** Removes all series. */
    public void deleteAll() {
        executeReset();
        series.clear();
        invalidate();
    }

    /** Drops queued events and stops running animations. */
    public void executeReset() {
        handler.removeCallbacksAndMessages(null);
        for (Series s : series) {
            if (s.animator != null) {
                s.animator.cancel();
                s.animator = null;
            }
        }
    }

    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(event);
            }
        }, Math.max(0, event.getDelay()));
    }

    private void execute(final DecoEvent event) {
        if (event.getIndex() < 0 || event.getIndex() >= series.size()) {
            return;
        }
        final Series s = series.get(event.getIndex());
        event.notifyStartListener();
        // The real library plays the requested effect, for example a spiral explode. Here the
        // series is only made visible, and the end listener fires once the effect duration has
        // passed.
        if (event.getEffectType() != null) {
            s.visible = true;
            invalidate();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    event.notifyEndListener();
                }
            }, Math.max(0, event.getEffectDuration()));
            return;
        }
        s.visible = true;
        if (event.isColorSet()) {
            s.color = event.getColor();
        }
        float target = Math.max(s.item.getMinValue(), Math.min(s.item.getMaxValue(), event.getEndPosition()));
        if (s.animator != null) {
            s.animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(s.position, target);
        animator.setDuration(Math.max(0, event.getEffectDuration()));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                s.position = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (s.animator == animation) {
                    s.animator = null;
                }
                if (!cancelled) {
                    event.notifyEndListener();
                }
            }
        });
        s.animator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float outer = size / 2f;
        float inset = 0f;
        float previousWidth = -1f;
        for (Series s : series) {
            float width = s.item.getLineWidth();
            if (previousWidth >= 0 && width < previousWidth) {
                // a thinner series sits inside the thicker one before it
                inset += (previousWidth - width) / 2f;
            }
            previousWidth = Math.max(previousWidth, width);
            if (!s.visible) {
                continue;
            }
            float r = outer - inset - width / 2f;
            if (r <= 0) {
                continue;
            }
            box.set(cx - r, cy - r, cx + r, cy + r);
            arcPaint.setColor(s.color);
            arcPaint.setStrokeWidth(width);
            arcPaint.setStrokeCap(s.item.getRoundCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float range = s.item.getMaxValue() - s.item.getMinValue();
            float sweep = range <= 0 ? 0 : (s.position - s.item.getMinValue()) / range * 360f;
            if (sweep >= 360f) {
                canvas.drawCircle(cx, cy, r, arcPaint);
            } else if (sweep > 0f) {
                canvas.drawArc(box, -90f, sweep, false, arcPaint);
            } else if (s.item.showPointWhenEmpty()) {
                arcPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy - r, width / 2f, arcPaint);
                arcPaint.setStyle(Paint.Style.STROKE);
            }
        }
    }
}
