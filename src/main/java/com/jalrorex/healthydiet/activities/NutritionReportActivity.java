/*
 * Shows a bar chart and daily averages of nutrient intake for the last mCount days (seven by
 * default), with a list for picking which nutrient the chart shows. onCreateView sets up the chart
 * and the list, then getData clears every per-nutrient map and asks the injected presenter for
 * food details. The presenter calls back mapOfFoodDetails with one list of FoodDetail per day
 * string. For each day a total is computed, delivered on the main thread and stored in a
 * date-sorted map. Once a map holds mCount days, its values are averaged into a text view and
 * drawn into the one shared chart, and picking another nutrient replays the stored day lists
 * through setBarChartAccordingToSelection.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllNutrientsAdapter;
import com.jalrorex.healthydiet.custom.DayAxisValueFormatter;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.custom.XYMarkerView;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.presentar.ShowGraphPrseneter;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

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
 * Fragment that serves as the presenter's ShowGraphView, so the presenter's results come back
 * through mapOfFoodDetails rather than through a return value.
 */
public class NutritionReportActivity extends Fragment implements Injectable, ShowGraphPrseneter.ShowGraphView {

    /**
     * onCreateView uses this presenter and the progress dialog handler below, so injection must
     * have filled both fields before the view is created.
     */
    @Inject
    ShowGraphPrseneter mCalorieProgressViewPresenter;

    /**
     * Heading that shows the name of the nutrient currently charted; mapOfFoodDetails and the list
     * click both set it.
     */
    private TextView mSelectedTextView;
    private TextView mDailyCarbGoalTextView,mDailyKclGoalTextView,mAverageKclTextView;
    private TextView mAverageOtherNutrientsTextView;
    /**
     * Calorie totals per day, stored as whole numbers. The TreeMap orders days by date, so
     * values() lists them oldest first whatever order the presenter's HashMap gave. A second
     * result for the same day replaces the first, so the size counts distinct days.
     */
    private Map<Date, Integer> mCalorieMap = new TreeMap<Date, Integer>();
    /**
     * Carb totals per day, filled both by setCarbMap and by the carb branch of
     * setBarChartAccordingToSelection, which therefore add to the same set of days.
     */
    private Map<Date, Double> mCarbMap = new TreeMap();
    private TextView mDailyCarbAverageTextView;
    //for macros
    private TextView mDailyProteinGoalTextView;
    private TextView mDailyFatGoalTextView;
    private TextView mDailyProteinAverageTextView,mDailyFatAverageTextView;
    /**
     * Protein totals per day, shared in the same way between setProteinMap and the protein branch
     * of setBarChartAccordingToSelection.
     */
    private Map<Date, Double> mProteinMap=new TreeMap();

    // for other nutrients
    private Map<Date, Double> mFatMap=new TreeMap();
    /**
     * Each of these maps follows the same rule as the calorie map: one entry per parsed date, and
     * nothing is averaged or drawn until its size equals mCount.
     */
    private Map<Date, Double> mSaturatedFatMap=new TreeMap();
    private Map<Date, Double> mSugarMap=new TreeMap();
    private Map<Date, Double> mFiberFatMap=new TreeMap();
    private Map<Date, Double> mMonoSaturatedFatMap=new TreeMap();
    private Map<Date, Double> mSodiumMap=new TreeMap();
    private Map<Date, Double> mCalciumMap=new TreeMap();
    private Map<Date, Double> mIronMap=new TreeMap();

    private String[] mMealTypeArray=new String[]{"1 Week", "2 Week", "3 Week", "4 Week", "6 Week", "8 Week"};
    /**
     * The single chart that every nutrient draws into, so whichever callback last finds its map
     * full decides what the chart shows.
     */
    private BarChart chartOther;

    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    /**
     * Chart container and the overlay that can replace it; only the Calorie choice in the list
     * changes their visibility.
     */
    private LinearLayout mOtherChartLayout;
    private RelativeLayout mOtherUnlockLayout;

    /**
     * Latest day-to-food-list map from the presenter. It is empty until mapOfFoodDetails runs, so
     * a nutrient picked before then draws nothing.
     */
    private HashMap<String, List<FoodDetail>> mMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.nutrition_report_layout,null);
        MyExceptionHandler.applyException(getActivity());
        // Registers this fragment as the callback target before getData asks for data, because the
        // result arrives through mapOfFoodDetails.
        mCalorieProgressViewPresenter.setShowGraphView(this);
        chartOther=(BarChart)view.findViewById(R.id.chart_other);


        // The settings read mCount for the x-axis label count. setDataOther applies them again
        // before each calorie draw.
        setChartSettings(chartOther);


        mSelectedTextView=(TextView)view.findViewById(R.id.selected_nutrition);
        //for kcal
        mDailyKclGoalTextView=(TextView)view.findViewById(R.id.daily_kcl_goal);
        mAverageKclTextView=(TextView)view.findViewById(R.id.average_kcl);
        mDailyCarbAverageTextView=(TextView)view.findViewById(R.id.carb_average);
        //for macros
        mDailyProteinAverageTextView=(TextView)view.findViewById(R.id.average_protein);
        mDailyFatAverageTextView=(TextView)view.findViewById(R.id.average_fat);
        mDailyProteinGoalTextView=(TextView)view.findViewById(R.id.daily_protein_goal);
        mDailyCarbGoalTextView=(TextView)view.findViewById(R.id.daily_carb_goal);
        mDailyFatGoalTextView=(TextView)view.findViewById(R.id.daily_fat_goal);



        // for other nutrients
        mAverageOtherNutrientsTextView=(TextView)view.findViewById(R.id.average_other_nutients);

        mOtherUnlockLayout=(RelativeLayout)view.findViewById(R.id.other_unlock_layout);
        mOtherChartLayout=(LinearLayout)view.findViewById(R.id.other_chart_layout);


        // List entries come from a string resource, and their text is later matched against fixed
        // names. The match is case-sensitive for Calorie here and lower-cased in
        // setBarChartAccordingToSelection, so an entry that matches none of those names charts
        // nothing.
        final String[] nutrientsArray=getResources().getStringArray(R.array.all_nutrients_array);
        final List<String> nutrientsList=new ArrayList<>(Arrays.asList(nutrientsArray));

        RecyclerView allNutrientsRecyclerView=(RecyclerView)view.findViewById(R.id.other_nutrients_recyclerview);
        final AllNutrientsAdapter otherNutrientsRecyclerViewAdapter=new AllNutrientsAdapter(getActivity(),nutrientsList);
        // Marks the tapped row and records its name in nutrientSelected, which
        // setAverageOfOtherNutrients also reads for the unit. It then replays the stored days for
        // that nutrient.
        otherNutrientsRecyclerViewAdapter.setAllNutrientClickListener(new AllNutrientsAdapter.AllNutrientClickListener() {
            @Override
            public void itemClicked(int itemPosition) {
                otherNutrientsRecyclerViewAdapter.setSelectedDiet(itemPosition);
                nutrientSelected=nutrientsList.get(itemPosition);
                if (nutrientSelected.equals("Calorie"))
                {
                    mSelectedTextView.setText(nutrientSelected);
                    updateBasedOnNutrientSelected(nutrientSelected);
                    // Only the Calorie choice shows the chart container and hides the overlay;
                    // other choices leave both as they were.
                    mOtherChartLayout.setVisibility(View.VISIBLE);
                    mOtherUnlockLayout.setVisibility(View.GONE);
                }else{
                    mSelectedTextView.setText(nutrientSelected);
                    updateBasedOnNutrientSelected(nutrientSelected);

                }
            }
        });
        allNutrientsRecyclerView.setAdapter(otherNutrientsRecyclerViewAdapter);

        // The overlay's button opens the purchase screen as a new activity.
        view.findViewById(R.id.other_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });

        // Data is requested last, so that every view the callbacks write into already exists.
        getData();
        return view;

    }
    /**
     * Name of the charted nutrient. It starts as Calorie, so the first load draws calories.
     */
    private String nutrientSelected="Calorie";
    /**
     * Number of days requested from the presenter and the size a map must reach before it is
     * drawn; setChartSettings also uses it for the x-axis label count.
     */
    int mCount=7;

    /**
     * Computes one day's total for the named nutrient, files it under that day's date and, once
     * that nutrient's map holds mCount days, averages and draws it. The name is compared in lower
     * case against eleven fixed names. Calorie goes to setDataOther; protein, carb and fat go to
     * setDataForMacros; the rest go to setDataForMacrosOther. Averages from this method go to the
     * shared other-nutrients text view.
     */
    private void setBarChartAccordingToSelection(final String nutrientSelected, int count, final List<FoodDetail> foodDetailList, final String day) {

        final GetTotalNutritionDataUtils nutrientsUtils=new GetTotalNutritionDataUtils();

        if (nutrientSelected.toLowerCase().equals("calorie"))
        {
            // Observable.just receives a value that is already computed, so the total is worked
            // out on the calling thread. subscribeOn only moves the emission, and observeOn
            // delivers the result on the main thread, where the maps and views are changed.
            Observable.just(nutrientsUtils.calculateTotalCalorie(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalCalorie) {
                            // The cast truncates toward zero, so a total of 1999.9 is stored as
                            // 1999.
                            int calorieValue=(int)((double)totalCalorie);


                            Date dateObj =null;
                            try {
                                // Day keys must be in yyyy-MM-dd form, parsed in the default time
                                // zone. A key that fails to parse is logged and skipped, which can
                                // leave the map below mCount so that nothing is drawn.
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                 mCalorieMap.put(dateObj,calorieValue);

                                // Once the map is full, each later put for an existing day keeps
                                // the size at mCount. Every following callback, such as those from
                                // picking the same nutrient again, therefore redraws the chart
                                // with the values present at that moment.
                                if (mCalorieMap.size()==mCount)
                                {

                                    ArrayList<Integer> kclList=new ArrayList(mCalorieMap.values());
                                    // Reversal gives a newest-first list, which the chart methods
                                    // read from the end so that bars still run from oldest to
                                    // newest.
                                    Collections.reverse(kclList);
                                    // This branch writes its calorie average, labelled kcal, into
                                    // the other-nutrients text view, while setCalorieMap writes to
                                    // the calorie text view.
                                    setAverageOfOtherNutrientsCalorie(kclList,mCount);
                                    setDataOther(mCount,5000,kclList,chartOther);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });

        }else if(nutrientSelected.toLowerCase().equals("protein"))
        {

            Observable.just(nutrientsUtils.calculateTotalProtien(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                // Shares mProteinMap with setProteinMap, so both paths fill the
                                // same mCount days.
                                mProteinMap.put(dateObj,totalProtein);

                                if (mProteinMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mProteinMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    // Protein, carb and fat are drawn through setDataForMacros,
                                    // which picks the colour from the type string when it first
                                    // creates the data set.
                                    setDataForMacros(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }
        else if(nutrientSelected.toLowerCase().equals("carb"))
        {

            Observable.just(nutrientsUtils.calculateTotalCarbs(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalCarb) {

                            Date dateObj =null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mCarbMap.put(dateObj,totalCarb);

                                if (mCarbMap.size() == mCount) {
                                    ArrayList<Double> kclList = new ArrayList(mCarbMap.values());
                                    Collections.reverse(kclList);
                                    setAverageOfOtherNutrients(kclList, mCount);
                                    setDataForMacros(mCount, 5000, kclList, chartOther, "carb");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }
        else if(nutrientSelected.toLowerCase().equals("fat"))
        {
            Observable.just(nutrientsUtils.calculateTotalFat(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalFat) {

                            Date dateObj =null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mFatMap.put(dateObj,totalFat);

                               if (mFatMap.size() == mCount) {
                                    ArrayList<Double> kclList = new ArrayList(mFatMap.values());
                                    Collections.reverse(kclList);
                                    setAverageOfOtherNutrients(kclList, mCount);
                                    setDataForMacros(mCount, 5000, kclList, chartOther, "fat");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }else if(nutrientSelected.toLowerCase().equals("saturated fat"))
        {
            // The remaining seven nutrients are filled only through these branches, because
            // mapOfFoodDetails pre-fills only calorie, carb, protein and fat.
            Observable.just(nutrientsUtils.calculateTotalSaturatedFat(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mSaturatedFatMap.put(dateObj,totalProtein);

                                if (mSaturatedFatMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mSaturatedFatMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    // Every nutrient in this group passes protein as the type, and
                                    // setDataForMacrosOther colours a new data set orange whatever
                                    // type it gets.
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }
        else if(nutrientSelected.toLowerCase().equals("monounsaturated fat"))
        {

            Observable.just(nutrientsUtils.calculateTotalMonoSaturatedFat(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mMonoSaturatedFatMap.put(dateObj,totalProtein);

                                if (mMonoSaturatedFatMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mMonoSaturatedFatMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }
        else if(nutrientSelected.toLowerCase().equals("sugar"))
        {

            Observable.just(nutrientsUtils.calculateTotalSugar(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mSugarMap.put(dateObj,totalProtein);

                                if (mSugarMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mSugarMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }
        else if(nutrientSelected.toLowerCase().equals("fiber"))
        {

            Observable.just(nutrientsUtils.calculateTotalFibers(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mFiberFatMap.put(dateObj,totalProtein);

                                if (mFiberFatMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mFiberFatMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });


        }
        else if(nutrientSelected.toLowerCase().equals("sodium"))
        {
            Observable.just(nutrientsUtils.calculateTotalSodium(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                // The sodium average shows mg because setAverageOfOtherNutrients
                                // checks nutrientSelected; every other nutrient here, calcium and
                                // iron included, shows g.
                                mSodiumMap.put(dateObj,totalProtein);

                                if (mSodiumMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mSodiumMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });


        }
        else if(nutrientSelected.toLowerCase().equals("calcium"))
        {

            Observable.just(nutrientsUtils.calculateTotalCalcium(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mCalciumMap.put(dateObj,totalProtein);

                                if (mCalciumMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mCalciumMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });

        }
        else if(nutrientSelected.toLowerCase().equals("iron"))
        {

            // Last name checked. A name that matched none of the branches falls through without
            // touching any map or view.
            Observable.just(nutrientsUtils.calculateTotalIron(foodDetailList)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double totalProtein) {


                            Date dateObj = null;
                            try {
                                dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mIronMap.put(dateObj,totalProtein);

                                if (mIronMap.size() == mCount) {
                                    ArrayList<Double> proteinList = new ArrayList(mIronMap.values());
                                    Collections.reverse(proteinList);
                                    setAverageOfOtherNutrients(proteinList, mCount);
                                    setDataForMacrosOther(mCount, 5000, proteinList, chartOther, "protein");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    });



        }

    }

    /**
     * applies axis, legend and marker settings to the chart
     */
    private void setChartSettings(BarChart chartOther) {

        // The font is loaded from assets on every call, and this method runs once in onCreateView
        // and again before each calorie draw.
        Typeface mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rubik-Light.ttf");

        chartOther.setDrawBarShadow(false);
        chartOther.setDrawValueAboveBar(true);
        chartOther.getDescription().setEnabled(false);
        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        chartOther.setMaxVisibleValueCount(10);
        // scaling can now only be done on x- and y-axis separately
        chartOther.setPinchZoom(false);

        chartOther.setDrawGridBackground(false);

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chartOther);

        XAxis xAxis = chartOther.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(0f);
        xAxis.setTypeface(mTfLight);
        // With 28 or more days the label count is set to 0. With fewer days, one label per day is
        // requested, for example 7 labels for the default seven days.
        if (mCount>=28)
        {
            xAxis.setLabelCount(0);

        }
        else {
            xAxis.setLabelCount(mCount);
        }

        new MyAxisValueFormatter();

        YAxis leftAxis = chartOther.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)



        YAxis rightAxis = chartOther.getAxisRight();
        rightAxis.setEnabled(false);


        YAxis rightAxis1 = chartOther.getAxisRight();
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setLabelCount(8, false);
        rightAxis1.setSpaceTop(15f);
        rightAxis1.setAxisMinimum(0f);

        Legend l = chartOther.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // The marker shown for a highlighted bar formats its x value through the day formatter,
        // which is bound to this chart.
        XYMarkerView mv = new XYMarkerView(getActivity(), xAxisFormatter);
        mv.setChartView(chartOther); // For bounds control
        chartOther.setMarker(mv); // Set the marker to the chartOther
    }

    /**
     * Resets every per-day map and the stored day lists, so a fresh load counts up to mCount from
     * nothing instead of mixing with older days. It then asks the presenter for mCount days,
     * passing the current date.
     */
    private void getData() {
        mMap.clear();
        mCalorieMap.clear();
        mProteinMap.clear();
        mFatMap.clear();
        mCarbMap.clear();
        // for other nutrients
        mMonoSaturatedFatMap.clear();
        mSaturatedFatMap.clear();
        mSugarMap.clear();
        mFiberFatMap.clear();
        mSodiumMap.clear();
        mCalciumMap.clear();
        mIronMap.clear();

       // Only setDataOther dismisses this dialog, so it stays up until a calorie map reaches
       // mCount days.
       mProgressDialogHandler.showProgressDialog(getActivity());
                Date mTodaysDate = new Date();
                mCalorieProgressViewPresenter.getFoodDetailList(NutritionReportActivity.this, mTodaysDate,mCount);
    }

    /**
     * Draws integer calorie totals. When the chart has no data, it creates the data set, its blue
     * colour, a bar width and a rounded-bar renderer. When data is present, only the values of the
     * first data set are swapped, so the colour and renderer from the first creation stay.
     */
    private void setDataOther(int count, float range, List<Integer> kclList, BarChart chart) {
        mProgressDialogHandler.dismissDialog();
        // Settings are applied again so the x-axis label count follows the current mCount.
        setChartSettings(chart);

        Typeface mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rubik-Light.ttf");

        ArrayList<BarEntry> values = new ArrayList<>();

        int j=1;
        // Reads from the last index to the first, undoing the callers' newest-first reversal. For
        // the list [v7, v6, …, v1] the entries become (1, v1) through (7, v7), so the oldest day
        // sits at x = 1.
        for (int i=kclList.size(); i>0;i--){
            float val=kclList.get(i-1);

            values.add(new BarEntry(j++, val));
        }

        // Reusing the existing data set keeps whatever colour it was created with, even if
        // setDataForMacros created it orange.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setValueTypeface(mTfLight);
            chart.invalidate();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set1;


            set1 = new BarDataSet(values,"");
            set1.setValueTypeface(mTfLight);


            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.new_intermi_blue));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            // Entries sit one x unit apart, so a width of 0.2 makes each bar fill a fifth of its
            // slot.
            data.setBarWidth(.2f);

            chart.setData(data);
            chart.getData().notifyDataChanged();

            // The custom renderer with radius 20 is installed only when this method creates the
            // data. Charts first filled by the macro methods keep the default renderer.
            CustomBarChartRender mCustomBarChartRender = new CustomBarChartRender(chart,chart.getAnimator(), chart.getViewPortHandler());
            mCustomBarChartRender.setRadius(20);
            chart.setRenderer(mCustomBarChartRender);

            chart.invalidate();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Draws double totals for protein, carb or fat, narrowing each to float, with the same x =
     * 1..n order as setDataOther. Unlike setDataOther it does not dismiss the dialog, reapply
     * chart settings or install a renderer.
     */
    private void setDataForMacros(int count, float range, List<Double> kclList, BarChart chart,String type) {

        ArrayList<BarEntry> values = new ArrayList<>();
        int j=1;
        for (int i=kclList.size(); i>0;i--){
            double valDouble=kclList.get(i-1);
            float val=(float)valDouble;
            values.add(new BarEntry(j++, val));
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);

            chart.getData().notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set1;


            set1 = new BarDataSet(values,"");


            set1.setDrawIcons(false);

            // Protein, carb and fat all get the same orange, and only when the data set is new;
            // any other type keeps the data set's default colour.
            if (type.equals("protein"))
            {
                set1.setColor(getResources().getColor(R.color.cfast_orange));

            }
            if (type.equals("carb"))
            {
                set1.setColor(getResources().getColor(R.color.cfast_orange));

            }
            if (type.equals("fat"))
            {
                set1.setColor(getResources().getColor(R.color.cfast_orange));

            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            data.setBarWidth(.2f);

            chart.setData(data);
            chart.getData().notifyDataChanged();

            chart.invalidate();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Draws the seven other nutrients in the same way as setDataForMacros, but always colours a
     * newly created data set orange.
     */
    private void setDataForMacrosOther(int count, float range, List<Double> kclList, BarChart chart,String type) {

        ArrayList<BarEntry> values = new ArrayList<>();
        int j=1;
        for (int i=kclList.size(); i>0;i--){
            double valDouble=kclList.get(i-1);
            float val=(float)valDouble;
            values.add(new BarEntry(j++, val));
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.invalidate();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set1;


            set1 = new BarDataSet(values,"");


            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.cfast_orange));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            data.setBarWidth(.2f);

            chart.setData(data);
            chart.getData().notifyDataChanged();

            chart.invalidate();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Averages only the days with a non-zero total, using integer division, so days with nothing
     * logged do not pull the average down. Example: [0, 1800, 2100, 0, 2000, 0, 1900] gives 7800 /
     * 4 = 1950. If every day is zero, the text is left as it was.
     */
    private void setAverage(List<Integer> kcalList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<kcalList.size();i++)
        {
            if (kcalList.get(i)!=0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=sumOfKcals+kcalList.get(i);
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;
            mAverageKclTextView.setText("Average : " + average+" calories");
        }
    }
    /**
     * Same non-zero average for protein, but the running sum is cast to int after each addition.
     * With 10.6 and then 20.7 the sum goes 10, then 30, so the text shows 15 g instead of 15.65.
     */
    private void setAverageProtein(List<Double> kcalList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<kcalList.size();i++)
        {
            if (kcalList.get(i)!=0.0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=(int) (sumOfKcals+kcalList.get(i));
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;
            mDailyProteinAverageTextView.setText("Average : " + average+" g");
        }
    }
    /**
     * Non-zero average for the nutrient named in nutrientSelected, written to the shared
     * other-nutrients text view, with the same per-step truncation as setAverageProtein. The unit
     * comes from the field, not from a parameter: mg for sodium and g otherwise.
     */
    private void setAverageOfOtherNutrients(List<Double> proteinList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<proteinList.size();i++)
        {
            if (proteinList.get(i)!=0.0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=(int) (sumOfKcals+proteinList.get(i));
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;
            if (nutrientSelected.equalsIgnoreCase("Sodium"))
            {
                mAverageOtherNutrientsTextView.setText("Average : " + average+" mg");

            }else{
                mAverageOtherNutrientsTextView.setText("Average : " + average+" g");

            }
        }
    }
    /**
     * Calorie variant of the shared average. Integer entries are unboxed and compared with 0.0,
     * which matches only zero, and the result is labelled kcal.
     */
    private void setAverageOfOtherNutrientsCalorie(List<Integer> proteinList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<proteinList.size();i++)
        {
            if (proteinList.get(i)!=0.0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=sumOfKcals+proteinList.get(i);
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;

                mAverageOtherNutrientsTextView.setText("Average : " + average+" kcal");


        }
    }

    /**
     * Carb average written into its own text view, using the same non-zero rule and per-step
     * truncation as setAverageProtein.
     */
    private void setAverageCarb(List<Double> kcalList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<kcalList.size();i++)
        {
            if (kcalList.get(i)!=0.0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=(int) (sumOfKcals+kcalList.get(i));
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;
            mDailyCarbAverageTextView.setText("Average : " + average+" g");
        }
    }
    /**
     * Fat average written into its own text view, using the same non-zero rule and per-step
     * truncation as setAverageProtein.
     */
    private void setAverageFat(List<Double> kcalList,int count)
    {
        int nonZeroDays=0;
        int sumOfKcals=0;
        for (int i=0;i<kcalList.size();i++)
        {
            if (kcalList.get(i)!=0.0)
            {
                nonZeroDays=nonZeroDays+1;
                sumOfKcals=(int) (sumOfKcals+kcalList.get(i));
            }
        }
        if (nonZeroDays!=0) {
            int average = sumOfKcals / nonZeroDays;
            mDailyFatAverageTextView.setText("Average : " + average+" g");
        }
    }

    /**
     * Presenter callback with one food list per day string. It keeps the map for later nutrient
     * changes, then for each day files the four fixed totals (calorie, carb, protein, fat) and the
     * selected nutrient. With the default Calorie selection, each day's calorie total is filed
     * twice under the same date key, once by setCalorieMap and once by
     * setBarChartAccordingToSelection.
     */
    @Override
    public void mapOfFoodDetails(HashMap<String, List<FoodDetail>> mapOfAllFoodDetail,List<String> dateList) {

        mMap=mapOfAllFoodDetail;
        // HashMap key order is unspecified, which is why chronological order comes from the
        // date-keyed TreeMaps and not from this list.
        List<String> keyArray=new ArrayList<>(mMap.keySet());
        System.out.println("days array"+keyArray);

        for (int i=0;i<keyArray.size();i++)
        {
            String day=keyArray.get(i);
            List<FoodDetail> list=mapOfAllFoodDetail.get(day);


            // for calorie
            setCalorieMap(list,day);
            // for carb
            setCarbMap(list,day);
            // for protein
            setProteinMap(list,day);
            // for fat
            setFatMap(list,day);


            setBarChartAccordingToSelection(nutrientSelected,mCount,list,day);
        }
        // Then goes over every day a second time for the selected nutrient, overwriting its
        // entries with the same totals.
        mSelectedTextView.setText(nutrientSelected);
        updateBasedOnNutrientSelected(nutrientSelected);
    }

    /**
     * Used by the list click and by mapOfFoodDetails. It only reuses mMap and never requests new
     * data, so before the first load it does nothing.
     */
    public void updateBasedOnNutrientSelected(String nutrientSelected)
    {

        List<String> keyArray=new ArrayList<>(mMap.keySet());
        System.out.println("days array"+keyArray);

        for (int i=0;i<keyArray.size();i++)
        {
            String day=keyArray.get(i);
            List<FoodDetail> list=mMap.get(day);
            setBarChartAccordingToSelection(nutrientSelected,mCount,list,day);
        }

    }

    /**
     * Files one day's calorie total into mCalorieMap. Once the map holds mCount days, it writes
     * the average to the calorie text view and draws calories, which also dismisses the progress
     * dialog.
     */
    private void setCalorieMap(List<FoodDetail> list,final String day) {
        GetTotalNutritionDataUtils utils=new GetTotalNutritionDataUtils();

        Observable.just(utils.calculateTotalCalorie(list)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalCalorie) {
                        int calorieValue=(int)((double)totalCalorie);


                        Date dateObj =null;
                        try {
                            dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mCalorieMap.put(dateObj,calorieValue);

                                if (mCalorieMap.size()==mCount)
                                {

                                    ArrayList<Integer> kclList=new ArrayList(mCalorieMap.values());
                                    Collections.reverse(kclList);
                                    setAverage(kclList,mCount);
                                    setDataOther(mCount,5000,kclList,chartOther);
                                }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Files one day's carb total into mCarbMap. Once the map is full, it shows the carb average
     * and draws carbs in orange through setDataForMacros.
     */
    private void setCarbMap(List<FoodDetail> list,final String day) {
        GetTotalNutritionDataUtils utils=new GetTotalNutritionDataUtils();

        Observable.just(utils.calculateTotalCarbs(list)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalCarb) {

                        Date dateObj =null;
                        try {
                            dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                            mCarbMap.put(dateObj,totalCarb);

                            if (mCarbMap.size() == mCount) {
                                ArrayList<Double> kclList = new ArrayList(mCarbMap.values());
                                Collections.reverse(kclList);
                                setAverageCarb(kclList, mCount);
                                setDataForMacros(mCount, 5000, kclList, chartOther, "carb");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Files one day's protein total into mProteinMap. Once the map is full, it shows the protein
     * average and draws protein through setDataForMacros.
     */
    private void setProteinMap(List<FoodDetail> list,final String day) {
        GetTotalNutritionDataUtils utils=new GetTotalNutritionDataUtils();

        Observable.just(utils.calculateTotalProtien(list)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalProtein) {


                        Date dateObj = null;
                        try {
                            dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mProteinMap.put(dateObj,totalProtein);

                                if (mProteinMap.size() == mCount) {
                                    ArrayList<Double> kclList = new ArrayList(mProteinMap.values());
                                    Collections.reverse(kclList);
                                    setAverageProtein(kclList, mCount);
                                    setDataForMacros(mCount, 5000, kclList, chartOther, "protein");
                                }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Files one day's fat total into mFatMap. Once the map is full, it shows the fat average and
     * draws fat through setDataForMacros; like the other three, it draws into the shared chart.
     */
    private void setFatMap(List<FoodDetail> list,final String day) {
        GetTotalNutritionDataUtils utils=new GetTotalNutritionDataUtils();

        Observable.just(utils.calculateTotalFat(list)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalFat) {

                        Date dateObj =null;
                        try {
                            dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(day);

                                mFatMap.put(dateObj,totalFat);

                                if (mFatMap.size() == mCount) {
                                    ArrayList<Double> kclList = new ArrayList(mFatMap.values());
                                    Collections.reverse(kclList);
                                    setAverageFat(kclList, mCount);
                                    setDataForMacros(mCount, 5000, kclList, chartOther, "fat");
                                }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
}
