/*
 * Shows averaged nutrition data against goals for a window of days and lets a purchased user move
 * the window back or forward or change its length. Each path computes the window on DATE_EXECUTOR,
 * shifting the shared startCalendar and endCalendar and building dateKeys and dateRangeText. Then,
 * on the main thread, it updates the labels and calls loadNutritionReport. reloadDateRange must
 * run first because the arrow tasks shift calendars it creates. Users without a purchase are sent
 * to BuyNowPageNonIndianActivity instead.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.FoodDetailDao;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.DayCountChipAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class NutritionProgressFragment extends Fragment {
    /**
     * Root of the inflated layout; the views below are looked up from it in onCreateView.
     */
    public View rootView;
    public TextView avgLabel;
    public TextView belowReportLabel;
    public LinearLayout nutrientsContent;
    /**
     * Progress overlay shown when a date task starts; the arrow paths hide it here only on error.
     */
    public ProgressBarHandler loader;
    public FoodDetailDao dataStore;
    public RecyclerView nutritionProgressList;
    /**
     * Inclusive bounds of the shown window. reloadDateRange creates both, and the arrow tasks move
     * them in place.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    public TextView dateRangeLabel;
    /**
     * Window length in days, set from a tapped chip and read by every date task.
     */
    public int dayCount = 7;
    public ImageView backArrow;
    public ImageView nextArrow;
    public LinearLayout waterChartHolder;
    /**
     * Keys of the shown window in yyyy-MM-dd form, newest first on every path.
     */
    public List<String> dateKeys = new ArrayList<>();
    /**
     * Label "dd MMM - dd MMM" with the oldest day first. It is written on the executor thread and
     * read in the onNext handlers on the main thread, after the task that wrote it has finished.
     */
    public String dateRangeText = "";
    /**
     * Chip labels; the adapter's click callback hands the chosen number back as an int.
     */
    public List<String> dayOptions = Arrays.asList("3", "7", "14", "30", "90", "180");
    /**
     * onDestroy removes pendingRunnable from this handler when pendingRunnable is set.
     */
    public Handler handler = new Handler();
    public Runnable pendingRunnable = null;

    public static final int ZERO_VALUE = 0;

    /**
     * Runs the date range work one task at a time, in the order it was started.
     */
    private static final Executor DATE_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, with the activity this fragment has just been attached to.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_macro_progress, null);
        FrameLayout layout = rootView.findViewById(R.id.parent_layout);
        loader = new ProgressBarHandler();
        dataStore = ServiceLocator.getAppDatabase(requireContext()).getFoodDetailDao();
        waterChartHolder = rootView.findViewById(R.id.water_chart_place_holder);
        nutritionProgressList = rootView.findViewById(R.id.nutrition_progress_adapter);
        avgLabel = rootView.findViewById(R.id.avg_label);
        belowReportLabel = rootView.findViewById(R.id.below_report_label_nutrients);
        nutrientsContent = rootView.findViewById(R.id.nutrients_content_layout);
        TextView carbsGoalValue = rootView.findViewById(R.id.carb_goal);
        TextView proteinGoalValue = rootView.findViewById(R.id.protein_goal);
        TextView fatsGoalValue = rootView.findViewById(R.id.fat_goal);
        dateRangeLabel = rootView.findViewById(R.id.date_range_nutrients);
        backArrow = rootView.findViewById(R.id.back_date_arrow_nutrients);
        nextArrow = rootView.findViewById(R.id.next_date_arrow_nutrients);
        RecyclerView rv = rootView.findViewById(R.id.days_recyclerview_nutrients);
        // Each chip tap either sets the new length and rebuilds the window from today, or, without
        // a purchase, opens the purchase page.
        rv.setAdapter(new DayCountChipAdapter(requireContext(), dayOptions, new DayCountChipAdapter.DayClickListener() {
            @Override
            public void onItemClick(int day, int position) {
                if (Prefs.getIsAppPurchased(requireContext())) {
                    dayCount = day;
                    // reloadDateRange restarts from today, so a window moved with the arrows is
                    // lost when the length changes.
                    reloadDateRange();
                } else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
                }
            }
        }));
        LinearLayout nutritionContent = rootView.findViewById(R.id.nutrition_view);
        nutritionContent.setVisibility(View.VISIBLE);
        // Moves the window back by dayCount days. With dayCount 7 and a window from day 4 to day
        // 10, the loop moves startCalendar to day 3, then down to day -3. dates runs from day 3 to
        // day -3, and endCalendar is reset to day -3 + 6 = day 3.
        backArrow.setOnClickListener(v -> {
            if (Prefs.getIsAppPurchased(requireContext())) {
                loader.show(getActivity());
                // The date work runs on DATE_EXECUTOR, one task at a time, and results are shown
                // on the main thread. The callable also writes dateKeys, dateRangeText and both
                // calendars.
                Observable.fromCallable((Callable) () -> {
                    String endDate = "";
                    String startDate = "";
                    List<String> dates = new ArrayList<>();
                    List<String> dayNames = new ArrayList<>();
                    dateRangeText = "";

                    // Walk back from the current start date to build the previous range
                    for (int i = 0; i < dayCount; i++) {
                        // startCalendar itself moves, so when the loop ends it holds the oldest
                        // day of the new window.
                        startCalendar.add(Calendar.DAY_OF_YEAR, -1);
                        // Month names in the dd MMM labels follow the default locale.
                        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(startCalendar.getTime());
                        String dayName = new SimpleDateFormat("dd MMM").format(startCalendar.getTime());
                        // The first day produced is the newest, so it ends the label and the last
                        // day produced starts it.
                        if (i == 0) endDate = dayName;
                        if (i == dayCount - 1) startDate = dayName;
                        dates.add(dateStr);
                        dayNames.add(dayName);
                    }

                    // endCalendar is rebuilt from the new start, which keeps the window exactly
                    // dayCount days wide.
                    endCalendar.setTime(startCalendar.getTime());
                    endCalendar.add(Calendar.DAY_OF_YEAR, dayCount - 1);
                    dateRangeText = startDate + " - " + endDate;
                    // The field is also written here on the executor thread, and onNext assigns
                    // the same list again on the main thread.
                    dateKeys = dates;
                    return dates;
                }).subscribeOn(Schedulers.from(DATE_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onError(Throwable th) {
                                if (isAdded() && getActivity() != null) {
                                    loader.hide();
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object obj) {
                                List<String> dateKeys = (List<String>) obj;
                                // The result arrives later on the main thread, when the fragment
                                // may already be detached; in that case the views are left alone.
                                if (isAdded() && getActivity() != null) {
                                    NutritionProgressFragment.this.dateKeys = dateKeys;
                                    dateRangeLabel.setText(dateRangeText);
                                    belowReportLabel.setText(Html.fromHtml("<b>" + "Note:" + "</b> Below report showing <b>average data</b> of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                    avgLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>"));
                                    // The report is rebuilt for the new dateKeys. This path passes
                                    // an empty string where reloadDateRange passes "daily".
                                    loadNutritionReport(NutritionProgressFragment.this, "");
                                }
                            }
                        });
            } else {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
            }
        });
        // Moves the window forward by dayCount days from endCalendar, mirroring the back arrow.
        // With dayCount 3 and a window from day 8 to day 10, endCalendar moves to days 11, 12 and
        // 13, and startCalendar becomes day 13 - 2 = day 11.
        nextArrow.setOnClickListener(v -> {
            if (Prefs.getIsAppPurchased(requireContext())) {
                loader.show(getActivity());
                Observable.fromCallable((Callable) () -> {
                    String endDate = "";
                    String startDate = "";
                    List<String> dates = new ArrayList<>();
                    List<String> dayNames = new ArrayList<>();
                    dateRangeText = "";

                    // Walk forward from the current end date to build the next range
                    for (int i = 0; i < dayCount; i++) {
                        endCalendar.add(Calendar.DAY_OF_YEAR, 1);
                        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(endCalendar.getTime());
                        String dayName = new SimpleDateFormat("dd MMM").format(endCalendar.getTime());
                        // Here the first day produced is the oldest, so it starts the label.
                        if (i == 0) startDate = dayName;
                        if (i == dayCount - 1) endDate = dayName;
                        dates.add(dateStr);
                        dayNames.add(dayName);
                    }

                    // startCalendar is derived from the new end so both bounds again span dayCount
                    // days.
                    startCalendar.setTime(endCalendar.getTime());
                    startCalendar.add(Calendar.DAY_OF_YEAR, -(dayCount - 1));
                    dateRangeText = startDate + " - " + endDate;
                    // The loop built dates oldest first; reversing puts the newest first, as on
                    // the other two paths.
                    Collections.reverse(dates);
                    Collections.reverse(dayNames);
                    dateKeys = dates;
                    return dates;
                }).subscribeOn(Schedulers.from(DATE_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onError(Throwable th) {
                                if (isAdded() && getActivity() != null) {
                                    loader.hide();
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object obj) {
                                List<String> dateKeys = (List<String>) obj;
                                if (isAdded() && getActivity() != null) {
                                    NutritionProgressFragment.this.dateKeys = dateKeys;
                                    dateRangeLabel.setText(dateRangeText);
                                    belowReportLabel.setText(Html.fromHtml("<b>" + "Note:" + "</b> Below report showing <b>average" + " data</b> of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                    avgLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>"));
                                    loadNutritionReport(NutritionProgressFragment.this, "");
                                }
                            }
                        });
            } else {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
            }
        });
        // Builds the first window, ending today. Its task is queued on DATE_EXECUTOR before any
        // arrow click can queue one, and the single thread runs tasks in order, so the calendars
        // exist by the time an arrow task runs.
        reloadDateRange();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a queued runnable from running after the fragment is
        // destroyed.
        if (pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets the window to the dayCount days ending today and redraws the labels and report. It
     * does nothing when the fragment is not attached to an activity.
     */
    public final void reloadDateRange() {
        if (isAdded() && getActivity() != null) {
            loader.show(getActivity());
            Observable.fromCallable((Callable) () -> {
                String startDate = "";
                String endDate = "";
                // Both calendars are replaced with fresh instances at the current time, which
                // discards any arrow shifts.
                endCalendar = Calendar.getInstance();
                startCalendar = Calendar.getInstance();
                // With dayCount 7, startCalendar lands 6 days before today, so today counts as the
                // seventh day.
                startCalendar.add(Calendar.DAY_OF_YEAR, -(dayCount - 1));
                Calendar cal = Calendar.getInstance();
                List<String> dateKeys = new ArrayList<>();
                List<String> days = new ArrayList<>();
                dateRangeText = "";
                // Day i is today minus i, computed on a separate calendar so endCalendar stays on
                // today. With dayCount 3 the keys are today, yesterday and two days ago.
                for (int i = 0; i < dayCount; i++) {
                    cal.setTime(endCalendar.getTime());
                    cal.add(Calendar.DAY_OF_YEAR, -i);
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                    String dayName = new SimpleDateFormat("dd MMM").format(cal.getTime());
                    if (i == 0) endDate = dayName;
                    if (i == dayCount - 1) startDate = dayName;
                    dateKeys.add(dateStr);
                    days.add(dayName);
                }
                // endDate came from i == 0, which is today, and startDate from the last step, so
                // the text reads oldest to newest.
                dateRangeText = startDate + " - " + endDate;
                this.dateKeys = dateKeys;
                return dateKeys;
            }).subscribeOn(Schedulers.from(DATE_EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onError(Throwable th) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Object obj) {
                            List<String> dateKeys = (List<String>) obj;
                            // Same attach check as the arrow handlers. This handler does not
                            // reassign dateKeys because the callable has already set it.
                            if (isAdded() && getActivity() != null) {
                                belowReportLabel.setText(Html.fromHtml("<b>" + "Note:" + "</b> Below report showing <b>average data</b> of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>, please <b>select days</b> to change <b>date range</b>"));
                                avgLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>" + dayCount + " days </b>from <b>" + dateRangeText + "</b>"));
                                dateRangeLabel.setText(dateRangeText);
                                loadNutritionReport(NutritionProgressFragment.this, "daily");
                            }
                        }
                    });
        }
    }

    /**
     * Static and taking the fragment explicitly, so anonymous subscribers call it with
     * NutritionProgressFragment.this. NutritionSummaryCallable runs on the io scheduler, and its
     * result goes to NutritionListSetup on the main thread.
     */
    public static void loadNutritionReport(NutritionProgressFragment nutritionProgressFragment, String daily) {
        Observable.fromCallable(new NutritionSummaryCallable(nutritionProgressFragment)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NutritionListSetup(nutritionProgressFragment));
    }
}
