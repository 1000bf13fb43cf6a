package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View slot of the calorie timeline chart (CalorieViewProgressFragment keeps a reference; its points
 * are InputData).
 */
public class ChartView extends View {

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
