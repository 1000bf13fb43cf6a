/*
 * A bar chart data set that colors each bar one of two ways depending on whether its value is at
 * or below a target.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class NutrientsDataSet extends BarDataSet {

    private List<Float> values;

    private Context mContext;
    private Float mTargetValue;


    public NutrientsDataSet(Context context, List<BarEntry> yVals, String label, List<Float> credits, Float mTargetValue) {
        super(yVals, label);
        values = credits;
        this.mTargetValue = mTargetValue;
        this.mContext = context;
    }


    /**
     * Index i reads the credits list, so it must be at least as long as the entries; a value equal
     * to the target, such as 50 against 50, still gets color 0, and mColors needs two colors.
     */
    @Override
    public int getColor(int i) {

        //If value is under the target then we give color 0 else give color 1

        if (values.get(i) <= mTargetValue) {
            return mColors.get(0);
        } else return mColors.get(1);

    }

}
