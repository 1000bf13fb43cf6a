/*
 * Shows nutrient intake averaged over a window of days and compares it with goals read from
 * preferences. The window is held in two Calendar fields plus a newest-first list of yyyy-MM-dd
 * day keys. getSelectedDaysListBasedOnTab builds a window that ends today, and the back and next
 * arrows shift that window by its own length. Each builder runs on an RxJava io thread; the main
 * thread then rewrites the labels and calls updateCircularMacrosRatio, which loads the report for
 * those days through MacroUtils and FoodDetailDao and fills the nutrient list. Picking a window
 * size or moving the window requires the purchase flag; without it, the purchase screen opens
 * instead.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.BarChart;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.adapters.NutritionProgressAdapter;
import com.jalrorex.healthydiet.adapters.SegmentButtonRecyclerViewAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ScreenTrace;
import com.jalrorex.healthydiet.model.MyMacroReportModalCurrent;
import app.nutrition.NutritionGoal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.MacroUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyMacroRatioProgressFragment extends Fragment implements Injectable {
    private View view;
    private BarChart chart;
    private String mSelectedType = "Calories";
    private String mTypeOfMeal = "All Meals";
    private String mTypeOfDuration = "daily";
    /**
     * Window length in days for the current report. It starts at 3, which matches the first option
     * in daysList, and a purchased day-button click replaces it.
     */
    private int selectedDays = 3;
    /**
     * Day keys in yyyy-MM-dd form, newest first, for the current window. The three window builders
     * write it on the io thread, and updateCircularMacrosRatio reads it when it asks MacroUtils
     * for the report.
     */
    List<String> selectedDaysList = new ArrayList<>();
    private boolean isPCtSelected = true;
    /**
     * Range label of the form "dd MMM - dd MMM", oldest day first. The builders set it on the io
     * thread. The onNext handlers read it only after the builder has returned, so they always see
     * the new range.
     */
    private String mSelectedDateRange="";
    /**
     * Newest day of the current window. It stays null until getSelectedDaysListBasedOnTab first
     * runs, so the arrow builders rely on the first load having happened.
     */
    private Calendar calendarGlobalObjStart;
    /**
     * Oldest day of the current window. The back arrow steps it further back, and the next arrow
     * recomputes it from the newest day.
     */
    private Calendar calendarGlobalObjEnd;

    /**
     * Window sizes offered as day buttons. onCreateView refers to this as this.daysList because a
     * local RecyclerView there has the same name.
     */
    private List<String> daysList = Arrays.asList("3","7", "14", "30", "90", "180");

    /**
     * Created in onAttach and read in onDetach, so it is set for the whole attached lifetime.
     */
    private ScreenTrace screenTrace;
    private FrameLayout mParentLayout;

    /**
     * Passed to MacroUtils.getNutrientsReport to read logged food for the selected day keys.
     */
    @Inject
    public FoodDetailDao mFoodDetailDao;

    /**
     * One handler is shared by every load, so a single dialog covers both computing the window and
     * fetching the report that follows.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    private RecyclerView mNutritionProgressRecyclerView;
    private TextView mLastAvgLabelData;
    private TextView mBelowReportLabel;

    private TextView mDateRangeTextview;
    private ImageView mBackDataArrow;
    private ImageView mNextDateArrow;

    private LinearLayout mNutrientsContentLayout;
    private LinearLayout mPlaceHolderLayout;

    private TextView mCarbGoalTextView;
    private TextView mProteinGoalTextView;
    private TextView mFatGoalTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Installs MyExceptionHandler on the host activity each time the fragment attaches.
        MyExceptionHandler.applyException(getActivity());
        // The trace starts here and is sent in onDetach, so each attach and detach pair records
        // one screen trace on devices that support it.
        screenTrace = new ScreenTrace(getActivity(), "MyMacroRatioProgressFragment");
        if (screenTrace.isScreenTraceSupported()) {
            screenTrace.recordScreenTrace();
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Uses the instance made in onAttach; onDetach always follows an attach, so the field is
        // set here.
        if (screenTrace.isScreenTraceSupported()) {
            screenTrace.sendScreenTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup groot, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.my_macro_progress, null);
        mParentLayout = view.findViewById(R.id.parent_layout);
        mPlaceHolderLayout = view.findViewById(R.id.water_chart_place_holder);
        mNutritionProgressRecyclerView = view.findViewById(R.id.nutrition_progress_adapter);

        mLastAvgLabelData = view.findViewById(R.id.avg_label);

        mBelowReportLabel = view.findViewById(R.id.below_report_label_nutrients);

        // Content Layout for Nutrients
        mNutrientsContentLayout = view.findViewById(R.id.nutrients_content_layout);
        mCarbGoalTextView = view.findViewById(R.id.carb_goal);
        mProteinGoalTextView = view.findViewById(R.id.protein_goal);
        mFatGoalTextView = view.findViewById(R.id.fat_goal);

        mDateRangeTextview = view.findViewById(R.id.date_range_nutrients);
        mBackDataArrow = view.findViewById(R.id.back_date_arrow_nutrients);
        mNextDateArrow = view.findViewById(R.id.next_date_arrow_nutrients);


        RecyclerView daysList = view.findViewById(R.id.days_recyclerview_nutrients);


        // Each day button reports its size. When the app is purchased, the window is rebuilt from
        // today with that many days. Otherwise the click only opens the purchase screen, and
        // selectedDays keeps its old value.
        SegmentButtonRecyclerViewAdapter weeksList1 = new SegmentButtonRecyclerViewAdapter(requireActivity(), this.daysList, new SegmentButtonRecyclerViewAdapter.DaysClickListener() {
            @Override
            public void dayClicked(int daysValue, int position) {
                if(Prefs.getIsAppPurchased(requireActivity())){
                    selectedDays = daysValue;
                    loadDataAsync();
                }else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                }
            }
        });
        daysList.setAdapter(weeksList1);


        LinearLayout macrosView = view.findViewById(R.id.macros_view);
        LinearLayout nutritionView = view.findViewById(R.id.nutrition_view);

        // The macros view is shown first; the segmented group below swaps the two views.
        nutritionView.setVisibility(View.GONE);


        SegmentedButtonGroup buttonGroup = view.findViewById(R.id.buttonGroup_roundSelectedButton_macros);
        buttonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Position 0 selects the macros view, and every other position selects the
                // nutrition view.
                if(position == 0){
                    macrosView.setVisibility(View.VISIBLE);
                    nutritionView.setVisibility(View.GONE);
                }else {
                    macrosView.setVisibility(View.GONE);
                    nutritionView.setVisibility(View.VISIBLE);

                }
            }
        });

        // Moves the window to the equally long period just before it. The window is computed off
        // the main thread, then the three labels are refreshed and the report is reloaded. An
        // error in this stage only closes the dialog.
        mBackDataArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Prefs.getIsAppPurchased(requireActivity())){
                    mProgressDialogHandler.showProgressDialog(getActivity());
                    // subscribeOn puts the callable on an io thread, and observeOn delivers the
                    // result on the main thread; the order of the two operators does not change
                    // that.
                    Single.fromCallable(() -> {
                        return getSelectedDaysListBasedOnTabBackArrow(selectedDays);
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<List<String>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Results can arrive after the fragment is removed, so views
                                    // and the dialog are touched only while it is still added to
                                    // an activity.
                                    if (isAdded() && getActivity() != null) {
                                        mProgressDialogHandler.dismissDialog();
                                    }
                                }

                                @Override
                                public void onNext(List<String> selectedDaysList) {
                                    if (isAdded() && getActivity() != null) {
                                        // The field is set again to this same list.
                                        // updateCircularMacrosRatio reads the field, not this
                                        // argument, so the field must hold the new window before
                                        // that call.
                                        MyMacroRatioProgressFragment.this.selectedDaysList = selectedDaysList;
                                        mDateRangeTextview.setText(mSelectedDateRange);
                                        mBelowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>, please <b>select days</b> to change <b>date range</b>"));
                                        mLastAvgLabelData.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>"));
                                        // updateCircularMacrosRatio ignores its argument, so the
                                        // empty string has no effect on the report.
                                        updateCircularMacrosRatio("");
                                    }

                                }
                            });
                }else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                }

            }
        });

        // Moves the window to the equally long period just after it, anchored on
        // calendarGlobalObjStart. The flow matches the back arrow: compute on io, then refresh
        // labels and reload the report on the main thread.
        mNextDateArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Prefs.getIsAppPurchased(requireActivity())){
                    mProgressDialogHandler.showProgressDialog(getActivity());

                    Single.fromCallable(() -> {
                                return getSelectedDaysListBasedOnTabNextArrow(selectedDays);
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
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
                                public void onNext(List<String> selectedDaysList) {
                                    if (isAdded() && getActivity() != null) {
                                        // As with the back arrow, the field must hold the new keys
                                        // before updateCircularMacrosRatio reads it.
                                        MyMacroRatioProgressFragment.this.selectedDaysList = selectedDaysList;


                                        mDateRangeTextview.setText(mSelectedDateRange);
                                        mBelowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>, please <b>select days</b> to change <b>date range</b>"));
                                        mLastAvgLabelData.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>"));
                                        updateCircularMacrosRatio("");
                                    }

                                }
                            });
                }else {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                }

            }
        });
        // The first load skips the purchase check and uses the default 3-day window. It also
        // creates the two calendars that the arrow builders step from.
        loadDataAsync();

        return view;
    }


    /**
     * Rebuilds the window so that it ends today with selectedDays days, then refreshes the labels
     * and the report. The isAdded guard keeps a detached fragment from opening a dialog.
     */
    private void loadDataAsync(){
        if(isAdded() && getActivity() != null){
            mProgressDialogHandler.showProgressDialog(getActivity());

            Single.fromCallable(() -> {
                        return getSelectedDaysListBasedOnTab(selectedDays);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<String> selectedDaysList) {
                            // The guard is needed because the window may finish computing after
                            // the fragment has been removed.
                            if (isAdded() && getActivity() != null) {
                                mBelowReportLabel.setText(Html.fromHtml("<b>Note:</b> Below report showing <b>average data</b> of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>, please <b>select days</b> to change <b>date range</b>"));
                                mLastAvgLabelData.setText(Html.fromHtml("<b>Average Data vs Goal</b> <br></br>of last selected <b>"+selectedDays+" days </b>from <b>"+mSelectedDateRange+"</b>"));
                                mDateRangeTextview.setText(mSelectedDateRange);
                                updateCircularMacrosRatio(MacroUtils.DAILY);
                            }

                        }
                    });
        }

    }

    /**
     * Sets up a vertical list whose divider decoration draws nothing. getItemOffsets is not
     * overridden, so the spacing that DividerItemDecoration reserves under each item still
     * applies.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context){
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL){
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Divider lines are intentionally not drawn
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the report for the field selectedDaysList on an io thread. On the main thread it
     * closes the progress dialog and shows either the nutrient content or the placeholder. The
     * field is read when the callable runs, so callers set it first. typeOfTime is not used.
     */
    private void updateCircularMacrosRatio(String typeOfTime){

        Single<MyMacroReportModalCurrent> updateCircularMacrosRatioObservable = Single.fromCallable(
                () -> {
                    return MacroUtils.getNutrientsReport(mFoodDetailDao, selectedDaysList);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        updateCircularMacrosRatioObservable.subscribe(new Subscriber<MyMacroReportModalCurrent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog started by the caller so that a failed report does not leave
                // it spinning.
                if(isAdded() && getActivity() != null){
                    mProgressDialogHandler.dismissDialog();
                }
                e.printStackTrace();
            }

            @Override
            public void onNext(MyMacroReportModalCurrent myMacroReportModalCurrent) {
                if(isAdded() && getActivity() != null){
                    // The dialog is closed before the branch, so it closes whether or not the
                    // window has data.
                    mProgressDialogHandler.dismissDialog();

                    try {
                        // A total of 0 or less shows the placeholder instead of a list of zero
                        // averages. Any positive total shows the nutrient content.
                        if (myMacroReportModalCurrent.getTotalCalorieCurrent() > 0) {
                            mNutrientsContentLayout.setVisibility(View.VISIBLE);
                            mPlaceHolderLayout.setVisibility(View.GONE);

                            // Creating Nutrients Data and update adapter with it
                            Single<List<NutritionGoal>> createNutritionDataAndUpdateAdapterObservable = Single.fromCallable(
                                    () -> {
                                        return createNutritionDataAndUpdateAdapter(myMacroReportModalCurrent);
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io());
                            // The goal list is built on an io thread. The new adapter replaces the
                            // old one on the main thread only if the fragment is still attached,
                            // so each reload swaps in a fresh adapter.
                            createNutritionDataAndUpdateAdapterObservable.subscribe(new Action1<List<NutritionGoal>>() {
                                @Override
                                public void call(List<NutritionGoal> nutritionProgressDataList) {
                                    if (isAdded() && getActivity() != null) {
                                        NutritionProgressAdapter adapter = new NutritionProgressAdapter(getActivity(), nutritionProgressDataList);
                                        mNutritionProgressRecyclerView.setAdapter(adapter);
                                    }
                                }
                            });


                            updateCalorieData(myMacroReportModalCurrent.getAvgCalorie(), myMacroReportModalCurrent.getAvgCalorie());
                        } else {
                            mNutrientsContentLayout.setVisibility(View.GONE);
                            mPlaceHolderLayout.setVisibility(View.VISIBLE);
                        }
                    }catch(NumberFormatException e){
                        // Only a NumberFormatException thrown synchronously in this block is
                        // caught. The nested Single runs later and is outside this try. The error
                        // text is sent to Crashlytics as a custom key alongside a generic
                        // RuntimeException, and to analytics as number_format_exp.
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();

                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                        FireBaseAnalyticsHandler.logEvent("number_format_exp", e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    /**
     * Pairs each average from the report with a goal. The calorie and three macro goals come from
     * the app's Prefs helpers; the rest come from the EasyPrefs store, where an absent key returns
     * the literal default, for example sodium 4000 or vitamin D 0. It returns 18 entries.
     */
    private List<NutritionGoal> createNutritionDataAndUpdateAdapter(MyMacroReportModalCurrent mCurrentReportModal){
        int dailyCalGoalValue = Prefs.getDailyCalorieValue(getActivity());
        int proteinGoalValue = Prefs.getDailyProteinValue(getActivity());
        int carbGoalValue = Prefs.getDailyCarbsValue(getActivity());
        int fatGoalValue = Prefs.getDailyFatValue(getActivity());
        // Keys are looked up by exact name; renaming one makes this read its default until a value
        // is stored under the new name.
        int fatSaturatedGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("fat_saturated", 20);
        int fiberGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 32);
        int sugarGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("sugar", 33);
        int fatMonoSatGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("fat_mono", 40);
        int sodiumGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("sodium", 4000);
        int calciumGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("calcium", 1200);
        int ironGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("iron", 20);
        int vitaminCGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_c", 90);
        int vitaminAGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_a", 900);
        int cholesterolGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("cholesterol", 300);
        int transfatGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("trans_fat", 0);
        int polyUnsaturatedGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("poly_unsaturated", 0);
        int potassiumGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("potassium", 3500);
        int vitaminDGoalValue = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_d", 0);
        List<NutritionGoal> nutritionProgressDataList = new ArrayList<>();

        // Energy compares the average calorie value with the daily calorie goal from the app's
        // Prefs.
        NutritionGoal energyData = new NutritionGoal();
        energyData.setNutritionName("Energy");
        energyData.setNutritionValue(mCurrentReportModal.getAvgCalorie());
        energyData.setNutritionGoal(dailyCalGoalValue);

        NutritionGoal proteinData = new NutritionGoal();
        proteinData.setNutritionName("Protein");
        proteinData.setNutritionValue(mCurrentReportModal.getAvgProtein());
        proteinData.setNutritionGoal(proteinGoalValue);

        NutritionGoal carbData = new NutritionGoal();
        carbData.setNutritionName("Carb");
        carbData.setNutritionValue(mCurrentReportModal.getAvgCarb());
        carbData.setNutritionGoal(carbGoalValue);

        NutritionGoal fatData = new NutritionGoal();
        fatData.setNutritionName("Fat");
        fatData.setNutritionValue(mCurrentReportModal.getAvgFat());
        fatData.setNutritionGoal(fatGoalValue);

        NutritionGoal fiberData = new NutritionGoal();
        fiberData.setNutritionName("Fiber");
        fiberData.setNutritionValue(mCurrentReportModal.getAvgFiber());
        fiberData.setNutritionGoal(fiberGoalValue);

        NutritionGoal saturatedFatData = new NutritionGoal();
        saturatedFatData.setNutritionName("Fat Saturated");
        saturatedFatData.setNutritionValue(mCurrentReportModal.getAvgSaturatedFat());
        saturatedFatData.setNutritionGoal(fatSaturatedGoalValue);

        NutritionGoal sugarFatData = new NutritionGoal();
        sugarFatData.setNutritionName("Sugar");
        sugarFatData.setNutritionValue(mCurrentReportModal.getAvgSugar());
        sugarFatData.setNutritionGoal(sugarGoalValue);

        NutritionGoal monoSaturatedFatData = new NutritionGoal();
        monoSaturatedFatData.setNutritionName("Fat MonoSaturated");
        monoSaturatedFatData.setNutritionValue(mCurrentReportModal.getAvgFatMonoSaturated());
        monoSaturatedFatData.setNutritionGoal(fatMonoSatGoalValue);

        NutritionGoal sodiumData = new NutritionGoal();
        sodiumData.setNutritionName("Sodium");
        sodiumData.setNutritionValue(mCurrentReportModal.getAvgSodium());
        sodiumData.setNutritionGoal(sodiumGoalValue);

        NutritionGoal cholesterolData = new NutritionGoal();
        cholesterolData.setNutritionName("Cholesterol");
        cholesterolData.setNutritionValue(mCurrentReportModal.getAvgCholesterol());
        cholesterolData.setNutritionGoal(cholesterolGoalValue);

        NutritionGoal calciumData = new NutritionGoal();
        calciumData.setNutritionName("Calcium");
        calciumData.setNutritionValue(mCurrentReportModal.getAvgCalcium());
        calciumData.setNutritionGoal(calciumGoalValue);

        NutritionGoal ironData = new NutritionGoal();
        ironData.setNutritionName("Iron");
        ironData.setNutritionValue(mCurrentReportModal.getAvgIron());
        ironData.setNutritionGoal(ironGoalValue);

        NutritionGoal vitaminAData = new NutritionGoal();
        vitaminAData.setNutritionName("Vitamin A");
        vitaminAData.setNutritionValue(mCurrentReportModal.getVitaminAAvg());
        vitaminAData.setNutritionGoal(vitaminAGoalValue);

        NutritionGoal vitaminCData = new NutritionGoal();
        vitaminCData.setNutritionName("Vitamin C");
        vitaminCData.setNutritionValue(mCurrentReportModal.getVitaminCAvg());
        vitaminCData.setNutritionGoal(vitaminCGoalValue);

        NutritionGoal transFatData = new NutritionGoal();
        transFatData.setNutritionName("Trans Fat");
        transFatData.setNutritionValue(mCurrentReportModal.getTransFatAvg());
        transFatData.setNutritionGoal(transfatGoalValue);

        NutritionGoal polyUnsaturatedFatData = new NutritionGoal();
        polyUnsaturatedFatData.setNutritionName("Polyunsaturated Fat");
        polyUnsaturatedFatData.setNutritionValue(mCurrentReportModal.getPolyunsatuaratedFatAvg());
        polyUnsaturatedFatData.setNutritionGoal(polyUnsaturatedGoalValue);

        NutritionGoal potassiumData = new NutritionGoal();
        potassiumData.setNutritionName("Potassium");
        potassiumData.setNutritionValue(mCurrentReportModal.getPotassiumAvg());
        potassiumData.setNutritionGoal(potassiumGoalValue);

        NutritionGoal vitaminDData = new NutritionGoal();
        vitaminDData.setNutritionName("Vitamin D");
        vitaminDData.setNutritionValue(mCurrentReportModal.getVitaminDAvg());
        vitaminDData.setNutritionGoal(vitaminDGoalValue);


        // The insertion order is the order handed to NutritionProgressAdapter. A nutrient created
        // above but not added here never reaches the adapter.
        nutritionProgressDataList.add(energyData);
        nutritionProgressDataList.add(proteinData);
        nutritionProgressDataList.add(carbData);
        nutritionProgressDataList.add(fatData);
        nutritionProgressDataList.add(fiberData);
        nutritionProgressDataList.add(saturatedFatData);
        nutritionProgressDataList.add(sugarFatData);
        nutritionProgressDataList.add(monoSaturatedFatData);
        nutritionProgressDataList.add(sodiumData);
        nutritionProgressDataList.add(cholesterolData);
        nutritionProgressDataList.add(calciumData);
        nutritionProgressDataList.add(ironData);
        nutritionProgressDataList.add(vitaminAData);
        nutritionProgressDataList.add(vitaminCData);
        nutritionProgressDataList.add(transFatData);
        nutritionProgressDataList.add(polyUnsaturatedFatData);
        nutritionProgressDataList.add(potassiumData);
        nutritionProgressDataList.add(vitaminDData);
        return nutritionProgressDataList;
    }

    private void updateCalorieData(int currDayCal, int totalCalCurr){
        if(isAdded() && getActivity() != null){
            Prefs.getDailyCalorieValue(requireActivity());
        }
    }


    /**
     * Shifts the window back by its own length. Starting from calendarGlobalObjEnd, the oldest
     * day, it steps back one day per iteration, so the first key is the day just before the old
     * window and the list stays newest first. Example with days 3 and a window of D-2 to D: the
     * keys are D-3, D-4, D-5 and the range is "D-5 - D-3".
     */
    private List<String> getSelectedDaysListBasedOnTabBackArrow(int days){
        List<String> selectedDaysList = new ArrayList<>();
        List<String> selectedDaysShowList = new ArrayList<>();
        String startDate = "";
        String endDate = "";
        mSelectedDateRange = "";

        for(int i=0; i<days; i++){
            // Both formats use the default locale and time zone. The yyyy-MM-dd keys feed the
            // report query, and the dd MMM text feeds the labels.
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
            // Step the end of the range back by one day
            calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -1);
            String currDate = dt.format(calendarGlobalObjEnd.getTime());
            String currDateShow = simpleDateFormat.format(calendarGlobalObjEnd.getTime());

            // Iteration 0 gives the newest day, so it ends the range label; the last iteration
            // gives the oldest day and starts it.
            if(i == 0){
                endDate = currDateShow;
            }
            if(i == days-1){
                startDate = currDateShow;
            }

            selectedDaysList.add(currDate);
            selectedDaysShowList.add(currDateShow);
        }
        // Start is rebuilt from the new oldest day plus days-1, which is the newest day of the new
        // window. In the example, End is D-5 and Start becomes D-3, so the next arrow press moves
        // forward from D-3.
        calendarGlobalObjStart.setTime(calendarGlobalObjEnd.getTime());
        calendarGlobalObjStart.add(Calendar.DAY_OF_YEAR, days-1);
        mSelectedDateRange = startDate + " - " + endDate;
        this.selectedDaysList = selectedDaysList;

        return selectedDaysList;
    }


    /**
     * Shifts the window forward by its own length by stepping calendarGlobalObjStart ahead from
     * the old newest day. Example with days 3 and a window of D-5 to D-3: the steps give D-2, D-1
     * and D, so the range is "D-2 - D". Keys are collected oldest first here.
     */
    private List<String> getSelectedDaysListBasedOnTabNextArrow(int days){
        List<String> selectedDaysList = new ArrayList<>();
        List<String> selectedDaysShowList = new ArrayList<>();
        String startDate = "";
        String endDate = "";
        mSelectedDateRange = "";

        for(int i=0; i<days; i++){
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
            // Add 1 day to the calendar object
            calendarGlobalObjStart.add(Calendar.DAY_OF_YEAR, 1);
            String currDate = dt.format(calendarGlobalObjStart.getTime());
            String currDateShow = simpleDateFormat.format(calendarGlobalObjStart.getTime());

            // Iteration 0 gives the oldest new day, so it starts the range label, the reverse of
            // the back-arrow builder.
            if(i == 0){
                startDate = currDateShow;
            }
            if(i == days-1){
                endDate = currDateShow;
            }

            selectedDaysList.add(currDate);
            selectedDaysShowList.add(currDateShow);
        }
        // End is derived as the new newest day minus days-1. In the example that is D minus 2,
        // which is D-2, so the pair again spans exactly days days.
        calendarGlobalObjEnd.setTime(calendarGlobalObjStart.getTime());
        calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -(days-1));
        mSelectedDateRange = startDate + " - " + endDate;

        // The reversal makes selectedDaysList newest first, matching the other two builders.
        Collections.reverse(selectedDaysList);
        Collections.reverse(selectedDaysShowList);

        this.selectedDaysList = selectedDaysList;

        return selectedDaysList;
    }


    /**
     * Resets the window to end today. Start is set to now and End to now minus days-1; with days
     * 7, End is six days back. Keys for Start, Start-1 and so on down to End are then collected
     * newest first, and the Start and End pair is what the arrow builders step from.
     */
    private List<String> getSelectedDaysListBasedOnTab(int days){
        calendarGlobalObjStart = Calendar.getInstance();
        calendarGlobalObjEnd = Calendar.getInstance();
        calendarGlobalObjEnd.add(Calendar.DAY_OF_YEAR, -(days-1));

        // A separate Calendar is reset from Start on every iteration, so Start itself stays at
        // today while the loop moves back.
        Calendar calendar = Calendar.getInstance();
        List<String> selectedDaysList = new ArrayList<>();
        List<String> selectedDaysShowList = new ArrayList<>();

        String startDate = "";
        String endDate = "";
        mSelectedDateRange = "";
        for(int i=0; i<days; i++){
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
            // Go back i days from today
            calendar.setTime(calendarGlobalObjStart.getTime());
            // Going back i days from Start gives Start for i of 0 and End for i of days-1, which
            // matches the bounds set above.
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            String currDate = dt.format(calendar.getTime());
            String currDateShow = simpleDateFormat.format(calendar.getTime());

            if(i == 0){
                endDate = currDateShow;
            }
            if(i == days-1){
                startDate = currDateShow;
            }

            selectedDaysList.add(currDate);
            selectedDaysShowList.add(currDateShow);
        }

        // The range reads oldest to newest; for days 3 it spans D-2 to D.
        mSelectedDateRange = startDate + " - " + endDate;

        this.selectedDaysList = selectedDaysList;

        return selectedDaysList;
    }

}
