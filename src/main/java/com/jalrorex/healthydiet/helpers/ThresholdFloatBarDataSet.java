/*
 * Bar data set that colors each bar by comparing its entry in values, at the same index, with
 * threshold: at or below uses the first set color, above uses the second. At least two colors must
 * be set, and values must be at least as long as the bars drawn.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;

import java.util.List;

public class ThresholdFloatBarDataSet extends com.github.mikephil.charting.data.BarDataSet {
    public List<Float> values;
    public Float threshold;

    public ThresholdFloatBarDataSet(Context context, List<com.github.mikephil.charting.data.BarEntry> entries, String label, List<Float> values, Float threshold) {
        super(entries, label);
        this.values = values;
        this.threshold = threshold;
    }
    @Override
    public int getColor(int index){
        // With threshold 2.5, a value of 2.5 gives mColors[0] and 3.0 gives mColors[1]; a null
        // threshold or value throws on unboxing.
        if(values.get(index)<=threshold)
            return mColors.get(0);
        else
            return mColors.get(1);
    }
}
