/*
 * Draws the calorie bar chart for one meal once the list of bar entries arrives in onNext. It
 * picks a calorie goal (the full daily value for "All Meals", or the daily value divided by the
 * meal's factor otherwise), builds a threshold data set from the entries and the fragment's
 * mealIndices, and sizes the bars, their corner radius and the Y axis from the entry count and the
 * largest calorie. It then swaps the fragment's goal limit line, sets the data and schedules a
 * delayed highlight runnable. Completion and errors leave the chart untouched.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ThresholdIntBarDataSet;
import com.jalrorex.healthydiet.prefs.Prefs;

import app.chart.RoundedBarRenderer;
import app.nutrition.MealEntry;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.ArrayList;
import java.util.Collections;

public class MealCalorieChartSubscriber extends rx.Subscriber {
    public final MyMealDistributionFragment fragment;
    public final String mealName;

    public MealCalorieChartSubscriber(MyMealDistributionFragment fragment, String mealName) {
        this.fragment = fragment;
        this.mealName = mealName;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
    }

    /**
     * obj must be an ArrayList of bar entries, and fragment.mealIndices must already hold one int
     * per entry for the same request.
     */
    @Override
    public void onNext(Object obj) {
        int calorieGoal;
        // Skipping work when the fragment is detached avoids requireContext and requireActivity
        // throwing below.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            Typeface createFromAsset = Typeface.createFromAsset(this.fragment.requireContext().getAssets(), "fonts/Rubik-Light.ttf");
            XAxis xAxis = this.fragment.mealChart.getXAxis();
            MyMealDistributionFragment myMealDistributionFragment = this.fragment;
            ArrayList<String> arrayList = myMealDistributionFragment.dayLabels;
            xAxis.setTypeface(createFromAsset);
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(arrayList));
            xAxis.setTextColor(myMealDistributionFragment.getResources().getColor(R.color.black));
            String mealName = this.mealName;
            int dailyCalorieValue = Prefs.getDailyCalorieValue(this.fragment.requireContext());
            if (mealName == null || !mealName.equals("All Meals")) {
                // mealList.get(0) needs a non-empty list; it is the fallback entry used when no
                // meal's tag equals mealName.
                MealEntry mealEntry = this.fragment.mealList.get(0);
                int mealIndex = 0;
                while (true) {
                    if (mealIndex >= this.fragment.mealList.size()) {
                        break;
                    } else if (mealName != null && mealName.equals(this.fragment.mealList.get(mealIndex).getTag())) {
                        mealEntry = this.fragment.mealList.get(mealIndex);
                        break;
                    } else {
                        mealIndex++;
                    }
                }
                float caloriesPerUnit = com.jalrorex.healthydiet.utils.MealFactorUtils.getFactorNew(mealEntry);
                // A zero factor gives a goal of 0 instead of dividing by zero. Example: a daily
                // value of 2000 and a factor of 4 give 500 before getConvertedCalorie.
                if (caloriesPerUnit != 0.0f) {
                    calorieGoal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.fragment.requireContext(), (int) (((float) dailyCalorieValue) / caloriesPerUnit));
                } else {
                    calorieGoal = 0;
                }
            } else {
                calorieGoal = Prefs.getDailyCalorieValue(this.fragment.requireContext());
            }
            // The data set receives both the entries and mealIndices, plus the goal as a float
            // threshold.
            ThresholdIntBarDataSet thresholdIntBarDataSet = new ThresholdIntBarDataSet(this.fragment.getActivity(), (ArrayList) obj, this.mealName, this.fragment.mealIndices, (float) calorieGoal);
            int[] iArr = new int[2];
            FragmentActivity activity = this.fragment.requireActivity();
            iArr[0] = androidx.core.content.ContextCompat.getColor(activity, R.color.bp_normal_color);
            iArr[1] = androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.hypertensive);
            thresholdIntBarDataSet.setColors(iArr);
            thresholdIntBarDataSet.setDrawValues(false);
            thresholdIntBarDataSet.setHighLightColor(-16777216);
            // With highlight alpha 0 the highlight stays enabled while drawing no visible overlay.
            thresholdIntBarDataSet.setHighLightAlpha(0);
            thresholdIntBarDataSet.setHighlightEnabled(true);
            thresholdIntBarDataSet.setValueTextColor(this.fragment.getResources().getColor(R.color.black));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(thresholdIntBarDataSet);
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(arrayList2);
            barData.setValueTextColor(this.fragment.getResources().getColor(R.color.black));
            int size = ((ArrayList) obj).size();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width scales with the bar count relative to screen pixels. Example: 7 bars on a 1080
            // px screen give 420 / 1080 ≈ 0.39. It is used only up to 7 bars; more bars get a
            // fixed 0.4.
            float barWidth = (((float) size) * 60.0f) / ((float) displayMetrics.widthPixels);
            if (((ArrayList) obj).size() <= 7) {
                barData.setBarWidth(barWidth);
            } else {
                barData.setBarWidth(0.4f);
            }
            RoundedBarRenderer roundedBarRenderer = new RoundedBarRenderer(this.fragment.mealChart, this.fragment.mealChart.getAnimator(), this.fragment.mealChart.getViewPortHandler());
            // Thresholds: 30 or more bars get radius 8, 14 to 29 get 15, and 13 or fewer keep 27.
            roundedBarRenderer.cornerRadius = 27;
            // The more bars there are, the smaller their corner radius.
            if (((ArrayList) obj).size() > 29) {
                roundedBarRenderer.cornerRadius = 8;
            } else if (((ArrayList) obj).size() > 13) {
                roundedBarRenderer.cornerRadius = 15;
            } else {
                roundedBarRenderer.cornerRadius = 27;
            }
            this.fragment.mealChart.setRenderer(roundedBarRenderer);
            int selectedDays = this.fragment.selectedDays;
            // Value text is size 10 only for the 3 and 7 day ranges; other ranges get size 0.
            if (selectedDays == 3 || selectedDays == 7) {
                barData.setValueTextSize(10.0f);
            } else {
                barData.setValueTextSize(0.0f);
            }
            // The old line is removed first so that repeated onNext calls do not stack several
            // goal lines on the axis.
            if (this.fragment.limitLine != null) {
                this.fragment.mealChart.getAxisLeft().removeLimitLine(this.fragment.limitLine);
            }
            String labelMealName = this.mealName;
            // The "Snacs" tag gets a fixed label; any other name, including null, is appended to
            // the label text.
            if (labelMealName == null || !labelMealName.equals("Snacs")) {
                MyMealDistributionFragment myMealDistributionFragment2 = this.fragment;
                myMealDistributionFragment2.limitLine = new LimitLine((float) calorieGoal, RowAndMealHelper.newStringBuilder("Daily calorie goal of ").append(this.mealName).toString());
            } else {
                this.fragment.limitLine = new LimitLine((float) calorieGoal, "Daily calorie goal of snack ");
            }
            LimitLine limitLine = this.fragment.limitLine;
            limitLine.setTypeface(createFromAsset);
            limitLine.setLineWidth(1.0f);
            this.fragment.limitLine.setTextSize(12.0f);
            this.fragment.limitLine.setLineColor(this.fragment.getResources().getColor(R.color.black));
            this.fragment.limitLine.setTextColor(this.fragment.getResources().getColor(R.color.black));
            this.fragment.limitLine.setEnabled(false);
            this.fragment.mealChart.getAxisLeft().addLimitLine(this.fragment.limitLine);
            // Collections.max throws on an empty list, so at least one bar must have matched.
            int maxCalorie = Collections.max(this.fragment.mealIndices).intValue();
            // Leave a third of the goal as headroom above the limit line.
            int axisMaximum = calorieGoal / 3 + calorieGoal;
            // Example: a goal of 600 gives an axis maximum of 800; if the largest bar is 900, the
            // axis becomes 1000 instead so that the bar fits.
            if (maxCalorie > axisMaximum) {
                maxCalorie += 100;
                this.fragment.mealChart.getAxisLeft().setAxisMaximum((float) maxCalorie);
                this.fragment.mealChart.setVisibleYRangeMaximum((float) maxCalorie, YAxis.AxisDependency.LEFT);
            } else {
                this.fragment.mealChart.getAxisLeft().setAxisMaximum((float) axisMaximum);
                this.fragment.mealChart.setVisibleYRangeMaximum((float) axisMaximum, YAxis.AxisDependency.LEFT);
            }
            this.fragment.mealChart.getLegend().setEnabled(false);
            // Data is set before notifyDataSetChanged and invalidate so the chart recomputes and
            // redraws with the new set.
            this.fragment.mealChart.setData(barData);
            this.fragment.mealChart.notifyDataSetChanged();
            this.fragment.mealChart.setFitBars(true);
            this.fragment.mealChart.invalidate();
            // The highlight runnable gets this subscriber and runs 500 ms later on the chart's UI
            // thread.
            this.fragment.mealChart.postDelayed(new MealCalorieChartHighlightRunnable(this), 500);
        }
    }
}
