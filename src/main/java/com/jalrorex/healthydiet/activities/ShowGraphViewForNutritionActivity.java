/*
 * Draws bar charts of daily calories, protein, carbs, fat and one user-chosen other nutrient over
 * the last 7, 15 or 30 days. getData clears every per-day map and asks the injected presenter for
 * food details, which come back through mapOfFoodDetails as a map from day string to food list.
 * For each day, one total per chart is computed and stored in a date-sorted TreeMap. A chart is
 * drawn only when its map holds mCount entries. The range buttons change mCount and refetch;
 * picking a nutrient in the grid recomputes that nutrient from the cached mMap without a new
 * fetch.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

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
import com.jalrorex.healthydiet.adapters.OtherNutrientsRecyclerViewAdapter;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.ShowGraphPrseneter;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's ShowGraphView, so the presenter reports results to this activity through
 * mapOfFoodDetails.
 */
public class ShowGraphViewForNutritionActivity extends AppCompatActivity implements ShowGraphPrseneter.ShowGraphView {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private BarChart chart;
    private BarChart chart2;
    private BarChart chart3;
    private BarChart chart4;
    private BarChart chartOther;
    private Button mThirtyDaysButton, mFifteenDaysButton, mWeeklyButton;
    private TextView mAverageKclTextView, mDailyProteinAverageTextView, mDailyCarbAverageTextView, mDailyFatAverageTextView, mSelectedTextView, mDailyKclGoalTextView, mDailyProteinGoalTextView, mDailyCarbGoalTextView, mDailyFatGoalTextView, mAverageOtherNutrientsTextView;
    private RelativeLayout mOtherUnlockLayout;
    private LinearLayout mOtherChartLayout;
    private List<Integer> mDataList = new ArrayList<>();
    private List<Double> mDataProteinList = new ArrayList<>();
    private List<Double> mDataCarbList = new ArrayList<>();
    private List<Double> mDataFatList = new ArrayList<>();

    private List<Double> mDataListOfSaturatedFat = new ArrayList<>();
    private List<Double> mDataListOfMonoUnSaturatedFat = new ArrayList<>();
    private List<Double> mDataListOfSugar = new ArrayList<>();
    private List<Double> mDataListOfFiber = new ArrayList<>();
    private List<Double> mDataListOfSodium = new ArrayList<>();
    private List<Double> mDataListOfCalcium = new ArrayList<>();
    private List<Double> mDataListOfIron = new ArrayList<>();

    /**
     * TreeMap keyed by parsed Date keeps values in ascending date order whatever order the days
     * arrive in. The size of each map is the completion counter tested against mCount. A repeated
     * day replaces its entry instead of adding one.
     */
    private Map<Date, Integer> mCalorieMap = new TreeMap<>();
    private Map<Date, Double> mCarbMap = new TreeMap<>();
    private Map<Date, Double> mProteinMap = new TreeMap<>();
    private Map<Date, Double> mFatMap = new TreeMap<>();
    private Map<Date, Double> mSaturatedFatMap = new TreeMap<>();
    private Map<Date, Double> mSugarMap = new TreeMap<>();
    private Map<Date, Double> mFiberFatMap = new TreeMap<>();
    private Map<Date, Double> mMonoSaturatedFatMap = new TreeMap<>();
    private Map<Date, Double> mSodiumMap = new TreeMap<>();
    private Map<Date, Double> mCalciumMap = new TreeMap<>();
    private Map<Date, Double> mIronMap = new TreeMap<>();

    private String[] mMealTypeArray = {"1 Week", "2 Week", "3 Week", "4 Week", "6 Week", "8 Week"};

    @Inject
    ShowGraphPrseneter mCalorieProgressViewPresenter;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    /**
     * Compared in lower case against the fixed names in setBarChartAccordingToSelection. Any value
     * that matches none of them leaves the other-nutrient chart undrawn.
     */
    private String nutrientSelected = "saturated fat";
    private int count = 7;
    /**
     * Number of days asked of the presenter, and also the entry count each map must reach before
     * its chart is drawn.
     */
    int mCount = 7;
    /**
     * Last day-to-food-list result from the presenter. It is kept so that a new nutrient selection
     * can be recomputed without fetching again.
     */
    private HashMap<String, List<FoodDetail>> mMap = new HashMap<>();
    private ArrayList<String> caloriesDaysArray = new ArrayList<>();
    /**
     * Day-of-month labels for the calorie chart's x axis. They are rebuilt in mapOfFoodDetails and
     * reversed in place by setData.
     */
    private ArrayList<String> graphXAxisDaysLabel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the views inflated from the layout pick
        // it up.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.nutrition_graphview);

        MyExceptionHandler.applyException(this);

        // Relies on the @Inject fields already being populated. The presenter is given this
        // activity as its view before any fetch is started.
        mCalorieProgressViewPresenter.setShowGraphView(this);
        setToolbar();

        chart = findViewById(R.id.chart1);
        // Each chart gets the shared axis, legend, renderer and goal-line setup before any data
        // arrives. setData applies it to chart1 again when it draws.
        setChartSettings(chart);
        chart2 = findViewById(R.id.chart2);
        setChartSettings(chart2);
        chart3 = findViewById(R.id.chart3);
        setChartSettings(chart3);
        chart4 = findViewById(R.id.chart4);
        setChartSettings(chart4);
        chartOther = findViewById(R.id.chart_other);
        setChartSettings(chartOther);

        mWeeklyButton = findViewById(R.id.weekly);
        mFifteenDaysButton = findViewById(R.id.fifteen_days);
        mThirtyDaysButton = findViewById(R.id.thirty_days);
        // Each range button stores the new day count first, because getData passes mCount to the
        // presenter and every map callback compares against it.
        mWeeklyButton.setOnClickListener(v -> { mCount = 7; getData(); });
        mFifteenDaysButton.setOnClickListener(v -> { mCount = 15; getData(); });
        mThirtyDaysButton.setOnClickListener(v -> { mCount = 30; getData(); });

        mSelectedTextView = findViewById(R.id.selected_nutrition);

        mDailyKclGoalTextView = findViewById(R.id.daily_kcl_goal);
        mAverageKclTextView = findViewById(R.id.average_kcl);

        mDailyCarbAverageTextView = findViewById(R.id.carb_average);
        mDailyProteinAverageTextView = findViewById(R.id.average_protein);
        mDailyFatAverageTextView = findViewById(R.id.average_fat);

        mDailyProteinGoalTextView = findViewById(R.id.daily_protein_goal);
        mDailyCarbGoalTextView = findViewById(R.id.daily_carb_goal);
        mDailyFatGoalTextView = findViewById(R.id.daily_fat_goal);

        mAverageOtherNutrientsTextView = findViewById(R.id.average_other_nutients);

        mOtherUnlockLayout = findViewById(R.id.other_unlock_layout);
        mOtherChartLayout = findViewById(R.id.other_chart_layout);

        // Nutrient names come from a string array resource. Both the grid adapter and the click
        // handler index into the same list.
        String[] stringArray = getResources().getStringArray(R.array.other_nutrients_array);
        List<String> nutrientsList = new ArrayList<>(Arrays.asList(stringArray));

        GridView gridView = findViewById(R.id.other_nutrients_recyclerview);

        OtherNutrientsRecyclerViewAdapter adapter = new OtherNutrientsRecyclerViewAdapter(getApplicationContext(), nutrientsList);
        gridView.setAdapter(adapter);
        // Marks index 0 in the adapter at start, alongside the default "saturated fat" selection.
        adapter.setIndexArray(0);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped position to the adapter, then stores the name and redraws only
                // the other-nutrient chart from the cached day map.
                adapter.setIndexArray(position);
                nutrientSelected = nutrientsList.get(position);
                mSelectedTextView.setText(nutrientSelected);
                updateBasedOnNutrientSelected(nutrientSelected);
            }
        });

        // The four "pro" views all open the same purchase activity.
        findViewById(R.id.protein_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.carb_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.fat_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.other_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });


        // All chart layouts are shown and their unlock overlays hidden, whatever the purchase
        // state.
        findViewById(R.id.protein_chart_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.carb_chart_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.fat_chart_layout).setVisibility(View.VISIBLE);
        mOtherChartLayout.setVisibility(View.VISIBLE);


        findViewById(R.id.protein_unlock_layout).setVisibility(View.GONE);
        findViewById(R.id.carb_unlock_layout).setVisibility(View.GONE);
        findViewById(R.id.fat_unlock_layout).setVisibility(View.GONE);
        mOtherUnlockLayout.setVisibility(View.GONE);


        // Goal labels are filled from Prefs before the first fetch. getData then shows the
        // progress dialog until the calorie chart is drawn.
        setGoals();
        getData();

    }

    /**
     * Reads the four daily goals from Prefs and prints them as plain text labels. It does not
     * touch the charts.
     */
    private void setGoals() {
        int dailyCalorieValue = Prefs.getDailyCalorieValue(getApplicationContext());
        mDailyKclGoalTextView.setText("Daily Calories Goal : " + dailyCalorieValue);

        mDailyProteinGoalTextView.setText("Daily Protein Goal : " + Prefs.getDailyProteinValue(getApplicationContext()));

        mDailyCarbGoalTextView.setText("Daily Carb Goal : " + Prefs.getDailyCarbsValue(getApplicationContext()));

        mDailyFatGoalTextView.setText("Daily Fat Goal : " + Prefs.getDailyFatValue(getApplicationContext()));


    }

    /**
     * Handles the single "other" chart. The lower-cased name picks one GetTotalNutritionDataUtils
     * total and one TreeMap. Each branch repeats the same steps: parse the day, store its total,
     * and draw chartOther once the map holds mCount days. A name matching no branch does nothing.
     */
    private void setBarChartAccordingToSelection(String nutrientSelected, int count, List<FoodDetail> foodDetailList, String day) {
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        if (nutrientSelected.toLowerCase().equals("saturated fat")) {
            // The argument of Observable.just is evaluated right here on the calling thread. The
            // schedulers only decide where the already-computed value is delivered, and the
            // callback runs on the main thread.
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalSaturatedFat(foodDetailList));
            calorieSumObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // The day key must be in yyyy-MM-dd form. On a ParseException the
                                // day is never stored, so the map cannot reach mCount and the
                                // chart for that range is not drawn.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mSaturatedFatMap.put(dateInDateFormat, totalKcal);

                                // Draw only when every day of the range has arrived. Because the
                                // callbacks are delivered asynchronously, this check fires once no
                                // matter which day comes last.
                                if (mSaturatedFatMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mSaturatedFatMap.values());
                                    // values() is oldest-first. After reversing it is
                                    // newest-first, and setDataForMacrosOther walks it from the
                                    // end, so bars run oldest on the left to newest on the right.
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("monounsaturated fat")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow as the saturated fat branch, with the monounsaturated
                                // total stored in mMonoSaturatedFatMap.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mMonoSaturatedFatMap.put(dateInDateFormat, totalKcal);

                                if (mMonoSaturatedFatMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mMonoSaturatedFatMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("sugar")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalSugar(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow with the sugar total in mSugarMap. The average label
                                // uses grams for this nutrient.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mSugarMap.put(dateInDateFormat, totalKcal);

                                if (mSugarMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mSugarMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("fiber")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalFibers(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow with the fiber total in mFiberFatMap.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mFiberFatMap.put(dateInDateFormat, totalKcal);

                                if (mFiberFatMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mFiberFatMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("sodium")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalSodium(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow with the sodium total in mSodiumMap.
                                // setAverageOfOtherNutrients labels this one in mg, not g.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mSodiumMap.put(dateInDateFormat, totalKcal);

                                if (mSodiumMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mSodiumMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("calcium")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalCalcium(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow with the calcium total in mCalciumMap.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mCalciumMap.put(dateInDateFormat, totalKcal);

                                if (mCalciumMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mCalciumMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else if (nutrientSelected.toLowerCase().equals("iron")) {
            Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalIron(foodDetailList));
            calorieSumObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double aDouble) {
                            double totalKcal = aDouble;
                            Date dateInDateFormat = null;
                            try {
                                // Same flow with the iron total in mIronMap.
                                dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                                mIronMap.put(dateInDateFormat, totalKcal);

                                if (mIronMap.size() == mCount) {
                                    ArrayList<Double> dataList = new ArrayList<>(mIronMap.values());
                                    Collections.reverse(dataList);
                                    setAverageOfOtherNutrients(dataList, mCount);
                                    setDataForMacrosOther(mCount, 5000, dataList, chartOther, "protein");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Shared look for all five charts: a bottom x axis with a 1-unit step, a left y axis starting
     * at zero, a bottom-left horizontal legend, and the rounded-bar renderer. It also adds a goal
     * limit line and a y range taken from the calorie preference.
     */
    private void setChartSettings(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        XAxis xl = barChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(true);
        xl.setGranularity(1f); // only intervals of 1 day
        xl.setGridColor(getResources().getColor(R.color.disabled_gray));

        new MyAxisValueFormatter();

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        // Left axis labels sit outside the plot, and 15% headroom is left above the tallest bar.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setGridColor(getResources().getColor(R.color.disabled_gray));


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis rightAxis3 = barChart.getAxisRight();
        rightAxis3.setDrawGridLines(true);
        rightAxis3.setLabelCount(10, true);
        rightAxis3.setGridColor(getResources().getColor(R.color.disabled_gray));
        rightAxis3.setSpaceTop(15f);
        rightAxis3.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis3.setDrawGridLines(true);
        rightAxis3.setLabelCount(10, true);


        // Legend sits below the chart, left-aligned, with small square swatches.
        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        // Replaces MPAndroidChart's default bar renderer with CustomBarChartRender, built from
        // this chart's own animator and viewport handler.
        CustomBarChartRender render = new CustomBarChartRender(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        render.setRadius(20);
        barChart.setRenderer(render);

        // Shows at most 7 x units at a time, starting the view at x = 7.
        barChart.setVisibleXRangeMaximum(7);
        barChart.moveViewToX(7);

        // The line sits at the daily calorie goal on every chart this method sets up, including
        // the protein, carb, fat and other charts. The visible y range is capped at the goal plus
        // 200 (2000 gives 2200).
        int dailyCalorieValue = Prefs.getDailyCalorieValue(getApplicationContext());
        LimitLine mLimitLine = new LimitLine(dailyCalorieValue, "Daily Goal");
        mLimitLine.setLineWidth(1f);
        mLimitLine.setTextSize(12f);
        mLimitLine.setLineColor(getResources().getColor(R.color.cfast_orange));

        barChart.getAxisLeft().addLimitLine(mLimitLine);
        barChart.setVisibleYRangeMaximum(dailyCalorieValue + 200, YAxis.AxisDependency.LEFT);
    }

    /**
     * The toolbar acts as the action bar. The up arrow simply finishes the activity.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Graph View");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Starts a fresh fetch for the current mCount. All per-day maps are cleared first so that
     * size() counts only days from this request, and mMap is cleared so a nutrient change before
     * the reply finds no stale days.
     */
    private void getData() {
        mMap.clear();
        mCalorieMap.clear();
        mProteinMap.clear();
        mFatMap.clear();
        mCarbMap.clear();
        mMonoSaturatedFatMap.clear();
        mSaturatedFatMap.clear();
        mSugarMap.clear();
        mFiberFatMap.clear();
        mSodiumMap.clear();
        mCalciumMap.clear();
        mIronMap.clear();
        // The dialog is dismissed only in setData. It stays up until the calorie map holds mCount
        // days.
        mProgressDialogHandler.showProgressDialog(ShowGraphViewForNutritionActivity.this);
        Date date = new Date();
        // Today's date and the day count are handed to the presenter. Results are expected back
        // through mapOfFoodDetails.
        mCalorieProgressViewPresenter.getFoodDetailList(ShowGraphViewForNutritionActivity.this, date, mCount);

    }

    /**
     * Draws the calorie chart from newest-first daily totals and sets the y axis from the peak and
     * the goal. It is reached only from setCalorieMap when the calorie map is full.
     */
    private void setData(int count, float range, List<Integer> datapoints) {
        mProgressDialogHandler.dismissDialog();

        // Looks up chart1 again and reapplies the shared settings before new data is set.
        chart = findViewById(R.id.chart1);
        setChartSettings(chart);

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<Float> dataFloats = new ArrayList<>();

        // Walks the list from the end, so with a newest-first list [300, 200, 100] the entries
        // become (0,100), (1,200), (2,300): x starts at 0 and grows toward the newest day.
        int k = 0;
        for (int i = datapoints.size(); i > 0; i--) {
            values.add(new BarEntry(k, datapoints.get(i - 1)));
            dataFloats.add((float) datapoints.get(i - 1));
            k++;
        }

        BarDataSet set1;


        set1 = new BarDataSet(values, "");

        set1.setDrawIcons(false);

        set1.setColor(getResources().getColor(R.color.carb_color));


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.3f);
        // Collections.max needs a non-empty list, and this method is only reached once the map
        // holds mCount entries. If the peak is above the goal, the axis top is the peak plus 100:
        // a goal of 2000 and a peak of 2450 give 2550. Otherwise the top is 2200, or the goal plus
        // 200 when that is higher.
        float valueGreater = Collections.max(dataFloats);
        int dailyCalorieValue = Prefs.getDailyCalorieValue(getApplicationContext());
        if (valueGreater > dailyCalorieValue) {
            float maxFromProgresList = ((Float) valueGreater).floatValue();
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMaxValue(maxFromProgresList + 100);
            leftAxis.setAxisMinValue(0f);
        } else {
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMaxValue(Math.max(2200f, dailyCalorieValue + 200f));
            leftAxis.setAxisMinValue(0f);
        }

        XAxis xAxis = chart.getXAxis();
        // Reverses the label list in place. Its order therefore flips on every call, and it relies
        // on mapOfFoodDetails rebuilding the list before each draw.
        Collections.reverse(graphXAxisDaysLabel);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(graphXAxisDaysLabel));

        chart.setData(data);

        // After data is set, up to 10 x units are visible and the view is moved to x = 5.
        chart.setVisibleXRangeMaximum(10);
        chart.moveViewToX(5);

        // The data object, then the chart, are told the values changed, and the view is redrawn.
        BarData d = chart.getData();
        d.notifyDataChanged();
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Draws one macro chart from newest-first daily totals. Entries start at x = 1. If the chart
     * already holds a data set, its first set is reused with new values, so its color and label
     * stay. Otherwise a new set is built, with a color looked up from the type string.
     */
    private void setDataForMacros(int count, float range, List<Double> datapoints, BarChart chart, String type) {

        ArrayList<BarEntry> values = new ArrayList<>();

        int k = 1;
        // Same end-to-start walk as setData, so the oldest day lands at x = 1 and the newest at x
        // = size.
        for (int i = datapoints.size(); i > 0; i--) {
            double datapointDouble = datapoints.get(i - 1);
            float val = (float) datapointDouble;
            values.add(new BarEntry(k, val));
            k++;
        }

        BarDataSet set1 = null;
        // A chart already drawn in an earlier range keeps its first data set object. Only the
        // entries are swapped, and it is wrapped in a new BarData with bar width 1.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);

            BarData data = new BarData(set1);
            data.setValueTextSize(10);
            data.setBarWidth(1f);
            chart.setData(data);
            chart.setVisibleXRangeMaximum(7);
            chart.moveViewToX(5);
            BarData d = chart.getData();
            d.notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        } else {
            // First draw for this chart: a new unlabeled set, bar width 0.5, with the view window
            // set before the data is attached.
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            if (type.equals("protein")) {
                set1.setColor(getResources().getColor(R.color.fat_color));
            }

            if (type.equals("carb")) {
                set1.setColor(getResources().getColor(R.color.fat_color));
            }
            if (type.equals("fat")) {
                set1.setColor(getResources().getColor(R.color.fat_color));
            }


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10);
            data.setBarWidth(0.5f);
            chart.setVisibleXRangeMaximum(7);
            chart.moveViewToX(5);

            chart.setData(data);
            BarData d = chart.getData();
            d.notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        }



    }

    /**
     * Draws the other-nutrient chart in the same x = 1 upward layout. When the chart already has a
     * data set, only its values are replaced and the width is left as first set. This is what
     * happens when the user switches nutrients.
     */
    private void setDataForMacrosOther(int count, float range, List<Double> datapoints, BarChart chart, String type) {

        ArrayList<BarEntry> values = new ArrayList<>();

        int k = 1;
        for (int i = datapoints.size(); i > 0; i--) {
            double datapointDouble = datapoints.get(i - 1);
            float val = (float) datapointDouble;
            values.add(new BarEntry(k, val));
            k++;
        }

        BarDataSet set1 = null;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);

            BarData d = chart.getData();
            d.notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        } else {
            // First draw: a single set with bar width 0.2.
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.fat_color));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10);
            data.setBarWidth(0.2f);

            chart.setData(data);
            BarData d = chart.getData();
            d.notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        }



    }

    /**
     * Wraps the base context with ViewPump's wrapper so its inflation interceptors apply to this
     * activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Averages only non-zero days, so days with nothing logged do not pull the mean down. [0,
     * 1500, 2000] gives 3500 / 2 = 1750 in integer division. If every day is zero, the label keeps
     * its previous text.
     */
    private void setAverage(List<Integer> datalis2t, int count) {
        int avgOfTotalKclSpent = 0;
        int k = 0;
        for (int i = 0; i < datalis2t.size(); i++) {
            if (datalis2t.get(i) != 0) {
                k = k + 1;
                avgOfTotalKclSpent = avgOfTotalKclSpent + datalis2t.get(i);
            }

        }
        if (k != 0) {
            k = avgOfTotalKclSpent / k;
            mAverageKclTextView.setText("Average : " + k + " calories");
        }
    }

    /**
     * The running sum is cast to int after each addition, so fractions are dropped step by step.
     * 10.7 then 20.6 gives 10, then 30, then 30 / 2 = 15 g. Zero days are skipped as in
     * setAverage.
     */
    private void setAverageProtein(List<Double> datalis2t, int count) {
        int avgOfTotalKclSpent = 0;
        int k = 0;
        for (int i = 0; i < datalis2t.size(); i++) {
            if (datalis2t.get(i) != 0) {
                k = k + 1;
                avgOfTotalKclSpent = (int) (avgOfTotalKclSpent + datalis2t.get(i));
            }

        }
        if (k != 0) {
            k = avgOfTotalKclSpent / k;
            mDailyProteinAverageTextView.setText("Average : " + k + " g");
        }
    }

    /**
     * Same truncating, zero-skipping average as the macro versions. The unit follows the current
     * selection: mg when it is sodium in any letter case, g for everything else.
     */
    private void setAverageOfOtherNutrients(List<Double> datalis2t, int count) {
        int avgOfTotalKclSpent = 0;
        int k = 0;
        for (int i = 0; i < datalis2t.size(); i++) {
            if (datalis2t.get(i) != 0) {
                k = k + 1;
                avgOfTotalKclSpent = (int) (avgOfTotalKclSpent + datalis2t.get(i));
            }

        }
        if (k != 0) {
            k = avgOfTotalKclSpent / k;
            if (nutrientSelected.equalsIgnoreCase("Sodium")) {
                mAverageOtherNutrientsTextView.setText("Average : " + k + " mg");
            } else {
                mAverageOtherNutrientsTextView.setText("Average : " + k + " g");
            }

        }
    }

    /**
     * Same method as setAverageProtein, writing to the carb label.
     */
    private void setAverageCarb(List<Double> datalis2t, int count) {
        int avgOfTotalKclSpent = 0;
        int k = 0;
        for (int i = 0; i < datalis2t.size(); i++) {
            if (datalis2t.get(i) != 0) {
                k = k + 1;
                avgOfTotalKclSpent = (int) (avgOfTotalKclSpent + datalis2t.get(i));
            }

        }

        if (k != 0) {
            k = avgOfTotalKclSpent / k;
            mDailyCarbAverageTextView.setText("Average : " + k + " g");

        }
    }

    /**
     * Same method as setAverageProtein, writing to the fat label.
     */
    private void setAverageFat(List<Double> datalis2t, int count) {
        int avgOfTotalKclSpent = 0;
        int k = 0;
        for (int i = 0; i < datalis2t.size(); i++) {
            if (datalis2t.get(i) != 0) {
                k = k + 1;
                avgOfTotalKclSpent = (int) (avgOfTotalKclSpent + datalis2t.get(i));
            }

        }

        if (k != 0) {
            k = avgOfTotalKclSpent / k;
            mDailyFatAverageTextView.setText("Average : " + k + " g");
        }
    }

    /**
     * Presenter callback. For each day it builds an x label and starts the calorie, carb, protein
     * and fat totals plus the total for the selected other nutrient. Each total fills its own map,
     * and each chart draws when its map reaches mCount.
     */
    @Override
    public void mapOfFoodDetails(HashMap<String, List<FoodDetail>> mapofFoodDetail, List<String> testingArrayOfDate) {
        // Labels are rebuilt from scratch on every reply so that they match the day list just
        // received.
        graphXAxisDaysLabel.clear();
        mMap = mapofFoodDetail;
        // Day keys come from a HashMap key set, so their order is whatever the map yields. The
        // TreeMaps restore date order for the values.
        caloriesDaysArray = new ArrayList<>(mapofFoodDetail.keySet());
        System.out.println("days array" + caloriesDaysArray);
        for (int i = 0; i < caloriesDaysArray.size(); i++) {
            String key = caloriesDaysArray.get(i);
            // Labels are taken by the same index from the presenter's date list. For a yyyy-MM-dd
            // string, characters 8 and 9 are the two-digit day of month.
            String updatedString = testingArrayOfDate.get(i).substring(8, 10);
            graphXAxisDaysLabel.add(updatedString);
            List<FoodDetail> foodDetailList = mapofFoodDetail.get(key);

            // Each day starts five separate totals. Which chart finishes first depends on delivery
            // order, not on the order of these calls.
            setCalorieMap(foodDetailList, key);
            setCarbMap(foodDetailList, key);
            setProteinMap(foodDetailList, key);
            setFatMap(foodDetailList, key);

            setBarChartAccordingToSelection(nutrientSelected, mCount, foodDetailList, key);
        }

    }

    /**
     * Recomputes only the other-nutrient chart for the days already in mMap. Maps are not cleared
     * here. A nutrient chosen before in the same range already holds mCount dates, so each put
     * replaces a value and the size check redraws once per day.
     */
    public void updateBasedOnNutrientSelected(String nutrientSelected) {
        List<String> caloriesDaysArray1 = new ArrayList<>(mMap.keySet());
        System.out.println("days array" + caloriesDaysArray1);
        for (int i = 0; i < caloriesDaysArray1.size(); i++) {
            String key = caloriesDaysArray1.get(i);
            List<FoodDetail> foodDetailList = mMap.get(key);
            setBarChartAccordingToSelection(nutrientSelected, mCount, foodDetailList, key);
        }
    }

    /**
     * Sums the day's calories and stores the result as an int keyed by date. When the range is
     * complete, it updates the calorie average and draws chart1 through setData.
     */
    private void setCalorieMap(List<FoodDetail> foodDetailList, String day) {
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalCalorie(foodDetailList));
        calorieSumObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {
                        double totalKcal = aDouble;
                        Date dateInDateFormat = null;
                        try {
                            dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                            // The total is truncated to int, so 1999.9 kcal is stored as 1999.
                            mCalorieMap.put(dateInDateFormat, (int) totalKcal);

                            // draw only once every day of the range has a total
                            if (mCalorieMap.size() == mCount) {
                                ArrayList<Integer> dataList = new ArrayList<>(mCalorieMap.values());
                                // TreeMap values are oldest-first. Reversing gives newest-first,
                                // the order setAverage ignores and setData expects.
                                Collections.reverse(dataList);
                                setAverage(dataList, mCount);
                                setData(mCount, 5000, dataList);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Carb totals go to mCarbMap and, once complete, to the carb average and chart4.
     */
    private void setCarbMap(List<FoodDetail> foodDetailList, String day) {
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalCarbs(foodDetailList));
        calorieSumObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {
                        double totalKcal = aDouble;
                        Date dateInDateFormat = null;
                        try {
                            dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                            mCarbMap.put(dateInDateFormat, totalKcal);

                            if (mCarbMap.size() == mCount) {
                                ArrayList<Double> dataList = new ArrayList<>(mCarbMap.values());
                                Collections.reverse(dataList);
                                setAverageCarb(dataList, mCount);
                                setDataForMacros(mCount, 5000, dataList, chart4, "carb");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Protein totals go to mProteinMap and, once complete, to the protein average and chart2.
     */
    private void setProteinMap(List<FoodDetail> foodDetailList, String day) {
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalProtien(foodDetailList));
        calorieSumObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {
                        double totalKcal = aDouble;
                        Date dateInDateFormat = null;
                        try {
                            dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                            mProteinMap.put(dateInDateFormat, totalKcal);

                            if (mProteinMap.size() == mCount) {
                                ArrayList<Double> dataList = new ArrayList<>(mProteinMap.values());
                                Collections.reverse(dataList);
                                setAverageProtein(dataList, mCount);
                                setDataForMacros(mCount, 5000, dataList, chart2, "protein");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fat totals go to mFatMap and, once complete, to the fat average and chart3.
     */
    private void setFatMap(List<FoodDetail> foodDetailList, String day) {
        GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
        Observable<Double> calorieSumObservable = Observable.just(getTotalNutritionDataUtils.calculateTotalFat(foodDetailList));
        calorieSumObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {
                        double totalKcal = aDouble;
                        Date dateInDateFormat = null;
                        try {
                            dateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                            mFatMap.put(dateInDateFormat, totalKcal);

                            if (mFatMap.size() == mCount) {
                                ArrayList<Double> dataList = new ArrayList<>(mFatMap.values());
                                Collections.reverse(dataList);
                                setAverageFat(dataList, mCount);
                                setDataForMacros(mCount, 5000, dataList, chart3, "fat");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
