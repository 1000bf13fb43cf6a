/*
 * Shows a bar chart and history list of one nutrient's daily intake over a window of days, and
 * lets the user pick the nutrient, the window length, and earlier or later windows. Every refresh
 * follows the same path. A day-list builder fills the date fields on the main thread. updateDate
 * then loads StatData on an io thread and renders it on the main thread through setChartSettings
 * and setData. When the chart is drawn, highlightLastBar selects the newest bar. That selection
 * fills the detail texts and sets dateSelected, which the eaten-food list query reads. The date
 * lists, the two window-edge calendars and selectedDays are shared fields. They must be rebuilt
 * before each render, because setData reverses some of them in place.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.HistoryDataAdapter;
import com.jalrorex.healthydiet.adapters.NutritionFoodListAdapter;
import com.jalrorex.healthydiet.adapters.SegmentButtonRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SelectItemForNutritionTimelineAdapter;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.NutrientsDataSet;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.utils.ShareUtils;
import com.jalrorex.healthydiet.utils.StatsDataUtils;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NutritionTimelineFragment extends Fragment implements Injectable {

    /**
     * Injected once the fragment is attached; every load path shows this dialog, and only
     * updateDate's callbacks or a failed day-list step dismiss it.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    private ArrayAdapter<String> adapter;
    /**
     * Dates in yyyy-MM-dd form, newest first, which updateDate passes to the stats query; set by
     * getSelectedDaysListBasedOnTab itself and by the arrow callbacks from the lists they return.
     */
    List<String> selectedDaysList = new ArrayList<>();
    /**
     * Oldest day of the current window; the back arrow steps it one day further back per day
     * shown.
     */
    private Calendar calendarGlobalObjEnd;
    /**
     * Newest day of the current window; the next arrow steps it one day forward per day shown.
     */
    private Calendar calendarGlobalObjStart;
    private FrameLayout mParentLayout;
    private View view;
    private RecyclerView mGridView;
    private Spinner mNutritionSpinner;
    private PieChart mPieChart;
    private TextView mDateSelectedGraph;
    private TextView mProteinAmountTextView;
    private TextView mCarbAmountTextView;
    private RecyclerView mFoodListRecyclerView;
    private ImageView mArrow;
    private SelectItemForNutritionTimelineAdapter dietGridViewAdapter;
    /**
     * Selected nutrient name; it must match one of mMealTypeArray's entries, since the goal
     * lookup, the unit choice and the food list adapter compare against these exact strings.
     */
    private String mSelectedType = "Calories";
    private TextView mMyNutritionHeadingLabel;
    private RecyclerView historyRecyclerView;
    /**
     * Order matters: a grid position from either adapter indexes this array, which works because
     * the short list is its first four entries.
     */
    private String[] mMealTypeArray =
            {"Calories", "Protein", "Carb", "Fat", "Sugar", "Fiber", "Sodium", "Iron", "Vitamin A",
                    "Vitamin C", "Cholesterol", "Trans Fat", "Polyunsaturated Fat", "Potassium",
                    "Vitamin D", "Monounsaturated Fat"};
    private NutritionFoodListAdapter foodListRecyclerViewAdapter;
    private TextView mGoalTextView;
    private TextView mAverageTextView;
    private TextView mNutritionLabel;
    private BarChart chart;
    private LinearLayout mBarChartNutritionLayout;
    private TextView mHistoryLabel;
    private LinearLayout mTimelinePlaceHolder;
    /**
     * Initialised here and reassigned before the first load.
     */
    private String mTypeOfDuration = "daily";
    private TextView mDateRangeTextview;
    private ImageView mBackDataArrow;
    private ImageView mNextDateArrow;
    /**
     * The goal line currently on the left axis, kept so setData can remove it before adding a new
     * one; without that, each refresh would stack another line.
     */
    private LimitLine ll = null;
    private TextView mShowMoreTextView;
    /**
     * True while the grid shows all sixteen nutrients instead of the first four.
     */
    private boolean allShown = false;
    private boolean isStatPercentageSelected = true;
    private TextView mViewEatenFoodTextView;
    private ImageView mUpArrow;
    /**
     * Tracks whether the eaten-food list is open; the food-list toggle reads it and a bar
     * highlight resets it to false.
     */
    private boolean mIsRecyclerViewVisible = false;
    private TextView mNutrientSelectedTextView;
    /**
     * yyyy-MM-dd date whose foods the eaten-food list loads; starts as today and is replaced by
     * the date of each highlighted bar.
     */
    private String dateSelected = "";
    /**
     * Last tapped grid position, reapplied to a new adapter when the grid switches between four
     * and all items so the highlight stays on the same nutrient.
     */
    private int mSelectedPosition = 0;

    /**
     * Label text built by the day-list builders as oldest - newest in dd MMM form, then copied to
     * the range text view in the load callbacks.
     */
    private String mSelectedDateRange = "";
    /**
     * Window length in days; 3 matches the first entry of daysList, and setChartSettings and
     * setData pick spacing, text size and bar shape from it.
     */
    private int selectedDays = 3;
    /**
     * dd MMM labels for the x axis, one per day and newest first when built; setData reverses this
     * same list in place through statData.xAxisValues.
     */
    private ArrayList<String> dateListLabels = new ArrayList<>();
    /**
     * yyyy-MM-dd date for each bar, newest first when built; setData reverses it so that a bar's x
     * index reads that bar's date.
     */
    private ArrayList<String> dateListLabelsForGraph = new ArrayList<>();
    /**
     * Segment labels; the adapter hands the tapped value back as numberOfDays.
     */
    private List<String> daysList = Arrays.asList("3", "7", "14", "30", "90", "180");
    /**
     * First four nutrient names, shown in the grid until SHOW MORE is tapped.
     */
    private List<String> newList = null;
    /**
     * Daily values of the last rendered data, handed to the eaten-food list adapter; it is the
     * same list object that setData reverses in place.
     */
    private List<Float> valuesList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // getActivity only returns the host activity after super.onAttach has run, so the handler
        // is applied after it.
        super.onAttach(context);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built with no parent, so the fragment returns this view itself from onCreateView.
        view = inflater.inflate(R.layout.nutrition_fragment, null);
        mParentLayout = view.findViewById(R.id.parent_layout);
        mGridView = (RecyclerView) view.findViewById(R.id.grid_view);
        // Must run before the adapter is set so the four-column grid layout is in place for the
        // first bind.
        setUpRecyclerView(mGridView, getActivity());
        mUpArrow = view.findViewById(R.id.up_arrow);

        mViewEatenFoodTextView = view.findViewById(R.id.view_food_list);
        // Today is the default so the eaten-food list has a date before any bar is highlighted;
        // highlightLastBar later replaces it with the newest bar's date.
        dateSelected = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mViewEatenFoodTextView.setText("CLICK TO VIEW EATEN FOODS " + "ON" + "\n" + new SimpleDateFormat(
                "dd MMM yyyy").format(new Date()).toUpperCase());

        chart = view.findViewById(R.id.chart1);
        // The chart stays hidden until updateDate has data, so this text only shows if it is made
        // visible before setData runs.
        chart.setNoDataText("Loading Chart...");
        chart.setNoDataTextColor(Color.BLACK);
        chart.setScaleEnabled(false);
        chart.setVisibility(View.GONE);
        mDateSelectedGraph = view.findViewById(R.id.date_selected);
        mProteinAmountTextView = view.findViewById(R.id.protein_amount);
        mCarbAmountTextView = view.findViewById(R.id.carb_amount);
        mFoodListRecyclerView = view.findViewById(R.id.food_list_recyclerview);
        mArrow = view.findViewById(R.id.arrow);
        mMyNutritionHeadingLabel = view.findViewById(R.id.nutrition_heading_label);
        historyRecyclerView = view.findViewById(R.id.history_data_recyclerview);
        mGoalTextView = view.findViewById(R.id.goal);
        mAverageTextView = view.findViewById(R.id.average_data);
        mNutritionLabel = view.findViewById(R.id.nutrition_label);
        mBarChartNutritionLayout = view.findViewById(R.id.bar_chart_nutrition_place_holder);
        mHistoryLabel = view.findViewById(R.id.history_label);
        mTimelinePlaceHolder = view.findViewById(R.id.place_holder_layout_timeline);
        mDateRangeTextview = view.findViewById(R.id.date_range_nutrition);
        mBackDataArrow = view.findViewById(R.id.back_date_arrow_nutrition);
        mNextDateArrow = view.findViewById(R.id.next_date_arrow_nutrition);
        mShowMoreTextView = view.findViewById(R.id.show_more);
        mNutrientSelectedTextView = view.findViewById(R.id.nutrient_selected);
        final List<String> originalList = Arrays.asList(mMealTypeArray);
        // A view of the first four names: Calories, Protein, Carb and Fat, so its positions line
        // up with mMealTypeArray.
        newList = originalList.subList(0, 4);

        dietGridViewAdapter = new SelectItemForNutritionTimelineAdapter(requireActivity(), newList);
        mGridView.setAdapter(dietGridViewAdapter);

        // The selection listener belongs to the adapter, so it must be attached again each time a
        // new adapter is created.
        applySelection();

        final LinearLayout shareLayout = view.findViewById(R.id.nutrition_timeline_share_layout);
        view.findViewById(R.id.share_nutrition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo is forced visible so it appears in the shared layout, and its earlier
                // visibility is saved to restore afterwards.
                final View logoLayout = view.findViewById(R.id.app_logo_layout);
                final int logoVisibility = logoLayout.getVisibility();
                logoLayout.setVisibility(View.VISIBLE);
                // Sharing runs one second later, after the logo has become visible; the isAdded
                // check is needed because requireActivity throws once the fragment is detached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        ShareUtils.shareApp(shareLayout, requireActivity());
                        logoLayout.setVisibility(logoVisibility);
                    }
                }, 1000);
            }
        });

        // Position 0 is Calories, matching the default mSelectedType.
        dietGridViewAdapter.setSelectedPosition(0);
        mShowMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle swaps in a new adapter over the other list, carries the selected
                // position over and reattaches the listener. A position of 4 or more exists only
                // in the full list, so the highlight is lost on the short one.
                if (!allShown) {
                    dietGridViewAdapter =
                            new SelectItemForNutritionTimelineAdapter(requireActivity(), originalList);
                    dietGridViewAdapter.setSelectedPosition(mSelectedPosition);
                    mGridView.setAdapter(dietGridViewAdapter);
                    applySelection();
                    mShowMoreTextView.setText("SHOW LESS");
                    allShown = true;
                } else {
                    dietGridViewAdapter =
                            new SelectItemForNutritionTimelineAdapter(requireActivity(), newList);
                    dietGridViewAdapter.setSelectedPosition(mSelectedPosition);
                    mGridView.setAdapter(dietGridViewAdapter);
                    applySelection();
                    mShowMoreTextView.setText("SHOW MORE");
                    allShown = false;
                }
            }
        });

        RecyclerView daysRecyclerview = view.findViewById(R.id.days_recyclerview);
        daysRecyclerview.setAdapter(new SegmentButtonRecyclerViewAdapter(requireActivity(),
                daysList, new SegmentButtonRecyclerViewAdapter.DaysClickListener() {
            @Override
            public void dayClicked(int numberOfDays, int position) {
                if (Prefs.getIsAppPurchased(requireActivity())) {
                    selectedDays = numberOfDays;
                    loadDataAsyncAndUpdate();
                } else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                }
            }
        }));

        // Needs the window calendars, which getSelectedDaysListBasedOnTab sets during the first
        // load. Both steps run on the main thread, and the new list is stored in onNext because
        // this builder returns a local list without setting the field.
        mBackDataArrow.setOnClickListener(v -> {
            if (Prefs.getIsAppPurchased(requireContext())) {
                mProgressDialogHandler.showProgressDialog(getActivity());
                // The dialog shown here is dismissed by updateDate's callbacks, or by onError if
                // building the list fails.
                Single.fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return getSelectedDaysListBasedOnTabBackArrow(selectedDays);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAdded() && getActivity() != null) {
                                    mProgressDialogHandler.dismissDialog();
                                }
                            }

                            @Override
                            public void onNext(List<String> strings) {
                                if (isAdded() && getActivity() != null) {
                                    selectedDaysList = strings;
                                    mDateRangeTextview.setText(mSelectedDateRange);
                                    // Reloads stats for the earlier window with the nutrient
                                    // currently selected.
                                    updateDate(mSelectedType);
                                }
                            }
                        });
            } else {
                startActivity(new Intent(requireContext(), BuyNowPageNonIndianActivity.class));
            }

        });

        // Mirrors the back arrow but steps forward from the newest day; the resulting list is
        // newest first, as the other builders produce.
        mNextDateArrow.setOnClickListener(v -> {
            if (Prefs.getIsAppPurchased(requireContext())) {
                mProgressDialogHandler.showProgressDialog(getActivity());
                Single.fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return getSelectedDaysListBasedOnTabNextArrow(selectedDays);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAdded() && getActivity() != null) {
                                    mProgressDialogHandler.dismissDialog();
                                }
                            }

                            @Override
                            public void onNext(List<String> strings) {
                                if (isAdded() && getActivity() != null) {
                                    selectedDaysList = strings;
                                    mDateRangeTextview.setText(mSelectedDateRange);
                                    updateDate(mSelectedType);
                                }
                            }
                        });
            } else {
                startActivity(new Intent(requireContext(), BuyNowPageNonIndianActivity.class));
            }

        });

        // Toggles the eaten-food list. Opening shows the list view at once and queries foods for
        // dateSelected on an io thread. The adapter is then filled on the main thread. Closing
        // only hides the view, and the next opening queries again.
        view.findViewById(R.id.view_food_list_layout).setOnClickListener(view -> {
            if (!mIsRecyclerViewVisible) {
                mFoodListRecyclerView.setVisibility(View.VISIBLE);
                mProgressDialogHandler.showProgressDialog(requireActivity());
                Single.fromCallable(new Callable<List<FoodDetail>>() {
                    @Override
                    public List<FoodDetail> call() throws Exception {
                        return mFoodDetailDao.findFoodByDateWiseItems(dateSelected);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<List<FoodDetail>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the dialog is dismissed; the list stays visible but without
                                // a new adapter, and the open flag stays false.
                                mProgressDialogHandler.dismissDialog();
                            }

                            @Override
                            public void onNext(List<FoodDetail> foodDetailList) {
                                mProgressDialogHandler.dismissDialog();
                                // The adapter gets the selected nutrient and the daily values list
                                // so it can show that nutrient; for Calories the extra nutrient
                                // layout stays off.
                                foodListRecyclerViewAdapter = new NutritionFoodListAdapter(getActivity(),
                                        foodDetailList, mSelectedType, valuesList);
                                if (!mSelectedType.equals("Calories")) {
                                    foodListRecyclerViewAdapter.enableNutrientLayout();
                                }
                                foodListRecyclerViewAdapter.setClickListener(new NutritionFoodListAdapter.FoodListClickListener() {
                                    @Override
                                    public void deleteClicked(FoodDetail foodDetail) {

                                    }

                                    @Override
                                    public void itemClicked(View view, int position, ImageView favouritesIcon) {

                                    }
                                });
                                mFoodListRecyclerView.setAdapter(foodListRecyclerViewAdapter);
                                // Setting the flag only on success means a failed query leaves the
                                // next tap trying to open again.
                                mIsRecyclerViewVisible = true;
                                // A 90 degree arrow marks the list as open; closing and bar
                                // highlights set it back to 0.
                                mArrow.setRotation(90);
                            }
                        });
            } else {
                mIsRecyclerViewVisible = false;
                mArrow.setRotation(0);
                mFoodListRecyclerView.setVisibility(View.GONE);

            }

        });

        mTypeOfDuration = StatsDataUtils.DAILY;
        loadDataAsyncAndUpdate();
        return view;
    }

    private void applySelection() {
        // Installed on whichever adapter is current. The tapped position is saved even when the
        // app is not purchased, so a later SHOW MORE/LESS keeps the highlight on that item.
        // Picking a nutrient reloads a window ending today rather than keeping an arrow-shifted
        // window.
        dietGridViewAdapter.setMealSelectListener(new SelectItemForNutritionTimelineAdapter.MealSelectListener() {
            @Override
            public void itemClicked(int position) {
                mSelectedPosition = position;
                if (Prefs.getIsAppPurchased(requireActivity())) {
                    // Valid for both grids because the short list is the first four entries of
                    // this array.
                    mSelectedType = mMealTypeArray[position];
                    mMyNutritionHeadingLabel.setText(
                            "My " + mSelectedType + " intake history");
                    mNutrientSelectedTextView.setText(mSelectedType);
                    if (mSelectedType.equals("Calories")) {
                        mNutritionLabel.setText(mMealTypeArray[position]);
                        loadDataAsyncAndUpdate();
                    } else {
                        mNutritionLabel.setText(mMealTypeArray[position]);
                        loadDataAsyncAndUpdate();
                    }
                } else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                }


            }
        });
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        // Four columns fit the four nutrients shown before SHOW MORE.
        int numberOfColumns = 4;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadDataAsyncAndUpdate() {
        if (isAdded() && getActivity() != null) {
            // Shown before the day list is built and dismissed in updateDate once the stats arrive
            // or fail.
            mProgressDialogHandler.showProgressDialog(getActivity());
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    // Runs on the main thread and sets the window calendars, date lists, range
                    // text and selectedDaysList before onNext reads them.
                    return getSelectedDaysListBasedOnTab(selectedDays);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the dialog is dismissed; the previous chart and
                            // texts stay as they were.
                            if (isAdded() && getActivity() != null) {            mProgressDialogHandler.dismissDialog();
                            }                }

                        @Override
                        public void onNext(List<String> strings) {
                            // The fragment can be detached before this result arrives. Its
                            // views and requireActivity would then be unusable, hence the guard.
                            if (isAdded() && getActivity() != null) {
                                mDateRangeTextview.setText(mSelectedDateRange);
                                updateDate(mSelectedType);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateDate(String nutritionType) {
        if (isAdded() && getActivity() != null) {
            // Stats are built off the main thread from the DAO for the nutrient passed in and the
            // current selectedDaysList.
            StatsDataUtils statDataUtils = new StatsDataUtils();
            Single.fromCallable(new Callable<StatData>() {
                @Override
                public StatData call() throws Exception {
                    // If the fragment detaches while this runs, requireContext throws and the
                    // error path is taken instead of onNext.
                    return statDataUtils.getStatDataNew(requireContext(), mFoodDetailDao,
                            nutritionType, selectedDaysList);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (isAdded() && getActivity() != null) {                    mProgressDialogHandler.dismissDialog();
                    }                }

                @Override
                public void onNext(StatData statData) {
                    // The dialog is dismissed before rendering. With an empty history the data
                    // views are hidden and the placeholders shown; otherwise the chart is
                    // configured and then filled.
                    if (isAdded() && getActivity() != null) {                    mProgressDialogHandler.dismissDialog();
                        if (statData.historyDataList.size() > 0) {
                            view.findViewById(R.id.data_view_layout).setVisibility(View.VISIBLE);
                            // Stored for the eaten-food list adapter. It is the same list that
                            // setData reverses, so the field sees that new order.
                            valuesList = statData.yAxisValues;
                            mBarChartNutritionLayout.setVisibility(View.GONE);
                            mTimelinePlaceHolder.setVisibility(View.GONE);
                            historyRecyclerView.setVisibility(View.VISIBLE);
                            chart.setVisibility(View.VISIBLE);
                            // Puts the dd MMM labels on the stats object. This shares the
                            // dateListLabels list, so setData's in-place reversal also flips that
                            // field.
                            statData.xAxisValues = dateListLabels;
                            setChartSettings(chart, statData);
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                            // #.## keeps at most two decimals and drops trailing zeros, so 12.345
                            // shows as 12.35 and 12.0 as 12, with the device locale's decimal
                            // separator.
                            DecimalFormat decimalFormat = new DecimalFormat("#.##", symbols);
                            mAverageTextView.setText("Average: " + decimalFormat.format(statData.avgValue));
                            if (statData.historyDataList.size() > 0) {
                                HistoryDataAdapter historyDataAdapter =
                                        new HistoryDataAdapter(statData.historyLabelList,
                                                statData.historyDataList, mSelectedType);
                                historyRecyclerView.setAdapter(historyDataAdapter);
                            } else {
                                mTimelinePlaceHolder.setVisibility(View.VISIBLE);
                            }
                            // setData draws only when the average is above zero; otherwise it
                            // hides the chart again even though history rows were found.
                            setData(statData);
                        } else {
                            mBarChartNutritionLayout.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.data_view_layout).setVisibility(View.GONE);

                            chart.setVisibility(View.GONE);
                            mTimelinePlaceHolder.setVisibility(View.VISIBLE);
                            historyRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }
            });

        }
    }

    private void setChartSettings(BarChart chart, StatData statData) {
        if (isAdded() && getActivity() != null) {
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);
            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);
            XAxis xAxis = chart.getXAxis();
            // Granularity is the smallest step between x-axis labels, so longer windows show fewer
            // dates. For 30 days every fourth label is kept, and 180 falls to the final branch
            // with 20.
            if (selectedDays == 3) {
                xAxis.setGranularity(1f);
            } else if (selectedDays == 7) {
                xAxis.setGranularity(1f);
            } else if (selectedDays == 14) {
                xAxis.setGranularity(2f);
            } else if (selectedDays == 30) {
                xAxis.setGranularity(4f);
            } else if (selectedDays == 60) {
                xAxis.setGranularity(8f);
            } else if (selectedDays == 90) {
                xAxis.setGranularity(14f);
            } else {
                xAxis.setGranularity(20f);
            }
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setGridColor(getResources().getColor(R.color.black));
            xAxis.setGridLineWidth(0.01f);
            xAxis.setTextColor(getResources().getColor(R.color.axis_text_color));
            xAxis.setDrawAxisLine(false);
            MyAxisValueFormatter axisValueFormatter = new MyAxisValueFormatter();
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            leftAxis.setSpaceTop(15f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setTextColor(getResources().getColor(R.color.axis_text_color));
            leftAxis.setDrawAxisLine(false);
            leftAxis.setGridColor(getResources().getColor(R.color.black));
            leftAxis.setGridLineWidth(0.01f);

            YAxis rightAxis = chart.getAxisRight();
            // The right axis is disabled, so the settings below are kept on it but it is not
            // drawn.
            rightAxis.setEnabled(false);

            rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(true);

            rightAxis.setLabelCount(statData.xAxisValues.size(), true);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setSpaceTop(15f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawGridLines(true);

            rightAxis.setLabelCount(statData.xAxisValues.size(), true);
            rightAxis.setTextColor(getResources().getColor(R.color.axis_text_color));
            rightAxis.setGridColor(getResources().getColor(R.color.black));
            rightAxis.setGridLineWidth(0.01f);

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setFormSize(10f);
            legend.setTextSize(14f);
            legend.setXEntrySpace(10f);
            legend.setTextColor(getResources().getColor(R.color.black));

            // A square-cornered renderer, which setData replaces with a rounded one once data is
            // set.
            CustomBarChartRender barChartRender = new CustomBarChartRender(chart, chart.getAnimator(),
                    chart.getViewPortHandler());
            barChartRender.setRadius(0);
            chart.setRenderer(barChartRender);
            chart.moveViewToX(7f);
        }
    }

    /**
     * Goal for the selected nutrient. Calories, Protein, Carb and Fat come from the app's Prefs
     * helpers, and the rest come from stored ints with defaults, so Sodium with nothing stored
     * gives 4000. An unmatched name, or a detached fragment, gives 0.
     */
    private int getMaxCapicityForLimitLine() {
        if (isAdded() && getActivity() != null) {
            int maxCapacity = 0;
            if (mSelectedType != null && mSelectedType.equals("Calories")) {
                maxCapacity = Prefs.getDailyCalorieValue(requireActivity());
            } else if (mSelectedType != null && mSelectedType.equals("Protein")) {
                maxCapacity = Prefs.getDailyProteinValue(requireActivity());
            } else if (mSelectedType != null && mSelectedType.equals("Carb")) {
                maxCapacity = Prefs.getDailyCarbsValue(requireActivity());
            } else if (mSelectedType != null && mSelectedType.equals("Fat")) {
                maxCapacity = Prefs.getDailyFatValue(requireActivity());
            } else if (mSelectedType != null && mSelectedType.equals("Sugar")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("sugar", 32);
            } else if (mSelectedType != null && mSelectedType.equals("Fiber")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 33);
            } else if (mSelectedType != null && mSelectedType.equals("Sodium")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("sodium", 4000);
            } else if (mSelectedType != null && mSelectedType.equals("Iron")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("Iron", 20);
            } else if (mSelectedType != null && mSelectedType.equals("Vitamin A")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_a", 900);
            } else if (mSelectedType != null && mSelectedType.equals("Vitamin C")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_c", 90);
            } else if (mSelectedType != null && mSelectedType.equals("Cholesterol")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("cholesterol", 300);
            } else if (mSelectedType != null && mSelectedType.equals("Trans Fat")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("trans_fat", 0);
            } else if (mSelectedType != null && mSelectedType.equals("Polyunsaturated Fat")) {
                maxCapacity =
                        com.pixplicity.easyprefs.library.Prefs.getInt("poly_unsaturated", 0);
            } else if (mSelectedType != null && mSelectedType.equals("Potassium")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("potassium", 3500);
            } else if (mSelectedType != null && mSelectedType.equals("Vitamin D")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_d", 0);
            } else if (mSelectedType != null && mSelectedType.equals("Monounsaturated Fat")) {
                maxCapacity = com.pixplicity.easyprefs.library.Prefs.getInt("fat_mono", 40);
            }
            return maxCapacity;
        }else {
            return 0;
        }
    }

    private void setData(StatData statData) {
        if (isAdded() && getActivity() != null) {
            // An average of zero or less takes the else branch, which hides the chart and shows
            // the empty-data layout.
            if (statData != null && statData.avgValue > 0) {
                chart.setVisibility(View.VISIBLE);
                Typeface mTfLight =
                        Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
                ArrayList<BarEntry> yVals1 = new ArrayList<>();
                int iterator = 0;
                // Entries are built from the end of yAxisValues, so x 0 holds the last value: for
                // [a, b, c] the entries are (0, c), (1, b), (2, a).
                for (int i = statData.yAxisValues.size(); i > 0; i--) {
                    yVals1.add(new BarEntry(iterator, statData.yAxisValues.get(i - 1)));
                    iterator++;
                }

                int goalCapacity = getMaxCapicityForLimitLine();
                List<Float> valuesList = statData.yAxisValues;
                // This reverses statData.yAxisValues in place, giving [c, b, a], so the value at
                // index i is the bar at x i, as the data set expects.
                Collections.reverse(valuesList);
                NutrientsDataSet set1 = new NutrientsDataSet(getActivity(), yVals1,
                        mSelectedType, valuesList, (float) goalCapacity);
                set1.setColors(new int[]{
                        ContextCompat.getColor(requireActivity(), R.color.bp_normal_color),
                        ContextCompat.getColor(requireActivity(), R.color.hypertensive)});
                set1.setValueTypeface(mTfLight);
                set1.setValueTextColor(getResources().getColor(R.color.black));

                set1.setHighlightEnabled(true);
                set1.setHighLightColor(0);
                set1.setHighLightAlpha(0);
                set1.setDrawIcons(false);
                BarData data = new BarData(set1);
                // Values above bars are shown only for 3 and 7 days; a size of 0 hides them on
                // longer windows where they would overlap.
                if (selectedDays == 3 || selectedDays == 7) {
                    data.setValueTextSize(10f);
                } else {
                    data.setValueTextSize(0f);
                }

                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.setTypeface(mTfLight);
                leftAxis.setAxisMinValue(0f);
                XAxis xAxis = chart.getXAxis();
                xAxis.setTypeface(mTfLight);
                // Labels built newest first become oldest first, so label i names bar i. This
                // relies on dateListLabels being freshly built before each setData call, because a
                // second reversal would flip it back.
                Collections.reverse(statData.xAxisValues);
                IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(statData.xAxisValues);
                xAxis.setValueFormatter(formatter);
                int dataSize = yVals1.size();
                int barWidth = 60;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int deviceHeight = displayMetrics.heightPixels;
                int deviceWidth = displayMetrics.widthPixels;
                // Bar width is a fraction of one x step, aiming at about 60 pixels per bar: 7 bars
                // on a 1080 pixel wide screen give 420 / 1080, about 0.39, and 3 bars give about
                // 0.17.
                float requiredWidth = (barWidth * dataSize) / (float) deviceWidth;

                if (yVals1.size() <= 7) {
                    data.setBarWidth(requiredWidth);
                } else {
                    data.setBarWidth(0.4f);
                }

                CustomBarChartRender round = new CustomBarChartRender(chart, chart.getAnimator(),
                        chart.getViewPortHandler());

                // Corner radius shrinks as bars get thinner: 27 for windows of 7 days or fewer, 15
                // at exactly 14 bars and 8 above that.
                if (yVals1.size() == 14) {
                    round.setRadius(15);
                } else if (yVals1.size() > 14) {
                    round.setRadius(8);
                } else {
                    round.setRadius(27);
                }
                chart.setRenderer(round);
                // Resets any zoom from the previous data before the new axis range is applied.
                chart.fitScreen();
                if (ll != null) {
                    chart.getAxisLeft().removeLimitLine(ll);
                }

                // Added to the left axis with setEnabled(false).
                ll = new LimitLine(goalCapacity, "Daily " + mSelectedType + " Goal");
                ll.setTypeface(mTfLight);
                ll.setLineWidth(1f);
                ll.setTextSize(12f);
                ll.setTextColor(getResources().getColor(R.color.black));
                ll.setLineColor(getResources().getColor(R.color.black));
                ll.setEnabled(false);
                // Flips the yyyy-MM-dd dates to oldest first so highlightDataBasedOnEntry can read
                // the date at a bar's x index.
                Collections.reverse(dateListLabelsForGraph);
                chart.getAxisLeft().addLimitLine(ll);

                // The axis top is the goal plus a third of it in integer division, unless the
                // truncated maximum is above that. For a goal of 2000 the threshold is 2666: a
                // maximum of 3000 gives an axis top of 3100, and a maximum of 2500 gives 2666.
                // With a goal of 0, any maximum of 1 or more gives that maximum plus 100.
                int calculateAdditionalLength = goalCapacity / 3;
                if ((int) statData.max > goalCapacity + calculateAdditionalLength) {
                    chart.getAxisLeft().setAxisMaximum((float) (int) statData.max + 100f);
                    chart.setVisibleYRangeMaximum((float) (int) statData.max + 100f,
                            YAxis.AxisDependency.LEFT);

                } else {
                    int axisMaximum = goalCapacity + calculateAdditionalLength;
                    chart.getAxisLeft().setAxisMaximum((float) axisMaximum);
                    chart.setVisibleYRangeMaximum((float) axisMaximum, YAxis.AxisDependency.LEFT);
                }

                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        int highlightedPosition = (int) e.getX();
                        float dataValue = e.getY();

                        // The arrow marker is moved under the tapped bar at its pixel x minus 60,
                        // the same offset highlightLastBar uses.
                        float newDataX = h.getXPx() - 60;
                        mUpArrow.setX(newDataX);

                        highlightDataBasedOnEntry(e, h);
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                chart.setData(data);
                // Scrolls to the last index, the newest day after the reversals above.
                chart.moveViewToX(statData.xAxisValues.size() - 1);
                chart.getData().notifyDataChanged();
                chart.getLegend().setEnabled(false);
                chart.invalidate();

                // Runs one second later, after setData and invalidate above, so the newest bar is
                // highlighted and its pixel position read from the chart as it now stands.
                chart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightLastBar(chart);
                    }
                }, 1000);
            } else {

                mBarChartNutritionLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.data_view_layout).setVisibility(View.GONE);

                chart.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Fills the detail area for one bar. It collapses the eaten-food list and shows the goal and
     * the bar's value with a unit chosen by nutrient. It then sets dateSelected to that bar's
     * date, which the next food-list opening uses.
     */
    private void highlightDataBasedOnEntry(Entry e, Highlight h) {
        int goalCapacity = getMaxCapicityForLimitLine();
        int highlightedPosition = (int) e.getX();
        view.findViewById(R.id.data_view_layout).setVisibility(View.VISIBLE);
        mArrow.setRotation(0);
        mFoodListRecyclerView.setVisibility(View.GONE);
        mIsRecyclerViewVisible = false;
        mCarbAmountTextView.setText(String.valueOf(goalCapacity));
        if (mSelectedType.equals("Calories")) {
            float yValue = e.getY();
            // Calories are truncated to a whole number, so 1850.9 shows as 1850 Calories.
            mProteinAmountTextView.setText(String.valueOf((int) yValue) + " " + mSelectedType);
        } else if (mSelectedType.equals("Sodium") || mSelectedType.equals("Calcium") ||
                mSelectedType.equals("Iron") || mSelectedType.equals("Potassium") ||
                mSelectedType.equals("Cholesterol") || mSelectedType.equals("Vitamin C")) {
            // Values use two decimals in the device locale, so Sodium at 1234.567 shows as 1234.57
            // mg. A name listed in more than one branch takes the first one it matches.
            mProteinAmountTextView.setText(String.format(Locale.getDefault(), "%.2f",
                    e.getY()) + " mg");
        } else if (mSelectedType.equals("Sugar") || mSelectedType.equals("Fiber") ||
                mSelectedType.equals("Protein") || mSelectedType.equals("Carb") ||
                mSelectedType.equals("Fat") || mSelectedType.equals("Monounsaturated Fat") ||
                mSelectedType.equals("Polyunsaturated Fat") || mSelectedType.equals("Trans Fat") ||
                mSelectedType.equals("Cholesterol")) {
            mProteinAmountTextView.setText(String.format(Locale.getDefault(), "%.2f",
                    e.getY()) + " g");
        } else if (mSelectedType.equals("Vitamin A") || mSelectedType.equals("Vitamin C") ||
                mSelectedType.equals("Vitamin D")) {
            mProteinAmountTextView.setText(String.format(Locale.getDefault(), "%.2f",
                    e.getY()) + " mcg");
        } else {
            // Any nutrient not listed above falls back to its own name as the unit.
            mProteinAmountTextView.setText(String.format(Locale.getDefault(), "%.2f",
                    e.getY()) + " " + mSelectedType);
        }

        try {
            // The x index lines up with dateListLabelsForGraph only after setData has reversed it
            // to oldest first. dateSelected is updated before parsing, so it changes even if
            // parsing fails.
            dateSelected = dateListLabelsForGraph.get(highlightedPosition);
            Date newdate =
                    new SimpleDateFormat("yyyy-MM-dd").parse(dateListLabelsForGraph.get(highlightedPosition));
            mDateSelectedGraph.setText(new SimpleDateFormat("dd MMM yyyy").format(newdate).toUpperCase());
            mViewEatenFoodTextView.setText("CLICK TO VIEW EATEN " + mSelectedType.toUpperCase() + " ON" +
                    "\n" + new SimpleDateFormat("dd MMM yyyy").format(newdate).toUpperCase());
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    private void highlightLastBar(BarChart chart) {
        // Null until setData has given the chart data, in which case nothing is highlighted.
        BarData barData = chart.getData();
        if (barData != null) {
            // Get the index of the last entry in the BarDataSet
            int lastEntryIndex = barData.getEntryCount() - 1;
            // The chart holds a single data set, so index 0 is it and the last entry is the newest
            // day.
            BarEntry lastEntry = barData.getDataSetByIndex(0).getEntryForIndex(lastEntryIndex);

            if (lastEntry != null) {
                // Highlights the entry in data set 0. This overload does not call the selection
                // listener, so the arrow and detail views are updated directly below.
                Highlight highlight = new Highlight(lastEntry.getX(), lastEntry.getY(), 0);
                chart.highlightValue(highlight);
                // Converts the bar's data coordinates to screen pixels through the left axis
                // transformer, the axis the bars are plotted against.
                MPPointD pixelPosition =
                        chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(lastEntry.getX(),
                                lastEntry.getY());

                // Log the position in pixels
                Log.d("HighlightPosition", "X: " + pixelPosition.x + ", Y: " + pixelPosition.y);
                // Uses the same 60 pixel offset as a tap, so the arrow sits in the same place
                // either way.
                mUpArrow.setX(((float) pixelPosition.x - 60));
                highlightDataBasedOnEntry(lastEntry, highlight);
            }
        }
    }

    /**
     * Shifts the window one length further back from the oldest day. From a 3-day window D..D-2 it
     * yields D-3, D-4, D-5, newest first. calendarGlobalObjEnd ends on D-5 and
     * calendarGlobalObjStart on D-3, and the range reads D-5 - D-3. The date lists and range text
     * are rewritten as side effects.
     */
    private List<String> getSelectedDaysListBasedOnTabBackArrow(int daysToShow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
        List<String> selectedDaysList = new ArrayList<>();
        dateListLabels = new ArrayList<>();
        dateListLabelsForGraph = new ArrayList<>();
        String startDate = "";
        mSelectedDateRange = "";
        String endDate = "";
        for (int i = 0; i < daysToShow; i++) {
            // Moves the shared calendar itself, so after the loop it sits on the new oldest day.
            calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -1);
            String currentDate = format.format(calendarGlobalObjEnd.getTime());
            String currentDate1 = format1.format(calendarGlobalObjEnd.getTime());
            if (i == 0) {
                endDate = currentDate1;
            }

            if (i == daysToShow - 1) {
                startDate = currentDate1;
            }
            selectedDaysList.add(currentDate);
            dateListLabelsForGraph.add(currentDate);
            dateListLabels.add(currentDate1);
        }
        // Rebuilds the newest edge from the oldest: oldest plus daysToShow - 1 days, so the next
        // arrow steps forward from the right day.
        calendarGlobalObjStart.setTime(calendarGlobalObjEnd.getTime());
        calendarGlobalObjStart.add(Calendar.DAY_OF_YEAR, daysToShow - 1);
        mSelectedDateRange = startDate + " - " + endDate;
        return selectedDaysList;
    }

    /**
     * Shifts the window one length forward from the newest day. From a 3-day window D-5..D-3 it
     * yields D-2, D-1, D, then reverses to newest first. calendarGlobalObjStart ends on D and
     * calendarGlobalObjEnd on D-2, and the range reads D-2 - D.
     */
    private List<String> getSelectedDaysListBasedOnTabNextArrow(int daysToShow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
        List<String> selectedDaysList = new ArrayList<>();
        dateListLabels = new ArrayList<>();
        dateListLabelsForGraph = new ArrayList<>();
        String startDate = "";
        mSelectedDateRange = "";
        String endDate = "";
        for (int i = 0; i < daysToShow; i++) {
            // Advances the shared calendar itself, so after the loop it sits on the new newest
            // day.
            calendarGlobalObjStart.add(Calendar.DAY_OF_YEAR, 1);
            String currentDate = format.format(calendarGlobalObjStart.getTime());
            String currentDate1 = format1.format(calendarGlobalObjStart.getTime());
            if (i == 0) {
                startDate = currentDate1;
            }

            if (i == daysToShow - 1) {
                endDate = currentDate1;
            }
            selectedDaysList.add(currentDate);
            dateListLabelsForGraph.add(currentDate);
            dateListLabels.add(currentDate1);
        }
        // Rebuilds the oldest edge from the newest so the back arrow steps back from the right
        // day.
        calendarGlobalObjEnd.setTime(calendarGlobalObjStart.getTime());
        calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -(daysToShow - 1));
        mSelectedDateRange = startDate + " - " + endDate;
        // The loop built the lists oldest first; reversing makes them newest first like the other
        // builders, which setData and updateDate expect.
        Collections.reverse(selectedDaysList);
        Collections.reverse(dateListLabels);
        Collections.reverse(dateListLabelsForGraph);

        return selectedDaysList;
    }

    /**
     * Builds the window that ends today. calendarGlobalObjStart is set to now, the newest day, and
     * calendarGlobalObjEnd to the oldest day. Lists come out newest first, and mSelectedDateRange
     * reads oldest - newest. For 3 days from day D the list is D, D-1, D-2. This runs on the main
     * thread and rewrites dateListLabels, dateListLabelsForGraph, mSelectedDateRange and
     * selectedDaysList as side effects. The main-thread callbacks read those fields afterwards.
     */
    private List<String> getSelectedDaysListBasedOnTab(int daysToShow) {
        // Both edges are reset from the current time, so any back or next shift is dropped.
        calendarGlobalObjStart = Calendar.getInstance();
        calendarGlobalObjEnd = Calendar.getInstance();
        // Oldest day of the window: 3 days gives today minus 2.
        calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -(daysToShow - 1));

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
        List<String> selectedDaysList = new ArrayList<>();
        dateListLabels = new ArrayList<>();
        dateListLabelsForGraph = new ArrayList<>();
        String startDate = "";
        mSelectedDateRange = "";
        String endDate = "";
        for (int i = 0; i < daysToShow; i++) {
            // A separate calendar is reset from the newest day on each pass, so the shared edge
            // calendars are left unchanged by the loop.
            calendar.setTime(calendarGlobalObjStart.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            String currentDate = format.format(calendar.getTime());
            String currentDate1 = format1.format(calendar.getTime());
            if (i == 0) {
                endDate = currentDate1;
            }

            if (i == daysToShow - 1) {
                startDate = currentDate1;
            }
            selectedDaysList.add(currentDate);
            dateListLabels.add(currentDate1);
            dateListLabelsForGraph.add(currentDate);
        }
        mSelectedDateRange = startDate + " - " + endDate;
        // Unlike the arrow builders, this one stores the list in the field itself, which is why
        // loadDataAsyncAndUpdate's onNext does not assign it.
        this.selectedDaysList = selectedDaysList;
        return selectedDaysList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
