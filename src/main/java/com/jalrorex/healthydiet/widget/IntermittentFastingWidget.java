/*
 * A FrameLayout that inflates intermittent_fasting_layout and starts its CountDownView right away.
 * The one- and two-argument constructors chain into the three-argument one, so every construction
 * path starts the countdown.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alexfu.countdownview.CountDownView;
import com.jalrorex.healthydiet.R;

public class IntermittentFastingWidget extends FrameLayout {

    public IntermittentFastingWidget(Context context) {
        this(context, null);
    }

    public IntermittentFastingWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntermittentFastingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View from = inflater.inflate(R.layout.intermittent_fasting_layout, this, true);
        CountDownView view = from.findViewById(R.id.count_down);
        // Runs during construction, including inflation from XML, so the countdown is already
        // running before the view is attached or shown.
        view.start();
    }

}
