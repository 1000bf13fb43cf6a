/*
 * Shows one day's meal distribution as a pie chart and a list. onCreateView reads a yyyy-MM-dd
 * "date" argument, writes it into the header in a readable format, then starts a load.
 * updateCircularMacrosRatio builds a DailyMealSummary on an IO thread with MealDistributionUtils
 * and hands it to updateData on the main thread. updateData fills the RecyclerView and, when the
 * summary has calories, draws slices from its ProgressCard list through showDynamicPieChart and
 * chartDetails1. One Subscription field is shared by every load: each new load cancels the
 * previous one, and onDestroyView cancels it so a late result cannot reach a destroyed view.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity;
import com.jalrorex.healthydiet.adapters.MealDistRecyclerViewAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import app.nutrition.ProgressCard;
import app.nutrition.DailyMealSummary;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.utils.MacroUtils;
import com.jalrorex.healthydiet.utils.MealDistributionUtils;
import com.jalrorex.healthydiet.utils.ShareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MealBreakWithMealDistributionFragment extends Fragment implements Injectable {

    private PieChart pieChart;
    private View view;
    private String mSelectedType = "Calories";
    private String mTypeOfDuration = "daily";
    @Inject
    public FoodDetailDao mFoodDetailDao;
    /**
     * Label-to-percentage map that is rebuilt on each chart draw. Its insertion order decides the
     * slice order, and two identical labels collapse into one key.
     */
    private LinkedHashMap<String, Integer> typeAmountMap;
    private LinkedHashMap<Integer, String> valueMap;
    /**
     * The load currently in flight, or the last one started. It stays null until the first load,
     * which is why both cancel sites check for null.
     */
    private Subscription mLoadSubscription;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (mLoadSubscription != null) {
            // Without this, the observeOn callback could still run updateData after the views are
            // gone.
            mLoadSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }
    private BarChart chart;
    private LinearLayout mDataLayout;
    private TextView mPieChartLable;
    private TextView mPieChartMacrosLable;
    private RecyclerView mMealDistRecyclerView;
    private TextView mHeaderInfoLabel;
    private TextView mBreakfastRecommendedCalorieTextView;
    private TextView mLunchRecommendedCalorieTextView;
    private TextView mSnackRecommendedCalorieTextView;
    private TextView mDinnerRecommendedCalorieTextView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because no parent is passed, the layout_* attributes on the layout's root element are
        // not resolved against the container.
        view = inflater.inflate(R.layout.meal_breaup_with_meal_distribution, null);

        pieChart = (PieChart) view.findViewById(R.id.pieChart_view);
        Typeface type = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
        // Stays visible until the first setData. It also remains if no date argument ever starts a
        // load.
        pieChart.setNoDataText("Loading chart..");
        pieChart.setNoDataTextColor(Color.BLACK);
        pieChart.setNoDataTextTypeface(type);

        mDataLayout = view.findViewById(R.id.data_layout);
        mPieChartLable = view.findViewById(R.id.pie_chart_label);
        mPieChartMacrosLable = view.findViewById(R.id.pie_chart_macro_label);
        mHeaderInfoLabel = view.findViewById(R.id.header_info_label_meal_dist);
        mMealDistRecyclerView = view.findViewById(R.id.meal_breakup_recyclerview);

        mBreakfastRecommendedCalorieTextView = view.findViewById(R.id.breakfast_recommended);
        mLunchRecommendedCalorieTextView = view.findViewById(R.id.lunch_recommendation);
        mSnackRecommendedCalorieTextView = view.findViewById(R.id.snack_recommendation);
        mDinnerRecommendedCalorieTextView = view.findViewById(R.id.dinner_recommendation);


        mPieChartLable.setText("Pie chart representing your current day meal distribution.");
        mPieChartMacrosLable.setText("Below report comparing your current day meal distribution with previous day");
        // With no arguments, no load starts and the chart keeps its placeholder text.
        if(getArguments()!=null){
            String mSelectedDate = getArguments().getString("date","");
            // Expects year-month-day with dashes. Text in any other shape makes parse throw, and
            // the header then keeps its layout text.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = input.parse(mSelectedDate);
                // Renders the date as day, short month name and year. Month names follow the
                // default locale.
                SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
                String formattedDate = output.format(date);
                // Html.fromHtml turns the <b> tags into bold spans in the TextView.
                mHeaderInfoLabel.setText(Html.fromHtml("Meal distribution information is based eaten foods on " +
                        "selected date <b>" + formattedDate + "</b>, you can <b>change date </b> from top to other view data for other date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed, so the raw argument string is what reaches
            // MealDistributionUtils.
            updateDataBasedOnSelecetdDate(mSelectedDate);
        }


        view.findViewById(R.id.edit_meal_distribution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCustomMealsActivity.class));
            }
        });
        final LinearLayout shareLayout = view.findViewById(R.id.meal_dist_share_layout);

        view.findViewById(R.id.share_meal_breakup_ratio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareLayout is captured from the enclosing method, which is why it is declared
                // final.
                ShareUtils.shareApp(shareLayout,requireActivity());
            }
        });
        return view;
    }


    /**
     * Loads the meal distribution report for the given duration and date off the main thread.
     *
     * @param duration : report duration, e.g. MacroUtils.DAILY
     * @param mSelectedDate
     */
    private void updateCircularMacrosRatio(final String duration, final String mSelectedDate) {

        // Cancelling first stops a slower, older query from overwriting the newer date's result
        // once it finishes.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        // fromCallable defers the query until subscribe. subscribeOn(io) keeps the database work
        // off the UI thread, and observeOn(mainThread) makes updateData safe to touch views.
        mLoadSubscription = Single.fromCallable(new Callable<DailyMealSummary>() {
            @Override
            public  DailyMealSummary call() throws Exception {
                // Runs on the IO thread. If the fragment has detached by then, requireActivity
                // throws IllegalStateException, and that error goes to the handler below.
                final  DailyMealSummary myMacroReportModalCurrentTemp =
                        MealDistributionUtils.buildDailyDistribution(requireActivity(), ServiceLocator.getAppDatabase(requireActivity()).getFoodDetailDao(), mSelectedDate);
                // On error, the stack trace is only printed and no view is changed, so the chart
                // keeps whatever no-data text it had.
                return myMacroReportModalCurrentTemp;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myMacroReportModalCurrent -> updateData(myMacroReportModalCurrent),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Both branches install the adapter, so the meal list is shown even for a day with no
     * calories. The branches differ only in the heading and the chart.
     */
    private void updateData(DailyMealSummary myMacroReportModalCurrent) {
        // A result can arrive after the fragment is removed. Without this check, getActivity()
        // would give null to the adapter.
        if(isAdded()&&getActivity()!=null){
            // Zero or negative totals take the else branch. There, the heading is hidden and the
            // chart is cleared to show "No data found for chart".
            if(myMacroReportModalCurrent.getTotalCalorie()>0){
                view.findViewById(R.id.heading_label_layout).setVisibility(View.VISIBLE);
                mDataLayout.setVisibility(View.VISIBLE);
                MealDistRecyclerViewAdapter mealDist = new MealDistRecyclerViewAdapter(getActivity(),myMacroReportModalCurrent.getCustomMealDistModalList());
                mMealDistRecyclerView.setAdapter(mealDist);
                showDynamicPieChart(myMacroReportModalCurrent.getCustomMealDistModalList());


            }else {
                view.findViewById(R.id.heading_label_layout).setVisibility(View.GONE);
                MealDistRecyclerViewAdapter mealDist = new MealDistRecyclerViewAdapter(getActivity(),myMacroReportModalCurrent.getCustomMealDistModalList());
                mMealDistRecyclerView.setAdapter(mealDist);
                pieChart.clear();
                mDataLayout.setVisibility(View.VISIBLE);
                pieChart.setNoDataText("No data found for chart");
            }

        }

    }
    /**
     * Makes one slice per ProgressCard. For example, a card titled Lunch with percentage 35 gets
     * the key "Lunch : 35%" and the value 35. Colors are added in card order and paired with
     * entries by position. If two cards share a title and percentage, they give one entry but two
     * colors.
     */
    private void showDynamicPieChart(List<ProgressCard> customMealDistModalList) {

        if(!isAdded()||getActivity()==null){
            return;
        }
        // chartDetails1, called further down, sets the hole and transparent circle radii again.
        // Its values are the ones that take effect.
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleRadius(0);
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        typeAmountMap= new LinkedHashMap<String, Integer>();
        ArrayList<Integer> colorsItems = new ArrayList<>();
        for (int i = 0; i < customMealDistModalList.size(); i++) {
            String title = customMealDistModalList.get(i).getTitle();
            int percentage = customMealDistModalList.get(i).getPercentage();
            colorsItems.add(customMealDistModalList.get(i).getColor());
            typeAmountMap.put(title+" : "+percentage+"%",percentage);
        }
        for (String type : typeAmountMap.keySet()) {
            if (typeAmountMap.get(type) != null) {
                yEntrys.add(new PieEntry(typeAmountMap.get(type), type));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        // Zero sizes keep text off the slices, so the labels with percentages appear only in the
        // legend. chartDetails1 enables the legend.
        pieDataSet.setValueTextSize(0f);
        pieChart.setEntryLabelTextSize(0);
        Typeface type = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
        // Styling is applied before setData, and invalidate then redraws with both in place.
        chartDetails1(pieChart, type);
        pieDataSet.setColors(colorsItems);
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }


    /**
     * Fixed four-slice variant. For example, breakfast 25 gives the key "Breakfast : 25%" with the
     * value 25. The four colors follow the keys' insertion order: Breakfast, Lunch, Snack, Dinner.
     */
    private void showPieChart(int breakfast, int lunch, int snack, int dinner) {

        if(!isAdded()||getActivity()==null){
            return;
        }
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleRadius(0);
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        typeAmountMap = new LinkedHashMap<>();
        typeAmountMap.put("Breakfast : "+breakfast+"%",breakfast);
        typeAmountMap.put("Lunch : "+lunch+"%",lunch);
        typeAmountMap.put("Snack : "+snack+"%",snack);
        typeAmountMap.put("Dinner : "+dinner+"%",dinner);
        ArrayList<Integer> colorsItems = new ArrayList<>();
        colorsItems.add(Color.parseColor("#00C853"));
        colorsItems.add(Color.parseColor("#a189f1"));
        colorsItems.add(Color.parseColor("#ff7e5f"));
        colorsItems.add(Color.parseColor("#FFC100"));
        for (String type : typeAmountMap.keySet()) {
            if (typeAmountMap.get(type) != null) {
                yEntrys.add(new PieEntry(typeAmountMap.get(type), type));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        pieDataSet.setValueTextSize(0f);
        pieChart.setEntryLabelTextSize(0);
        Typeface type = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
        chartDetails1(pieChart, type);
        pieDataSet.setColors(colorsItems);
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
    /**
     * Several properties are set twice, and the later call wins. Hole and transparent circle both
     * end at 75, percent values end on, and the description ends enabled. The legend sits
     * vertically centered on the right, outside the chart, with circle markers. Slices can be
     * tapped to highlight them but cannot be rotated.
     */
    public void chartDetails1(PieChart mChart, Typeface tf) {

        if(!isAdded()||getActivity()==null){
            return;
        }
        mChart.getDescription().setEnabled(false);
        mChart.setCenterTextTypeface(tf);
        mChart.setNoDataText("Loading chart..");
        mChart.setNoDataTextColor(Color.BLACK);
        mChart.setNoDataTextTypeface(tf);
        mChart.notifyDataSetChanged();
        mChart.setCenterText("");
        mChart.setCenterTextSize(10);
        mChart.setCenterTextTypeface(tf);
        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(50f);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(10f);
        l.setTypeface(tf);
        l.setTextSize(12f);
        l.setTextColor(getResources().getColor(R.color.black));
        mChart.setTouchEnabled(true);
        mChart.setDrawEntryLabels(false);
        mChart.setUsePercentValues(false);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setTransparentCircleRadius(61f);
        mChart.setRotationAngle(0);
        mChart.setHighlightPerTapEnabled(true);
        l.setEnabled(true);
        mChart.setUsePercentValues(true);
        mChart.setHoleRadius(75f);
        mChart.setDrawCenterText(false);
        mChart.setTransparentCircleRadius(75f);
        // Overrides the setEnabled(false) call made at the start of this method.
        mChart.getDescription().setEnabled(true);
        mChart.setRotationEnabled(false);
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(14f);


    }
    /**
     * Changes the dataset it is given, then returns new PieData around it. Labels and values are
     * drawn outside each slice with leader lines, and PercentFormatter adds a percent sign to each
     * value.
     */
    public PieData pieDatasetSlice(PieDataSet pieDataSet) {

        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // An offset of 100 starts each leader line at the slice's outer edge.
        pieDataSet.setValueLinePart1OffsetPercentage(100.f);
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setValueLinePart2Length(0.6f);
        pieDataSet.setSliceSpace(0f);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueFormatter(new PercentFormatter());

        return pieData;

    }
    /**
     * Shows the change relative to the larger of the two numbers, and integer division truncates
     * it. Current 150 and previous 100 gives 50*100/150 = 33, shown as "+33%". Previous 200 and
     * current 150 gives 50*100/200 = 25, shown as "-25%". Equal values leave the text unchanged. A
     * difference above about 21 million overflows int once multiplied by 100.
     */
    private void setCarbPercentage(int curent, int previous, TextView mPercentCarb) {
        if(curent>previous){
            int decrease = (curent-previous)*100;
            int percent = decrease/curent;
            mPercentCarb.setText("+"+percent + "%");
        }else if(previous>curent){
            int decrease = (previous - curent)*100;
            int percent = decrease/previous;
            mPercentCarb.setText("-"+percent + "%");
        }
    }
    /**
     * Requires onCreateView to have run first, because pieChart is assigned there. clear() drops
     * the old slices so the no-data text shows while the new day loads.
     */
    public void updateDataBasedOnSelecetdDate(String mSelectedDate) {
        pieChart.clear();
        updateCircularMacrosRatio(MacroUtils.DAILY,mSelectedDate);
    }
}
