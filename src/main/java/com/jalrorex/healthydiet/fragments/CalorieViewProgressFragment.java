/*
 * Builds a 30-day nutrition timeline. The injected presenter is asked for each day's food entries
 * and returns them through the mapOfFoodDetails callback. One helper per nutrient sums each day's
 * foods into a TreeMap keyed by date, and when a map reaches mCount entries its values are copied
 * newest-first into the shared CalorieProgressViewModel. A Handler loop started in onCreateView
 * checks once per second whether all eleven maps are full; it then gives the model to the
 * RecyclerView adapter and dismisses the progress dialog, and onDestroyView cancels the loop.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ShowGraphViewForNutritionActivity;
import com.jalrorex.healthydiet.activities.StatsActivity;
import com.jalrorex.healthydiet.adapters.CalorieProgressViewRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.CalorieProgressViewModel;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.CalorieTimeLinePresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.widget.ChartView;
import com.jalrorex.healthydiet.widget.Fab;
import com.jalrorex.healthydiet.widget.InputData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Receives the per-day food data through the ShowGraphView callback and turns it into the lists
 * the timeline adapter shows; the host activity must implement ThemeListener or onAttach fails.
 */
public class CalorieViewProgressFragment extends Fragment implements Injectable, CalorieTimeLinePresenter.ShowGraphView {
    /**
     * Root of the inflated layout, kept so onCreateView can look up child views and return it.
     */
    private View view;



    /**
     * Shown before the presenter request and dismissed by the polling runnable once every nutrient
     * map is complete.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    /**
     * Taken from the host activity in onAttach; onCreateView calls it on API 21 and above.
     */
    private ThemeListener mThemeListener;
    private int statusBarColor;
    public TextView mKcalLabelOnHeadingTextView;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private Date mDate;

    private TextView mCalorieAvgTextView,mProteinAvgTextView,mCarbTextView,mFatTextView;
    private ProgressBar mKclAvgProgressBar,mProteinAvgProgressBar,mCarbAvgProgressBar,mFatAvgProgressBar;
    private TextView mCalorieButton,mProtienButton,mFatButton;





    private Calendar mCalendar;
    private ArrayList mListOfDates;
    private List<FoodDetail> mFoodDetailList;






    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;
    private LinearLayoutManager linearLayoutManager;
    private TextView mTypeTextView,mLoadingDataTextView;
    private Button mMonthlyButton;
    private Button mWeeklyButton;
    private ChartView chartView;
    private Fab fab;



    private boolean mIsWeekSelected = true;
    private boolean isLoading = true;
    /**
     * Shared target of all eleven map setters and of the polling runnable; the adapter is only
     * built from it after every list has been set.
     */
    private CalorieProgressViewModel mCalorieProgressViewModel = new CalorieProgressViewModel();

    /**
     * TreeMap keyed by parsed date, so values() always come out oldest day first no matter in
     * which order the subscriptions deliver; a repeated date overwrites its entry instead of
     * adding one.
     */
    private Map<Date,Integer> mCalorieMap = new TreeMap<Date, Integer>();
    private Map<Date,Double> mCarbMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mProteinMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mFatMap = new TreeMap<Date, Double>();

    /**
     * Same date-keyed layout as the maps above; each map's size is compared with mCount separately
     * before the adapter is built.
     */
    private Map<Date,Double> mSaturatedFatMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mSugarMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mFiberFatMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mMonoSaturatedFatMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mSodiumMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mCalciumMap = new TreeMap<Date, Double>();
    private Map<Date,Double> mIronMap = new TreeMap<Date, Double>();

    /**
     * Number of days requested from the presenter, and the exact size every nutrient map must
     * reach; a map that ends with fewer entries keeps the poll running.
     */
    private int mCount = 30;


    /**
     * Supplies the food entries; onCreateView registers this fragment as its ShowGraphView before
     * calling getFoodDetailList.
     */
    @Inject
    CalorieTimeLinePresenter mCalorieProgressViewPresenter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Created only inside the polling runnable, after all maps hold mCount entries.
     */
    private CalorieProgressViewRecyclerViewAdapter calorieProgressViewRecyclerViewAdapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // ThemeListener.
        mThemeListener = (ThemeListener) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment does not get onCreateOptionsMenu and the graph menu item
        // does not appear.
        setHasOptionsMenu(true);

        MyExceptionHandler.applyException(getActivity());
    }

    private CardView mCardView;
    private AppBarLayout mAppBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setting the theme before inflation lets the inflated views resolve attributes from
        // AppThemeRed.
        getActivity().setTheme(R.style.AppThemeRed);
        // With a null root, layout params of the XML root are not resolved against a parent, and
        // nothing is attached; the view is returned to the fragment manager instead.
        view = inflater.inflate(R.layout.calorie_progress_view,null);



        mLoadingDataTextView = view.findViewById(R.id.loading_data);
        mLoadingDataTextView.setVisibility(View.GONE);

        // Window.setStatusBarColor exists only from API 21, so the status bar color and the theme
        // callback are skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mThemeListener.themeChanged(4);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        }


        // Logs a screen_view analytics event whose screen name and class are both this fragment's
        // simple class name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);



        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Nutrition Timeline");
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        toolbar.setBackgroundResource(R.color.cfast_orange);
        // The navigation icon pops the fragment back stack, returning to whatever screen was
        // stacked below.
        toolbar.setNavigationOnClickListener(createOnClickListener());

        mCardView = (CardView)view.findViewById(R.id.cardview);
        mAppBarLayout = (AppBarLayout)view.findViewById(R.id.appbar_layout);
        // Must happen before getFoodDetailList so the presenter can deliver mapOfFoodDetails back
        // to this fragment.
        mCalorieProgressViewPresenter.setShowGraphView(this);


        mCalorieAvgTextView = (TextView)view.findViewById(R.id.kcl_avg);
        mProteinAvgTextView = (TextView)view.findViewById(R.id.total_protien);
        mCarbTextView = (TextView)view.findViewById(R.id.total_carbs);
        mFatTextView = (TextView)view.findViewById(R.id.total_fat);


        mKclAvgProgressBar=(ProgressBar)view.findViewById(R.id.progress_bar_kcl);
        mProteinAvgProgressBar=(ProgressBar)view.findViewById(R.id.progress_bar_protien);
        mCarbAvgProgressBar=(ProgressBar)view.findViewById(R.id.progress_bar_carb);
        mFatAvgProgressBar=(ProgressBar)view.findViewById(R.id.progress_bar_fat);


        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        mTypeTextView = (TextView) view.findViewById(R.id.type);

        mKcalLabelOnHeadingTextView = (TextView) view.findViewById(R.id.kcl_label);
        // Unit label comes from CalUtils so the heading matches the unit used in the calorie
        // averages.
        String unitName = CalUtils.getCalUnit(getActivity());
        mKcalLabelOnHeadingTextView.setText(unitName);

        setUpRecyclerView(recyclerView, getActivity());

        // isAdded guards against showing the dialog when the fragment is no longer attached to its
        // activity.
        if(isAdded()){
            mProgressDialogHandler.showProgressDialog(getActivity());
        }

        // The presenter gets today's date and mCount, and answers asynchronously via
        // mapOfFoodDetails; nothing below waits for it directly.
        mDate = new Date();
        mCalorieProgressViewPresenter.getFoodDetailList(this,mDate,mCount);

        // poll every second until all nutrition maps hold a value for each day
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every one of the eleven maps must hold exactly mCount dates; with mCount 30, a
                // map holding 29 days sends the runnable to the else branch and retries a second
                // later.
                if(mCalorieMap.size()==mCount
                        && mFatMap.size()==mCount
                        && mCarbMap.size()==mCount
                        && mProteinMap.size()==mCount
                        && mSaturatedFatMap.size()==mCount
                        && mMonoSaturatedFatMap.size()==mCount
                        && mSugarMap.size()==mCount
                        && mFiberFatMap.size()==mCount
                        && mSodiumMap.size()==mCount
                        && mCalciumMap.size()==mCount
                        && mIronMap.size()==mCount){

                        // keySet of the TreeMap is in ascending date order, so the date list
                        // starts with the oldest day.
                        mCalorieProgressViewModel.setDateList(new ArrayList<Date>(mCalorieMap.keySet()));
                        mProgressDialogHandler.dismissDialog();
                        // The adapter is only built here, after all nutrient lists on the model
                        // have been set by the map callbacks.
                        calorieProgressViewRecyclerViewAdapter = new CalorieProgressViewRecyclerViewAdapter(getActivity(), mCalorieProgressViewModel);
                        recyclerView.setAdapter(calorieProgressViewRecyclerViewAdapter);


                }
                else{
                    // Reposts this same runnable; the loop ends only when all maps are complete or
                    // onDestroyView clears the handler.
                    handler.postDelayed(this,1000);
                }
            }
        },1000);

        // Opens StatsActivity without passing any extras.
        view.findViewById(R.id.show_graphs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StatsActivity.class);
                startActivity(intent);


            }
        });




        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the orange status bar whenever the fragment returns to the foreground, as
        // other screens may have changed it.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));


    }

    @Override
    public void onDestroyView() {
        // Removes every pending callback, including the polling runnable, so it cannot touch
        // recyclerView or the dialog after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Returns 0 below API 21 because the window has no readable status bar color there.
     */
    private int getStatusBarColor() {
        int color = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getActivity().getWindow();
            color = w.getStatusBarColor();
        }
        return color;
    }

    /**
     * Does nothing below API 21, matching the version check in getStatusBarColor.
     */
    private void setStatusBarColor(int c) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getActivity().getWindow();
            w.setStatusBarColor(c);
        }
    }






    /**
     * Scales the card view on both axes to the given factor; the two animators run at the same
     * time for 50 ms, and the overshoot interpolator makes the card pass the target slightly
     * before settling.
     */
    private void changeSize(float value) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(mCardView, "scaleX", value);
        scale.setInterpolator(new OvershootInterpolator());
        scale.setDuration(50);
        scale.start();

        ObjectAnimator scale2 = ObjectAnimator.ofFloat(mCardView, "scaleY", value);
        scale2.setInterpolator(new OvershootInterpolator());
        scale2.setDuration(50);
        scale2.start();
    }



    /**
     * Wraps each calorie value in an InputData and stamps it with a day timestamp, so the list
     * maps to consecutive days ending at today.
     */
    private List<InputData> createChartData(List<Integer> mCalorieList) {
        List<InputData> inputDataList = new ArrayList<>();

        for (int i = 0; i < mCalorieList.size(); i++) {
            InputData customInputData = new InputData(mCalorieList.get(i));
            inputDataList.add(customInputData);
        }


        long now = System.currentTimeMillis();
        // now % one day gives the milliseconds since midnight UTC, so startTime is today's UTC
        // midnight; for example 90,000,000 ms after the epoch gives 90,000,000 - 3,600,000 =
        // 86,400,000.
        long startTime = now - (now % TimeUnit.DAYS.toMillis(1));


        for (int i = 0; i < inputDataList.size(); i++) {
            // oldest day first, so the last entry falls on today
            long millis = inputDataList.size() - 1 - i;
            // With three entries, i=0 gets startTime minus 2 days, i=1 minus 1 day, and i=2 gets
            // startTime itself.
            long nextDayInMillis = startTime - TimeUnit.DAYS.toMillis(millis);

            inputDataList.get(i).setMillis(nextDayInMillis);
        }

        return inputDataList;
    }

    /**
     * Uses a vertical LinearLayoutManager; setHasFixedSize(false) lets the list re-measure itself
     * as items change.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // onDraw is overridden without super, so no divider line is painted, while the
        // decoration's item offsets still add spacing between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL ) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // dont call super
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }





    /**
     * Averages calories over days with a nonzero total only, so empty days do not drag the average
     * down; for [0, 2000, 1000] the total is 3000 over 2 days, giving 1500 before unit conversion.
     */
    private void setAvgDataForCalorie(List<Integer> mCalorieValues) {
        int total_kcl = 0;
        int totalItems = 0;
        for(int i=0; i<mCalorieValues.size();i++){
            if(mCalorieValues.get(i)!=0){
                total_kcl = total_kcl + mCalorieValues.get(i);
                totalItems++;
            }
        }

        String unitName = CalUtils.getCalUnit(getActivity());
        // A zero total means no day was counted, so this check also avoids dividing by a zero
        // totalItems.
        if(total_kcl!=0){
            // Integer division drops the remainder: 3001 over 2 days gives 1500.
            int avg_cal_value = total_kcl/totalItems;
            int convertedCalorie = CalUtils.getConvertedCalorie(getActivity(),avg_cal_value);
            // The daily goal is converted with the same CalUtils call as the average, so the bar
            // maximum and progress share one unit.
            int dailyCalValue = CalUtils.getConvertedCalorie(getActivity(),Prefs.getDailyCalorieValue(getActivity()));
            mKclAvgProgressBar.setMax(dailyCalValue);
            mKclAvgProgressBar.setProgress(convertedCalorie);
            mCalorieAvgTextView.setText(String.valueOf(convertedCalorie)+"/"+dailyCalValue+" "+unitName);
        }
        else{
            // Only the text is set here; the progress bar keeps whatever max and progress it
            // already had.
            int dailyCalValue = CalUtils.getConvertedCalorie(getActivity(),Prefs.getDailyCalorieValue(getActivity()));
            mCalorieAvgTextView.setText("0"+"/"+dailyCalValue+" "+unitName);

        }

    }

    /**
     * Same nonzero-day average as for calories, but the total is cast to int after every addition,
     * so fractions are dropped step by step: 10.7 then 5.6 gives 10, then 15, and an average of 7
     * over 2 days.
     */
    private void setAvgDataForProtein(List<Double> mProteinValues) {
        int total_protein = 0;
        int totalItems = 0;
        for(int i=0; i<mProteinValues.size();i++){
            if(mProteinValues.get(i)!=0){
                total_protein = (int) (total_protein + mProteinValues.get(i));
                totalItems++;
            }
        }

        // If the truncated total is 0, for example from a single day of 0.5 g, this branch is
        // skipped even though a day was counted.
        if(total_protein!=0) {
            int avgProteinValue = total_protein/totalItems;
            mProteinAvgProgressBar.setMax(Prefs.getDailyProteinValue(getActivity()));
            mProteinAvgProgressBar.setProgress(avgProteinValue);
            mProteinAvgTextView.setText(String.valueOf(avgProteinValue)+"/"+Prefs.getDailyProteinValue(getActivity())+" g");
        }
        else {
            // Shows 0 against the daily protein goal from Prefs; the progress bar is left
            // untouched.
            mProteinAvgTextView.setText("0"+"/"+Prefs.getDailyProteinValue(getActivity())+" g");
        }

    }
    /**
     * Carbs use the same truncating running total and nonzero-day count as the protein average,
     * with the goal read from Prefs.getDailyCarbsValue.
     */
    private void setAvgDataFoCarb(List<Double> mCarbValues) {
        int total_carb = 0;
        int totalItems = 0;
        for(int i=0; i<mCarbValues.size();i++){
            if(mCarbValues.get(i)!=0){
                total_carb = (int) (total_carb + mCarbValues.get(i));
                totalItems++;
            }
        }
        if(total_carb!=0) {
            int avgCarbValue = total_carb/totalItems;
            mCarbAvgProgressBar.setMax(Prefs.getDailyCarbsValue(getActivity()));
            mCarbAvgProgressBar.setProgress(avgCarbValue);
            mCarbTextView.setText(String.valueOf(avgCarbValue)+"/"+Prefs.getDailyCarbsValue(getActivity())+" g");
        }
        else {
            mCarbTextView.setText("0"+"/"+Prefs.getDailyCarbsValue(getActivity())+" g");
        }

    }
    /**
     * Fat follows the same rules as protein and carbs, with the goal read from
     * Prefs.getDailyFatValue and shown in grams.
     */
    private void setAvgDataForFat(List<Double> mFatValues) {
        int total_fat = 0;
        int totalItems = 0;
        for(int i=0; i<mFatValues.size();i++){
            if(mFatValues.get(i)!=0){
                total_fat = (int) (total_fat + mFatValues.get(i));
                totalItems++;
            }
        }
        if(total_fat!=0) {
            int avgFatValue = total_fat/totalItems;
            mFatAvgProgressBar.setMax(Prefs.getDailyFatValue(getActivity()));
            mFatAvgProgressBar.setProgress(avgFatValue);
            mFatTextView.setText(String.valueOf(avgFatValue)+"/"+Prefs.getDailyFatValue(getActivity())+" g");
        }
        else{
            mFatTextView.setText("0"+"/"+Prefs.getDailyFatValue(getActivity())+" g");

        }

    }

    /**
     * Starts a circular reveal from the view's center; it needs the view to have been laid out,
     * since width and height are read directly.
     */
    private void createCustomRevealWholeView(View myCustomView) {
        int cx = (myCustomView.getWidth()) / 2;
        int cy = (myCustomView.getHeight()) / 2;

        float initialRadius = 0;
        // The radius is the distance from the center to a corner, so the circle covers the whole
        // view: a 200 by 100 view gives hypot(100, 50) of about 111.8.
        float endRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, initialRadius, endRadius);
        anim.start();


    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached when the button is
     * pressed.
     */
    private View.OnClickListener createOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before super so the menu from menu_graphs is in place when the base
        // class runs.
        inflater.inflate(R.menu.menu_graphs, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_save is handled here; it opens ShowGraphViewForNutritionActivity, and every
        // other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            Intent intent = new Intent(getActivity(), ShowGraphViewForNutritionActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



/**
 * Per-nutrient list fields; the map callbacks below build new lists and pass them to the view
 * model instead of filling these.
 */
private List<Integer> mDataList = new ArrayList<>();
    private List<Double> mDataListProtein = new ArrayList<>();
    private List<Double> mDataListFat = new ArrayList<>();
    private List<Double> mDataListCarb = new ArrayList<>();
    private List<Double> mDataListMonoSaturatedFat = new ArrayList<>();
    private List<Double> mDataListSaturatedFat = new ArrayList<>();
    private List<Double> mDataListSugars = new ArrayList<>();
    private List<Double> mDataListFibers = new ArrayList<>();
    private List<Double> mDataListSodium = new ArrayList<>();
    private List<Double> mDataListCalcium = new ArrayList<>();
    private List<Double> mDataListIron = new ArrayList<>();
    private List<String> mDaysOfList = new ArrayList<>();

    /**
     * Initial value "calorie"; the shown methods never change it.
     */
    private String mType = "calorie";

    /**
     * Presenter callback with one entry per day, keyed by a yyyy-MM-dd date string; each day's
     * food list is handed to all eleven nutrient setters, which fill their maps asynchronously.
     */
    @Override
    public void mapOfFoodDetails(Map<String, List<FoodDetail>> mapOfFoodDetails) {


        // The key order depends on the map passed in; it does not matter, because each TreeMap
        // sorts by parsed date.
        List<String> daysofList = new ArrayList<String>(mapOfFoodDetails.keySet());
        System.out.println("days array"+daysofList);

        for (int i = 0; i < daysofList.size(); i++) {

            String date = daysofList.get(i);

            List<FoodDetail> foodDetailList = mapOfFoodDetails.get(date);


            // All eleven setters receive the same list and date, so each map should end up with
            // the same set of dates.
            setCalorieMap(foodDetailList,date);
            setCarbMap(foodDetailList,date);
            setProteinMap(foodDetailList,date);
            setFatMap(foodDetailList,date);

            setSaturatedFatMap(foodDetailList,date);
            setMonoSaturatedFatMap(foodDetailList,date);
            setSugarMap(foodDetailList,date);
            setFiberMap(foodDetailList,date);

            setCalciumMap(foodDetailList,date);
            setSodiumMap(foodDetailList,date);
            setIronMap(foodDetailList,date);



        }

    }

    /**
     * Sums one day's calories, then stores the total under the parsed date and publishes the full
     * list to the model once mCount days are present.
     */
    private void setCalorieMap(List<FoodDetail> foodDetailList,final String date) {

        // The argument to Observable.just is evaluated on the calling thread before the chain is
        // built, so the sum is computed there; observeOn makes the subscriber run on the main
        // thread.
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalCalorie(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalCalorie) {

                        double calorieValue = totalCalorie;

                        Date dates = null;
                        try {
                            // SimpleDateFormat parses in the device's default time zone and yields
                            // that day's local midnight, so equal strings always produce equal
                            // keys.
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            // The double total is cast to int, dropping any fraction before it is
                            // stored.
                            mCalorieMap.put(dates,(int)calorieValue);

                            // Fires once, on the callback that brings the map to exactly mCount
                            // entries; a later duplicate date keeps the size unchanged and does
                            // not fire it again.
                            if(mCalorieMap.size()==mCount) {
                                ArrayList<Integer> dataListCalorie = new ArrayList<Integer>(mCalorieMap.values());
                                // values() is oldest first, so reversing puts the most recent day
                                // at index 0.
                                Collections.reverse(dataListCalorie);
                                mCalorieProgressViewModel.setCalorieList(dataListCalorie);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
    /**
     * Carbs follow the same steps as calories but keep the double value without truncation.
     */
    private void setCarbMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalCarbs(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalCarb) {
                        double carbValue = totalCarb;

                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);

                            mCarbMap.put(dates,carbValue);

                            if(mCarbMap.size()==mCount) {
                                ArrayList<Double> dataListCarb = new ArrayList<Double>(mCarbMap.values());
                                Collections.reverse(dataListCarb);
                                mCalorieProgressViewModel.setCarbList(dataListCarb);

                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Protein totals are stored as doubles and published newest first once mCount dates are
     * present.
     */
    private void setProteinMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalProtien(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalProtein) {
                        double proteinValue = totalProtein;

                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mProteinMap.put(dates,proteinValue);

                            if(mProteinMap.size()==mCount) {
                                ArrayList<Double> dataListProtein = new ArrayList<Double>(mProteinMap.values());
                                Collections.reverse(dataListProtein);
                                mCalorieProgressViewModel.setProteinList(dataListProtein);

                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
    /**
     * Fat totals go through the same parse, store and publish steps as the other macronutrients.
     */
    private void setFatMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalFat(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalFat) {
                        double fatValue = totalFat;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mFatMap.put(dates,fatValue);

                            if(mFatMap.size()==mCount) {
                                ArrayList<Double> dataListFat = new ArrayList<Double>(mFatMap.values());
                                Collections.reverse(dataListFat);
                                mCalorieProgressViewModel.setFatList(dataListFat);

                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                    }
                });
    }
    /**
     * Saturated fat totals are gathered by the same steps, and the reversed list goes to
     * setSaturatedFatList.
     */
    private void setSaturatedFatMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalSaturatedFat(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalSaturatedFat) {
                        double saturatedFatValue = totalSaturatedFat;




                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);


                            mSaturatedFatMap.put(dates,saturatedFatValue);

                            if(mSaturatedFatMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mSaturatedFatMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setSaturatedFatList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                    }
                });
    }
    /**
     * Monounsaturated fat totals are gathered the same way, and the reversed list goes to
     * setMonoSaturatedFatList.
     */
    private void setMonoSaturatedFatMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalMonoSaturatedFat(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalMonoSaturatedFat) {
                        double monoSaturatedFatValue = totalMonoSaturatedFat;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);


                            mMonoSaturatedFatMap.put(dates,monoSaturatedFatValue);

                            if(mMonoSaturatedFatMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mMonoSaturatedFatMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setMonoSaturatedFatList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }




                    }
                });
    }
    /**
     * Sugar totals are stored per date, and the reversed list goes to setSugarList once the map is
     * full.
     */
    private void setSugarMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalSugar(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalSugar) {
                        double sugarValue = totalSugar;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mSugarMap.put(dates,sugarValue);

                            if(mSugarMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mSugarMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setSugarList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Fiber totals are stored in mFiberFatMap and published through setFiberList once mCount dates
     * are present.
     */
    private void setFiberMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalFibers(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalFibers) {
                        double fibersValue = totalFibers;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mFiberFatMap.put(dates,fibersValue);
                            if(mFiberFatMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mFiberFatMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setFiberList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                    }
                });
    }
    /**
     * Sodium totals are handled like the other nutrients and published with setSodiumList.
     */
    private void setSodiumMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalSodium(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalSodium) {
                        double sodiumValue = totalSodium;

                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mSodiumMap.put(dates,sodiumValue);
                            if(mSodiumMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mSodiumMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setSodiumList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Calcium totals are handled like the other nutrients and published with setCalciumList.
     */
    private void setCalciumMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalCalcium(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalCalcium) {
                        double calciumValue = totalCalcium;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mCalciumMap.put(dates,calciumValue);
                            if(mCalciumMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mCalciumMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setCalciumList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                    }
                });
    }
    /**
     * Iron totals are handled like the other nutrients; this is the last setter mapOfFoodDetails
     * calls for each day.
     */
    private void setIronMap(List<FoodDetail> foodDetailList,final String date) {
        Observable.just(new GetTotalNutritionDataUtils().calculateTotalIron(foodDetailList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double totalIron) {
                        double ironValue = totalIron;


                        Date dates = null;
                        try {
                            dates = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                            mIronMap.put(dates,ironValue);
                            // This map reaching mCount is one of the eleven conditions the polling
                            // runnable checks before it builds the adapter.
                            if(mIronMap.size()==mCount) {
                                ArrayList<Double> dataList = new ArrayList<Double>(mIronMap.values());
                                Collections.reverse(dataList);
                                mCalorieProgressViewModel.setIronList(dataList);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }




                    }
                });
    }
}
