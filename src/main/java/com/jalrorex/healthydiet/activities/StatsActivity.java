/*
 * Shows one nutrient's history as a bar chart, an average and a scrolling list. The toolbar
 * spinner picks the nutrient and the segmented buttons pick the period; both store their choice in
 * fields and call updateDate. updateDate fetches a StatData through StatsDataUtils and the
 * injected FoodDetailDao, styles the chart, writes the average, fills the history list and finally
 * passes the data to setData. setData either swaps the chart for a placeholder or builds the bars.
 * onCreate loads nothing, so data only appears after a selection callback fires.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.jalrorex.healthydiet.adapters.HistoryDataAdapter;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.StatsDataUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.inject.Inject;

public class StatsActivity extends AppCompatActivity {
    private BarChart chart;
    /**
     * Nutrient currently shown; the default is the first spinner entry. It is also read by
     * setChartSettings to decide on the goal line and passed to the history adapter.
     */
    private String mSelectedType = "Calories";
    private TextView mGoalTextView;
    private TextView mAverageTextView;
    private TextView mNutritionLabel;

    private TextView mHistoryLabel;

    private LinearLayout mBarChartNutritionLayout;
    private RecyclerView historyRecyclerView;

    /**
     * Must be set by StatsActivity_MembersInjector before updateDate runs, since every load passes
     * it to getStatData.
     */
    @Inject
    public FoodDetailDao mFoodDetailDao;

    /**
     * Period key passed to getStatData, replaced by the segmented button positions 0, 1 and 2.
     */
    private String mTypeOfDuration = "daily";

    /**
     * Spinner entries; the selected position indexes this array, and the string becomes the type
     * passed to StatsDataUtils and the history adapter.
     */
    private String[] mMealTypeArray = new String[]{
            "Calories",
            "Protein",
            "Carb",
            "Fat",
            "Sugar",
            "Fiber",
            "Sodium",
            "Calcium",
            "Iron",
            "Saturated Fat",
            "Monounsaturated Fat",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_activity);
        setToolbar();
        MyExceptionHandler.applyException(this);
        chart = findViewById(R.id.chart1);
        historyRecyclerView = findViewById(R.id.history_data_recyclerview);
        mGoalTextView = findViewById(R.id.goal);
        mAverageTextView = findViewById(R.id.average_data);
        mNutritionLabel = findViewById(R.id.nutrition_label);
        mBarChartNutritionLayout = findViewById(R.id.bar_chart_nutrition_place_holder);
        mHistoryLabel = findViewById(R.id.history_label);

        SegmentedButtonGroup group = findViewById(R.id.buttonGroup_roundSelectedButton);
        // Each position stores its period and reloads with the current nutrient; positions other
        // than 0 to 2 change nothing.
        group.setOnPositionChangedListener(position -> {
            if (position == 0) {
                mTypeOfDuration = StatsDataUtils.DAILY;
                updateDate(mSelectedType);
            } else if (position == 1) {
                mTypeOfDuration = StatsDataUtils.WEEKLY;
                updateDate(mSelectedType);
            } else if (position == 2) {
                mTypeOfDuration = StatsDataUtils.MONTHLY;
                updateDate(mSelectedType);
            }
        });
    }

    /**
     * Loads and shows stats for the given type and the current period. setChartSettings runs
     * before setData, so styling and the goal line are in place before the entries arrive.
     */
    private void updateDate(String selectedType) {
        StatsDataUtils statsDataUtils = new StatsDataUtils();
        StatData statData = statsDataUtils.getStatData(this, mFoodDetailDao, mTypeOfDuration, selectedType);
        setChartSettings(chart, statData);
        // Symbols come from the default locale, so the decimal separator may be a comma. "#.##"
        // keeps at most two decimals and drops trailing zeros, e.g. 1234.567 gives "1234.57" and
        // 5.0 gives "5".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", symbols);
        String myFormattedNumberAsString = df.format(statData.avgValue);
        mAverageTextView.setText("Average: " + myFormattedNumberAsString);
        // A new adapter on each load replaces the previous list outright.
        HistoryDataAdapter historyDataAdapter = new HistoryDataAdapter(statData.historyLabelList, statData.historyDataList, mSelectedType);
        historyRecyclerView.setAdapter(historyDataAdapter);
        setData(statData);
    }

    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Stats");
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow closes this screen instead of navigating to a parent.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Applies axis, legend, renderer and goal-line styling; it runs on every reload.
     */
    private void setChartSettings(BarChart chart, StatData statData) {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1f);
        xAxis.setGridColor(getResources().getColor(R.color.disabled_gray));
        new MyAxisValueFormatter();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(getResources().getColor(R.color.disabled_gray));

        chart.getAxisRight().setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(statData.xAxisValues.size(), true);
        rightAxis.setGridColor(getResources().getColor(R.color.disabled_gray));
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(statData.xAxisValues.size(), true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // A custom renderer with radius 20 replaces the default bar drawing.
        CustomBarChartRender barChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        barChartRender.setRadius(20);
        chart.setRenderer(barChartRender);

        chart.setVisibleXRangeMaximum(7);
        chart.moveViewToX(7);
        // The daily calorie goal from preferences serves both as the goal line height and as the
        // base of the visible Y range.
        int max = Prefs.getDailyCalorieValue(getApplicationContext());

        // the goal line only belongs to the daily calories view
        leftAxis.removeAllLimitLines();
        if (mSelectedType.equals("Calories") && mTypeOfDuration.equals(StatsDataUtils.DAILY)) {
            LimitLine upper_limit = new LimitLine(max, "Daily Goal");
            upper_limit.setLineWidth(1f);
            upper_limit.setTextSize(12f);
            upper_limit.setLineColor(getResources().getColor(R.color.cfast_orange));
            leftAxis.addLimitLine(upper_limit);
        }

        // The visible Y range is 200 above the goal, e.g. a goal of 2000 allows 2200.
        max = max + 200;
        chart.setVisibleYRangeMaximum(max, YAxis.AxisDependency.LEFT);
    }

    /**
     * Shows the placeholder when there is no data or the average is not above zero; otherwise
     * builds the bars and shows the chart and the history label.
     */
    private void setData(StatData statData) {
        // The negated comparison also catches a NaN average, since NaN > 0 is false.
        if (statData == null || !(statData.avgValue > 0)) {
            mBarChartNutritionLayout.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            mHistoryLabel.setVisibility(View.GONE);
        } else {
            mBarChartNutritionLayout.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            mHistoryLabel.setVisibility(View.VISIBLE);
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Light.ttf");
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();

            // entries are added in reverse order of the stat values
            int countX = 0;
            // Walks yAxisValues from last to first. With [a, b, c] this yields (0, c), (1, b) and
            // (2, a), so the last stat value becomes the leftmost bar.
            for (int i = statData.yAxisValues.size(); i > 0; i--) {
                yVals1.add(new BarEntry(countX, statData.yAxisValues.get(i - 1)));
                countX++;
            }

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setValueTypeface(typeFace);
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.carb_color));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);

            Float maxValue = Collections.max(statData.yAxisValues);
            // Casting to int truncates the top of the axis, e.g. 2349.8 becomes 2349.
            int max = (int) statData.getMax();
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setTypeface(typeFace);
            leftAxis.setAxisMaxValue(max);
            leftAxis.setAxisMinValue(0);

            XAxis xAxis = chart.getXAxis();
            xAxis.setTypeface(typeFace);

            // Reverses the StatData label list in place so label index 0 matches the bar at x = 0
            // built from the last value.
            Collections.reverse(statData.xAxisValues);
            IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter(statData.xAxisValues);
            xAxis.setValueFormatter(xAxisValueFormatter);
            // Zoom is reset before the new data is set, so a previous pan or zoom does not carry
            // over.
            chart.fitScreen();
            chart.setData(data);

            // At most ten bars are visible at a time, and the view scrolls to the last index, the
            // rightmost bar.
            chart.setVisibleXRangeMaximum(10);
            chart.moveViewToX(statData.xAxisValues.size() - 1);
            chart.getData().notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Builds the nutrient spinner in the toolbar; its selection callback drives reloads.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meal_spinner, menu);
        MenuItem item = menu.findItem(R.id.spinner);
        Spinner spinner = (Spinner) item.getActionView();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.meal_drop_down, mMealTypeArray);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches below set the label to the chosen nutrient and reload with it.
                mSelectedType = mMealTypeArray[position];

                if (mSelectedType.equals("Calories")) {
                    mNutritionLabel.setText(mMealTypeArray[position]);
                    updateDate(mMealTypeArray[position]);
                } else {
                    mNutritionLabel.setText(mMealTypeArray[position]);
                    updateDate(mMealTypeArray[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return true;
    }


    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this screen.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }


}
