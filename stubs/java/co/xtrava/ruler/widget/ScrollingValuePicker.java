/*
 * Stand-in for the xtrava ruler (co.xtrava.ruler.widget.ScrollingValuePicker), written for this
 * build: a horizontally scrolling ruler (inflatable from XML) with a tick every getStep() pixels
 * and a centre marker. The app reads and sets its position in pixels (scrollTo); when scrolling
 * comes to rest, the listener gets the new position after the throttle delay.
 */
package co.xtrava.ruler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class ScrollingValuePicker extends FrameLayout {

    /** Told the scroll position (pixels) once scrolling rests. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int x);
    }

    private static final int TICKS = 3600;

    private final float step;
    private final Scroller scroller;
    private final Strip strip;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScrollChangedListener listener;
    private long throttle = 200;
    private int lastReported = Integer.MIN_VALUE;
    private float pendingScroll = Float.NaN;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            int x = scroller.getScrollX();
            if (listener != null && x != lastReported) {
                lastReported = x;
                listener.onScrollChanged(x);
            }
        }
    };

    public ScrollingValuePicker(Context context) {
        this(context, null);
    }

    public ScrollingValuePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingValuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        step = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new Strip(context);
        scroller.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        markerPaint.setColor(Color.rgb(229, 57, 53));
        markerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    /** Pixels between two ticks. */
    public float getStep() {
        return step;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener, int throttleMillis) {
        this.listener = listener;
        this.throttle = Math.max(0, throttleMillis);
    }

    /** Scrolls the ruler to this position in pixels. */
    public void scrollTo(float x) {
        if (scroller.getWidth() == 0) {
            pendingScroll = x;
            return;
        }
        scroller.scrollTo(Math.round(x), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!Float.isNaN(pendingScroll)) {
            float x = pendingScroll;
            pendingScroll = Float.NaN;
            scroller.scrollTo(Math.round(x), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        canvas.drawLine(cx, 0, cx, getHeight(), markerPaint);
    }

    private void scrolled() {
        handler.removeCallbacks(report);
        handler.postDelayed(report, throttle);
    }

    private final class Scroller extends HorizontalScrollView {
        Scroller(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            scrolled();
        }
    }

    /** The ruler itself: tick k sits under the centre marker at scroll position step * (k + 1). */
    private final class Strip extends View {
        private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect clip = new Rect();

        Strip(Context context) {
            super(context);
            tickPaint.setColor(Color.rgb(97, 97, 97));
            tickPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            labelPaint.setColor(Color.rgb(66, 66, 66));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        private float origin() {
            return ScrollingValuePicker.this.getWidth() / 2f + step;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int viewport = ScrollingValuePicker.this.getMeasuredWidth();
            int w = (int) (viewport + step * (TICKS + 2));
            setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.getClipBounds(clip);
            float o = origin();
            int first = Math.max(0, (int) Math.floor((clip.left - o) / step));
            int last = Math.min(TICKS, (int) Math.ceil((clip.right - o) / step));
            float h = getHeight();
            for (int k = first; k <= last; k++) {
                float x = o + k * step;
                float len = k % 10 == 0 ? h * 0.5f : (k % 5 == 0 ? h * 0.35f : h * 0.2f);
                canvas.drawLine(x, 0, x, len, tickPaint);
                if (k % 10 == 0) {
                    canvas.drawText(String.valueOf(k / 10), x, len + labelPaint.getTextSize() * 1.2f, labelPaint);
                }
            }
        }
    }
}
