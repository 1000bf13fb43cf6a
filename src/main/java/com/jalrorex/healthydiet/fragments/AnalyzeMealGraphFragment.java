/*
 * Shows a per-meal history screen with two modes picked by a segmented control: a daily calorie
 * bar chart with a goal limit line and an average-versus-goal progress bar, and a stacked
 * protein/carb/fat percentage chart with average-versus-target ratios. onCreateView wires the
 * segment and day-range listeners and, when a "type" argument is present, starts the first load
 * through updateData. Each load runs a StatsDataUtils query inside an rx Single on an io thread
 * and delivers the result on the main thread, where an isAdded check runs before any view is
 * touched. mTypeOfMeal, selectedDays and isCalorieSelected are shared state read by every query
 * and every chart setup, so they must be set before a load starts. Chart configuration
 * (setChartSettings or setChartSettingsStakced) is applied before the data setters, which either
 * reuse or replace the chart's data set.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.SegmentButtonRecyclerViewAdapter;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.custom.MyValueFormatter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ScreenTrace;
import com.jalrorex.healthydiet.model.MacrosModal;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.MealFactorUtils;
import com.jalrorex.healthydiet.utils.StatsDataUtils;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalyzeMealGraphFragment extends Fragment implements Injectable{

    /**
     * chart is the one view shared by both modes; every mode or range change clears it and
     * reapplies the matching settings before new data is set.
     */
    private BarChart chart,chart2;
    /**
     * The calorie goal line currently on the left axis, kept as a field so the next setup can
     * remove it before adding another one.
     */
    private LimitLine ll = null;
    private TextView mTypeOfMealTextView, mAvgDataTextView,mReportLabelAbove,mReportLabelBelow,mLowExtraLabelTextView,mTitleTextView;
    private ProgressBar mProgressBarCalorieConsumed;
    /**
     * Meal filter passed to every query and compared by exact string ("All Meals", "Breakfast",
     * "Lunch", "Snacs", "Dinner") when picking goals; null is replaced with "All Meals" in
     * updateData and setChartSettings.
     */
    private String mTypeOfMeal;

    private LinearLayout mCalorieLayout,mMacrosLayout;

    private TextView mProteinPtTextView, mCarbPt, mFatPt,
            mProteinExtraLessTextView, mCarbExtraLessTextView,
            mFatExtraLessTextView;

    /**
     * Latest calorie result stored by fetchAndUpdateData; the updateData path draws its result
     * without storing it here.
     */
    private StatData statData;

    @Inject
    public FoodDetailDao mFoodDetailDao;

    private SegmentedButtonGroup segmentedButtonGroup;

    /**
     * True while segment 0 (calories) is shown; a day-range click reads it to decide between a
     * calorie refetch and a stacked-chart rebuild.
     */
    private boolean isCalorieSelected = true;

    /**
     * Day range sent to every query and used for label text and date labels; starts at 3 to match
     * the first entry of daysList and the initial label text in onCreateView.
     */
    int selectedDays = 3;

    /**
     * Range choices handed to the day picker adapter, which reports the chosen value back to
     * dayClicked as an int.
     */
    private List<String> daysList = Arrays.asList("3", "7", "14","30","90","180");

    /**
     * Created in onAttach and read in onDetach, so onDetach depends on onAttach having run first.
     */
    private ScreenTrace screenTrace;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        screenTrace = new ScreenTrace(getActivity() , "AnalyzeMealGraphFragment");
        if(screenTrace.isScreenTraceSupported()){
            screenTrace.recordScreenTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(screenTrace.isScreenTraceSupported()){
            screenTrace.sendScreenTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflated with a null root, so the layout's root element is not given layout params from
        // the container at this point.
        View view = inflater.inflate(R.layout.analyze_meal_graoh_fragment,null);

        MyExceptionHandler.applyException(getActivity());

        chart = view.findViewById(R.id.chart1);
        // Scaling is turned off so the day bars keep a fixed layout instead of being zoomed by
        // gestures.
        chart.setScaleEnabled(false);

        Typeface rubikLightFont = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");


        // This text shows while the chart holds no data, which covers the wait for the first query
        // and every call to chart.clear().
        chart.setNoDataText("Loading chart..");
        chart.setNoDataTextColor(Color.BLACK);
        chart.setNoDataTextTypeface(rubikLightFont);

        mTypeOfMealTextView = view.findViewById(R.id.type_meal);
        mAvgDataTextView = view.findViewById(R.id.avg_data);
        mProgressBarCalorieConsumed = view.findViewById(R.id.progress_bar_calorie_consumed);
        mLowExtraLabelTextView = view.findViewById(R.id.low_extra_label);
        mTitleTextView = view.findViewById(R.id.title);

        mCalorieLayout = view.findViewById(R.id.calorie_layout);
        mMacrosLayout = view.findViewById(R.id.macros_layout);
        mProteinPtTextView = view.findViewById(R.id.protein_pt);
        mCarbPt = view.findViewById(R.id.carb_pt);
        mFatPt = view.findViewById(R.id.fat_pt);
        mProteinExtraLessTextView = view.findViewById(R.id.protein_extra_less);
        mCarbExtraLessTextView = view.findViewById(R.id.carb_extra_less);
        mFatExtraLessTextView = view.findViewById(R.id.fat_extra_less);
        mReportLabelAbove = view.findViewById(R.id.report_label);
        mReportLabelBelow = view.findViewById(R.id.report_label_below);
        segmentedButtonGroup = view.findViewById(R.id.steps_tracker_group);

        // Switching segments rebuilds the whole chart for the new mode: labels and layouts are
        // swapped, the chart is cleared, settings for that mode are applied, and a fresh query for
        // the current meal and range is started.
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                 chart.clear();
                if(position == 0){
                    isCalorieSelected = true;
                    mCalorieLayout.setVisibility(View.VISIBLE);
                    mMacrosLayout.setVisibility(View.GONE);
                    mTitleTextView.setText("Calories");
                    mReportLabelBelow.setText("Nutrients intake report of last "+selectedDays+" days vs goals");
                    chart.clear();
                    // Settings come before updateData so the axis limits and goal line are in
                    // place when the background result calls setData.
                    setChartSettings(chart,statData);
                    updateData(mTypeOfMeal);
                }else{
                    isCalorieSelected = false;
                    mTitleTextView.setText("Macros Ratio");
                    mReportLabelBelow.setText("Macros ratio report of last "+selectedDays+" days vs goals");
                    mCalorieLayout.setVisibility(View.GONE);
                    mMacrosLayout.setVisibility(View.VISIBLE);
                    chart.clear();
                    // The stacked setup fixes the left axis at 0..100 and removes the calorie goal
                    // line before updateStakcedChart loads percentage data.
                    setChartSettingsStakced(chart);
                    updateStakcedChart();
                }
            }
        });

        RecyclerView recyclerViewDays = view.findViewById(R.id.days_recyclerview);

        // Each day tap either applies the new range and reloads the current mode, or, when the
        // purchase flag is false, opens the purchase screen and leaves selectedDays and the chart
        // unchanged.
        recyclerViewDays.setAdapter(new SegmentButtonRecyclerViewAdapter(requireActivity(), daysList, new SegmentButtonRecyclerViewAdapter.DaysClickListener() {
            @Override
            public void dayClicked(int selectedValue, int position) {
                // The purchase flag is read on every tap, so a purchase made elsewhere takes
                // effect on the next click without rebuilding the fragment.
                if(Prefs.getIsAppPurchased(requireActivity())){
                    selectedDays = selectedValue;
                    mReportLabelAbove.setText("Last "+selectedDays+" Days Report");
                    if(isCalorieSelected){
                        mReportLabelBelow.setText("Nutrients intake report of last "+selectedDays+" days vs goals");
                    }else{
                        mReportLabelBelow.setText("Macros ratio report of last "+selectedDays+" days vs goals");
                    }

                    if(isCalorieSelected){
                        mTypeOfMealTextView.setText("Data of "+mTypeOfMeal+" with last "+selectedDays+" days");
                        // Calorie mode reloads through fetchAndUpdateData, which also stores the
                        // result in statData for later segment switches.
                        fetchAndUpdateData();
                    }else{
                        mTitleTextView.setText("Macros Ratio");
                        mCalorieLayout.setVisibility(View.GONE);
                        mMacrosLayout.setVisibility(View.VISIBLE);
                        chart.clear();
                        setChartSettingsStakced(chart);
                        updateStakcedChart();
                    }
                }else{
                    startActivity(new Intent(getActivity() , BuyNowPageNonIndianActivity.class));
                }
            }
        }));

        // Uses a literal 3 rather than selectedDays; the two agree because onCreateView runs
        // before any day click can change the range.
        mReportLabelAbove.setText("Last "+3+" Days Report");
        if(isCalorieSelected){
            mReportLabelBelow.setText("Nutrients intake report of last "+3+" days vs goals");
        }else{
            mReportLabelBelow.setText("Macros ratio report of last "+3+" days vs goals");
        }
        // The "type" argument selects the meal filter for the first load; updateData turns a null
        // value into "All Meals".
        if(getArguments() != null){
            updateData(getArguments().getString("type"));
        }
        return view;
    }

    /**
     * Runs the calorie query for mTypeOfMeal and selectedDays on an io thread, then on the main
     * thread stores the result in statData and redraws through updateCalorieChart; errors are only
     * printed.
     */
    private void fetchAndUpdateData(){
        StatsDataUtils statsDataUtils = new StatsDataUtils();

        Single.fromCallable(new Callable<StatData>() {
            @Override
            public StatData call() throws Exception {
                // requireContext runs inside the background callable, so it throws if the fragment
                // is detached before the io thread gets to this line; onError then receives that
                // exception.
                return statsDataUtils.getStatDataMealBreakup(requireContext(),mFoodDetailDao, "daily", "Calories",mTypeOfMeal,selectedDays);
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StatData>() {
                    @Override
                    public void onNext(StatData statData) {

                        // The result can arrive after the user left the screen, so the field and
                        // views are only touched while the fragment is still attached.
                        if(isAdded() && getActivity() != null){
                            AnalyzeMealGraphFragment.this.statData = statData;
                            updateCalorieChart(AnalyzeMealGraphFragment.this.statData);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Public entry that sets the meal filter and reloads the current mode; returns at once if the
     * fragment is not attached, leaving mTypeOfMeal at its previous value.
     */
    public void updateData(String type){
        if(!(isAdded() && getActivity() != null))
            return;

        mTypeOfMeal = type;

        if(mTypeOfMeal == null){
            mTypeOfMeal = "All Meals";
        }

        mTypeOfMealTextView.setText("Data of "+mTypeOfMeal+" with last "+selectedDays+" days");
        // Calorie mode starts the same background query as fetchAndUpdateData but passes the
        // result straight to updateCalorieChart; macros mode rebuilds the stacked chart
        // synchronously and then loads its data.
        if(isCalorieSelected){
            StatsDataUtils statsDataUtils = new StatsDataUtils();

            Single.fromCallable(new Callable<StatData>() {
                @Override
                public StatData call() throws Exception {
                    return statsDataUtils.getStatDataMealBreakup(requireContext(),mFoodDetailDao, "daily", "Calories",mTypeOfMeal,selectedDays);
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<StatData>() {
                        @Override
                        public void onNext(StatData statData) {
                            if(isAdded() && getActivity() != null)
                                updateCalorieChart(statData);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });


        }else{
            mTitleTextView.setText("Macros Ratio");
            mCalorieLayout.setVisibility(View.GONE);
            mMacrosLayout.setVisibility(View.VISIBLE);
            chart.clear();
            setChartSettingsStakced(chart);
            updateStakcedChart();
        }
    }

    /**
     * Decides between drawing and resetting: a non-null result with a positive avgValue fills the
     * average text, applies calorie settings and sets bars; anything else empties the progress
     * bar, shows "-" and clears the chart.
     */
    private void updateCalorieChart(StatData statData){
        if(!(isAdded() && getActivity() != null))
            return;

        boolean isValidNonNullData = (statData != null);
        // For example a result whose avgValue is 0, such as a range with no logged meals, takes
        // the reset branch even though yAxisValues may hold entries.
        boolean isDataNotEmpty = isValidNonNullData && statData.avgValue > 0;
        boolean aValid = (isValidNonNullData & isDataNotEmpty);

        if (aValid) {
            setAvgData(statData, mTypeOfMeal);
            setChartSettings(chart,statData);
            setData(statData);
        }else{
            // Progress is set to 0 without changing max, so the bar keeps its last max and
            // drawable but shows empty.
            mProgressBarCalorieConsumed.setProgress(0);
            mAvgDataTextView.setText("-");
            mLowExtraLabelTextView.setText("-");
            chart.clear();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Averages only the days with a positive value, then compares that average with the goal for
     * the given meal type to set the progress bar drawable, max, progress and the Extra/Less
     * label.
     */
    private void setAvgData(StatData statData , String mTypeOfMeal) {
        if(!(isAdded() && getActivity() != null))
            return;

        List<Float> yValues = statData.yAxisValues;
        float sum = 0.0f;
        int dataCount = 0;
        // Days at zero or below are skipped so empty days do not pull the average down; for values
        // 500, 0 and 700 the sum is 1200 over 2 counted days.
        for(int i=0;i<yValues.size();i++){
            if(yValues.get(i) > 0){
                dataCount++;
                sum+=yValues.get(i);
            }
        }

        if(sum == 0.0f || dataCount == 0){
            mAvgDataTextView.setText("-");
            return;
        }

        // Integer cast truncates, so 1201 over 2 days gives 600, not 600.5.
        int avgValue = (int) (sum/dataCount);

        mAvgDataTextView.setText("Daily average: "+String.valueOf(avgValue)+" calories");
        if(mTypeOfMeal!= null) {

            // For "All Meals" the goal is the full daily calorie value; with goal 2000 and average
            // 2400 the bar gets max 2400, progress 2000 and the label "Avg. 400 Calories Extra".
            if (mTypeOfMeal.equals("All Meals")) {

                int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());
                if (avgValue > dailyCalorieGoal) {
                    // Over the goal, max becomes the average and progress the goal, so the
                    // unfilled remainder of the bar represents the excess; under the goal the
                    // roles are swapped.
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                    mProgressBarCalorieConsumed.setMax(avgValue);
                    mProgressBarCalorieConsumed.setProgress(dailyCalorieGoal);

                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(avgValue - dailyCalorieGoal)) + " Calories Extra");

                } else {
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mProgressBarCalorieConsumed.setMax(dailyCalorieGoal);
                    mProgressBarCalorieConsumed.setProgress(avgValue);
                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(dailyCalorieGoal - avgValue)) + " Calories Less");
                }
            }

            // Each single-meal branch divides the daily goal by that meal's factor and truncates;
            // with goal 2000 and a factor of 4 the breakfast target would be 500.
            if (mTypeOfMeal.equals("Breakfast")) {

                int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());

                float breakfastFactor = MealFactorUtils.getBreakfastFactor();

                // A zero factor would make the division yield infinity, so this branch is skipped
                // and the fallback below runs instead.
                if (breakfastFactor != 0) {
                    int breakfastItemOneValue = (int) (((float) dailyCalorieGoal) / breakfastFactor);

                    if (avgValue > breakfastItemOneValue) {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                        mProgressBarCalorieConsumed.setMax(avgValue);
                        mProgressBarCalorieConsumed.setProgress(breakfastItemOneValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(avgValue - breakfastItemOneValue)) + " Calories Extra");
                    } else {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                        mProgressBarCalorieConsumed.setMax(breakfastItemOneValue);
                        mProgressBarCalorieConsumed.setProgress(avgValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(breakfastItemOneValue - avgValue)) + " Calories Less");
                    }

                } else {
                    // With max 0 the bar has no range to fill, and the label reports 0 less
                    // whatever the average is.
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mProgressBarCalorieConsumed.setMax(0);
                    mProgressBarCalorieConsumed.setProgress(avgValue);
                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(0)) + " Calories Less");
                }

            }

            if (mTypeOfMeal.equals("Lunch")) {

                int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());
                float lunchFactor = MealFactorUtils.getLunchFactor();

                if (lunchFactor != 0) {
                    int lunchItemOneValue = (int) (((float) dailyCalorieGoal) / lunchFactor);

                    if (avgValue > lunchItemOneValue) {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                        mProgressBarCalorieConsumed.setMax(avgValue);
                        mProgressBarCalorieConsumed.setProgress(lunchItemOneValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(avgValue - lunchItemOneValue)) + " Calories Extra");
                    } else {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                        mProgressBarCalorieConsumed.setMax(lunchItemOneValue);
                        mProgressBarCalorieConsumed.setProgress(avgValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(lunchItemOneValue - avgValue)) + " Calories Less");
                    }

                } else {
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mProgressBarCalorieConsumed.setMax(0);
                    mProgressBarCalorieConsumed.setProgress(avgValue);
                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(0)) + " Calories Less");
                }
            }

            // Matches only the exact string "Snacs"; any other spelling from the caller falls
            // through every branch and leaves the progress bar and label unchanged.
            if (mTypeOfMeal.equals("Snacs")) {

                int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());
                float snackFactor = MealFactorUtils.getSnackFactor();

                if (snackFactor != 0) {
                    int snackItemOneValue = (int) (((float) dailyCalorieGoal) / snackFactor);

                    if (avgValue > snackItemOneValue) {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                        mProgressBarCalorieConsumed.setMax(avgValue);
                        mProgressBarCalorieConsumed.setProgress(snackItemOneValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(avgValue - snackItemOneValue)) + " Calories Extra");
                    } else {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                        mProgressBarCalorieConsumed.setMax(snackItemOneValue);
                        mProgressBarCalorieConsumed.setProgress(avgValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(snackItemOneValue - avgValue)) + " Calories Less");
                    }

                } else {
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mProgressBarCalorieConsumed.setMax(0);
                    mProgressBarCalorieConsumed.setProgress(avgValue);
                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(0)) + " Calories Less");
                }
            }

            if (mTypeOfMeal.equals("Dinner")) {

                int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());
                float dinnerFactor = MealFactorUtils.getDinnerFactor();

                if (dinnerFactor != 0) {
                    int dinnerItemOneValue = (int) (((float) dailyCalorieGoal) / dinnerFactor);

                    if (avgValue > dinnerItemOneValue) {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                        mProgressBarCalorieConsumed.setMax(avgValue);
                        mProgressBarCalorieConsumed.setProgress(dinnerItemOneValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(avgValue - dinnerItemOneValue)) + " Calories Extra");
                    } else {
                        mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                        mProgressBarCalorieConsumed.setMax(dinnerItemOneValue);
                        mProgressBarCalorieConsumed.setProgress(avgValue);
                        mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(dinnerItemOneValue - avgValue)) + " Calories Less");
                    }

                } else {
                    mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mProgressBarCalorieConsumed.setMax(0);
                    mProgressBarCalorieConsumed.setProgress(avgValue);
                    mLowExtraLabelTextView.setText("Avg. " + (String.valueOf(0)) + " Calories Less");
                }
            }
        }
    }



    /**
     * Loads per-day macro percentages for mTypeOfMeal and selectedDays on an io thread and passes
     * them to updateDataForStackChart on the main thread; errors are only printed.
     */
    private void updateStakcedChart() {

        StatsDataUtils statsDataUtils = new StatsDataUtils();
        Single.fromCallable(new Callable<List<MacrosModal>>() {
            @Override
            public List<MacrosModal> call() throws Exception {
                // The metric argument is an empty string here, unlike the "Calories" value used by
                // the calorie queries.
                return statsDataUtils.getStatDataMealBreakUpStacked(requireActivity(),mFoodDetailDao,"daily","",mTypeOfMeal,selectedDays);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MacrosModal>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<MacrosModal> macrosModals) {
                        if(isAdded() && getActivity() != null){
                            updateDataForStackChart(macrosModals);
                        }
                    }
                });

    }

    /**
     * Fills the macro ratio texts and then, if at least one day has a non-zero percentage, builds
     * one stacked bar per day; an empty list clears the chart, and an all-zero list returns after
     * the ratio update without touching the chart.
     */
    private void updateDataForStackChart(List<MacrosModal> dataList){
        if(!(isAdded() && getActivity() != null))
            return;

        Typeface rubikLightFont = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");


        ArrayList<BarEntry> yValues = new ArrayList<>();

        // updateMacrosRatioData runs before the all-zero check, so for an all-zero list it hides
        // the macros layout and clears the chart before this method returns.
        if(dataList.size() > 0){
            updateMacrosRatioData(dataList);
            boolean hasMacros = false;
            for(MacrosModal dataPoint : dataList){
                if(dataPoint.getProteinPercentage() != 0 || dataPoint.getCarbPercentage() != 0 || dataPoint.getFatPercentage() != 0){
                    hasMacros = true;
                }
            }
            if(!hasMacros){
                return;
            }
        }else{
            chart.clear();
            chart.notifyDataSetChanged();
            return;
        }

        // Reverses the fetched list in place so index 0 is the oldest day, matching the reversed
        // date labels below.
        Collections.reverse(dataList);

        for (int i = 0; i < dataList.size(); i++) {
            float itemOne = dataList.get(i).getProteinPercentage();
            float itemTwo = dataList.get(i).getCarbPercentage();
            float itemThree = dataList.get(i).getFatPercentage();

            // Each entry stacks protein, carb and fat in that order, which must match the order of
            // getColors and the stack labels.
            yValues.add(new BarEntry(
                    i,
                    new float[]{itemOne, itemTwo, itemThree},
                    getResources().getDrawable(R.drawable.lock_vector)
            ));
        }


        XAxis xAxis = chart.getXAxis();
        // Produces one "dd/MM" label per selected day, newest first; after reversal label i names
        // bar i.
        List<String> xValues = getDatesBasedOnDailyMealBreakup7DaysOnly();
        Collections.reverse(xValues);
        xAxis.setTypeface(rubikLightFont);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        // When a data set is already present its values are swapped in place and its colors and
        // stack labels are kept; after chart.clear() getData is null and a new set is built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            set1.setValueTextColor(getResources().getColor(R.color.black));
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set1;

            // Icons attached to the entries are not drawn because setDrawIcons is false.
            set1 = new BarDataSet(yValues, "");
            set1.setDrawIcons(false);
            set1.setColors(getColors());
            set1.setStackLabels(new String[]{"Protein","Carb","Fat"});
            set1.setValueTextColor(getResources().getColor(R.color.black));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new MyValueFormatter());
            data.setValueTextColor(Color.WHITE);
            // Text size 0 hides the per-segment values; the formatter and white color apply only
            // if the size is raised.
            data.setValueTextSize(0);

            chart.setData(data);
        }

        chart.setFitBars(true);

        chart.invalidate();
    }

    /**
     * Averages the percentages over days that have any macro data, derives fat as the remainder,
     * and compares each average with the user's custom targets or the diet preset to fill the
     * percent and Extra/Less texts.
     */
    private void updateMacrosRatioData(List<MacrosModal> dataList){
        if(!(isAdded() && getActivity() != null))
            return;

        int totalProtein = 0;
        int totalCarb = 0;
        int totalFat = 0;

        int dataCount = 0;

        int actualCarbValue;
        int actualProteinValue;
        int actualFatValue;

        for(int i=0;i<dataList.size();i++){
            MacrosModal dataPoint = dataList.get(i);
            // A day with all three percentages at zero is treated as having no data and is left
            // out of both the totals and dataCount.
            if((dataPoint.getProteinPercentage() == 0) && (dataPoint.getCarbPercentage() == 0) && (dataPoint.getFatPercentage() == 0)){

            }else {
                totalProtein += dataPoint.getProteinPercentage();
                totalCarb += dataPoint.getCarbPercentage();
                totalFat += dataPoint.getFatPercentage();
                dataCount++;
            }
        }

        if(dataCount > 0){
            // Integer division truncates, so totals of 61 protein and 101 carb over 2 days give 30
            // and 50, and the fat line then yields 20.
            int avgProtein = totalProtein/dataCount;
            int avgCarb = totalCarb/dataCount;
            // fat is whatever remains of 100% after protein and carb
            int avgFat = 100 - (avgProtein+avgCarb);

            // Custom targets from Prefs take priority; otherwise the ratios come from the preset
            // for the stored diet index, falling back to preset 0 when that lookup returns null.
            if (Prefs.getIsCustomMacrosEnabled(requireActivity())) {

                actualCarbValue = Prefs.getCustomCarbValue(requireActivity());
                actualProteinValue = Prefs.getCustomProteinValue(requireActivity());
                actualFatValue = Prefs.getCustomFatValue(requireActivity());

            } else {

                int dietType = Prefs.getMacrosIndex(requireActivity());
                MacrosData mMacrosData = MacrosHandler.setMacrosAccordingToDiet(dietType);

                if (mMacrosData != null) {
                    actualCarbValue = mMacrosData.carbRatio;
                    actualProteinValue = mMacrosData.proteinRatio;
                    actualFatValue = mMacrosData.fatRatio;
                } else {
                    mMacrosData = MacrosHandler.setMacrosAccordingToDiet(0);
                    if(mMacrosData == null){
                        mMacrosData = MacrosHandler.setMacrosAccordingToDiet(0);
                    }
                    actualCarbValue = mMacrosData.carbRatio;
                    actualProteinValue = mMacrosData.proteinRatio;
                    actualFatValue = mMacrosData.fatRatio;
                }
            }

            mProteinPtTextView.setText(String.valueOf(avgProtein + "%"));

            // A tie counts as Less with a difference of 0, which is shown in green.
            if(avgProtein > actualProteinValue){
                int proteinExtra = avgProtein - actualProteinValue;
                mProteinExtraLessTextView.setText("(" + (proteinExtra) + "% Extra)");
                // A gap of more than 10 percentage points in either direction is shown in red; 10
                // or fewer in green.
                if(proteinExtra > 10){
                    mProteinExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mProteinExtraLessTextView.setTextColor(Color.GREEN);
                }

            }else{
                int proteinLess = actualProteinValue - avgProtein;
                mProteinExtraLessTextView.setText("(" + (proteinLess) + "% Less)");
                if(proteinLess > 10){
                    mProteinExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mProteinExtraLessTextView.setTextColor(Color.GREEN);
                }
            }

            mCarbPt.setText(String.valueOf(avgCarb + "%"));

            if(avgCarb > actualCarbValue){
                int carbExtra = avgCarb - actualCarbValue;
                mCarbExtraLessTextView.setText("(" + (carbExtra) + " Extra)");
                if(carbExtra > 10){
                    mCarbExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mCarbExtraLessTextView.setTextColor(Color.GREEN);
                }
            }else{
                int carbLess = actualCarbValue - avgCarb;
                mCarbExtraLessTextView.setText("(" + (carbLess) + " Less)");
                if(carbLess > 10){
                    mCarbExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mCarbExtraLessTextView.setTextColor(Color.GREEN);
                }
            }

            mFatPt.setText(String.valueOf(avgFat + "%"));

            if(avgFat > actualFatValue){
                int fatExtra = avgFat - actualFatValue;
                mFatExtraLessTextView.setText("(" + (fatExtra) + " Extra)");
                if(fatExtra > 10){
                    mFatExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mFatExtraLessTextView.setTextColor(Color.GREEN);
                }
            }else{
                int fatLess = actualFatValue - avgFat;
                mFatExtraLessTextView.setText("(" + (fatLess) + " Less)");
                if(fatLess > 10){
                    mFatExtraLessTextView.setTextColor(Color.RED);
                }else{
                    mFatExtraLessTextView.setTextColor(Color.GREEN);
                }
            }


        }else{
            // With no day carrying macro data the ratio layout is hidden and the chart emptied; it
            // stays hidden until a segment switch or day click sets it visible again.
            mMacrosLayout.setVisibility(View.GONE);
            chart.clear();
            chart.notifyDataSetChanged();
        }

    }

    /**
     * Colors for protein, carb and fat in stack order, as used by the stacked BarEntry arrays.
     */
    private int[] getColors(){
        return new int[]{getResources().getColor(R.color.new_intermi_blue),getResources().getColor(R.color.greenA700),getResources().getColor(R.color.orange_color)};
    }

    /**
     * Prepares the chart for calorie bars: hides right axis and grid lines, places the legend, and
     * replaces the goal limit line with one for the current meal type, sizing the left axis to
     * leave room above it.
     */
    private void setChartSettings(BarChart chart, StatData statData){

        if(!(isAdded() && getActivity() != null))
            return;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        new MyAxisValueFormatter();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setTextColor(getResources().getColor(R.color.black));

        chart.getAxisRight().setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setDrawGridLines(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(0f);

        CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        customBarChartRender.setRadius(0);

        // Scrolls the viewport toward x = 7; setData later moves it again to the newest bar.
        chart.moveViewToX(7);

        // Computed before the null default below, so a null mTypeOfMeal gives a capacity of 0
        // here.
        int limitLineCapacity = getMaxCapicityForLimitLine();

        /* Cleaning the old LimitLine first from the graph so that 2 LimitLines are not present at the same time. */
        if(ll != null){
            chart.getAxisLeft().removeLimitLine(ll);
        }

        // "Snacs" gets its own label text; every other type, including the defaulted "All Meals",
        // is named in the label as is.
        if((mTypeOfMeal != null) && (mTypeOfMeal.equals("Snacs"))){
            ll = new LimitLine(limitLineCapacity, "Daily calorie goal of snack " );
        }
        else{
            if (mTypeOfMeal == null)
                mTypeOfMeal = "All Meals";
            ll = new LimitLine(limitLineCapacity, "Daily calorie goal of " + mTypeOfMeal);
        }

        ll.setLineWidth(3f);
        ll.setTextSize(12f);
        ll.setLineColor(getResources().getColor(R.color.black));
        chart.getAxisLeft().addLimitLine(ll);

        /** For adding the extra blank space on the upper side while the limit line appears on the graph */
        float tempLimitLineCapacity = (limitLineCapacity) + (limitLineCapacity/3);

        leftAxis.setAxisMaximum(tempLimitLineCapacity);

        // Caps the visible range at the same value so the goal line stays in view with the
        // headroom above it.
        chart.setVisibleYRangeMaximum(tempLimitLineCapacity, YAxis.AxisDependency.LEFT);



  }


    /**
     * Returns the calorie goal used for the limit line: the full daily value for "All Meals", or
     * the daily value divided by the meal factor and passed through CalUtils.getConvertedCalorie
     * for a single meal; null, unknown types or a zero factor give 0.
     */
    private int getMaxCapicityForLimitLine() {

        String foodType = mTypeOfMeal;

        int dailyCalorieGoal = Prefs.getDailyCalorieValue(requireActivity());
        int limitLineAxisMax = 0;

        // Only the "All Meals" branch uses the daily value without the CalUtils conversion.
        if((foodType != null) && (foodType.equals("All Meals"))){
            limitLineAxisMax = Prefs.getDailyCalorieValue(requireActivity());
        }
        else if((foodType != null) && (foodType.equals("Breakfast"))){

            float breakfastFactor = MealFactorUtils.getBreakfastFactor();

            if (breakfastFactor != 0) {
                int breakfastItemOneValue = (int) (((float) dailyCalorieGoal) / breakfastFactor);
                limitLineAxisMax = CalUtils.getConvertedCalorie(requireActivity(), breakfastItemOneValue);
            }

        }else if((foodType != null) && (foodType.equals("Lunch"))){

            float lunchFactor = MealFactorUtils.getLunchFactor();

            if (lunchFactor != 0) {
                int lunchItemOneValue = (int) (((float) dailyCalorieGoal) / lunchFactor);
                limitLineAxisMax = CalUtils.getConvertedCalorie(requireActivity(), lunchItemOneValue);
            }

        }
        else if((foodType != null) && (foodType.equals("Snacs"))){

            float snackFactor = MealFactorUtils.getSnackFactor();

            if (snackFactor != 0) {
                int snackItemOneValue = (int) (((float) dailyCalorieGoal) / snackFactor);
                limitLineAxisMax = CalUtils.getConvertedCalorie(requireActivity(), snackItemOneValue);
            }

        }
        else if((foodType != null) && (foodType.equals("Dinner"))){

            float dinnerFactor = MealFactorUtils.getDinnerFactor();

            if (dinnerFactor != 0) {
                int dinnerItemOneValue = (int) (((float) dailyCalorieGoal) / dinnerFactor);
                limitLineAxisMax = CalUtils.getConvertedCalorie(requireActivity(), dinnerItemOneValue);
            }
        }

        return limitLineAxisMax;

    }


    /**
     * Prepares the chart for stacked percentage bars: same base styling as the calorie setup,
     * installs the custom renderer, removes the goal line and fixes the left axis to 0..100.
     */
    private void setChartSettingsStakced(BarChart chart){
        if(!(isAdded() && getActivity() != null))
            return;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        new MyAxisValueFormatter();

        // The date list is used here only for its size, which equals selectedDays.
        final List<String> axisValuesList = getDatesBasedOnDailyMealBreakup7DaysOnly();

        YAxis leftAxis = chart.getAxisLeft();
        // Asks for about one left-axis label per selected day, without forcing exact spacing.
        leftAxis.setLabelCount(axisValuesList.size(),false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setGridColor(Color.TRANSPARENT);

        chart.getAxisRight().setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(7,true);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(7,true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(10f);

        CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        customBarChartRender.setRadius(0);

        // The renderer is installed here, so stacked bars are drawn by CustomBarChartRender with
        // radius 0.
        chart.setRenderer(customBarChartRender);

        chart.moveViewToX(7);

        /* Cleaning the old LimitLine first from the graph so that 2 LimitLines are not present at the same time. */
        if(ll != null){
            // The ll field still holds the removed line; the next setChartSettings call removes it
            // again before creating a new one.
            chart.getAxisLeft().removeLimitLine(ll);
        }

        // stacked bars show percentages, so the axis tops out at 100
        leftAxis.setAxisMaximum(100f);

        chart.setVisibleYRangeMaximum(100f, YAxis.AxisDependency.LEFT);
    }

    /**
     * Turns statData into one bar per day, oldest at x = 0, installs a new data set and renderer,
     * and scrolls to the newest bar; returns early for null data or a non-positive avgValue.
     */
    private void setData(StatData statData) {
        if(!(isAdded() && getActivity() != null))
            return;

        if(statData == null || !(statData.avgValue > 0)){
            return;
        }

        Typeface rubikLightFont = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");

        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Float> hues = new ArrayList<Float>();

        int value = 0;

        // values are stored newest first, bars are drawn oldest first
        for (int i = statData.yAxisValues.size(); i > 0; i--) {
            float macrosValue = statData.yAxisValues.get(i-1);
            yValues.add(new BarEntry(
                    value++,
                    macrosValue
            ));
        }

        BarDataSet set1;

           set1 = new BarDataSet(yValues, "");
            set1.setValueTypeface(rubikLightFont);
            set1.setDrawIcons(false);
             set1.setColor(getResources().getColor(R.color.greenA700));
            set1.setValueTextColor(getResources().getColor(R.color.black));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Bar values are drawn only for the 3- and 7-day ranges; longer ranges set text size 0
            // so labels do not crowd.
            if (selectedDays == 3 || selectedDays == 7)
                data.setValueTextSize(10f);
            else
                data.setValueTextSize(0);

        Float maximumavg = Collections.max(statData.yAxisValues);

        statData.getMax();
            YAxis yAxisLeft = chart.getAxisLeft();
            yAxisLeft.setTypeface(rubikLightFont);
            yAxisLeft.setAxisMinValue(0);


        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(rubikLightFont);
        // Reverses statData.xAxisValues in place to match the reversed bars, so each StatData must
        // go through this method once for labels and bars to stay aligned.
        Collections.reverse(statData.xAxisValues);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(statData.xAxisValues));

        CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());

        if(selectedDays == 3) {
            customBarChartRender.setRadius(0);
        }else {
            customBarChartRender.setRadius(0);
        }

        chart.setRenderer(customBarChartRender);

        // fitScreen resets any zoom before the new data is set, so the move below starts from the
        // full view.
        chart.fitScreen();
        chart.setData(data);
        // The last index is the newest day after the reversal, so the view ends on the most recent
        // bar.
        chart.moveViewToX(statData.xAxisValues.size()-1);

        chart.getData().notifyDataChanged();
        chart.invalidate();
        chart.notifyDataSetChanged();

    }

    /**
     * Builds selectedDays date labels in "dd/MM" form, starting with today and going back one day
     * per step, so 3 days yields today, yesterday and the day before.
     */
    private List<String> getDatesBasedOnDailyMealBreakup7DaysOnly(){

        Calendar now = Calendar.getInstance();
        // Moves one day ahead first because the loop steps back before formatting, which makes the
        // first label today.
        now.add(Calendar.DAY_OF_YEAR,1);

        List<String> datesList = new ArrayList<>();

        List<String> datesList1 = new ArrayList<>();

        // Formatting for n number of days
        for(int i =0;i<selectedDays;i++){
            now.add(Calendar.DAY_OF_YEAR, -1);
            String toDate = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());

            String toDate2 = new SimpleDateFormat("dd/MM").format(now.getTime());

            datesList.add(toDate);
            datesList1.add(toDate2);
        }


        // Only the "dd/MM" list is returned; both callers reverse it to put the oldest day first.
        return datesList1;
    }

}
