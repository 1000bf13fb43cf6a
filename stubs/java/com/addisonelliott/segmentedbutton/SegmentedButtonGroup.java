/*
 * Stand-in for SegmentedButton (com.addisonelliott.segmentedbutton.SegmentedButtonGroup), written
 * for this build: a row of SegmentedButton children (from XML) of which one is selected. Tapping
 * a segment, or setPosition, selects it and tells the OnPositionChangedListener.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private int position = 0;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            super.addView(child, index, lp);
            buttons.add(button);
            button.setSegmentSelected(buttons.size() - 1 == position);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(buttons.indexOf(button), true);
                }
            });
        } else {
            super.addView(child, index, params);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    public OnPositionChangedListener getOnPositionChangedListener() {
        return onPositionChangedListener;
    }

    public int getPosition() {
        return position;
    }

    /** Selects the segment at this index; the listener hears of a change. */
    public void setPosition(int position, boolean animate) {
        // The animate flag is ignored: the selection switches at once. The library, by contrast,
        // slides its selection indicator to the new segment when animate is true.
        if (position < 0 || (position >= buttons.size() && !buttons.isEmpty())) {
            return;
        }
        boolean changed = position != this.position;
        this.position = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSegmentSelected(i == position);
        }
        if (changed && onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }
}
