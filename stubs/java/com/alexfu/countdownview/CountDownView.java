/*
 * Stand-in for CountDownView (com.alexfu.countdownview.CountDownView), written for this build: a
 * text view (inflatable from XML) that counts a duration down to zero, showing hours, minutes and
 * seconds (HH:MM:SS) and updating every second once started.
 */
package com.alexfu.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startDuration = 0L;
    private long remaining = 0L;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining = Math.max(0L, endAt - SystemClock.elapsedRealtime());
            show();
            if (remaining == 0L) {
                running = false;
                return;
            }
            long next = remaining % 1000L;
            handler.postDelayed(this, next == 0 ? 1000L : next);
        }
    };

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        show();
    }

    /** The duration, in milliseconds, to count down from. */
    public void setStartDuration(long millis) {
        startDuration = Math.max(0L, millis);
        remaining = startDuration;
        if (running) {
            endAt = SystemClock.elapsedRealtime() + remaining;
        }
        show();
    }

    /** Starts (or resumes) counting down. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        endAt = SystemClock.elapsedRealtime() + remaining;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void show() {
        long seconds = (remaining + 999L) / 1000L;
        long h = seconds / 3600L;
        long m = (seconds % 3600L) / 60L;
        long s = seconds % 60L;
        setText(String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }
}
