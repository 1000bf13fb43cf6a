/*
 * Drives the nutrient history screen from a few shared fields. dayCount, startDate and endDate
 * define the window, and dateKeys, shortLabels and isoDates hold one entry per day, index for
 * index. loadDateRange and the two arrow handlers rebuild those lists on the main thread, set the
 * range label, then call fetchChart, which hands the fragment to a chart callable and subscriber.
 * showEntry takes a chart entry, shows its value against getDailyGoal and sets selectedDate, which
 * the food-list toggle then queries on the IO scheduler. The day chips and both arrows check the
 * purchase flag first and otherwise open the buy page.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nutrition.CoroutineLauncher;
import app.dao.FoodDetailDao;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.DayCountChipAdapter;
import com.jalrorex.healthydiet.adapters.NutritionFoodListAdapter;
import com.jalrorex.healthydiet.adapters.SelectItemAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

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

/**
 * Hosts the nutrient history screen: a bar chart over a window of dayCount days, a nutrient
 * picker, and a per-day food list. The date ranges are built on MainScheduler, which reads their
 * lists; the chart and food queries run on IoScheduler and their results are applied on
 * MainScheduler. Each main-thread callback checks isAdded() and getActivity() before touching views.
 */
public class HistoryFragment extends Fragment {
    /**
     * Progress indicator shown before each date-range build, chart load and food query; the error
     * paths here hide it again.
     */
    public com.jalrorex.healthydiet.utils.ProgressBarHandler loadChart;
    /**
     * Day-window choices handed to DayCountChipAdapter as strings; the default dayCount of 7
     * matches the second entry.
     */
    public List<String> dayOptions = Arrays.asList(new String[]{"3", "7", "14", "30", "90", "180"});
    public BarChart barChart;
    /**
     * Compared with equals against literal names in getDailyGoal, showEntry and the food-list
     * subscriber, so it must match a nutrientNames entry exactly, e.g. "Vitamin C" and not
     * "vitamin c".
     */
    public String selectedNutrient = "Calories";
    /**
     * DAO taken from the app database in onCreateView; the food-list toggle queries it off the
     * main thread.
     */
    public FoodDetailDao repository;
    public SelectItemAdapter selectItemAdapter;
    public NutritionFoodListAdapter foodListAdapter;
    public TextView dateRangeLabel;
    public RecyclerView gridRecycler;
    public ImageView upArrow;
    public TextView dateSelectedText;
    public View rootView;
    public TextView nutrientAmountText;
    public TextView goalText;
    public RecyclerView foodListRecycler;
    public ImageView expandArrow;
    public TextView viewFoodListText;
    public TextView headingLabel;
    public RecyclerView historyRecycler;
    public TextView averageText;
    public TextView nutritionLabel;
    public LinearLayout barChartPlaceholder;
    public LinearLayout timelinePlaceholder;
    public ImageView backArrow, nextArrow;
    /**
     * Window bounds: loadDateRange sets both from the current time, and each arrow handler
     * rebuilds one from the other. They stay null until loadDateRange's callable has run once.
     */
    public Calendar startDate, endDate;
    public TextView showMoreButton;
    public TextView selectedNutrientText;
    /**
     * Order matters: the first four form the collapsed picker and the whole array backs the
     * expanded one, so positions 0 to 3 name the same nutrient in both.
     */
    public String[] nutrientNames = {
            "Calories", "Protein", "Carb", "Fat",
            "Sugar", "Fiber", "Sodium", "Iron",
            "Vitamin A", "Vitamin C", "Cholesterol",
            "Trans Fat","Polyunsaturated Fat", "Potassium",
            "Vitamin D", "Monounsaturated Fat"
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with getActivity() here and again in onCreate.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    public LimitLine goalLine = null;
    /**
     * yyyy-MM-dd keys, one per day of the window, in the same order as shortLabels and isoDates.
     */
    public List<String> dateKeys = new ArrayList<>();
    public String dateRangeText = "";
    /**
     * Number of days in the window; each range loop builds exactly this many entries.
     */
    public int dayCount = 7;
    /**
     * dd MMM labels, one per day, built alongside isoDates in the same loop.
     */
    public ArrayList<String> shortLabels = new ArrayList<>();
    /**
     * Same yyyy-MM-dd keys as dateKeys; showEntry indexes it by the bar's x value.
     */
    public ArrayList<String> isoDates = new ArrayList<>();
    /**
     * The four-name sublist; Show less rebuilds the picker from it.
     */
    public List<String> visibleNutrients = null;
    public List<Float> values = new ArrayList<>();
    /**
     * True while the picker shows all sixteen names; only the Show more/less handler flips it.
     */
    public boolean showingAll = false;
    /**
     * Set true only after a food query succeeds; the collapse tap and showEntry reset it.
     */
    public boolean foodListExpanded = false;
    /**
     * yyyy-MM-dd date for the food query: today at first, then the day of the last entry passed to
     * showEntry.
     */
    public String selectedDate = "";
    /**
     * Starts at 0, "Calories", the nutrient shown first. It is passed as-is to each new picker
     * adapter when Show more/less rebuilds it.
     */
    public int selectedIndex = 0;
    /**
     * Handler bound to the thread that builds the fragment; onDestroy removes pendingRunnable from
     * it.
     */
    public Handler handler = new Handler();
    public Runnable pendingRunnable = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Get the root view and keep it for find operations
        rootView = inflater.inflate(R.layout.nutrition_fragment, null);
        // Screen-view parameters; name and class both use the simple class name,
        // "HistoryFragment".
        Bundle bundle = new Bundle();
        loadChart = new ProgressBarHandler();
        // Resolved before any listener that queries the database is attached.
        repository = ServiceLocator.getAppDatabase(requireContext()).getFoodDetailDao();

        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        // Log Firebase screen view event
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        FrameLayout nutritionParentLayout = rootView.findViewById(R.id.parent_layout);

        gridRecycler = rootView.findViewById(R.id.grid_view);
        FragmentActivity activity = getActivity();
        gridRecycler.setHasFixedSize(false);
        // Four columns, so the collapsed picker fits its four nutrients in one row.
        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gridRecycler.addItemDecoration(new com.jalrorex.healthydiet.helpers.ListDividerDecoration(activity, GridLayoutManager.VERTICAL));
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        upArrow = rootView.findViewById(R.id.up_arrow);
        viewFoodListText = rootView.findViewById(R.id.view_food_list);
        // selectedDate starts as today's yyyy-MM-dd, so opening the food list before any entry is
        // shown lists today's foods.
        String todayDate = TextAndDateHelper.formatToday(new SimpleDateFormat("yyyy-MM-dd"));
        this.selectedDate = todayDate;
        TextView callNumberTextView = viewFoodListText;
        StringBuilder sb = new StringBuilder();
        sb.append("CLICK TO VIEW EATEN FOODS ON\n");
        // Same dd MMM yyyy upper-case format that showEntry writes when a day is chosen.
        sb.append(new SimpleDateFormat("dd MMM yyyy").format(new Date()).toUpperCase());
        callNumberTextView.setText(sb.toString());
        BarChart chart = rootView.findViewById(R.id.chart1);
        this.barChart = chart;
        chart.setNoDataText("Loading Chart...");
        this.barChart.setNoDataTextColor(-16777216);
        // Pinch and double-tap zoom are off, and the chart starts GONE; nothing in this method
        // makes it visible.
        this.barChart.setScaleEnabled(false);
        this.barChart.setVisibility(View.GONE);
        this.dateSelectedText = rootView.findViewById(R.id.date_selected);
        this.nutrientAmountText = rootView.findViewById(R.id.protein_amount);
        this.goalText = rootView.findViewById(R.id.carb_amount);
        this.foodListRecycler = rootView.findViewById(R.id.food_list_recyclerview);
        this.expandArrow = rootView.findViewById(R.id.arrow);
        this.headingLabel = rootView.findViewById(R.id.nutrition_heading_label);
        this.historyRecycler = rootView.findViewById(R.id.history_data_recyclerview);
        TextView goalLabel = rootView.findViewById(R.id.goal);
        this.averageText = rootView.findViewById(R.id.average_data);
        this.nutritionLabel = rootView.findViewById(R.id.nutrition_label);
        this.barChartPlaceholder = rootView.findViewById(R.id.bar_chart_nutrition_place_holder);
        TextView historyLabel = rootView.findViewById(R.id.history_label);
        this.timelinePlaceholder = rootView.findViewById(R.id.place_holder_layout_timeline);
        this.dateRangeLabel = rootView.findViewById(R.id.date_range_nutrition);
        this.backArrow = rootView.findViewById(R.id.back_date_arrow_nutrition);
        this.nextArrow = rootView.findViewById(R.id.next_date_arrow_nutrition);
        TextView showMore = rootView.findViewById(R.id.show_more);
        this.showMoreButton = showMore;
        this.selectedNutrientText = rootView.findViewById(R.id.nutrient_selected);
        // List view over nutrientNames; subList(0, 4) is a view of it holding Calories, Protein,
        // Carb and Fat.
        List asList = Arrays.asList(this.nutrientNames);
        List subList = asList.subList(0, 4);
        this.visibleNutrients = subList;
        // The picker starts collapsed with the four-name sublist.
        SelectItemAdapter nutrientAdapter = new SelectItemAdapter(requireContext(), subList);
        this.selectItemAdapter = nutrientAdapter;
        this.gridRecycler.setAdapter(nutrientAdapter);
        SelectItemAdapter currentAdapter = this.selectItemAdapter;
        // Each new SelectItemAdapter needs its listener set again, which the Show more/less
        // handler also does.
        currentAdapter.listener = new ChartIntakeSelectListener(this);
        LinearLayout linearlayout = rootView.findViewById(R.id.nutrition_timeline_share_layout);
        rootView.findViewById(R.id.share_nutrition).setOnClickListener(new ShareClickListener(this, linearlayout));
        // Highlights Calories, the initial selectedNutrient.
        this.selectItemAdapter.setSelectedPosition(0);

        this.showMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Swaps in a new adapter instead of changing the list and keeps selectedIndex as
                // the highlight; that index fits both lists only when it is below 4.
                if (!showingAll) {
                    selectItemAdapter = new SelectItemAdapter(requireContext(), asList);
                    selectItemAdapter.setSelectedPosition(selectedIndex);
                    gridRecycler.setAdapter(selectItemAdapter);
                    selectItemAdapter.listener = new ChartIntakeSelectListener(HistoryFragment.this);
                    showMoreButton.setText("SHOW LESS");
                    showingAll = true;
                } else {
                    selectItemAdapter = new SelectItemAdapter(requireContext(), visibleNutrients);
                    selectItemAdapter.setSelectedPosition(selectedIndex);
                    gridRecycler.setAdapter(selectItemAdapter);
                    selectItemAdapter.listener = new ChartIntakeSelectListener(HistoryFragment.this);
                    showMoreButton.setText("SHOW MORE");
                    showingAll = false;
                }
            }
        });
        
        // Set up days selector
        ((RecyclerView) rootView.findViewById(R.id.days_recyclerview)).setAdapter(new DayCountChipAdapter(requireContext(), this.dayOptions, new DayCountChipAdapter.DayClickListener() {
            // The first argument is used directly as the number of days; the second is not read
            // here.
            public void onItemClick(int i, int i2) {
                // Only purchased installs change the window; others go to the buy page and
                // dayCount stays as it was.
                if (Prefs.getIsAppPurchased(HistoryFragment.this.requireContext())) {
                    HistoryFragment.this.dayCount = i;
                    HistoryFragment.this.loadDateRange();
                } else {
                    HistoryFragment.this.startActivity(new Intent(HistoryFragment.this.getActivity(), BuyNowPageNonIndianActivity.class), null);
                }
            }
        }));
        this.backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stepping back is a paid feature, like the day chips.
                if (Prefs.getIsAppPurchased(HistoryFragment.this.requireActivity())) {
                    // Shown before the range is rebuilt; onError hides it.
                    loadChart.show(getActivity());
                    // call() runs on the main thread, which reads them, and writes shortLabels,
                    // isoDates and dateRangeText. onNext later reads dateRangeText, so it has to be
                    // set before call() returns.
                    rx.Observable.fromCallable(new Callable() {
                        public Object call() throws Exception {
                            // arrayList becomes dateKeys in onNext; shortLabels and isoDates are
                            // replaced, not cleared, before they are filled.
                            ArrayList arrayList = new ArrayList();
                            shortLabels = new ArrayList<>();
                            isoDates = new ArrayList<>();
                            dateRangeText = "";
                            String firstLabel = "";
                            String lastLabel = firstLabel;
                            // Collects dayCount keys and labels. The label from the first
                            // iteration goes to firstLabel and the one from the last goes to lastLabel.
                            for (int i = 0; i < dayCount; i++) {
                                // Each pass hands startDate and -1 to the helper and formats
                                // startDate's time with the returned format, so the key and the dd
                                // MMM label come from the same instant.
                                String dateKey = TextAndDateHelper.moveCalendarAndNewFormat(startDate, Calendar.DAY_OF_YEAR, -1, "yyyy-MM-dd").format(startDate.getTime());
                                String dateLabel = new SimpleDateFormat("dd MMM").format(startDate.getTime());
                                if (i == 0) {
                                    firstLabel = dateLabel;
                                }
                                if (i == dayCount - 1) {
                                    lastLabel = dateLabel;
                                }
                                arrayList.add(dateKey);
                                isoDates.add(dateKey);
                                shortLabels.add(dateLabel);
                            }
                            // endDate is rebuilt from startDate plus dayCount - 1 days, e.g.
                            // startDate on 1 Mar with dayCount 7 gives endDate on 7 Mar.
                            endDate.setTime(startDate.getTime());
                            endDate.add(Calendar.DAY_OF_YEAR, dayCount - 1);
                            // The last-iteration label is written first, e.g. "04 Mar - 10 Mar"
                            // when lastLabel is "04 Mar".
                            dateRangeText = lastLabel + " - " + firstLabel;
                            return arrayList;
                        }
                    }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                        // Only the progress indicator is cleared; the lists and dates already
                        // changed by call() keep their new values.
                        public void onError(Throwable th) {
                            if (isAdded() && getActivity() != null) {
                                loadChart.hide();
                            }
                        }

                        // dateKeys and the label change only while attached, and fetchChart
                        // repeats that check before loading.
                        public void onNext(Object obj) {
                            List list = (List) obj;
                            if (isAdded() && getActivity() != null) {
                                dateKeys = list;
                                dateRangeLabel.setText(dateRangeText);
                                fetchChart(HistoryFragment.this, selectedNutrient);
                            }
                        }

                        public void onCompleted() {
                        }
                    });
                    return;
                }
                // Reached only when not purchased, because the paid branch returns first.
                HistoryFragment.this.startActivity(new Intent(HistoryFragment.this.requireActivity(), BuyNowPageNonIndianActivity.class), null);
            }
        });

        this.nextArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Prefs.getIsAppPurchased(HistoryFragment.this.requireActivity())) {
                    loadChart.show(getActivity());
                    rx.Observable.fromCallable(new Callable() {
                        public Object call() throws Exception {
                            ArrayList arrayList = new ArrayList();
                            shortLabels = new ArrayList<>();
                            isoDates = new ArrayList<>();
                            dateRangeText = "";
                            String firstLabel = "";
                            String lastLabel = firstLabel;
                            for (int i = 0; i < dayCount; i++) {
                                // Counterpart of the back arrow: each pass hands endDate and +1 to
                                // the helper and formats endDate's time.
                                String dateKey = TextAndDateHelper.moveCalendarAndNewFormat(endDate, Calendar.DAY_OF_YEAR, 1, "yyyy-MM-dd").format(endDate.getTime());
                                String dateLabel = new SimpleDateFormat("dd MMM").format(endDate.getTime());
                                if (i == 0) {
                                    firstLabel = dateLabel;
                                }
                                if (i == dayCount - 1) {
                                    lastLabel = dateLabel;
                                }
                                arrayList.add(dateKey);
                                isoDates.add(dateKey);
                                shortLabels.add(dateLabel);
                            }
                            // startDate trails endDate by dayCount - 1 days, e.g. endDate on 20
                            // Mar with dayCount 7 gives startDate on 14 Mar.
                            startDate.setTime(endDate.getTime());
                            startDate.add(Calendar.DAY_OF_YEAR, -(dayCount - 1));
                            // Here the first-iteration label comes first, e.g. "11 Mar - 17 Mar"
                            // when firstLabel is "11 Mar".
                            dateRangeText = firstLabel + " - " + lastLabel;
                            // All three lists are reversed together, so index i still names the
                            // same day in dateKeys, shortLabels and isoDates.
                            Collections.reverse(arrayList);
                            Collections.reverse(shortLabels);
                            Collections.reverse(isoDates);
                            return arrayList;
                        }
                    }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                        public void onError(Throwable th) {
                            if (isAdded() && getActivity() != null) {
                                loadChart.hide();
                            }
                        }

                        public void onNext(Object obj) {
                            List list = (List) obj;
                            if (isAdded() && getActivity() != null) {
                                dateKeys = list;
                                dateRangeLabel.setText(dateRangeText);
                                fetchChart(HistoryFragment.this, selectedNutrient);
                            }
                        }

                        public void onCompleted() {
                        }
                    });
                    return;
                }
                HistoryFragment.this.startActivity(new Intent(HistoryFragment.this.requireActivity(), BuyNowPageNonIndianActivity.class), null);
            }
        });
        // When closed, a tap queries the selected day and opens the list; when open, it just hides
        // the list.
        rootView.findViewById(R.id.view_food_list_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!foodListExpanded) {
                    // The recycler is shown before the query returns, still holding any earlier
                    // adapter.
                    foodListRecycler.setVisibility(View.VISIBLE);
                    loadChart.show(requireContext());
                    rx.Observable.fromCallable(new Callable() {
                        public Object call() throws Exception {
                            // Runs on the IO scheduler with the yyyy-MM-dd date held in
                            // selectedDate.
                            return repository.getFoodDetailsByMeal(selectedDate);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                        public void onError(Throwable th) {
                            loadChart.hide();
                        }

                        public void onNext(Object obj) {
                            List list = (List) obj;
                            loadChart.hide();
                            // A new adapter is built on every open, carrying the current nutrient
                            // and the values list.
                            foodListAdapter = new NutritionFoodListAdapter(getActivity(), list, selectedNutrient, values);
                            // Calories keeps the adapter's default display; every other nutrient
                            // turns on showNutrients.
                            if (!selectedNutrient.equals("Calories")) {
                                foodListAdapter.showNutrients = true;
                            }
                            // The listener is given this anonymous Subscriber, not the fragment.
                            foodListAdapter.listener = new NutritionItemListener(this);
                            foodListRecycler.setAdapter(foodListAdapter);
                            foodListExpanded = true;
                            // Rotation 90 marks the open state; the collapse branch and showEntry
                            // set it back to 0.
                            expandArrow.setRotation(90.0f);
                        }

                        public void onCompleted() {
                        }
                    });
                    return;
                }
                foodListExpanded = false;
                expandArrow.setRotation(0.0f);
                foodListRecycler.setVisibility(View.GONE);
            }
        });
        // Builds the first window, ending today with dayCount days, and starts the first chart
        // load.
        loadDateRange();
        return rootView;
    }


    /**
     * Does nothing while detached; otherwise HistoryChartCallable runs on the IO scheduler with a
     * fresh CoroutineLauncher, and HistoryChartSubscriber gets its result on the main thread.
     */
    public  static void fetchChart(HistoryFragment fragment, String nutrient) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            CoroutineLauncher request = new CoroutineLauncher();
            rx.Observable.fromCallable(new HistoryChartCallable(fragment, request, nutrient)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HistoryChartSubscriber(fragment));
        }
    }

    /**
     * Goal for the selected nutrient. Calories, Protein, Carb and Fat come from Prefs daily
     * values. The rest come from easyprefs Prefs keys with a fixed fallback, e.g. sodium 4000 and
     * potassium 3500. It returns 0 when detached, when the nutrient is null, or when the name
     * matches none of the branches.
     */
    public final int getDailyGoal() {
        if (isAdded() && getActivity() != null) {
            int i = 0;
            // Each level tests one name and falls through on a miss, so the first match wins; e.g.
            // "Iron" misses seven checks and then reads the "Iron" key with fallback 20.
            if (this.selectedNutrient == null || !this.selectedNutrient.equals("Calories")) {
                if (this.selectedNutrient == null || !this.selectedNutrient.equals("Protein")) {
                    if (this.selectedNutrient == null || !this.selectedNutrient.equals("Carb")) {
                        if (this.selectedNutrient == null || !this.selectedNutrient.equals("Fat")) {
                            if (this.selectedNutrient == null || !this.selectedNutrient.equals("Sugar")) {
                                if (this.selectedNutrient == null || !this.selectedNutrient.equals("Fiber")) {
                                    if (this.selectedNutrient == null || !this.selectedNutrient.equals("Sodium")) {
                                        if (this.selectedNutrient == null || !this.selectedNutrient.equals("Iron")) {
                                            if (this.selectedNutrient == null || !this.selectedNutrient.equals("Vitamin A")) {
                                                if (this.selectedNutrient == null || !this.selectedNutrient.equals("Vitamin C")) {
                                                    if (this.selectedNutrient == null || !this.selectedNutrient.equals("Cholesterol")) {
                                                        if (this.selectedNutrient == null || !this.selectedNutrient.equals("Trans Fat")) {
                                                            if (this.selectedNutrient == null || !this.selectedNutrient.equals("Polyunsaturated Fat")) {
                                                                if (this.selectedNutrient == null || !this.selectedNutrient.equals("Potassium")) {
                                                                    if (this.selectedNutrient == null || !this.selectedNutrient.equals("Vitamin D")) {
                                                                        // The innermost test is the only positive one, so a
                                                                        // name outside the list leaves i at 0.
                                                                        if (this.selectedNutrient != null && this.selectedNutrient.equals("Monounsaturated Fat")) {
                                                                            i = com.pixplicity.easyprefs.library.Prefs.getInt("fat_mono", 40);
                                                                        }
                                                                    } else {
                                                                        i = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_d", 0);
                                                                    }
                                                                } else {
                                                                    i = com.pixplicity.easyprefs.library.Prefs.getInt("potassium", 3500);
                                                                }
                                                            } else {
                                                                i = com.pixplicity.easyprefs.library.Prefs.getInt("poly_unsaturated", 0);
                                                            }
                                                        } else {
                                                            i = com.pixplicity.easyprefs.library.Prefs.getInt("trans_fat", 0);
                                                        }
                                                    } else {
                                                        i = com.pixplicity.easyprefs.library.Prefs.getInt("cholesterol", 300);
                                                    }
                                                } else {
                                                    i = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_c", 90);
                                                }
                                            } else {
                                                i = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_a", 900);
                                            }
                                        } else {
                                            i = com.pixplicity.easyprefs.library.Prefs.getInt("Iron", 20);
                                        }
                                    } else {
                                        i = com.pixplicity.easyprefs.library.Prefs.getInt("sodium", 4000);
                                    }
                                } else {
                                    i = com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 33);
                                }
                            } else {
                                i = com.pixplicity.easyprefs.library.Prefs.getInt("sugar", 32);
                            }
                        } else {
                            i = Prefs.getDailyFatValue(requireContext());
                        }
                    } else {
                        i = Prefs.getDailyCarbsValue(requireContext());
                    }
                } else {
                    i = Prefs.getDailyProteinValue(requireContext());
                }
            } else {
                // These four come from the app's own Prefs helpers, which take a Context, unlike
                // the easyprefs reads above.
                i = Prefs.getDailyCalorieValue(requireContext());
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Resets the window to end today and span dayCount days, rebuilds dateKeys, shortLabels,
     * isoDates and dateRangeText on the main thread, then starts a chart load. Does nothing while
     * detached.
     */
    public final void loadDateRange() {
        if (isAdded() && getActivity() != null) {
            loadChart.show(getActivity());
            rx.Observable.fromCallable(new Callable() {
                public Object call() throws Exception {
                    // dayCount is read once, so startDate, the loop and the label all use the same
                    // count.
                    int days = dayCount;
                    endDate = Calendar.getInstance();
                    startDate = Calendar.getInstance();
                    // startDate moves back dayCount - 1 days, e.g. dayCount 7 from 10 Mar gives 4
                    // Mar, so both end days count toward the seven.
                    startDate.add(Calendar.DAY_OF_YEAR, -(days - 1));
                    Calendar instance = Calendar.getInstance();
                    ArrayList arrayList = new ArrayList();
                    shortLabels = new ArrayList<>();
                    isoDates = new ArrayList<>();
                    dateRangeText = "";
                    String firstLabel = "";
                    String lastLabel = firstLabel;
                    for (int i = 0; i < days; i++) {
                        // instance is reset to endDate on every pass, so the -i offset counts
                        // from today rather than adding up across iterations.
                        instance.setTime(endDate.getTime());
                        String dateKey = TextAndDateHelper.moveCalendarAndNewFormat(instance, Calendar.DAY_OF_YEAR, -i, "yyyy-MM-dd").format(instance.getTime());
                        String dateLabel = new SimpleDateFormat("dd MMM").format(instance.getTime());
                        if (i == 0) {
                            firstLabel = dateLabel;
                        }
                        if (i == days - 1) {
                            lastLabel = dateLabel;
                        }
                        arrayList.add(dateKey);
                        shortLabels.add(dateLabel);
                        isoDates.add(dateKey);
                    }
                    // lastLabel holds the last-iteration label and firstLabel the first, so
                    // the text reads last-label then first-label.
                    dateRangeText = NutrientViewHelper.joinWithSeparator(lastLabel, " - ", firstLabel);
                    // Unlike the arrow handlers, dateKeys is assigned inside call(), before the
                    // attach check in onNext.
                    dateKeys = arrayList;
                    return arrayList;
                }
            }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                // Only the progress indicator is cleared; the fields set in call() keep their new
                // values.
                public void onError(Throwable th) {
                    if (isAdded() && getActivity() != null) {
                        loadChart.hide();
                    }
                }

                // Only the label needs updating here, because dateKeys was already set in call().
                public void onNext(Object obj) {
                    List list = (List) obj;
                    if (isAdded() && getActivity() != null) {
                        dateRangeLabel.setText(dateRangeText);
                        fetchChart(HistoryFragment.this, selectedNutrient);
                    }
                }

                public void onCompleted() {
                }
            });
        }
    }

    /**
     * Shows the values for one tapped bar. entry.getX() is truncated to int and must be a
     * valid position in isoDates. Only ParseException is caught, so an index out of range still
     * throws.
     */
    public final void showEntry(Entry entry) {
        // Looked up first; while detached the goal shown is 0.
        int goal = getDailyGoal();
        // The x value is truncated, e.g. 2.0 and 2.9 both pick index 2.
        int index = (int) entry.getX();
        // Showing a new day also closes the food list, so it never lists foods from the previous
        // date.
        rootView.findViewById(R.id.data_view_layout).setVisibility(View.VISIBLE);
        expandArrow.setRotation(0.0f);
        foodListRecycler.setVisibility(View.GONE);
        foodListExpanded = false;
        goalText.setText(String.valueOf(goal));
        String selectedNutrient =this.selectedNutrient;
        // The first matching branch picks the unit: Calories shows a whole number with its name,
        // then the mg, g and mcg groups follow, and any other name prints two decimals and the
        // name. A name in two groups takes the earlier one's unit, e.g. Cholesterol shows mg.
        if (selectedNutrient.equals("Calories")) {
            float value = entry.getY();
            // Calories are cast to int, e.g. 1834.7 shows as 1834.
            TextAndDateHelper.setTextWithValueAndUnit((int) value, new StringBuilder(), " ", selectedNutrient, nutrientAmountText);
        } else if (selectedNutrient.equals("Sodium") || selectedNutrient.equals("Calcium") || selectedNutrient.equals("Iron") || selectedNutrient.equals("Potassium") || selectedNutrient.equals("Cholesterol") || selectedNutrient.equals("Vitamin C")) {
            // %.2f follows the default locale, so some locales print a decimal comma, e.g. 12,50
            // mg.
            NutrientViewHelper.setFormattedText(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(entry.getY())}, new StringBuilder(), " mg", nutrientAmountText);
        } else if (selectedNutrient.equals("Sugar") || selectedNutrient.equals("Fiber") || selectedNutrient.equals("Protein") || selectedNutrient.equals("Carb") || selectedNutrient.equals("Fat") || selectedNutrient.equals("Monounsaturated Fat") || selectedNutrient.equals("Polyunsaturated Fat") || selectedNutrient.equals("Trans Fat") || selectedNutrient.equals("Cholesterol")) {
            NutrientViewHelper.setFormattedText(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(entry.getY())}, new StringBuilder(), " g", nutrientAmountText);
        } else if (selectedNutrient.equals("Vitamin A") || selectedNutrient.equals("Vitamin C") || selectedNutrient.equals("Vitamin D")) {
            NutrientViewHelper.setFormattedText(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(entry.getY())}, new StringBuilder(), " mcg", nutrientAmountText);
        } else {
            nutrientAmountText.setText(String.format(Locale.getDefault(), "%.2f", Float.valueOf(entry.getY())) + " " + selectedNutrient);
        }
        try {
            // selectedDate is set before the parse, so the food list follows this day even if
            // parsing fails.
            selectedDate = isoDates.get(index);
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(isoDates.get(index));
            dateSelectedText.setText(new SimpleDateFormat("dd MMM yyyy").format(date).toUpperCase());
            // The prompt now names the nutrient, e.g. "CLICK TO VIEW EATEN PROTEIN ON", then the
            // date.
            viewFoodListText.setText("CLICK TO VIEW EATEN " + selectedNutrient.toUpperCase() + " ON\n" + new SimpleDateFormat("dd MMM yyyy").format(date).toUpperCase());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops the runnable from this fragment's handler if it is still queued.
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
    }
}
