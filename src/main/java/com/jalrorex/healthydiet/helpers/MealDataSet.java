/*
 * Bar data set that colours each bar by comparing a parallel list of integer values with a target
 * value.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MealDataSet extends BarDataSet {

    private List<Integer> values;
    private Float mTargetValue;
    private Context mContext;


    public MealDataSet(Context context, List<BarEntry> yVals, String label, List<Integer> credits, Float targetValue) {
        super(yVals, label);
        values = credits;
        mTargetValue = targetValue;
        mContext = context;
    }

    @Override
    public int getColor(int index) {
        // Values at or below the target take the first colour, higher ones the second: with target
        // 500, 480 picks colour 0 and 520 picks colour 1.
        if (values.get(index) <= mTargetValue) {
            return mColors.get(0);
        } else {
            return mColors.get(1);
        }
    }
}
