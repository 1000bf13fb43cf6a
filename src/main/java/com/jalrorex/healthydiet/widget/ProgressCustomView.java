/*
 * A FrameLayout that inflates the progress_item layout into itself and tints its progress bar with
 * a color read from the ProgressCustomView styleable attributes; it keeps no state beyond
 * construction.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalrorex.healthydiet.R;

public class ProgressCustomView extends FrameLayout {

    public ProgressCustomView(Context context) {
        this(context, null);
    }

    public ProgressCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressCustomView,
                0, 0);
        // Reads position 0 of the styleable array as a color, falling back to 0 when the XML gives
        // no value; the array is recycled right after because TypedArray instances are pooled.
        int level = a.getColor(0, 0);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_item, this, true);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // A single-color ColorStateList keeps the tint the same in every view state.
        progressBar.setProgressTintList(ColorStateList.valueOf(level));
    }
}
