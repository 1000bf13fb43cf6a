package com.jalrorex.healthydiet.fragments;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the overall meal distribution chart: one stacked bar per day, a segment per meal in the
 * meal's colour, then selects the newest day.
 */
public class MealDataSubscriber extends rx.Subscriber<Object> {

    public final MyMealDistributionFragment fragment;

    public MealDataSubscriber(MyMealDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadingHelper.hide();
        }
    }

    @Override
    public void onNext(Object result) {
        if (!fragment.isAdded() || fragment.getActivity() == null) return;
        fragment.loadingHelper.hide();
        List<BarEntry> entries = (List<BarEntry>) result;
        if (entries == null || entries.isEmpty()) {
            fragment.mealChart.clear();
            return;
        }
        BarDataSet set = new BarDataSet(entries, "");
        if (fragment.valueArray != null && fragment.valueArray.length > 0) {
            int[] colors = new int[fragment.valueArray.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = fragment.valueArray[i];
            }
            set.setColors(colors);
            set.setStackLabels(fragment.labelArray);
        }
        set.setDrawValues(false);
        ArrayList<String> labels = new ArrayList<>();
        for (String key : fragment.dateKeys) {
            labels.add(key.length() >= 10 ? key.substring(8, 10) + "/" + key.substring(5, 7) : key);
        }
        fragment.mealChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        fragment.mealChart.setData(new BarData(set));
        fragment.mealChart.invalidate();
        MyMealDistributionFragment.highlightSelectedBar(fragment, fragment.mealChart);
    }
}
