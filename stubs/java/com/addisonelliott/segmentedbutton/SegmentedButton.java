/*
 * Stand-in for SegmentedButton (com.addisonelliott.segmentedbutton.SegmentedButton), written for
 * this build: one segment of a SegmentedButtonGroup, inflatable from XML. Its label comes from
 * android:text; the group marks the selected segment (filled, light text) apart from the others
 * (outlined, dark text).
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SegmentedButton extends View {

    static final int SELECTED_COLOR = Color.rgb(46, 125, 50);
    static final int UNSELECTED_COLOR = Color.rgb(238, 238, 238);

    private CharSequence text = "";
    private boolean selectedSegment;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentedButton(Context context) {
        super(context);
        init(null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Only android:text is read from XML here, and the colours below are fixed constants;
            // the library's own styling attributes for segment colours and backgrounds have no
            // effect in this stub.
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence t = a.getText(0);
            a.recycle();
            if (t != null) {
                text = t;
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        setClickable(true);
        setFocusable(true);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    void setSegmentSelected(boolean selected) {
        selectedSegment = selected;
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int w = (int) (textPaint.measureText(text.toString()) + 2 * pad);
        int h = (int) (textPaint.getTextSize() + 2 * pad);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        rect.set(2, 2, getWidth() - 2, getHeight() - 2);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(selectedSegment ? SELECTED_COLOR : UNSELECTED_COLOR);
        canvas.drawRoundRect(rect, r, r, backgroundPaint);
        textPaint.setColor(selectedSegment ? Color.WHITE : Color.rgb(33, 33, 33));
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text.toString(), getWidth() / 2f, y, textPaint);
    }
}
