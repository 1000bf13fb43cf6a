/*
 * Builds chart data for one nutrient across the fragment's date keys. For each key it loads that
 * day's food details from the DAO and sums the named nutrient. yAxisValues gets one value per key,
 * zeros included. historyLabelList and historyDataList get entries only for days with a positive
 * total, which keeps the two lists the same length. The average and maximum are computed from
 * those positive days only.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.dao.FoodDetailDao;
import nutrition.CoroutineLauncher;
import com.jalrorex.healthydiet.model.stats.StatDataMaths;
import com.jalrorex.healthydiet.model.stats.StatData;

public class HistoryChartCallable implements Callable {
    public final HistoryFragment fragment;
    public final CoroutineLauncher calculator;
    public final String nutrientName;

    public HistoryChartCallable(HistoryFragment fragment, CoroutineLauncher calculator, String nutrientName) {
        this.fragment = fragment;
        this.calculator = calculator;
        this.nutrientName = nutrientName;
    }

    @Override
    public Object call() throws Exception {
        CoroutineLauncher calculator = this.calculator;
        fragment.requireActivity();
        FoodDetailDao repository = fragment.repository;
        List<String> dateKeys = fragment.dateKeys;
        StatData chartData = new StatData();
        ArrayList<Float> yAxisValues = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Float> historyValues = new ArrayList<>();
        // Example: daily totals of 0, 120.5 and 80 give yAxisValues [0, 120.5, 80], two labels,
        // historyDataList [120.5, 80] and a max of 120.5.
        for (int i = 0; i < dateKeys.size(); i++) {
            String date = dateKeys.get(i);
            List<FoodDetail> foods = repository.getFoodDetailsByMeal(date);
            // The nutrient summed is the name given to the constructor.
            double total = calculator.sumNutrient(foods, nutrientName);
            // A label is added for each day with a positive total, so labels pair with
            // historyValues; a key that does not parse as yyyy-MM-dd is used as its own label.
            if (total > 0.0) {
                String label = date;
                try {
                    // A parsed key becomes the day of the month plus the short month name in the
                    // default locale. A failed parse only prints its stack trace.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                    if (parsedDate != null) {
                        label = new SimpleDateFormat("dd MMM").format(parsedDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                labels.add(label);
            }
            // Only days with a positive total count towards the history average and maximum
            if (total > 0.0) {
                historyValues.add(Float.valueOf((float) total));
            }
            yAxisValues.add(Float.valueOf((float) total));
        }
        chartData.historyLabelList = labels;
        chartData.historyDataList = historyValues;
        chartData.yAxisValues = yAxisValues;
        // If no day has a positive total, avgValue and max keep their StatData defaults.
        if (historyValues.size() > 0) {
            chartData.avgValue = (float) new StatDataMaths().getAvg(historyValues);
            chartData.max = Collections.max(historyValues);
        }
        return chartData;
    }
}
