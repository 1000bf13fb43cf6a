/*
 * Same threshold coloring for integer values: each value at or below threshold takes the first
 * color, above it the second; two colors must be set.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;

import java.util.List;

public class ThresholdIntBarDataSet extends com.github.mikephil.charting.data.BarDataSet {
    public List<Integer> values;
    public Float threshold;

    public ThresholdIntBarDataSet(Context context, List<com.github.mikephil.charting.data.BarEntry> entries, String label, List<Integer> values, Float threshold) {
        super(entries, label);
        this.values = values;
        this.threshold = threshold;
    }
    @Override
    public int getColor(int index){
        // The Integer is widened to float for the comparison, so with threshold 2.5 a value of 2
        // takes mColors[0] and 3 takes mColors[1].
        if(values.get(index)<=threshold)
            return mColors.get(0);
        else
            return mColors.get(1);
    }
}
