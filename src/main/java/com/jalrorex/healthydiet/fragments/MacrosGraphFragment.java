/*
 * Shows the user's macro ratio: a bar chart of daily protein, carb and fat values over a window of
 * days, averages for that window, and the details of one selected day. onCreateView wires the
 * controls and starts the first load, which runs on an io thread and delivers its result on the
 * main thread. The window is held in startDate and endDate, which buildDateKeys, DateRangeCallable
 * and NextDateRangeCallable rewrite while holding a lock on the fragment; each returns ISO date
 * keys newest first, along with matching dayLabels and a dateRangeLabel. The two observers store
 * the keys in dateKeys, refresh the labels and then call loadChart and loadMacroAverages. Changing
 * the window or the day count opens a purchase screen unless Prefs reports the app as purchased.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import nutrition.CoroutineLauncher;
import app.dao.FoodDetailDao;
import app.nutrition.DailyMacros;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.DayCountChipAdapter;
import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ScreenShare;
import com.jalrorex.healthydiet.utils.ServiceLocator;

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

public class MacrosGraphFragment extends Fragment {

  /**
   * Used as the food list arrow's rotation in degrees, so 0 means the collapsed arrow.
   */
  public static final int DEFAULT_POSITION = 0;
  public TextView dateRangeText, belowReportLabel, lastDaysReportLabel;
  public ImageView backDateArrow, nextDateArrow, foodListArrow, upArrow;
  public View rootView;
  public BarChart chart;
  public String mealType = "All Meals";
  /**
   * Inclusive bounds of the shown window. The date callables change them in place on an io thread,
   * so they must be set before the back or next arrow is used.
   */
  public Calendar startDate, endDate;
  /**
   * Window length in days. It starts at 7 and a day chip replaces it with that chip's value.
   */
  public int daysCount = 7;  // last 7 days
  public List<DailyMacros> dailyLogs = new ArrayList<>();
  /**
   * ISO yyyy-MM-dd keys for the current window, newest first, replaced whole by the date range
   * observers.
   */
  public List<String> dateKeys = new ArrayList<>();
  /**
   * Mode for the averages section, switched by the first segmented button; isGraphPercentMode is
   * the separate mode for the selected day's amounts.
   */
  public boolean isPercentMode = true;
  public TextView proteinPercentText,
      carbPercentText, fatPercentText;
  public TextView proteinAmount, carbAmount, fatAmount;
  public TextView proteinExtraLess, carbExtraLess, fatExtraLess;
  public ProgressBarHandler loadingIndicator;
  /**
   * Text shaped "first - last" built from the dd MMM labels; it is empty while a range is being
   * rebuilt.
   */
  public String dateRangeLabel = "";
  public FoodDetailDao foodRepository;
  /**
   * dd MMM labels in the same order as the date keys built with them.
   */
  public ArrayList<String> dayLabels = new ArrayList<>();
  public RelativeLayout macrosParentLayout;
  public TextView title;
  public LinearLayout calorieLayout, macrosLayout;
  /**
   * Day counts offered as chips; the adapter hands back the chosen count as an int.
   */
  public List<String> dayOptions2 = Arrays.asList("3", "7", "14", "30", "90", "180");
  public TextView viewFoodList, dateSelected;

  public LinearLayout barChartPlaceholderLayout;
  /**
   * The day whose bar was highlighted last; it is null until showDayDetails runs, and while it is
   * null the food list cannot be opened.
   */
  public DailyMacros selectedDay;
  public RecyclerView foodListRecyclerView;
  public FoodListRecyclerViewAdapter foodListAdapter;
  public boolean isFoodListExpanded = false;
  public boolean isGraphPercentMode = true;
  public Handler handler = new Handler();
  /**
   * A callback posted on handler, removed in onDestroyView when it is set.
   */
  public Runnable pendingRunnable = null;

  public MacrosGraphFragment() {
    // Empty constructor required for fragment subclasses
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * Installs the crash handler and opens the food DAO before any view exists, because the click
   * handlers created in onCreateView query foodRepository.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ErrorReporter.installUncaughtHandler(getActivity());
    loadingIndicator = new ProgressBarHandler();
    foodRepository = ServiceLocator.getAppDatabase(requireContext()).getFoodDetailDao();
  }

  /**
   * Builds the screen, attaches every listener and starts the first data load. The chart and the
   * calorie layout begin hidden and the macros layout shown.
   */
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflating with a null root means the layout's own root layout parameters are not applied
    // against a parent.
    rootView = inflater.inflate(R.layout.macros_graph_fragment, null);
    chart = rootView.findViewById(R.id.chart1);
    chart.setScaleEnabled(false);
    chart.setNoDataText("Loading chart");
    chart.setNoDataTextColor(Color.BLACK);
    upArrow = rootView.findViewById(R.id.up_arrow);


    macrosParentLayout = rootView.findViewById(R.id.macros_parent_layout);
    TextView type_meal = rootView.findViewById(R.id.type_meal);
    TextView avg_data = rootView.findViewById(R.id.avg_data);
    ProgressBar progress_bar_calorie_consumed =
        rootView.findViewById(R.id.progress_bar_calorie_consumed);
    TextView low_extra_label = rootView.findViewById(R.id.low_extra_label);
    title = rootView.findViewById(R.id.title);
    calorieLayout = rootView.findViewById(R.id.calorie_layout);
    macrosLayout = rootView.findViewById(R.id.macros_layout);
    proteinPercentText = rootView.findViewById(R.id.protein_pt);
    carbPercentText = rootView.findViewById(R.id.carb_pt);
    fatPercentText = rootView.findViewById(R.id.fat_pt);
    proteinExtraLess = rootView.findViewById(R.id.protein_extra_less);
    carbExtraLess = rootView.findViewById(R.id.carb_extra_less);
    fatExtraLess = rootView.findViewById(R.id.fat_extra_less);
    barChartPlaceholderLayout =
        rootView.findViewById(R.id.place_holder_layout_bar_chart);
    dateRangeText = rootView.findViewById(R.id.date_range);
    backDateArrow = rootView.findViewById(R.id.back_date_arrow);
    nextDateArrow = rootView.findViewById(R.id.next_date_arrow);
    lastDaysReportLabel =
        rootView.findViewById(R.id.last_days_report_label);
    belowReportLabel = rootView.findViewById(R.id.below_report_label);
    dateSelected = rootView.findViewById(R.id.date_selected);
    viewFoodList = rootView.findViewById(R.id.view_food_list);
    // Until a bar is selected, both labels show today's date, uppercased, in the same format that
    // showDayDetails uses.
    dateSelected.setText(new SimpleDateFormat("dd MMM yyyy").format(new Date()).toUpperCase());
    viewFoodList.setText("CLICK TO VIEW EATEN FOOD \nON "+new SimpleDateFormat("dd MMM yyyy").format(new Date()).toUpperCase());


    proteinAmount = rootView.findViewById(R.id.protein_amount);
    carbAmount = rootView.findViewById(R.id.carb_amount);
    fatAmount = rootView.findViewById(R.id.fat_amount);
    foodListRecyclerView = rootView.findViewById(R.id.food_list_recyclerview);
    foodListArrow = rootView.findViewById(R.id.arrow);

    SegmentedButtonGroup segmentedButton =
        rootView.findViewById(R.id.segment_for_percent_gram);
    // Both positions reload the averages and differ only in the flag they set first: position 0 is
    // percent, any other position is grams.
    segmentedButton.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
      @Override
      public void onPositionChanged(int position) {
        if (position == 0) {
          isPercentMode = true;
          loadMacroAverages(MacrosGraphFragment.this);
        } else {
          isPercentMode = false;
          loadMacroAverages(MacrosGraphFragment.this);
        }
      }
    });

    SegmentedButtonGroup segmentedButtonGroupPercentGram =
        rootView.findViewById(R.id.segment_for_percent_gram_graph);
    // Only flips the flag and redraws the selected day's three amounts, with no reload. When no
    // day is selected, the new mode takes effect at the next showDayDetails.
    segmentedButtonGroupPercentGram.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
      @Override
      public void onPositionChanged(int position) {
        if (position == 0) {
          isGraphPercentMode = true;
        } else {
          isGraphPercentMode = false;
        }
        if (selectedDay != null) {
          if (isGraphPercentMode) {
            proteinAmount.setText(selectedDay.getProteinPercentage() + " %");
            carbAmount.setText(selectedDay.getCarbPercentage() + " %");
            fatAmount.setText(selectedDay.getFatPercentage() + " %");
          } else {
            proteinAmount.setText(selectedDay.getProteinInGrams() + " g");
            carbAmount.setText(selectedDay.getCarbInGrams() + " g");
            fatAmount.setText(selectedDay.getFatInGrams() + " g");
          }
        }
      }
    });

    RecyclerView rv2 = rootView.findViewById(R.id.days_recyclerview);
    rv2.setAdapter(new DayCountChipAdapter(requireContext(), dayOptions2, new DayCountChipAdapter.DayClickListener() {
      @Override
      public void onItemClick(int days, int position) {
        // daysCount is stored before the background load starts and the chart is cleared, so the
        // old bars are not left up while the new count loads.
        if (Prefs.getIsAppPurchased(requireContext())) {
          // Update the day count and reload the chart
          daysCount = days;
          if (isAdded() && getActivity() != null) {
            loadingIndicator.show(getActivity());
            chart.clear();
            rx.Observable.fromCallable(new ReportDataCallable(MacrosGraphFragment.this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NutritionReportObserver(MacrosGraphFragment.this));
          }
        } else {
          startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
        }
      }
    }));

    // Moves the window back by daysCount days. The callable changes startDate and endDate off the
    // main thread, and DateRangeObserver then refreshes the labels and reloads the data.
    backDateArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Prefs.getIsAppPurchased(requireContext())) {
          loadingIndicator.show(MacrosGraphFragment.this.getActivity());
          rx.Observable.fromCallable(new MacrosGraphFragment.DateRangeCallable(MacrosGraphFragment.this))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new MacrosGraphFragment.DateRangeObserver(MacrosGraphFragment.this));
        } else {
          startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
        }
      }
    });
    // Moves the window forward by daysCount days, in the same way as the back arrow but through
    // NextDateRangeCallable and NextDateRangeObserver.
    nextDateArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Prefs.getIsAppPurchased(requireContext())) {
          loadingIndicator.show(MacrosGraphFragment.this.getActivity());
          rx.Observable.fromCallable(new MacrosGraphFragment.NextDateRangeCallable(MacrosGraphFragment.this))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new MacrosGraphFragment.NextDateRangeObserver(MacrosGraphFragment.this));
        } else {
          startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
        }
      }
    });

    View viewFoodListLayout = rootView.findViewById(R.id.view_food_list_layout);
    viewFoodListLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When collapsed, this loads the selected day's foods and expands the list only once they
        // arrive; when expanded, it simply hides the list. The adapter is kept and is replaced on
        // the next expand.
        if (!isFoodListExpanded) {
          if (selectedDay == null) {
            return;
          }
          foodListRecyclerView.setVisibility(View.VISIBLE);
          loadingIndicator.show(requireContext());
          // selectedDay is read when the query runs on the io thread, so the query uses whichever
          // day is selected at that moment.
          rx.Observable.fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                  return foodRepository.getFoodDetailsByMeal(selectedDay.getDate());
                }
              })
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new rx.Subscriber() {
                @Override
                public void onNext(Object o) {
                  List result = (List) o;
                  loadingIndicator.hide();
                  foodListAdapter = new FoodListRecyclerViewAdapter(getActivity(), result);
                  foodListAdapter.showMacros = true;
                  // Item actions are left empty, so tapping a food in this list does nothing.
                  foodListAdapter.listener = new FoodListRecyclerViewAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(View view, int position, android.widget.ImageView imageView) {

                    }

                    @Override
                    public void onFoodDetailSelected(com.jalrorex.healthydiet.model.FoodDetail foodDetail) {

                    }

                  };
                  foodListRecyclerView.setAdapter(foodListAdapter);
                  isFoodListExpanded = true;
                  foodListArrow.setRotation(90);
                }

                // The expanded flag stays false on error, so the next tap tries the load again,
                // even though the list was already made visible.
                @Override
                public void onError(Throwable throwable) {
                  loadingIndicator.hide();
                }

                @Override
                public void onCompleted() {

                }
              });
        } else {
          isFoodListExpanded = false;
          foodListArrow.setRotation(0);
          foodListRecyclerView.setVisibility(View.GONE);
        }
      }
    });

    LinearLayout shareLayout = rootView.findViewById(R.id.share_macros_layout);
    // Shares the share_macros_layout container through ScreenShare using the host activity.
    rootView.findViewById(R.id.share_macros_insights).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ScreenShare.share(shareLayout, requireActivity());
      }
    });

    // initialize ui elements
    title.setText("Macros Ratio");
    chart.setVisibility(View.GONE);
    calorieLayout.setVisibility(View.GONE);
    macrosLayout.setVisibility(View.VISIBLE);

    chart.clear();
    styleChart(chart);

    // The first load builds the date keys in the background and hands them to ReportSubscriber on
    // the main thread; the indicator is shown before the work starts.
    loadingIndicator.show(getActivity());
    rx.Observable
        .fromCallable(new MacrosDateKeysCallable(MacrosGraphFragment.this))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ReportSubscriber(MacrosGraphFragment.this));

    return rootView;
  }

  // Sets the range to the last given number of days ending today; returns the
  // date keys newest first and fills the day labels and the range label.
  public static List<String> buildDateKeys(MacrosGraphFragment fragment, int days) {
    // Takes the same lock as the two date range callables, so a rebuild never interleaves with a
    // step back or forward.
    synchronized (fragment) {
    fragment.endDate = Calendar.getInstance();
    Calendar calendar = fragment.startDate = Calendar.getInstance();
    int lastIndex = days - 1;
    calendar.add(Calendar.DAY_OF_YEAR, -lastIndex);
    Calendar day = Calendar.getInstance();
    List<String> dates = new ArrayList<>();
    fragment.dayLabels = new ArrayList<>();
    String firstDayDate = "";
    fragment.dateRangeLabel = "";
    String lastDayDate = "";
    for (int i = 0; i < days; i++) {
      // Each day is taken as an offset from endDate rather than by stepping one Calendar forward,
      // so the keys come out newest first.
      day.setTime(fragment.endDate.getTime());
      day.add(Calendar.DAY_OF_YEAR, -i);
      String isoDate = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
      String dateLabel = new SimpleDateFormat("dd MMM").format(day.getTime());
      if (i == 0) {
        lastDayDate = dateLabel;
      }
      if (i == lastIndex) {
        firstDayDate = dateLabel;
      }
      dates.add(isoDate);
      fragment.dayLabels.add(dateLabel);
    }
    fragment.dateRangeLabel = firstDayDate + " - " + lastDayDate;
    return dates;
    }
  }

  /**
   * Sets a fixed look for the chart: no zoom, no grid lines, the X axis at the bottom, and a
   * centred horizontal legend with circle markers. The left axis is fixed to the range 0 to 100.
   */
  public final void styleChart(BarChart chart) {
    chart.setDrawBarShadow(false);
    chart.setDrawValueAboveBar(true);
    chart.getDescription().setEnabled(false);
    chart.setPinchZoom(false);
    chart.setDrawGridBackground(false);

    final XAxis xAxis = chart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawLabels(true);
    xAxis.setGridColor(Color.TRANSPARENT);
    xAxis.setTextColor(getResources().getColor(R.color.axis_text_color)); // X-axis label color
    xAxis.setDrawGridLines(false);
    xAxis.setGridColor(getResources().getColor(R.color.black)); // grid line color
    xAxis.setGranularity(0.01f); // distance between gridlines
    DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setLabelCount(7, false);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setSpaceTop(15f);
    leftAxis.setAxisMinimum(0f);
    leftAxis.setGridColor(Color.TRANSPARENT);

    leftAxis.setGridColor(getResources().getColor(R.color.black)); // grid line color
    leftAxis.setGranularity(0.01f); // distance between gridlines

    leftAxis.setTextColor(getResources().getColor(R.color.axis_text_color));
    leftAxis.setDrawGridLines(false);

    // The right axis is disabled here, and the settings that follow only apply if it is enabled
    // again.
    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setEnabled(false);

    rightAxis = chart.getAxisRight();
    rightAxis.setDrawLabels(true);
    rightAxis.setLabelCount(7, true);
    rightAxis.setGridColor(Color.TRANSPARENT);

    rightAxis.setGridColor(getResources().getColor(R.color.black)); // grid line color
    rightAxis.setGranularity(0.01f); // distance between gridlines

    rightAxis.setTextColor(getResources().getColor(R.color.axis_text_color));
    rightAxis.setDrawGridLines(false);
    rightAxis.setSpaceTop(15f);

    rightAxis.setAxisMinimum(0f);
    rightAxis.setDrawLabels(true);

    rightAxis.setLabelCount(7, true);

    Legend l = chart.getLegend();
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    l.setYEntrySpace(16);
    l.setXOffset(16f);
    l.setYOffset(16f);
    l.setDrawInside(false);
    l.setForm(Legend.LegendForm.CIRCLE);
    l.setFormSize(14f);
    l.setTextSize(14f);
    l.setXEntrySpace(10f);
    l.setTextColor(getResources().getColor(R.color.black));

    chart.setExtraBottomOffset(7f);
    // The range 0 to 100 matches percentage bars, and the visible range is capped to match so the
    // axis is not rescaled.
    float leftAxisMax = 100.0f;
    leftAxis.setAxisMaximum(leftAxisMax);
    chart.setVisibleYRangeMaximum(100f, YAxis.AxisDependency.LEFT);
  }

  /**
   * Loads the Rubik Light typeface from assets on the calling thread, then builds the chart data
   * on an io thread and passes it with the typeface to ChartDataSubscriber on the main thread.
   */
  public static void loadChart(MacrosGraphFragment fragment) {
    final Typeface tfLight = Typeface.createFromAsset(fragment.requireContext().getAssets(), "fonts/Rubik-Light.ttf");
    rx.Observable.fromCallable(new MacroDistributionCallable(fragment))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ChartDataSubscriber(fragment, tfLight));
  }

  /**
   * Selects the last bar of the first data set, moves upArrow 60 pixels left of that bar's pixel
   * X, and fills the day details from it. Nothing happens when the chart has no data.
   */
  public static void highlightBar(MacrosGraphFragment fragment, BarChart chart) {
    // Get the last entry from the data set
    com.github.mikephil.charting.data.BarData data = chart.getData();
    if (data != null) {
      // getEntryCount counts the entries of every data set, so this index is the last bar only
      // while the chart holds a single data set.
      int index = data.getEntryCount() - 1;
      com.github.mikephil.charting.data.BarEntry lastEntry = data.getDataSetByIndex(0).getEntryForIndex(index);

      if (lastEntry != null) {
        // Highlight the last entry
        chart.highlightValue(new com.github.mikephil.charting.highlight.Highlight(lastEntry.getX(), lastEntry.getY(), 0), false);

        // Get the position of the highlighted bar
        com.github.mikephil.charting.utils.MPPointD pos = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(lastEntry.getX(), lastEntry.getY());

        Log.d("HighlightPosition", "X: " + pos.x + ", Y: " + pos.y);

        fragment.upArrow.setX((float) pos.x - 60);

        fragment.showDayDetails(lastEntry);
      }
    }
  }

  /**
   * Computes the window averages on an io thread through MacrosCalculateCallable and hands the
   * result to MacrosSubscriber on the main thread. Each call creates a new CoroutineLauncher.
   */
  public static void loadMacroAverages(MacrosGraphFragment fragment) {
    CoroutineLauncher launcher = new CoroutineLauncher();
    MacrosCalculateCallable callable =
        new MacrosCalculateCallable(fragment, launcher);
    rx.Observable
        .fromCallable(callable)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new MacrosSubscriber(fragment));
  }

  /**
   * The entry's data must be a DailyMacros, otherwise the cast fails. Selecting a day collapses
   * the food list, because that list belongs to the previously selected day.
   */
  public final void showDayDetails(com.github.mikephil.charting.data.Entry entry) {
    selectedDay = (DailyMacros) entry.getData();
    foodListArrow.setRotation(DEFAULT_POSITION);
    foodListRecyclerView.setVisibility(View.GONE);
    isFoodListExpanded = false;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      // The day's date must be in yyyy-MM-dd form. If parsing fails, the two date labels keep
      // their old text but the macro amounts below are still updated.
      date = dateFormat.parse(selectedDay.getDate());
      SimpleDateFormat date_format = new SimpleDateFormat("dd MMM yyyy");
      dateSelected.setText(date_format.format(date).toUpperCase());
      viewFoodList.setText("CLICK TO VIEW EATEN FOOD \nON "+date_format.format(date).toUpperCase());

    } catch (ParseException e) {
      e.printStackTrace();
    }
    if (isGraphPercentMode) {
      proteinAmount.setText(selectedDay.getProteinPercentage() + " %");
      carbAmount.setText(selectedDay.getCarbPercentage() + " %");
      fatAmount.setText(selectedDay.getFatPercentage() + " %");
    } else {
      proteinAmount.setText(selectedDay.getProteinInGrams() + " g");
      carbAmount.setText(selectedDay.getCarbInGrams() + " g");
      fatAmount.setText(selectedDay.getFatInGrams() + " g");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the posted callback so it cannot run after the view is gone.
    if (pendingRunnable != null) {
      handler.removeCallbacks(pendingRunnable);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Steps the window back to the daysCount days immediately before the current startDate. Example:
   * with 7 days and a window from today-6 to today, startDate ends at today-13 and endDate at
   * today-7, and the keys run from today-7 down to today-13.
   */
  private static class DateRangeCallable implements Callable<List<String>> {
    private final MacrosGraphFragment screen;

    public DateRangeCallable(MacrosGraphFragment screen) {
      this.screen = screen;
    }

    @Override
    public List<String> call() {
      synchronized (screen) {
      int daysCount = screen.daysCount;
      List<String> datesCopy = new ArrayList<>();
      screen.dayLabels = new ArrayList<>();
      String firstDayDate = "";
      screen.dateRangeLabel = "";
      String lastDayDate = "";
      SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat dateLabelFormat = new SimpleDateFormat("dd MMM");

      for (int i = 0; i < daysCount; i++) {
        // Step one day back before reading the date
        screen.startDate.add(Calendar.DAY_OF_YEAR, -1);
        String isoDate = isoDateFormat.format(screen.startDate.getTime());
        String dateLabel = dateLabelFormat.format(screen.startDate.getTime());

        if (i == 0) {
          lastDayDate = dateLabel;
        }

        // Walking backwards, the last iteration is the oldest day, so it supplies the first half
        // of the label.
        if (i == daysCount - 1) {
          firstDayDate = dateLabel;
        }
        datesCopy.add(isoDate);
        screen.dayLabels.add(dateLabel);
      }

      // Set end date after decrement
      screen.endDate.setTime(screen.startDate.getTime());
      screen.endDate.add(Calendar.DAY_OF_YEAR, daysCount - 1);
      screen.dateRangeLabel = firstDayDate + " - " + lastDayDate;

      return datesCopy;
      }
    }
  }

  /**
   * Main thread half of the back arrow. It stores the new keys, rewrites both HTML report labels
   * with daysCount and the range text, then reloads the chart and the averages.
   */
  private static class DateRangeObserver implements rx.Observer {
    private final MacrosGraphFragment screen;

    public DateRangeObserver(MacrosGraphFragment screen) {
      this.screen = screen;
    }

    @Override
    public void onNext(Object result) {
      // Drops the result if the fragment has been detached while the io work ran, since the views
      // and the context are no longer usable.
      if (screen.isAdded() && screen.getActivity() != null) {
      } else {
        return;
      }
      screen.dateKeys = (List<String>) result;
      screen.dateRangeText.setText(screen.dateRangeLabel);
      screen.belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected" +
          "<b> "
          + screen.daysCount + " days from </b>" + "<b>"+screen.dateRangeLabel+"</b>"
          + ", please <b>select days</b> to change <b>date range</b>"));
      screen.lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of  last selected " +
          "<b>" + screen.daysCount + " days from</b>" + " <b>"+screen.dateRangeLabel+"</b>"));

      loadChart(screen);
      loadMacroAverages(screen);
    }

    @Override
    public void onError(Throwable throwable) {
      // On failure the loading indicator is hidden, but only while the fragment is still attached.
      if (screen.isAdded() && screen.getActivity() != null) {
        screen.loadingIndicator.hide();
      }
    }

    @Override
    public void onCompleted() {
    }
  }

  /**
   * Steps the window forward to the daysCount days right after the current endDate. Example: with
   * 7 days and endDate at today-7, endDate ends at today and startDate at today-6.
   */
  private static class NextDateRangeCallable implements Callable<List<String>> {
    private final MacrosGraphFragment screen;

    public NextDateRangeCallable(MacrosGraphFragment screen) {
      this.screen = screen;
    }

    @Override
    public List<String> call() {
      synchronized (screen) {
      int daysCount = screen.daysCount;
      List<String> datesCopy = new ArrayList<>();
      screen.dayLabels = new ArrayList<>();
      String firstDayDate = "";
      screen.dateRangeLabel = "";
      String lastDayDate = "";
      SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat dateLabelFormat = new SimpleDateFormat("dd MMM");

      for (int i = 0; i < daysCount; i++) {
        // Step one day forward before reading the date
        screen.endDate.add(Calendar.DAY_OF_YEAR, 1);
        String isoDate = isoDateFormat.format(screen.endDate.getTime());
        String dateLabel = dateLabelFormat.format(screen.endDate.getTime());

        if (i == 0) {
          firstDayDate = dateLabel;
        }

        if (i == daysCount - 1) {
          lastDayDate = dateLabel;
        }
        datesCopy.add(isoDate);
        screen.dayLabels.add(dateLabel);
      }

      screen.startDate.setTime(screen.endDate.getTime());
      screen.startDate.add(Calendar.DAY_OF_YEAR, -(daysCount - 1));
      screen.dateRangeLabel = firstDayDate + " - " + lastDayDate;
      // Days are collected oldest first here, so both lists are reversed to match the newest first
      // order of the other date builders. The label was already built as first - last.
      Collections.reverse(datesCopy);
      Collections.reverse(screen.dayLabels);
      return datesCopy;
      }
    }
  }

  /**
   * Main thread half of the next arrow. It does the same work as DateRangeObserver: store the
   * keys, rewrite the labels and reload the chart and the averages.
   */
  private static class NextDateRangeObserver implements rx.Observer {
    private final MacrosGraphFragment screen;

    public NextDateRangeObserver(MacrosGraphFragment screen) {
      this.screen = screen;
    }

    @Override
    public void onNext(Object result) {
      if (screen.isAdded() && screen.getActivity() != null) {
      } else {
        return;
      }

      screen.dateKeys = (List<String>) result;
      screen.dateRangeText.setText(screen.dateRangeLabel);
      screen.belowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected" +
          "<b> "
          + screen.daysCount + " days from </b>" + "<b>"+screen.dateRangeLabel+"</b>"
          + ", please <b>select days</b> to change <b>date range</b>"));
      screen.lastDaysReportLabel.setText(Html.fromHtml("<b>Average Data vs Goal</b> of  last selected " +
          "<b>" + screen.daysCount + " days from</b>" + " <b>"+screen.dateRangeLabel+"</b>"));

      loadChart(screen);
      loadMacroAverages(screen);
    }

    @Override
    public void onError(Throwable throwable) {
      // On failure the loading indicator is hidden, but only while the fragment is still attached.
      if (screen.isAdded() && screen.getActivity() != null) {
        screen.loadingIndicator.hide();
      }
    }

    @Override
    public void onCompleted() {
    }
  }

}
