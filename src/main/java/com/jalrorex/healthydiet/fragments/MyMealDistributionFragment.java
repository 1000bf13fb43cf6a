/*
 * Shows how the calories a user ate split across their enabled meals over a window of days, as a
 * bar chart, a card list for one selected day and an optional list of the foods eaten that day.
 * onCreateView wires every view and listener and then calls refreshAverages, which builds a window
 * ending today with computeDateRange and starts the background loaders. The date arrows move that
 * window with shiftDateRangeBack or shiftDateRangeForward, and the day chips change its length.
 * Both are gated on the purchase flag. A segmented control switches between the all-meals chart
 * and a single-meal chart, recorded in isOverallView. Work runs through RxJava fromCallable on the
 * io scheduler, with results handled on the main thread, so the window fields are written off the
 * main thread and read back in the subscribers.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.MealLabelChipAdapter;
import com.jalrorex.healthydiet.adapters.DayCountChipAdapter;
import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.GoalEatenAdapter;
import com.jalrorex.healthydiet.adapters.SelectItemAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.helpers.RoundedBarRenderer;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ScreenShare;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import app.dao.FoodDetailDao;
import app.nutrition.DailyMealSummary;
import app.nutrition.MealEntry;
import app.nutrition.ProgressCard;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps all screen state in public fields because the static helpers below take the fragment as a
 * parameter and read or write these fields directly. Several of them change startCalendar,
 * endCalendar, dayLabels and dateRangeLabel on an io thread before a main-thread subscriber reads
 * them.
 */
public class MyMealDistributionFragment extends Fragment {
    public static final int zeroValue = 0;
    public View rootView;
    public RecyclerView gridView, foodListRecycler;
    public List<MealEntry> mealList;
    public ProgressBarHandler loadingHelper;
    public BarChart mealChart;
    public RecyclerView mealsConsumedRecycler, mealBreakupRecycler;
    public TextView belowReportLabel, myMealLabel, lastDaysReportLabel,
            dateRangeText, selectedDateText, caloriesEaten, viewFoodListLabel;
    public ImageView backDateArrow, nextDateArrow, arrow, upArrow;
    public LinearLayout placeholderLayout, dataLayout;
    public FoodDetailDao foodRepository;
    public String[] labelArray;
    public Integer[] valueArray;
    /**
     * Keys in "yyyy-MM-dd" form for the current window, newest day first. computeDateRange and
     * both shift methods produce them in this order. Each producer replaces the whole list instead
     * of editing it.
     */
    public List<String> dateKeys = new ArrayList<>();
    /**
     * Inclusive first and last day of the window. Both stay null until computeDateRange has run.
     * The shift methods then move them in place, so those methods depend on it having run first.
     */
    public Calendar startCalendar, endCalendar;
    /**
     * Reads "<oldest dd MMM> - <newest dd MMM>" after any of the three window builders. It starts
     * empty.
     */
    public String dateRangeLabel = "";
    /**
     * One "dd MMM" label per day in the window, oldest first, which is the reverse of dateKeys.
     */
    public ArrayList<String> dayLabels = new ArrayList<>();
    /**
     * Number of days in the window (n in the window builders). The default of 7 matches one of the
     * chip options.
     */
    public int selectedDays = 7;
    /**
     * Taken off the left axis before every redraw, so a goal line from an earlier chart is not
     * left behind.
     */
    public LimitLine limitLine = null;
    /**
     * Day shown in the header, the consumed-meals cards and the food list query, in "yyyy-MM-dd"
     * form. It is set to today when the view is created.
     */
    public String selectedDateKey;
    public FoodListRecyclerViewAdapter foodListAdapter;
    /**
     * Tells the arrow handlers which redraw path to take: the all-meals charts when true, the
     * selectedMeal chart when false.
     */
    public boolean isOverallView = true;
    /**
     * Meal tag the arrows redraw in single-meal mode. It is passed unchanged to
     * configureBarChartStyle and loadMealChart.
     */
    public String selectedMeal = "Breakfast";
    /**
     * Chip captions for window lengths. The chip adapter hands the chosen count back as an int.
     */
    public List<String> dayOptions = Arrays.asList("3", "7","14", "30", "90", "180");
    /**
     * Filled in step with mealTitles, so the same index names the same enabled meal in both lists.
     * The grid and chips show titles, and handlers turn a position back into a tag through this
     * list.
     */
    public List<String> mealTags = new ArrayList<>();
    public List<String> mealTitles = new ArrayList<>();
    public List<String> enabledTags = new ArrayList<>();
    public ArrayList<Integer> mealIndices = new ArrayList<>();
    /**
     * Set to true only once a food list load has finished. The arrow image is rotated 90 degrees
     * while it is true and 0 while it is false.
     */
    public boolean foodListExpanded = false;
    /**
     * Searched by date in showDate to fill the calories text and the consumed-meals cards for the
     * selected day.
     */
    public List<DailyMealSummary> dailyRecords = new ArrayList<>();
    /**
     * Foods most recently loaded for selectedDateKey. The meal grid filters this list, so a grid
     * tap gives an empty list until the food list has been opened once.
     */
    public List<FoodDetail> foodDetails = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Queued on handler; it is removed from there in onDestroy so it cannot run later.
     */
    public Runnable pendingRunnable = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity already returns the host activity that is
        // handed to ErrorReporter.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_meal_dist_fragment, null);
        loadingHelper = new ProgressBarHandler();
        // Database access object used only by the food list query. Its calls run on the io
        // scheduler.
        foodRepository = ServiceLocator.getAppDatabase(requireContext()).getFoodDetailDao();

        Bundle screenViewParams = new Bundle();
        // The same simple class name is sent as both screen_name and screen_class of the
        // screen_view event.
        screenViewParams.putString("screen_name", getClass().getSimpleName());
        screenViewParams.putString("screen_class", getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireContext()).logEvent("screen_view", screenViewParams);

        FrameLayout parentLayout = rootView.findViewById(R.id.parent_layout);
        mealChart = (BarChart) rootView.findViewById(R.id.chart_meal_dist);
        // Shown by the chart until a loader gives it data.
        mealChart.setNoDataText("Loading Chart...");
        mealChart.setNoDataTextColor(Color.BLACK);
        viewFoodListLabel = (TextView) rootView.findViewById(R.id.view_food_list);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the same "yyyy-MM-dd" pattern as dateKeys, so showDate can compare this key with
        // the dates in dailyRecords.
        selectedDateKey = sdf.format(new Date());
        viewFoodListLabel.setText("CLICK TO VIEW EATEN FOODS ON\n" +
                new SimpleDateFormat("dd MMM yyyy").format(new Date()).toUpperCase());
        // Turns off zooming before configureChart styles the chart. The window is changed only
        // through the chips and arrows.
        mealChart.setScaleEnabled(false);
        configureChart(mealChart);
        dataLayout = rootView.findViewById(R.id.data_layout);
        TextView pieChartMacroLabel = rootView.findViewById(R.id.pie_chart_macro_label);
        mealsConsumedRecycler = rootView.findViewById(R.id.meals_consumed_recyclerview);
        myMealLabel = rootView.findViewById(R.id.my_meal_label);
        lastDaysReportLabel = rootView.findViewById(R.id.last_days_report_label_meal_dist);
        belowReportLabel = rootView.findViewById(R.id.below_report_label_meal_distribution);
        gridView = rootView.findViewById(R.id.grid_view);
        upArrow = rootView.findViewById(R.id.up_arrow);
        selectedDateText = rootView.findViewById(R.id.selected_date_for_view);
        caloriesEaten = rootView.findViewById(R.id.calories_eaten);
        selectedDateText.setText(new SimpleDateFormat("dd MMM yyyy").format(new Date()));

        String mealListJson = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        // An empty stored value means no meal list has been saved, so the default meals are used.
        // Otherwise the saved JSON is turned back into MealEntry objects with Gson.
        if(mealListJson.isEmpty()){
            mealList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            mealList = new Gson().fromJson(mealListJson, new TypeToken<List<MealEntry>>() {}.getType());
        }
        // Only enabled meals are kept, in their stored order. Tag and title are added together so
        // the two lists stay aligned by index.
        for(int i=0;i< mealList.size();i++){
            if(mealList.get(i).isEnabled()){
                enabledTags.add(mealList.get(i).getTag());
                mealTags.add(mealList.get(i).getTag());
                mealTitles.add(mealList.get(i).getTitle());
            }
        }



        // Four columns of meal titles that filter the food list when tapped.
        RecyclerView.LayoutManager gridManager = new GridLayoutManager(getActivity(), 4);
        Activity activity = getActivity();
        gridView.setHasFixedSize(false);
        gridView.setLayoutManager(gridManager);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(activity, 1);
        gridView.addItemDecoration(itemDecoration);
        gridView.setItemAnimator(new DefaultItemAnimator());



        SelectItemAdapter gridViewAdapter = new SelectItemAdapter(requireContext(), mealTitles);
        // Starts with position -1, which matches no item, so the grid opens with no meal chosen.
        gridViewAdapter.setSelectedPosition(-1);
        gridView.setAdapter(gridViewAdapter);
        gridViewAdapter.listener = (new SelectItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The position comes from the title grid. Because the lists are aligned, the
                // matching tag is at the same index in mealTags.
                String mealTag = mealTags.get(position);
                ArrayList<FoodDetail> filteredFoodList = new ArrayList<>();

                for (int i = 0; i < foodDetails.size(); i++) {
                    // Keeps every loaded food whose tag contains the meal tag. If foodDetails is
                    // empty, the recycler gets an empty adapter.
                    if (foodDetails.get(i).getTag().contains(mealTag))
                        filteredFoodList.add(foodDetails.get(i));
                }

                // Builds a new adapter for each selection and attaches no item listener to it.
                foodListAdapter = new FoodListRecyclerViewAdapter(getActivity(), filteredFoodList);
                foodListRecycler.setAdapter(foodListAdapter);
            }

        });


        mealBreakupRecycler = rootView.findViewById(R.id.meal_breakup_recyclerview_my_progress);
        placeholderLayout = rootView.findViewById(R.id.place_holder_layout_pie_chart);
        foodListRecycler = rootView.findViewById(R.id.food_list_recyclerview);
        arrow = rootView.findViewById(R.id.arrow);
        dateRangeText = rootView.findViewById(R.id.date_range_meal);
        backDateArrow = rootView.findViewById(R.id.back_date_arrow_meal);
        nextDateArrow = rootView.findViewById(R.id.next_date_arrow_meal);
        RecyclerView dayRecyclerView = rootView.findViewById(R.id.days_recyclerview);
        SegmentedButtonGroup segmentedGroup = rootView.findViewById(R.id.select_meal_group);
        // Each chip tap sets a new window length. The window itself is rebuilt later by a data
        // load.
        DayCountChipAdapter adapter = new DayCountChipAdapter(requireContext(), dayOptions, new DayCountChipAdapter.DayClickListener() {
            @Override
            public void onItemClick(int days, int position) {
                // Changes are applied only for users with the purchase flag set. Everyone else is
                // sent to the buy page.
                if(Prefs.getIsAppPurchased(requireContext())) {
                    selectedDays = days;
                    // Updates the caption at once with the new count, before any data is reloaded.
                    lastDaysReportLabel.setText("Last " + selectedDays + " average data vs goal");
                    com.github.mikephil.charting.components.YAxis leftAxis = mealChart.getAxisLeft();
                    // Removes the old limit line and data, resets any zoom with fitScreen and
                    // restyles the chart, so the next load draws on a blank chart.
                    leftAxis.removeLimitLine(limitLine);
                    mealChart.clear();
                    mealChart.fitScreen();
                    mealChart.invalidate();
                    configureChart(mealChart);
                    // Moves the segmented control back to its first, all-meals position.
                    segmentedGroup.setPosition(0, false);
                }else{
                    Intent in2 = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(in2, null);
                }
            }
        });
        dayRecyclerView.setAdapter(adapter);
        RecyclerView mealTagsRecyclerView = rootView.findViewById(R.id.select_meal_recyclerview);
        segmentedGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {

                // Position 0 is the all-meals view and hides the meal chips. Any other position
                // charts a single meal.
                if (position == 0) {
                    isOverallView = true;
                    mealTagsRecyclerView.setVisibility(View.GONE);
                    com.github.mikephil.charting.components.YAxis leftAxis = mealChart.getAxisLeft();
                    leftAxis.removeLimitLine(limitLine);
                    // Looks up the chart by the same id again, so mealChart still points to the
                    // chart in this layout.
                    mealChart = (BarChart) rootView.findViewById(R.id.chart_meal_dist);
                    mealChart.clear();
                    mealChart.setScaleEnabled(false);
                    configureChart(mealChart);
                    // refreshAverages rebuilds the window so that it ends today. Returning to this
                    // view therefore drops any window reached with the arrows.
                    refreshAverages();
                    myMealLabel.setText("My meal break-up intake history");
                    rootView.findViewById(R.id.chart_label_layout).setVisibility(View.GONE);

                } else {
                    // The first enabled meal is charted. If no meal is enabled, mealTags.get(0)
                    // throws.
                    isOverallView = false;
                    mealTagsRecyclerView.setVisibility(View.VISIBLE);
                    com.github.mikephil.charting.components.YAxis leftAxis = mealChart.getAxisLeft();
                    leftAxis.removeLimitLine(limitLine);
                    mealChart.clear();
                    configureBarChartStyle(MyMealDistributionFragment.this, mealChart, mealTags.get(0));
                    loadMealBreakdown(MyMealDistributionFragment.this, mealTags.get(0));
                    myMealLabel.setText("My " + mealTags.get(0) + " intake history");
                    // Refreshes the header and the consumed-meals cards for the day that is still
                    // selected.
                    showDate(selectedDateKey);
                    rootView.findViewById(R.id.chart_label_layout).setVisibility(View.VISIBLE);
                }
            }
        });


        MealLabelChipAdapter jsonDataAdapter = new MealLabelChipAdapter(requireContext(), mealTitles, new MealLabelChipAdapter.OnMealLabelChipClickListener() {
        });
        mealTagsRecyclerView.setAdapter(jsonDataAdapter);
        // Moves the window one whole length back. Non-buyers go to the buy page instead.
        backDateArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Prefs.getIsAppPurchased(requireContext())) {
                    // The loader is shown for both branches. Each branch's onError hides it again.
                    loadingHelper.show(getActivity());

                    if (isOverallView) {
                        // The shift runs on an io thread and rewrites the calendars, dayLabels and
                        // dateRangeLabel. onNext reads those fields only after the shift has
                        // returned.
                        rx.Observable.fromCallable(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return shiftDateRangeBack(MyMealDistributionFragment.this, selectedDays);
                            }
                        }).subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (isAdded() && getActivity() != null) {
                                            loadingHelper.hide();
                                        }
                                    }

                                    @Override
                                    public void onNext(Object object) {
                                        List list = (List) object;
                                        // Skips all UI work if the fragment was detached while the
                                        // shift was running.
                                        if (isAdded() && getActivity() != null) {
                                            // The shift methods return the new keys but do not
                                            // store them, so the subscriber must assign dateKeys
                                            // here.
                                            dateKeys = list;
                                            dateRangeText.setText(dateRangeLabel);

                                            belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"
                                                    + selectedDays + " days</b> from <b>" + dateRangeLabel + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                            lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of last selected <b>" + selectedDays + " days </b> from <b>" + dateRangeLabel + "</b>"));
                                            // Starts both all-meals loaders for the new window.
                                            loadMealData(MyMealDistributionFragment.this);
                                            loadChartData(MyMealDistributionFragment.this);
                                        }
                                    }
                                });
                    } else {


                        // Same shift as the overall branch. The result is then redrawn for
                        // selectedMeal instead of for all meals.
                        rx.Observable.fromCallable(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return shiftDateRangeBack(MyMealDistributionFragment.this, selectedDays);
                            }
                        }).subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (isAdded() && getActivity() != null) {
                                            loadingHelper.hide();
                                        }
                                    }

                                    @Override
                                    public void onNext(Object object) {
                                        List list = (List) object;
                                        if (isAdded() && getActivity() != null) {
                                            dateKeys = list;
                                            dateRangeText.setText(dateRangeLabel);

                                            belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"
                                                    + selectedDays + " days</b> from <b>" + dateRangeLabel + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                            lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of last selected <b>" + selectedDays + " days </b> from <b>" + dateRangeLabel + "</b>"));
                                            // Clears and restyles before loadMealChart fills the
                                            // chart, and loadChartData reloads the averages.
                                            com.github.mikephil.charting.components.YAxis leftAxis = mealChart.getAxisLeft();
                                            leftAxis.removeLimitLine(limitLine);
                                            mealChart.clear();
                                            configureBarChartStyle(MyMealDistributionFragment.this, mealChart, selectedMeal);
                                            loadMealChart(MyMealDistributionFragment.this, selectedMeal);
                                            loadChartData(MyMealDistributionFragment.this);
                                        }
                                    }
                                });
                    }
                }else{
                    Intent in = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(in, null);
                }
            }
        });
        // Moves the window one whole length forward. It mirrors the back arrow except that it
        // calls shiftDateRangeForward.
        nextDateArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same purchase gate as the back arrow. The closing braces of both branches
                // come at the end of the else branch.
                if(Prefs.getIsAppPurchased(requireContext())){
                loadingHelper.show(getActivity());
                if (isOverallView) {
                    rx.Observable.fromCallable(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            return shiftDateRangeForward(MyMealDistributionFragment.this, selectedDays);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (isAdded() && getActivity() != null) {
                                        loadingHelper.hide();
                                    }
                                }

                                @Override
                                public void onNext(Object object) {
                                    List list = (List) object;
                                    if (isAdded() && getActivity() != null) {
                                        dateKeys = list;
                                        belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"
                                                + selectedDays + " days</b> from <b>" + dateRangeLabel + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                        lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of last selected <b>" + selectedDays + " days </b> from <b>" + dateRangeLabel + "</b>"));
                                        dateRangeText.setText(dateRangeLabel);
                                        loadMealData(MyMealDistributionFragment.this);
                                        loadChartData(MyMealDistributionFragment.this);
                                    }
                                }
                            });
                } else {

                    // Single-meal branch. It shifts forward and then redraws the chart for
                    // selectedMeal.
                    rx.Observable.fromCallable(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            return shiftDateRangeForward(MyMealDistributionFragment.this, selectedDays);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (isAdded() && getActivity() != null) {
                                        loadingHelper.hide();
                                    }
                                }

                                @Override
                                public void onNext(Object object) {
                                    List list = (List) object;
                                    if (isAdded() && getActivity() != null) {
                                        dateKeys = list;
                                        belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"
                                                + selectedDays + " days</b> from <b>" + dateRangeLabel + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                        lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of last selected <b>" + selectedDays + " days </b> from <b>" + dateRangeLabel + "</b>"));
                                        dateRangeText.setText(dateRangeLabel);
                                        // Drops the previous limit line and data so the
                                        // selectedMeal chart is drawn from scratch.
                                        com.github.mikephil.charting.components.YAxis leftAxis = mealChart.getAxisLeft();
                                        leftAxis.removeLimitLine(limitLine);
                                        mealChart.clear();
                                        configureBarChartStyle(MyMealDistributionFragment.this, mealChart, selectedMeal);
                                        loadMealChart(MyMealDistributionFragment.this, selectedMeal);
                                        loadChartData(MyMealDistributionFragment.this);
                                    }
                                }
                            });
                }}else{
                    Intent in = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(in, null);
                }
            }
        });

        // Toggles the list of foods eaten on the selected day. Opening it queries again each time.
        // Closing it only hides the views.
        rootView.findViewById(R.id.view_food_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The layout becomes visible at once, but foodListExpanded is set only when the
                // query returns.
                if (!foodListExpanded) {
                    foodListRecycler.setVisibility(View.VISIBLE);
                    loadingHelper.show(requireContext());
                    rootView.findViewById(R.id.food_list_layout).setVisibility(View.VISIBLE);
                    rx.Observable.fromCallable(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            // Loads the foods for selectedDateKey on the io scheduler, away from
                            // the main thread.
                            return foodRepository.getFoodDetailsByMeal(selectedDateKey);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingHelper.hide();
                                }

                                @Override
                                public void onNext(Object object) {
                                    List list = (List) object;
                                    loadingHelper.hide();
                                    // Kept so that the meal grid can filter this same list later
                                    // without another query.
                                    foodDetails = list;
                                    foodListAdapter = new FoodListRecyclerViewAdapter(getActivity(), list);
                                    // Empty callbacks, so taps on food rows do nothing on this
                                    // screen.
                                    foodListAdapter.listener = new FoodListRecyclerViewAdapter.OnItemActionListener() {
                                        @Override public void onItemClick(View view, int position, ImageView imageView) {}
                                        @Override public void onFoodDetailSelected(FoodDetail foodDetail) {}
                                    };
                                    foodListRecycler.setAdapter(foodListAdapter);
                                    foodListExpanded = true;
                                    arrow.setRotation(90f);
                                    // Clears any grid choice, because the new adapter shows every
                                    // food of the day and not one meal's foods.
                                    gridViewAdapter.setSelectedPosition(-1);
                                }
                            });


                } else {

                    // Closes the list and resets the grid choice and the arrow. foodDetails keeps
                    // the last loaded foods.
                    gridViewAdapter.setSelectedPosition(-1);
                    foodListExpanded = false;
                    arrow.setRotation(0f);
                    rootView.findViewById(R.id.food_list_layout).setVisibility(View.GONE);
                    foodListRecycler.setVisibility(View.GONE);
                }
            }
        });
        // First load: builds the today-ending window and fills the charts once the view exists.
        refreshAverages();
        LinearLayout shareLayout = rootView.findViewById(R.id.my_meal_dist_share_layout);
        rootView.findViewById(R.id.share_meal_dist_breakup_ratio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the share layout view and the host activity to ScreenShare.
                ScreenShare.share(shareLayout, requireActivity());
            }
        });
        return rootView;
    }

    // Moves the date range n days back, starting the day before the current start date.
    public static List shiftDateRangeBack(MyMealDistributionFragment fragment, int n){
        // Steps startCalendar back one day per pass. With n = 3 and a window of D-2 to D, the keys
        // are D-3, D-4, D-5 (newest first), and startCalendar ends on D-5. startCalendar and
        // endCalendar must already be set by computeDateRange.
        List navdates = new ArrayList();
        String startDate = "";
        String endDate = "";
        fragment.dayLabels = new ArrayList<>();
        fragment.dateRangeLabel = "";
        for (int i = 0; i < n; i++) {
            fragment.startCalendar.add(Calendar.DATE, -1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(fragment.startCalendar.getTime());
            String label = new SimpleDateFormat("dd MMM").format(fragment.startCalendar.getTime());
            // The first pass gives the newest day and the last pass gives the oldest, so startDate
            // holds the newest label and endDate the oldest.
            if (i == 0) startDate = label;
            if (i == n - 1) endDate = label;

            navdates.add(date);
            fragment.dayLabels.add(label);
        }
        // Sets endCalendar to the new start plus n-1 days. In the example that is D-3, so the new
        // window runs from D-5 to D-3, right before the old one, with no gap or overlap.
        fragment.endCalendar.setTime(fragment.startCalendar.getTime());
        fragment.endCalendar.add(Calendar.DATE, n - 1);
        // Gives "<oldest> - <newest>" because endDate holds the oldest label.
        fragment.dateRangeLabel = endDate + " - " + startDate;
        // Reverses dayLabels to oldest first, while the returned keys stay newest first, the same
        // orders computeDateRange uses.
        Collections.reverse(fragment.dayLabels);

        return navdates;
    }

    // Moves the date range n days forward, starting the day after the current end date.
    public static List shiftDateRangeForward(MyMealDistributionFragment fragment, int n) {

        // Steps endCalendar forward one day per pass. With n = 3 and a window of D-2 to D, the
        // keys are D+1, D+2, D+3 (oldest first), and endCalendar ends on D+3.
        List navdates = new ArrayList();
        String startDate = "";
        String endDate = "";
        fragment.dayLabels = new ArrayList<>();
        fragment.dateRangeLabel = "";
        for (int i = 0; i < n; i++) {
            fragment.endCalendar.add(Calendar.DATE, 1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(fragment.endCalendar.getTime());

            String label = new SimpleDateFormat("dd MMM").format(fragment.endCalendar.getTime());
            if (i == 0) startDate = label;
            if (i == n - 1) endDate = label;

            navdates.add(date);
            fragment.dayLabels.add(label);
        }
        // Sets startCalendar to D+3 minus (n-1) days, which is D+1. The new window starts right
        // after the old one.
        fragment.startCalendar.setTime(fragment.endCalendar.getTime());
        fragment.startCalendar.add(Calendar.DATE, -(n - 1));

        // Here the first pass gives the oldest day, so startDate is the oldest label and the text
        // is again "<oldest> - <newest>".
        fragment.dateRangeLabel = startDate + " - " + endDate;
        // Reverses only the keys, to newest first like the other builders. dayLabels were added
        // oldest first and are left as they are.
        Collections.reverse(navdates);
        return navdates;
    }

    /**
     * Styles the all-meals chart. Value labels sit above the bars, there is no description or
     * pinch zoom, and grid lines are thin black on a y axis that starts at zero.
     */
    public final void configureChart(BarChart chart) {

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        Description d = chart.getDescription();
        d.setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(getResources().getColor(R.color.black));
        xAxis.setGridLineWidth(0.01f);
        xAxis.setTextColor(getResources().getColor(R.color.axis_text_color));

        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.0");
        YAxis leftAxis = chart.getAxisLeft();
        // Asks for about 7 labels without forcing the count. setSpaceTop(15) leaves 15 percent of
        // the range free above the tallest bar.
        leftAxis.setLabelCount(7, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15);
        leftAxis.setAxisMinimum(0.0f);

        leftAxis.setGridColor(getResources().getColor(R.color.black));
        leftAxis.setGridLineWidth(0.01f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(getResources().getColor(R.color.axis_text_color));

        YAxis rightAxis = chart.getAxisRight();
        // Of the two y axes, only the left one is drawn, because the right one is disabled here.
        rightAxis.setEnabled(false);
        rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(7, true);
        rightAxis.setGridColor(getResources().getColor(R.color.black));
        rightAxis.setGridLineWidth(0.01f);

        rightAxis.setTextColor(getResources().getColor(R.color.axis_text_color));

        rightAxis.setSpaceTop(15);
        rightAxis.setAxisMinimum(0.0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(7, true);


        // Places the legend above the chart, left-aligned and in one row, with circle markers.
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10.0f);
        legend.setTextSize(14f);
        legend.setXEntrySpace(10.0f);
        legend.setTextColor(getResources().getColor(R.color.black));
        // Installs the RoundedBarRenderer with radius 0 as this chart's renderer.
        RoundedBarRenderer renderer = new RoundedBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        renderer.radius = 0;
        chart.setRenderer(renderer);
        // Scrolls so that x value 7 is at the left edge of the view.
        chart.moveViewToX(7);

    }

    /**
     * Builds a window of selectedDays days that ends now. With n = 3 and today as D, endCalendar
     * is D, startCalendar is D-2, the keys are D, D-1, D-2, the labels are D-2, D-1, D and
     * dateRangeLabel is "<D-2> - <D>". Unlike the shift methods, it also stores the keys in
     * dateKeys.
     */
    public static List computeDateRange(MyMealDistributionFragment fragment){
        int n = fragment.selectedDays;
        fragment.endCalendar = Calendar.getInstance();

        // Set start date by subtracting (days - 1)
        fragment.startCalendar = Calendar.getInstance();
        fragment.startCalendar.add(Calendar.DATE, -(n - 1));
        // Resets calItr from endCalendar on every pass, so endCalendar itself never moves while
        // the days are counted back.
        Calendar calItr = Calendar.getInstance();
        List<String> navdates = new ArrayList<>();
        fragment.dayLabels = new ArrayList<>();
        String startDate = "";
        fragment.dateRangeLabel = "";
        String endDate = "";
        for (int i = 0; i < n; i++) {
            calItr.setTime(fragment.endCalendar.getTime());
            calItr.add(Calendar.DATE, -i);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(calItr.getTime());

            String label = new SimpleDateFormat("dd MMM").format(calItr.getTime());
            if (i == 0) startDate = label;
            if (i == n - 1) endDate = label;

            navdates.add(date);
            fragment.dayLabels.add(label);

        }
        fragment.dateRangeLabel = endDate + " - " + startDate;
        fragment.dateKeys = navdates;
        // Only the labels are reversed. The keys stay newest first.
        Collections.reverse(fragment.dayLabels);
        return navdates;
    }

    /**
     * Runs MealDistributionLoader on the io scheduler and hands its result to
     * CalorieChartSubscriber on the main thread. It does not show the loader itself.
     */
    public static void loadMealData(MyMealDistributionFragment fragment) {
        rx.Observable.fromCallable(new MealDistributionLoader(fragment)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CalorieChartSubscriber(fragment));
    }

    /**
     * Styles a single-meal chart. It returns early when the fragment is detached, because the
     * resource lookups below go through the fragment.
     */
    public static void configureBarChartStyle(MyMealDistributionFragment fragment, BarChart chart, String tag) {
        if (!fragment.isAdded() || fragment.getActivity() == null) return;

        boolean isSnack = tag.equals("Snack");
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        Description d = chart.getDescription();
        d.setEnabled(false);

        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(fragment.getResources().getColor(R.color.black));
        xAxis.setGridLineWidth(0.01f);
        xAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));

        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.0");
        // Unlike configureChart, this leaves the left axis label count unchanged.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(fragment.getResources().getColor(R.color.black));
        leftAxis.setGridLineWidth(0.01f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);

        rightAxis.setGridColor(fragment.getResources().getColor(R.color.black));
        rightAxis.setGridLineWidth(0.01f);

        rightAxis.setTextColor(fragment.getResources().getColor(R.color.axis_text_color));

        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);


        // Uses a smaller legend than configureChart: form size 9 instead of 10, text 11 instead of
        // 14, and no extra space between entries.
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(0f);
        legend.setTextColor(fragment.getResources().getColor(R.color.black));
        RoundedBarRenderer renderer = new RoundedBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        renderer.radius = 0;
        chart.moveViewToX(7);

    }

    /**
     * Runs MealCalorieChartCallable for mealTag on the io scheduler and delivers its result to
     * MealCalorieChartSubscriber on the main thread.
     */
    public static void loadMealChart(MyMealDistributionFragment fragment, String mealTag) {
        rx.Observable.fromCallable(new MealCalorieChartCallable(fragment, mealTag)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MealCalorieChartSubscriber(fragment, mealTag));
    }

    /**
     * Returns without doing anything if the fragment is detached, because the loader needs the
     * host activity.
     */
    public static void loadMealBreakdown(MyMealDistributionFragment fragment, String mealTag) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        fragment.loadingHelper.show(fragment.getActivity());

        // MealDateRangeCallable takes only the fragment. The meal tag goes only to
        // MealDistributionSubscriber.
        rx.Observable.fromCallable(new MealDateRangeCallable(fragment)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MealDistributionSubscriber(fragment, mealTag));
    }

    /**
     * Runs AverageMealDistributionCallable on the io scheduler and hands its result to
     * AverageMealDistributionSubscriber on the main thread.
     */
    public static void loadChartData(MyMealDistributionFragment fragment) {
        rx.Observable.fromCallable(new AverageMealDistributionCallable(fragment)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AverageMealDistributionSubscriber(fragment));
    }

    /**
     * Resets the window to end today and reloads the all-meals data. It does nothing when the
     * fragment is detached.
     */
    public final void refreshAverages() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        loadingHelper.show(getActivity());

        rx.Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // computeDateRange stores dateKeys itself, so the list passed to onNext is not
                // needed.
                return computeDateRange(MyMealDistributionFragment.this);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        List list = (List) object;
                        // Skips the UI updates if the fragment was detached while the window was
                        // being built.
                        if (isAdded() && getActivity() != null) {

                            belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"
                                    + selectedDays + " days</b> from <b>" + dateRangeLabel + "</b>, please <b>select days</b> to change <b>date range</b>"));
                            lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of last selected <b>" + selectedDays + " days </b> from <b>" + dateRangeLabel + "</b>"));
                            // Both loads start only after computeDateRange has finished rewriting
                            // the window fields.
                            loadMealData(MyMealDistributionFragment.this);
                            loadChartData(MyMealDistributionFragment.this);
                            dateRangeText.setText(dateRangeLabel);

                        }

                    }
                });

    }

    /**
     * Highlights the last bar of the chart and moves the up arrow under it. It does nothing while
     * the chart has no data.
     */
    public static void highlightSelectedBar(MyMealDistributionFragment fragment, BarChart chart){
        // Get dataset (assumes a single dataset)
        com.github.mikephil.charting.data.BarData data = chart.getData();
        if (data != null) {
            // Uses the entry count of the whole chart data. With a single dataset of 7 bars this
            // gives index 6, the last bar of dataset 0.
            int lastIndex = (data.getEntryCount()) - 1;

            // Last entry of the first dataset
            com.github.mikephil.charting.data.BarEntry entryAtIndex30 = data.getDataSetByIndex(0).getEntryForIndex(lastIndex);

            if (entryAtIndex30 != null) {
                // Passing false highlights the bar without calling the chart's value-selected
                // listener.
                chart.highlightValue(new com.github.mikephil.charting.highlight.Highlight(entryAtIndex30.getX(), entryAtIndex30.getY(), 0), false);

                float xPosition = entryAtIndex30.getX();
                float yPosition = entryAtIndex30.getY();

                // Transform to pixel coordinates using the left Y-axis
                com.github.mikephil.charting.utils.MPPointD pixelPos = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(xPosition, yPosition);

                Log.d("HighlightPosition", "X: " + pixelPos.x + ", Y: " + pixelPos.y);
                // Apply X-position to ImageView
                fragment.upArrow.setX((float) pixelPos.x - 60);
                // Also refreshes the selected day's header and cards and closes the food list.
                fragment.collapseFoodList();
            }
        }
    }

    public final void collapseFoodList(){
        // Redraws the selected day first, then hides the food list and resets the arrow.
        // foodDetails keeps its contents.
        showDate(selectedDateKey);
        foodListExpanded = false;
        arrow.setRotation(0f);
        rootView.findViewById(R.id.food_list_layout).setVisibility(View.GONE);
        foodListRecycler.setVisibility(View.GONE);
    }

    /**
     * Updates the header texts from a "yyyy-MM-dd" key and shows the calories and meal cards for
     * that day from dailyRecords.
     */
    public final void showDate(String date){
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date sqlDate=null;
        try {
            // If the key does not parse, the stack trace is printed, both header texts keep their
            // old values and the record search below still runs.
            sqlDate = format.parse(date);
            selectedDateText.setText(format1.format(sqlDate).toUpperCase());
            viewFoodListLabel.setText("CLICK TO VIEW EATEN FOODS ON\n" + new SimpleDateFormat("dd MMM yyyy").format(sqlDate).toUpperCase());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < dailyRecords.size(); i++) {

            // The first record with an equal date wins. If none matches, the calories text and the
            // cards from the previous day stay on screen.
            if (date.equals(dailyRecords.get(i).getDate())) {

                caloriesEaten.setText(String.valueOf(dailyRecords.get(i).totalCalorie));
                List<ProgressCard> arr = new ArrayList();
                // Puts a new, empty ProgressCard at position 0, ahead of that day's meal cards,
                // before they are handed to GoalEatenAdapter.
                arr.add(new ProgressCard());
                arr.addAll(dailyRecords.get(i).getCustomMealDistModalList());
                GoalEatenAdapter rec = new GoalEatenAdapter(arr);
                mealsConsumedRecycler.setAdapter(rec);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
