/*
 * Shows one day's planned food for a chosen meal slot. It sums the food's calories, macros and
 * micro-nutrients and shows them as a calorie ring, progress bars and labels. The date and meal
 * type come from the starting intent. onResume and the toolbar spinner load the day's plans from
 * the DAO on an io thread, either every plan of the date or only those with one diet tag, and
 * deliver them to updateData on the main thread. updateData rebuilds the list adapter and turns
 * each plan into a FoodDetail. calculateCalorie then zeroes and refills the shared total fields in
 * a synchronized background step before the main thread writes them to the views. setType runs
 * before each load so that the goals it stores are in place when the result callback uses them as
 * bar maxima and label denominators.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.DietPlanFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements ClickListener so that the adapter built in updateData can report row taps to
 * itemClicked, which opens a detail screen for the tapped plan.
 */
public class MealPlannerAnalysisActivity extends AppCompatActivity implements ClickListener {

    /**
     * Running sums for the listed foods, in the units the food data carries and before any calorie
     * unit conversion. calculateTotalCalorie adds into them; onResume, resetData and the spinner
     * listener zero them.
     */
    private double totalCalorie = 0.0;
    private double totalCarbs = 0.0;
    private double totalProtein = 0.0;
    private double totalFat = 0.0;

    @Inject
    FoodDetailDao mFoodDetailDao;
    /**
     * Calorie ring. Series are only ever appended to it, in onCreate, updateAdapter and the
     * calculateCalorie callback, and each one uses the range 0 to dailyCalorie.
     */
    private DecoView arcView;
    private TextView mTotalCalorieEaten;

    private TextView mTotalKclEatenBottom;

    private RecyclerView mFoodRecyclerView;

    /**
     * Daily calorie goal read from Prefs in onCreate. It is the range of every ring series and the
     * cap on the drawn arc value. Unlike recommendedCalorie, it is not passed through CalUtils.
     */
    private int dailyCalorie;

    /**
     * FoodDetail form of the last loaded plans, in the same order as mDietAndExercisePlanList.
     */
    private List<FoodDetail> mFoodDetailList;

    @Inject
    Scheduler mScheduler;
    /**
     * Date string from the selected_date extra. Every DAO query in the class filters on it, and
     * the toolbar date label starts with it.
     */
    private String selectedDate;
    private TextView mTotalcarbTextView;
    private TextView mTotalProteinTextView;
    private TextView mTotalFatTextView;
    private ProgressBar mCalorieProgressBar, mProteinProgressBar, mCarbProgressBar, mFatProgressBar;
    private TextView mTotalKclGoalTextView;
    private String mType;
    /**
     * Raw calorie share of a slot computed in setType before unit conversion; for example
     * lunchValue is the daily goal divided by 2.5.
     */
    private int lunchValue;
    private int dinnerValue;
    private int breakFastValue;
    private int snacsValue;
    /**
     * Spinner entries. onItemSelected reads names from this list by position, and
     * onCreateOptionsMenu looks up the type extra in it. The names must therefore match the type
     * extra and setType's cases exactly, including the spelling Snacs.
     */
    private ArrayList<String> mealsArray;
    /**
     * Name of the selected slot. setToolbar may set it from the tag, onResume sets it to All
     * Meals, and onItemSelected sets it to the spinner's choice.
     */
    private String mSelecetdMeal;
    /**
     * Despite the names, setratio stores percentages of totalCalorie in these three fields, not
     * grams.
     */
    private int proteinInGram;
    private int carbIngram;
    private int fatInGram;
    private TextView mAsPerMealTextView;
    /**
     * Calorie goal of the selected slot in the user's calorie unit, set by setType.
     * calculateCalorie uses it as the calorie bar maximum and in the value/goal label.
     */
    private int recommendedCalorie;
    /**
     * Gram goals of the selected slot, set by setType. setratio uses them as bar maxima and as the
     * denominators of the macro labels.
     */
    private int carbGoal;
    private int proteinGoal;
    private int fatGoal;
    /**
     * Diet tag passed to setTag. onCreate and setToolbar read it from the intent extra;
     * onItemSelected overwrites it with the tag of the chosen meal.
     */
    private String tag;
    private String[] split;
    /**
     * Date part of a date$meal tag, set in setToolbar and shown in the toolbar date label.
     */
    private String mSelectedDate;
    private TextView fatTrans;
    private TextView fatSaturated;
    private TextView suger;
    private TextView fibor;
    private TextView mCholesterolTextView;
    private TextView kclGoal;
    private TextView fatMonosuger;
    private TextView mToolbarDate;
    private LinearLayout mPlaceHolderlayout;
    private LinearLayout mContentLayout;
    private ProgressBar mProgressbarMonoSaturatedfat, mProgressbarFiber, mProgressbarSugar,
            mProgressbarSodium, mProgressbarCalcium, mProgressbarIron;
    private DecimalFormat mDecimalFormat;
    private TextView mSodiumTextView;
    private TextView mCalciumTextView;
    private TextView mIronTextView;
    /**
     * Micro-nutrient sums, package-private. They follow the same zeroing rule as the totals above,
     * and updateMicroNutrients reads them on the main thread.
     */
    float fatTransValue = 0.0f;
    float fatSaturatedValue = 0.0f;
    float fatMonoValue = 0.0f;
    float fiberValue = 0.0f;
    float cholestrolValue = 0.0f;
    float calciumValue = 0.0f;
    float sodiumValue = 0.0f;
    float ironValue = 0.0f;
    float sugarValue = 0.0f;
    private List<RecipeHitsForFragment> mListRecipes;
    /**
     * Last plans handed to updateData. itemClicked indexes this list with the adapter position, so
     * it must be the list the current adapter was built from.
     */
    private List<DietAndExercisePlan> mDietAndExercisePlanList;
    private String mTag;
    private ProgressBar mProgressBarFatSaturated;
    private ProgressBar mProgressBarVitaminC;
    private ProgressBar mProgressBarVitaminA;
    private TextView mVitaminCTextView;
    private TextView mVitaminATextView;
    float vitaminC = 0.0f;
    float vitaminA = 0.0f;
    private ProgressBar mProgressBarCholesterol;
    private TextView mMicroNutientLabel;
    private LinearLayout mMicroNutrientLayout;
    /**
     * DAO used on io threads by setTag and getDataBasedOnDate; both queries filter on
     * selectedDate.
     */
    @Inject
    DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private ImageView mFatMonoInfoImage;
    private PieChart mPieChart;
    private ImageView mFiberInfoImage;
    private ImageView mSugarInfoImage;
    private ImageView mSodiumInfoImage;
    private ImageView mIronInfoImage;
    private ImageView mVitaminCInfoImage;
    private ImageView mVitaminAInfoImage;
    private ImageView mCalciumInfoImage;
    private ImageView mCholesterolInfo;
    private ImageView mFiberInfoIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_planner_analysis);

        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        MyExceptionHandler.applyException(this);
        mFoodRecyclerView = (RecyclerView) findViewById(R.id.meal_break_up_food_list);
        arcView = (DecoView) findViewById(R.id.arc_view);
        mTotalCalorieEaten = (TextView) findViewById(R.id.total_cal_eaten);
        mTotalcarbTextView = (TextView) findViewById(R.id.total_carbs);
        mTotalProteinTextView = (TextView) findViewById(R.id.total_protien);
        mTotalFatTextView = (TextView) findViewById(R.id.total_fat);
        mCalorieProgressBar = (ProgressBar) findViewById(R.id.progress_bar_calorie_consumed);
        mProteinProgressBar = (ProgressBar) findViewById(R.id.progress_bar_protein_consumed);
        mCarbProgressBar = (ProgressBar) findViewById(R.id.progress_bar_carbs_consumed);
        mFatProgressBar = (ProgressBar) findViewById(R.id.progress_bar_fat_consumed);
        mTotalKclEatenBottom = (TextView) findViewById(R.id.total_cal_eaten_bottom);
        mTotalKclGoalTextView = (TextView) findViewById(R.id.daily_goal_kcl);
        mAsPerMealTextView = (TextView) findViewById(R.id.as_per_meal);
        mToolbarDate = (TextView) findViewById(R.id.toolbar_date);
        mPlaceHolderlayout = (LinearLayout) findViewById(R.id.place_holder_layout);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mProgressbarMonoSaturatedfat = (ProgressBar) findViewById(R.id.progress_bar_fat_mono_consumed);
        mProgressbarFiber = (ProgressBar) findViewById(R.id.progress_bar_fiber_consumed);
        mProgressbarSugar = (ProgressBar) findViewById(R.id.progress_bar_sugar_consumed);
        mProgressbarSodium = (ProgressBar) findViewById(R.id.progress_bar_sodium_consumed);
        mProgressbarCalcium = (ProgressBar) findViewById(R.id.progress_bar_calcium_consumed);
        mProgressbarIron = (ProgressBar) findViewById(R.id.progress_bar_iron_consumed);
        mProgressBarFatSaturated = (ProgressBar) findViewById(R.id.progress_bar_fat_saturated_consumed);
        mVitaminCTextView = (TextView) findViewById(R.id.vitamin_c);
        mVitaminATextView = (TextView) findViewById(R.id.vitamin_a);
        mProgressBarVitaminC = (ProgressBar) findViewById(R.id.progress_bar_vitamin_c_consumed);
        mProgressBarVitaminA = (ProgressBar) findViewById(R.id.progress_bar_vitamin_a_consumed);
        mProgressBarCholesterol = (ProgressBar) findViewById(R.id.progress_bar_cholesterol_consumed);
        mMicroNutientLabel = (TextView) findViewById(R.id.nutrition_layout_label);
        mMicroNutrientLayout = (LinearLayout) findViewById(R.id.micro_nutrient_layout);

        kclGoal = (TextView) findViewById(R.id.total_kcl);
        fatTrans = (TextView) findViewById(R.id.fat_trans);
        fatSaturated = (TextView) findViewById(R.id.fat_saturated);
        suger = (TextView) findViewById(R.id.suger);
        fibor = (TextView) findViewById(R.id.fiber);
        mCholesterolTextView = (TextView) findViewById(R.id.cholestrol);
        mSodiumTextView = (TextView) findViewById(R.id.sodium);
        mCalciumTextView = (TextView) findViewById(R.id.calcium);
        mIronTextView = (TextView) findViewById(R.id.iron);
        fatMonosuger = (TextView) findViewById(R.id.fat_mono);
        tag = getIntent().getStringExtra("tag");
        // Read here, before any series is built, because every ring series in the class takes its
        // range from this value.
        dailyCalorie = Prefs.getDailyCalorieValue(getApplicationContext());
        String type = getIntent().getStringExtra("type");
        selectedDate = getIntent().getStringExtra("selected_date");
        // Without a type extra, the label keeps its layout text until onResume or the spinner
        // writes it.
        if (type != null) {
            mAsPerMealTextView.setText("as per " + type.toLowerCase() + " recommendation");
        }
        mToolbarDate.setText(selectedDate);
        // First series on the ring, filled to dailyCalorie. Every later series from updateAdapter
        // and calculateCalorie is stacked over it.
        arcView.addSeries(new SeriesItem.Builder(Color.parseColor("#ffffff"))
                .setRange(0, dailyCalorie, dailyCalorie)
                .setInitialVisibility(true)
                .setLineWidth(32f)
                .build());
        // Runs after the date label is set, so that a tag holding a $ can replace the label with
        // its own date part.
        setToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        totalCalorie = 0.0;
        totalCarbs = 0.0;
        totalProtein = 0.0;
        totalFat = 0.0;
        fatTransValue = 0.0f;
        fatSaturatedValue = 0.0f;
        fatMonoValue = 0.0f;
        fiberValue = 0.0f;
        cholestrolValue = 0.0f;
        calciumValue = 0.0f;
        sodiumValue = 0.0f;
        ironValue = 0.0f;
        sugarValue = 0.0f;
        vitaminA = 0.0f;
        vitaminC = 0.0f;
        // onResume runs after setToolbar, so any meal name taken from a date$meal tag is replaced
        // here.
        mSelecetdMeal = "All Meals";
        if (mSelecetdMeal.equals("All Meals")) {
            mAsPerMealTextView.setText("as per " + mSelecetdMeal + " recommendation");
            // Stores the full-day goals before the query starts, so that the result callback
            // compares against them and not against a slot chosen earlier.
            setType(mSelecetdMeal);
            getDataBasedOnDate(selectedDate);
        } else {
            getDataBasedOnDate(selectedDate);
        }


    }


    /**
     * Zeroes every accumulator that calculateTotalCalorie adds into. calculateCalorie calls it
     * under the activity lock right before each sum, which stops one load's figures from being
     * added onto another's.
     */
    public void resetData() {
        totalCalorie = 0.0;
        totalCarbs = 0.0;
        totalProtein = 0.0;
        totalFat = 0.0;
        fatTransValue = 0.0f;
        fatSaturatedValue = 0.0f;
        fatMonoValue = 0.0f;
        fiberValue = 0.0f;
        cholestrolValue = 0.0f;
        calciumValue = 0.0f;
        sodiumValue = 0.0f;
        ironValue = 0.0f;
        sugarValue = 0.0f;
        vitaminA = 0.0f;
        vitaminC = 0.0f;
    }

    /**
     * Writes the macro labels and bars from the gram totals passed in, using the goals from
     * setType as maxima. It also computes each macro's share of totalCalorie in percent: 50 g
     * carbs and 30 g protein out of 1000 kcal give 50*4*100/1000 = 20 and 30*4*100/1000 = 12,
     * which leaves 100 - 32 = 68 for fat.
     */
    public void setratio(int cg, int pg, int fg) {
        try {

            // Integer division. When totalCalorie truncates to 0 (any total below 1), this line
            // throws ArithmeticException. The catch below takes it, and none of the labels or bars
            // in this block are updated.
            carbIngram = (cg * 4 * 100) / ((int) totalCalorie);
            proteinInGram = (pg * 4 * 100) / ((int) totalCalorie);
            fatInGram = 100 - (proteinInGram + carbIngram);
            // Labels read grams/goal, for example 45/75 g. The caller has already truncated the
            // grams to whole numbers.
            mTotalcarbTextView.setText(String.valueOf(cg) + "/" + carbGoal + " g");
            mTotalProteinTextView.setText(String.valueOf(pg) + "/" + proteinGoal + " g");
            mTotalFatTextView.setText(String.valueOf(fg) + "/" + fatGoal + " g");
            // ProgressBar clamps progress to the current max, so the max is set first. Otherwise a
            // value above the old max would be cut before the new goal applies.
            mProteinProgressBar.setMax(proteinGoal);
            mProteinProgressBar.setProgress(pg);
            mCarbProgressBar.setMax(carbGoal);
            mCarbProgressBar.setProgress(cg);
            mFatProgressBar.setMax(fatGoal);
            mFatProgressBar.setProgress(fg);
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the toolbar as the action bar with a back arrow. A tag of the form date$meal
     * supplies the toolbar title, the date label and the selected meal. Any other tag, or no tag,
     * leaves the title unset here.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        tag = getIntent().getStringExtra("tag");
        if (tag != null && tag.contains("$")) {
            // split takes a regular expression, and a bare $ would mean end of input, so it is
            // escaped. For a tag X$Lunch, split[0] is X and split[1] is Lunch. A tag with nothing
            // after the $ yields a single element, and reading split[1] then throws
            // ArrayIndexOutOfBoundsException.
            split = tag.split("\\$");

            mSelecetdMeal = split[1];
            mSelectedDate = split[0];
            mToolbarDate.setText(mSelectedDate);
            toolbar.setTitle(split[0]);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Show the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow calls finish, closing this screen directly rather than navigating to a
        // declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Loads the plans of selectedDate that carry the given diet tag and passes them to updateData.
     * subscribeOn(io) runs the DAO call off the main thread, and observeOn(mainThread) brings the
     * list back, which updateData needs because it touches views. When two loads overlap, each
     * result reaches updateData in completion order, and the later one replaces the earlier.
     */
    public void setTag(final String tag) {
        this.mTag = tag;
        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {

            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDate, tag);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<DietAndExercisePlan>>() {
            @Override
            public void call(List<DietAndExercisePlan> foodDetails) {
                updateData(foodDetails);
            }
        });
    }

    /**
     * Same flow as setTag but without a tag filter, so every plan saved for the date is loaded.
     * onResume and the All Meals spinner entry use it.
     */
    public void getDataBasedOnDate(final String date) {

        Single.fromCallable(new Callable<List<DietAndExercisePlan>>() {

            @Override
            public List<DietAndExercisePlan> call() throws Exception {
                return mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(date);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<DietAndExercisePlan>>() {
            @Override
            public void call(List<DietAndExercisePlan> foodDetails) {
                updateData(foodDetails);

            }
        });
    }


    /**
     * Replaces the adapter and the stored plan list together, so adapter positions and
     * mDietAndExercisePlanList indexes refer to the same plan. It then converts the plans and
     * passes them to updateAdapter for the totals.
     */
    private void updateData(List<DietAndExercisePlan> foodDetailList) {
        mDietAndExercisePlanList = foodDetailList;
        // Made visible on each load because updateAdapter hides the list when a day has no plans.
        mFoodRecyclerView.setVisibility(View.VISIBLE);
        DietPlanFoodRecyclerViewAdapter adapter = new DietPlanFoodRecyclerViewAdapter(getApplicationContext(),
                foodDetailList);
        adapter.setClickListener(this);
        mFoodRecyclerView.setAdapter(adapter);

        updateAdapter(createFoodList(foodDetailList));
    }


    /**
     * Maps each plan to one FoodDetail, keeping count and order. A custom food is checked before a
     * recipe hit. A plan holding neither contributes the FoodDetail stored on it, which
     * calculateTotalCalorie then sorts into meal, FatSecret food or food with a URI.
     */
    private List<FoodDetail> createFoodList(List<DietAndExercisePlan> foodDetailList) {
        List<FoodDetail> list = new ArrayList<>();
        for (int i = 0; i < foodDetailList.size(); i++) {
            DietAndExercisePlan dietAndExercisePlan = foodDetailList.get(i);
            if (dietAndExercisePlan.customFood != null) {

                FoodDetail foodDetail = new FoodDetail();
                foodDetail.setCustomFood(dietAndExercisePlan.getCustomFood());
                // The ratio is copied onto the wrapper because calculateTotalCalorie reads it from
                // FoodDetail.getRatioFactor, not from the custom food.
                foodDetail.setRatioFactor(dietAndExercisePlan.getCustomFood().getRatioFactor());
                list.add(foodDetail);

            } else if (dietAndExercisePlan.hits != null) {
                FoodDetail foodDetail = new FoodDetail();
                // The recipe wrapper gets no ratio; the hits branch of calculateTotalCalorie
                // scales by the hit's numberplate or counts one serving instead.
                foodDetail.setHits(dietAndExercisePlan.getHints());
                list.add(foodDetail);

            } else {

                list.add(dietAndExercisePlan.getFoodDetail());
            }
        }
        return list;
    }

    /**
     * Switches between the content view and the empty placeholder. With foods, it adds a
     * translucent track series and starts calculateCalorie, whose callback draws the filled arc.
     * With none, it zeroes the calorie labels, animates an empty arc and hides the list without
     * running any calculation.
     */
    private void updateAdapter(List<FoodDetail> foodDetailList) {

        mFoodDetailList = foodDetailList;
        Timber.d("list--------", foodDetailList.toString());
        if (foodDetailList.size() > 0) {

            // #33000000 is translucent black, drawn as a track over the white base from onCreate.
            // Each load appends new series; this method removes none of the series added earlier.
            arcView.addSeries(new SeriesItem.Builder(Color.parseColor("#33000000"))
                    .setRange(0, dailyCalorie, dailyCalorie)
                    .setInitialVisibility(true)
                    .setLineWidth(32f)
                    .build());
            mPlaceHolderlayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            calculateCalorie(foodDetailList);
        } else {
            // Only the calorie texts are reset for an empty day; the macro and micro-nutrient
            // views sit in the content layout that is hidden below.
            mTotalKclEatenBottom.setText("0");
            mTotalCalorieEaten.setText("0 Kcal");
            arcView.addSeries(new SeriesItem.Builder(Color.parseColor("#33000000"))
                    .setRange(0, dailyCalorie, dailyCalorie)
                    .setInitialVisibility(true)
                    .setLineWidth(32f)
                    .build());
            // The empty-day series starts at 1, and the DecoEvent below moves it to 0 after 1000
            // ms, so the ring animates down to nothing.
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#ffffff"))
                    .setRange(0, dailyCalorie, 1)
                    .setLineWidth(32f)
                    .build();

            int seriesIndex = arcView.addSeries(seriesItem);
            mPlaceHolderlayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            arcView.addEvent(new DecoEvent.Builder(0).setIndex(seriesIndex).setDelay(1000).build());
            mFoodRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the sum on an io thread, then writes the calorie figures to the bar, two labels and the
     * ring on the main thread. The calorie total is converted to the user's unit with CalUtils
     * before display. The macros go to setratio straight from the shared fields.
     */
    private void calculateCalorie(final List<FoodDetail> foodDetailList) {
        Single.fromCallable(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                synchronized (MealPlannerAnalysisActivity.this) {
                    resetData(); // onResume's load and the spinner's first selection overlap: each sums from zero
                    return calculateTotalCalorie(foodDetailList);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Double>() {
            @Override
            public void call(Double calorie) {
                double calories = calorie;
                // observeOn already delivers on the main thread, so runOnUiThread runs setratio
                // immediately, before the calorie views below are written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Macros are truncated to whole grams here: 45.8 g carbs shows as 45.
                        setratio((int) totalCarbs, (int) totalProtein, (int) totalFat);
                    }
                });

                String unit = CalUtils.getCalUnit(getApplicationContext());
                // The int cast drops the fraction before conversion, so 1234.9 kcal is passed to
                // CalUtils as 1234.
                int finalCal = CalUtils.getConvertedCalorie(getApplicationContext(), (int) calories);
                // Same max-before-progress order as in setratio. Both numbers are in the converted
                // unit.
                mCalorieProgressBar.setMax(recommendedCalorie);
                mCalorieProgressBar.setProgress(finalCal);

                // Label reads eaten/goal with the unit, while the ring centre shows the eaten
                // value alone.
                kclGoal.setText(String.valueOf(finalCal) + "/" + recommendedCalorie + " " + unit);
                mTotalCalorieEaten.setText(String.valueOf(finalCal) + " " + unit);
                mTotalKclEatenBottom.setText(String.valueOf(finalCal));


                // Caps the arc at the ring's range. With dailyCalorie 2000, a converted 2300 draws
                // 2000 and a converted 1500 draws 1500. The text labels above still show the
                // uncapped figure.
                int arcValue = finalCal > dailyCalorie ? dailyCalorie : finalCal;

                // A new white series is added for each result, starting at arcValue on the 0 to
                // dailyCalorie range.
                SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#ffffff"))
                        .setRange(0, dailyCalorie, arcValue)
                        .setLineWidth(32f)
                        .build();


                int seriesIndex = arcView.addSeries(seriesItem);
                // Moves the new series to arcValue after a 1000 ms delay, using the index
                // addSeries returned so that only this series is animated.
                arcView.addEvent(new DecoEvent.Builder(arcValue).setIndex(seriesIndex).setDelay(1000).build());
            }
        });
    }

    /**
     * Each item is added onto the instance totals, not onto locals, so every caller must zero all
     * accumulators first, as calculateCalorie does. Running this twice on the same
     * list doubles every figure. Items are matched in a fixed order: a meal, then a FatSecret
     * food, then a custom food, then a food with a URI, then a recipe hit. An item matching none
     * of these adds nothing. The method returns the calorie total and also rewrites the
     * micro-nutrient views through updateMicroNutrients.
     */
    private double calculateTotalCalorie(List<FoodDetail> list) {

        for (int i = 0; i < list.size(); i++) {
            FoodDetail foodDetail = list.get(i);
            // Only the meal's calories are scaled by its ratio; carbs, protein and fat are added
            // as stored. A meal of 400 kcal and 30 g carbs at ratio 0.5 adds 200 kcal and 30 g
            // carbs.
            if (foodDetail.getMeal() != null) {

                float ratio = foodDetail.getMeal().getRatio();
                totalCalorie = totalCalorie + (double) (foodDetail.getMeal().getCalorie() * ratio);
                totalCarbs = totalCarbs + (double) foodDetail.getMeal().getCarb();
                totalProtein = totalProtein + (double) foodDetail.getMeal().getProtein();
                totalFat = totalFat + (double) foodDetail.getMeal().getFat();
                // Adds the micro-nutrients of the foods inside the meal, scaled by the same meal
                // ratio.
                updateOtherNurients(foodDetail.getMeal());

            } else if (foodDetail.getFatsecretfood() != null) {
                Food food1 = foodDetail.getFatsecretfood();
                food1.getFoodName();
                String measure = food1.getSelectedMeasure();
                float ratio = foodDetail.getRatioFactor();
                // Picks the serving that matches the food's selected measure. When none matches,
                // the food adds nothing to any total.
                ServingItem servingItem = ServingsUtils.getSelectedServing(measure, food1);
                if (servingItem != null) {

                    // Each product is truncated to a whole number before it is added: ratio 1.5
                    // and 123.4 kcal add 185, not 185.1. Calories, carbohydrate, protein and fat
                    // are parsed without a null check, so they must hold numbers. A parse error
                    // ends the whole sum with an exception.
                    totalCalorie = totalCalorie + (int) (ratio * (Float.parseFloat(servingItem.getCalories())));
                    totalCarbs = totalCarbs + (int) (ratio * (Float.parseFloat(servingItem.getCarbohydrate())));
                    totalProtein = totalProtein + (int) (ratio * (Float.parseFloat(servingItem.getProtein())));
                    totalFat = totalFat + (int) (ratio * (Float.parseFloat(servingItem.getFat())));
                    // Each optional nutrient is added only when present. A present but empty
                    // string still reaches parseFloat and throws NumberFormatException.
                    if (servingItem.getSaturatedFat() != null) {
                        fatSaturatedValue = fatSaturatedValue + (int) (ratio * (Float.parseFloat(servingItem.getSaturatedFat())));
                    }
                    if (servingItem.getMonounsaturatedFat() != null) {
                        fatMonoValue = fatMonoValue + (int) (ratio * (Float.parseFloat(servingItem.getMonounsaturatedFat())));
                    }
                    if (servingItem.getFiber() != null) {
                        fiberValue = fiberValue + (int) (ratio * (Float.parseFloat(servingItem.getFiber())));
                    }
                    if (servingItem.getSugar() != null) {
                        sugarValue = sugarValue + (int) (ratio * (Float.parseFloat(servingItem.getSugar())));
                    }
                    if (servingItem.getSodium() != null) {
                        sodiumValue = sodiumValue + (int) (ratio * (Float.parseFloat(servingItem.getSodium())));
                    }
                    if (servingItem.getCalcium() != null) {
                        calciumValue = calciumValue + (int) (ratio * (Float.parseFloat(servingItem.getCalcium())));
                    }
                    if (servingItem.getIron() != null) {
                        ironValue = ironValue + (int) (ratio * (Float.parseFloat(servingItem.getIron())));
                    }
                    if (servingItem.getVitaminC() != null) {
                        vitaminC = vitaminC + (int) (ratio * (Float.parseFloat(servingItem.getVitaminC())));
                    }
                    if (servingItem.getVitaminA() != null) {
                        vitaminA = vitaminA + (int) (ratio * (Float.parseFloat(servingItem.getVitaminA())));
                    }
                    if (servingItem.getCholesterol() != null) {
                        cholestrolValue = cholestrolValue + (int) (ratio * (Float.parseFloat(servingItem.getCholesterol())));
                    }

                }


            } else if (foodDetail.getCustomFood() != null) {
                // A custom food's calories are added unscaled while its macros are multiplied by
                // the ratio: 200 kcal and 30 g carbs at ratio 2 add 200 kcal and 60 g.
                float ratio = foodDetail.getRatioFactor();
                totalCalorie = totalCalorie + (double) foodDetail.getCustomFood().getCalorie();
                // Carb, protein and fat strings are parsed without a null or empty check, so a
                // custom food needs all three filled.
                totalCarbs = totalCarbs + (Double.parseDouble(foodDetail.getCustomFood().getCarb()) * ratio);
                totalProtein = totalProtein + (Double.parseDouble(foodDetail.getCustomFood().getProtien()) * ratio);
                totalFat = totalFat + (Double.parseDouble(foodDetail.getCustomFood().getFat()) * ratio);

                // Optional amounts are skipped when null or empty, and truncated after scaling:
                // 2.7 mg at ratio 1 adds 2.
                if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().equals("")) {
                    fatSaturatedValue = fatSaturatedValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat())));
                }

                if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().equals("")) {
                    fatMonoValue = fatMonoValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat())));
                }
                if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().equals("")) {
                    fiberValue = fiberValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getFibers())));
                }
                if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().equals("")) {
                    sugarValue = sugarValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getSugars())));
                }
                if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().equals("")) {
                    sodiumValue = sodiumValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getSodium())));
                }
                if (foodDetail.getCustomFood().getCalcium() != null && !foodDetail.getCustomFood().getCalcium().equals("")) {
                    calciumValue = calciumValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getCalcium())));
                }
                if (foodDetail.getCustomFood().getIron() != null && !foodDetail.getCustomFood().getIron().equals("")) {
                    ironValue = ironValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getIron())));
                }

                if (foodDetail.getCustomFood().getVitamina() != null && !foodDetail.getCustomFood().getVitamina().equals("")) {
                    vitaminA = vitaminA + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getVitamina())));
                }
                if (foodDetail.getCustomFood().getVitaminc() != null && !foodDetail.getCustomFood().getVitaminc().equals("")) {
                    vitaminC = vitaminC + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getVitaminc())));
                }
                if (foodDetail.getCustomFood().getCholeserol() != null && !foodDetail.getCustomFood().getCholeserol().equals("")) {
                    cholestrolValue = cholestrolValue + (int) (ratio * (Double.parseDouble(foodDetail.getCustomFood().getCholeserol())));
                }


            } else if (foodDetail.getUri() != null) {
                // Food with a URI. Calories from getCalories are added unscaled. Macros and
                // micro-nutrients are multiplied by the ratio and, unlike the FatSecret branch,
                // keep their fractions. getTotalNutrients must be non-null here.
                float ratio = foodDetail.getRatioFactor();
                totalCalorie = totalCalorie + (double) foodDetail.getCalories();

                if (foodDetail.getTotalNutrients().getCarbs() != null) {
                    totalCarbs = totalCarbs + (foodDetail.getTotalNutrients().getCarbs().getQuantity()) * ratio;
                }
                if (foodDetail.getTotalNutrients().getProtien() != null) {
                    totalProtein = totalProtein + (foodDetail.getTotalNutrients().getProtien().getQuantity()) * ratio;
                }
                if (foodDetail.getTotalNutrients().getFat() != null) {
                    totalFat = totalFat + (foodDetail.getTotalNutrients().getFat().getQuantity()) * ratio;
                }
                if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                    fatSaturatedValue = fatSaturatedValue + (float) (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratio);
                }

                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                    fatMonoValue = fatMonoValue + (float) (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getFiber() != null) {
                    fiberValue = fiberValue + (float) (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getSugar() != null) {
                    sugarValue = sugarValue + (float) (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getSodium() != null) {
                    sodiumValue = sodiumValue + (float) (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getCalcium() != null) {
                    calciumValue = calciumValue + (float) (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getIron() != null) {
                    ironValue = ironValue + (float) (foodDetail.getTotalNutrients().getIron().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getCholesterol() != null) {
                    cholestrolValue = cholestrolValue + (float) (foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getVitC() != null) {
                    vitaminC = vitaminC + (float) (foodDetail.getTotalNutrients().getVitC().getQuantity() * ratio);
                }
                if (foodDetail.getTotalNutrients().getVitaminA() != null) {
                    vitaminA = vitaminA + (float) (foodDetail.getTotalNutrients().getVitaminA().getQuantity() * ratio);
                }


            } else if (foodDetail.getHits() != null && foodDetail.getHits().getRecipe() != null) {
                // numberplate is a count of plates held as a string. Each nutrient is divided by
                // the recipe yield and multiplied by that count: 1200 kcal, yield 4 and
                // numberplate 2 add 600 kcal, and 80 g carbs add 40 g.
                if (foodDetail.getHits() != null && foodDetail.getHits().numberplate != null) {
                    Float plateValue = Float.parseFloat(foodDetail.getHits().numberplate);
                    // Only the calorie term is truncated to int; the macro and micro-nutrient
                    // terms keep their fractions.
                    totalCalorie = totalCalorie + (int) (foodDetail.getHits().getRecipe().getCalories() * plateValue / foodDetail.getHits().getRecipe().getYield());
                    // Carbs, protein and fat are read without a null check, unlike the optional
                    // nutrients below, so a recipe lacking one of them throws here.
                    totalCarbs = totalCarbs + (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    totalProtein = totalProtein + (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    totalFat = totalFat + (foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;

                    if (foodDetail.getHits().getRecipe().getTotalNutrients().fatSaturated != null) {
                        fatSaturatedValue = fatSaturatedValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().fatSaturated.getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().fatMonoSaturtated != null) {
                        fatMonoValue = fatMonoValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().fatMonoSaturtated.getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber() != null) {
                        fiberValue = fiberValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar() != null) {
                        sugarValue = sugarValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium() != null) {
                        sodiumValue = sodiumValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }

                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium() != null) {
                        calciumValue = calciumValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getIron() != null) {
                        ironValue = ironValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getCholesterol() != null) {
                        cholestrolValue = cholestrolValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getCholesterol().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC() != null) {
                        vitaminC = vitaminC + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA() != null) {
                        vitaminA = vitaminA + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * plateValue;
                    }

                } else if (foodDetail.getHits() != null) {
                    foodDetail.getHits().getFactor();
                    int cal15 = (int) foodDetail.getHits().getRecipe().getCalories();
                    // The recipe's calories are truncated to a whole number before they are added;
                    // fractions collected from earlier items are kept: 250.6 plus 300 is 550.6.
                    totalCalorie = totalCalorie + cal15 * 1.0f;
                    totalCarbs = totalCarbs + (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    totalProtein = totalProtein + (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    totalFat = totalFat + (foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().fatSaturated != null) {
                        fatSaturatedValue = fatSaturatedValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().fatSaturated.getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().fatMonoSaturtated != null) {
                        fatMonoValue = fatMonoValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().fatMonoSaturtated.getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber() != null) {
                        fiberValue = fiberValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar() != null) {
                        sugarValue = sugarValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium() != null) {
                        sodiumValue = sodiumValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium() != null) {
                        calciumValue = calciumValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getIron() != null) {
                        ironValue = ironValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getCholesterol() != null) {
                        cholestrolValue = cholestrolValue + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getCholesterol().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC() != null) {
                        vitaminC = vitaminC + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }
                    if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA() != null) {
                        vitaminA = vitaminA + (float) (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA().getQuantity() / foodDetail.getHits().getRecipe().getYield()) * 1.0f;
                    }

                }
            }


        }
        // This method runs on an io thread, so the view update is posted to the main thread.
        // updateMicroNutrients reads the fields when it runs there, not at the moment it is
        // posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateMicroNutrients();
            }
        });
        // Returns the shared field, so the value includes everything added since the last reset,
        // not just this list.
        return totalCalorie;
    }


    /**
     * Writes the micro-nutrient sums to their labels, each against a fixed reference amount
     * written into the string, and sets each bar to the truncated sum. It touches views, so it
     * must run on the main thread.
     */
    private void updateMicroNutrients() {
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(Locale.getDefault());
        // #.## keeps at most two decimals and drops trailing zeros, using the default locale's
        // separator. 3.0 prints 3 and 12.5 prints 12.5; in a locale with a decimal comma, 12.5
        // prints 12,5.
        mDecimalFormat = new DecimalFormat("#.##", unusualSymbols);
        fatSaturated.setText((mDecimalFormat.format(fatSaturatedValue)) + "/20 g");
        fibor.setText((mDecimalFormat.format(fiberValue)) + " " + "/35g");
        mSodiumTextView.setText((mDecimalFormat.format(sodiumValue)) + " " + "/2400mg");
        mIronTextView.setText((mDecimalFormat.format(ironValue)) + " " + "/18mg");
        mCalciumTextView.setText((mDecimalFormat.format(calciumValue)) + " " + "/1000mg");
        fatMonosuger.setText((mDecimalFormat.format(fatMonoValue)) + " " + "/30g");
        mVitaminCTextView.setText(mDecimalFormat.format(vitaminC) + "/90mg");
        mVitaminATextView.setText(mDecimalFormat.format(vitaminA) + "/900\u03BCg");
        suger.setText((mDecimalFormat.format(sugarValue)) + " " + "/24g");
        mCholesterolTextView.setText(mDecimalFormat.format(cholestrolValue) + "/200mg");
        // Bars take whole numbers only, so 12.9 mg becomes 12. Their maxima are not set in this
        // method.
        mProgressbarCalcium.setProgress((int) (calciumValue));
        mProgressbarMonoSaturatedfat.setProgress((int) (fatMonoValue));
        mProgressbarFiber.setProgress((int) (fiberValue));
        mProgressbarSodium.setProgress((int) (sodiumValue));
        mProgressbarIron.setProgress((int) (ironValue));
        mProgressbarSugar.setProgress((int) (sugarValue));
        mProgressBarVitaminC.setProgress((int) (vitaminC));
        mProgressBarVitaminA.setProgress((int) (vitaminA));
        mProgressBarFatSaturated.setProgress((int) (fatSaturatedValue));
        mProgressBarCholesterol.setProgress((int) (cholestrolValue));

    }

    /**
     * Adds the micro-nutrients of each food inside a meal, then multiplies this meal's share of
     * the accumulated fields by the meal's ratio. Amounts already added by earlier list items are
     * left as they were. With 10 g of fiber already counted, a meal adding 4 g at ratio 0.5
     * leaves 10 + 4 * 0.5 = 12 g.
     */
    private void updateOtherNurients(Meal meal) {
        // Each field is captured before the loop so that only this meal's increase is scaled by
        // the meal ratio at the end.
        float ratio = meal.getRatio();
        float fatSaturatedBefore = fatSaturatedValue;
        float fatMonoBefore = fatMonoValue;
        float fiberBefore = fiberValue;
        float sugarBefore = sugarValue;
        float sodiumBefore = sodiumValue;
        float calciumBefore = calciumValue;
        float ironBefore = ironValue;
        float vitaminCBefore = vitaminC;
        float vitaminABefore = vitaminA;

        for (int i = 0; i < meal.getFoodDetailList().size(); i++) {
            FoodDetail foodDetail = meal.getFoodDetailList().get(i);
            // FatSecret items inside a meal are scaled by the item's own ratio and keep fractions,
            // unlike top-level FatSecret foods. Cholesterol is not added for them. A serving with
            // 4 g fiber at ratio 1.5 adds 6 g.
            if (foodDetail.getFatsecretfood() != null) {
                Food food1 = foodDetail.getFatsecretfood();
                String measure = food1.getSelectedMeasure();
                ServingItem servingItem = ServingsUtils.getSelectedServing(measure, food1);
                if (servingItem != null) {
                    float ratio1 = foodDetail.getRatioFactor();


                    // Monounsaturated fat, fiber and calcium are only null-checked, so an empty
                    // string throws NumberFormatException here. The fields from sodium onward also
                    // skip empty strings.
                    if (servingItem.getMonounsaturatedFat() != null) {
                        fatMonoValue = fatMonoValue + (Float.parseFloat(servingItem.getMonounsaturatedFat())) * ratio1;
                    }
                    if (servingItem.getFiber() != null) {
                        fiberValue = (float) (fiberValue + (Double.parseDouble(servingItem.getFiber())) * ratio1);
                    }
                    if (servingItem.getCalcium() != null) {
                        calciumValue = (float) (calciumValue + (Double.parseDouble(servingItem.getCalcium()) * ratio1));
                    }
                    if (servingItem.getSodium() != null && !servingItem.getSodium().isEmpty()) {
                        sodiumValue = (float) (sodiumValue + (Double.parseDouble(servingItem.getSodium())) * ratio1);
                    }
                    if (servingItem.getSugar() != null && !servingItem.getSugar().isEmpty()) {
                        sugarValue = (float) (sugarValue + Double.parseDouble(servingItem.getSugar()) * ratio1);
                    }
                    if (servingItem.getIron() != null && !servingItem.getIron().isEmpty()) {
                        ironValue = (float) (ironValue + Double.parseDouble(servingItem.getIron()) * ratio1);
                    }
                    if (servingItem.getVitaminC() != null && !servingItem.getVitaminC().isEmpty()) {
                        vitaminC = (float) (vitaminC + Double.parseDouble(servingItem.getVitaminC()) * ratio1);
                    }
                    if (servingItem.getVitaminA() != null && !servingItem.getVitaminA().isEmpty()) {
                        vitaminA = (float) (vitaminA + Double.parseDouble(servingItem.getVitaminA()) * ratio1);
                    }
                    if (servingItem.getSaturatedFat() != null && !servingItem.getSaturatedFat().isEmpty()) {
                        fatSaturatedValue = (float) (fatSaturatedValue + Double.parseDouble(servingItem.getSaturatedFat()) * ratio1);
                    }


                }
            } else if (foodDetail.getCustomFood() != null) {
                // The custom food's own ratio is used. A ratio of 0 makes the else branch add the
                // amounts as stored, so 3 g fiber at ratio 0 adds 3 g, not 0.
                float ratio1 = foodDetail.getCustomFood().getRatioFactor();
                if (ratio1 != 0) {

                    if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().isEmpty()) {
                        fatMonoValue = (float) (fatMonoValue + (Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat())) * ratio1);
                    }
                    if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().isEmpty()) {
                        fiberValue = (float) (fiberValue + (Double.parseDouble(foodDetail.getCustomFood().getFibers())) * ratio1);
                    }


                    if (foodDetail.getCustomFood().getCalcium() != null && !foodDetail.getCustomFood().getCalcium().isEmpty()) {
                        calciumValue = (float) (calciumValue + (Double.parseDouble(foodDetail.getCustomFood().getCalcium())) * ratio1);
                    }

                    if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().isEmpty()) {
                        sodiumValue = (float) (sodiumValue + (Double.parseDouble(foodDetail.getCustomFood().getSodium())) * ratio1);
                    }

                    if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().isEmpty()) {
                        sugarValue = (float) (sugarValue + Double.parseDouble(foodDetail.getCustomFood().getSugars()) * ratio1);
                    }

                    if (foodDetail.getCustomFood().getIron() != null && !foodDetail.getCustomFood().getIron().isEmpty()) {
                        ironValue = (float) (ironValue + Double.parseDouble(foodDetail.getCustomFood().getIron()) * ratio1);
                    }

                    if (foodDetail.getCustomFood().getVitamina() != null && !foodDetail.getCustomFood().getVitamina().isEmpty()) {
                        vitaminA = (float) (vitaminA + Double.parseDouble(foodDetail.getCustomFood().getVitamina()) * ratio1);
                    }
                    if (foodDetail.getCustomFood().getVitaminc() != null && !foodDetail.getCustomFood().getVitaminc().isEmpty()) {
                        vitaminC = (float) (vitaminC + Double.parseDouble(foodDetail.getCustomFood().getVitaminc()) * ratio1);
                    }

                    if (foodDetail.getCustomFood().getCholeserol() != null && !foodDetail.getCustomFood().getCholeserol().isEmpty()) {
                        cholestrolValue = (float) (cholestrolValue + Double.parseDouble(foodDetail.getCustomFood().getCholeserol()) * ratio1);
                    }
                    if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().isEmpty()) {
                        fatSaturatedValue = (float) (fatSaturatedValue + Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat()) * ratio1);
                    }
                } else {

                    if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().isEmpty()) {
                        fatMonoValue = (float) (fatMonoValue + (Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat())));
                    }
                    if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().isEmpty()) {
                        fiberValue = (float) (fiberValue + (Double.parseDouble(foodDetail.getCustomFood().getFibers())));
                    }


                    if (foodDetail.getCustomFood().getCalcium() != null && !foodDetail.getCustomFood().getCalcium().isEmpty()) {
                        calciumValue = (float) (calciumValue + (Double.parseDouble(foodDetail.getCustomFood().getCalcium())));
                    }

                    if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().isEmpty()) {
                        sodiumValue = (float) (sodiumValue + (Double.parseDouble(foodDetail.getCustomFood().getSodium())));
                    }

                    if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().isEmpty()) {
                        sugarValue = (float) (sugarValue + Double.parseDouble(foodDetail.getCustomFood().getSugars()));
                    }

                    if (foodDetail.getCustomFood().getIron() != null && !foodDetail.getCustomFood().getIron().isEmpty()) {
                        ironValue = (float) (ironValue + Double.parseDouble(foodDetail.getCustomFood().getIron()));
                    }

                    if (foodDetail.getCustomFood().getVitamina() != null && !foodDetail.getCustomFood().getVitamina().isEmpty()) {
                        vitaminA = (float) (vitaminA + Double.parseDouble(foodDetail.getCustomFood().getVitamina()));
                    }
                    if (foodDetail.getCustomFood().getVitaminc() != null && !foodDetail.getCustomFood().getVitaminc().isEmpty()) {
                        vitaminC = (float) (vitaminC + Double.parseDouble(foodDetail.getCustomFood().getVitaminc()));
                    }

                    if (foodDetail.getCustomFood().getCholeserol() != null && !foodDetail.getCustomFood().getCholeserol().isEmpty()) {
                        cholestrolValue = (float) (cholestrolValue + Double.parseDouble(foodDetail.getCustomFood().getCholeserol()));
                    }
                    if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().isEmpty()) {
                        fatSaturatedValue = (float) (fatSaturatedValue + Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat()));
                    }
                }
            } else if (foodDetail.getUri() != null) {
                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    fatMonoValue = (float) (fatMonoValue + (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity()));
                }
                if (foodDetail.getTotalNutrients().getFiber() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    fiberValue = (float) (fiberValue + foodDetail.getTotalNutrients().getFiber().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getCholesterol() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    cholestrolValue = (float) (cholestrolValue + foodDetail.getTotalNutrients().getCholesterol().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getCalcium() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    calciumValue = (float) (calciumValue + foodDetail.getTotalNutrients().getCalcium().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getSodium() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    sodiumValue = (float) (sodiumValue + foodDetail.getTotalNutrients().getSodium().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getSugar() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    sugarValue = (float) (sugarValue + foodDetail.getTotalNutrients().getSugar().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getIron() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    ironValue = (float) (ironValue + foodDetail.getTotalNutrients().getIron().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getVitC() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    vitaminC = (float) (vitaminC + foodDetail.getTotalNutrients().getVitC().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getVitaminA() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    vitaminA = (float) (vitaminA + foodDetail.getTotalNutrients().getVitaminA().getQuantity());
                }
                if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                    float ratio1 = foodDetail.getRatioFactor();
                    fatSaturatedValue = (float) (fatSaturatedValue + foodDetail.getTotalNutrients().getFatSaturated().getQuantity());
                }

            }
        }
        // Cholesterol is not captured before the loop, so its increase from this meal keeps full
        // weight whatever the meal ratio is.
        fatSaturatedValue = fatSaturatedBefore + (fatSaturatedValue - fatSaturatedBefore) * ratio;
        fatMonoValue = fatMonoBefore + (fatMonoValue - fatMonoBefore) * ratio;
        fiberValue = fiberBefore + (fiberValue - fiberBefore) * ratio;
        sugarValue = sugarBefore + (sugarValue - sugarBefore) * ratio;
        sodiumValue = sodiumBefore + (sodiumValue - sodiumBefore) * ratio;
        calciumValue = calciumBefore + (calciumValue - calciumBefore) * ratio;
        ironValue = ironBefore + (ironValue - ironBefore) * ratio;
        vitaminC = vitaminCBefore + (vitaminC - vitaminCBefore) * ratio;
        vitaminA = vitaminABefore + (vitaminA - vitaminABefore) * ratio;
    }


    /**
     * Stores the calorie and macro goals of a slot as a fixed fraction of the daily goals in
     * Prefs: Breakfast divides by 3.3, Lunch by 2.5, Snacs by 11, Dinner by 4, and All Meals uses
     * the full values. A name matching none of these leaves the previous goals in place. A null
     * type throws at the first equals.
     */
    public void setType(String type) {
        mType = type;
        String calUnit = CalUtils.getCalUnit(getApplicationContext());
        int dailyCalories = Prefs.getDailyCalorieValue(getApplicationContext());
        // The goal label always shows the raw daily value from Prefs, whatever slot is chosen and
        // without unit conversion.
        mTotalKclGoalTextView.setText(String.valueOf(dailyCalories));
        if (type.equals("Breakfast")) {
            int calValue = Prefs.getDailyCalorieValue(getApplicationContext());
            // 2000 / 3.3 = 606.06, which is cast to 606. A 250 g carb goal gives 75.
            breakFastValue = (int) (calValue / 3.3);
            int cholesterolValue = calValue / 10;
            carbGoal = (int) (Prefs.getDailyCarbsValue(getApplicationContext()) / 3.3);
            proteinGoal = (int) (Prefs.getDailyProteinValue(getApplicationContext()) / 3.3);
            fatGoal = (int) (Prefs.getDailyFatValue(getApplicationContext()) / 3.3);
            // recommendedCalorie is converted with CalUtils to match the unit of finalCal in
            // calculateCalorie; the gram goals are left as they are.
            recommendedCalorie = CalUtils.getConvertedCalorie(getApplicationContext(), breakFastValue);

        } else if (type.equals("Lunch")) {
            int calValue1 = Prefs.getDailyCalorieValue(getApplicationContext());
            // 2000 / 2.5 = 800, and a 250 g carb goal gives 100.
            lunchValue = (int) (calValue1 / 2.5);

            int convertedCalorie = CalUtils.getConvertedCalorie(getApplicationContext(), lunchValue);
            int cholesterolValue1 = calValue1 / 10;
            carbGoal = (int) (Prefs.getDailyCarbsValue(getApplicationContext()) / 2.5);
            proteinGoal = (int) (Prefs.getDailyProteinValue(getApplicationContext()) / 2.5);
            fatGoal = (int) (Prefs.getDailyFatValue(getApplicationContext()) / 2.5);
            recommendedCalorie = convertedCalorie;

        } else if (type.equals("Snacs")) {
            int calValue1 = Prefs.getDailyCalorieValue(getApplicationContext());
            // Integer division: 2000 / 11 = 181, and a 250 g carb goal gives 22.
            snacsValue = calValue1 / 11;

            int convertedCalorie = CalUtils.getConvertedCalorie(getApplicationContext(), snacsValue);

            int cholesterolValue1 = calValue1 / 17;
            carbGoal = Prefs.getDailyCarbsValue(getApplicationContext()) / 11;
            proteinGoal = Prefs.getDailyProteinValue(getApplicationContext()) / 11;
            fatGoal = Prefs.getDailyFatValue(getApplicationContext()) / 11;
            recommendedCalorie = convertedCalorie;

        } else if (type.equals("Dinner")) {
            int calValue1 = Prefs.getDailyCalorieValue(getApplicationContext());
            // Integer division: 2000 / 4 = 500, and a 250 g carb goal gives 62.
            dinnerValue = calValue1 / 4;

            int convertedCalSpent = CalUtils.getConvertedCalorie(getApplicationContext(), dinnerValue);
            int calN = calValue1 / 10;
            carbGoal = Prefs.getDailyCarbsValue(getApplicationContext()) / 4;
            proteinGoal = Prefs.getDailyProteinValue(getApplicationContext()) / 4;
            fatGoal = Prefs.getDailyFatValue(getApplicationContext()) / 4;
            recommendedCalorie = convertedCalSpent;

        } else if (type.equals("All Meals")) {
            int calValue = Prefs.getDailyCalorieValue(getApplicationContext());
            // All Meals stores the full daily value in dinnerValue too, replacing any Dinner
            // figure set earlier.
            dinnerValue = calValue;

            int convertedCalSpent = CalUtils.getConvertedCalorie(getApplicationContext(), dinnerValue);
            carbGoal = Prefs.getDailyCarbsValue(getApplicationContext());
            proteinGoal = Prefs.getDailyProteinValue(getApplicationContext());
            fatGoal = Prefs.getDailyFatValue(getApplicationContext());
            recommendedCalorie = convertedCalSpent;

        }
    }

    @Override
    public void itemClicked(View view, int position, ImageView mFoodImage) {
        // position comes from the adapter built in updateData over this same list, so it indexes
        // mDietAndExercisePlanList directly.
        DietAndExercisePlan dietAndExercisePlan = mDietAndExercisePlanList.get(position);
        FoodDetail foodDetail = mDietAndExercisePlanList.get(position).getFoodDetail();
        CustomFood customFood = mDietAndExercisePlanList.get(position).getCustomFood();
        Meal meal = null;
        Food food = null;
        if (foodDetail != null) {
            food = foodDetail.getFatsecretfood();
            meal = foodDetail.getMeal();


        }
        if (meal != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

            Intent intent = new Intent(getApplicationContext(), MealsDetailActivity.class);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            // The date is put into the bundle before putExtras copies the bundle into the intent.
            // A value added to the bundle after that call would not reach the intent.
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);

            startActivity(intent);


        } else if (food != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

            Intent intent = new Intent();
            // A stored true for is_fresh_user_for_fat_secret opens NewFatSecretDetailActivity;
            // false, or no stored value, opens AddFoodWithFatSeretAPIActivity.
            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {

                intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
            } else {
                intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
            }
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("is_from_diet_plan", true);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("is_from_diet_plan", true);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);

            startActivity(intent);

        } else if (customFood != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("custom_food", customFood);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);


            Intent intent = new Intent(getApplicationContext(), FoodDetailForCounterActivity.class);
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtras(bundle);

            startActivity(intent);
        } else if (foodDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

            Intent intent = new Intent(getApplicationContext(), FoodDetailForDietActivity.class);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("is_from_diet_plan", true);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);

            startActivity(intent);

        } else {

            // Reached when the plan has neither a FoodDetail nor a custom food. It is treated as a
            // recipe plan, so getHints must be non-null.
            Bundle bundle = new Bundle();
            bundle.putSerializable("recipe", dietAndExercisePlan.getHints().getRecipe());
            bundle.putSerializable("hits", dietAndExercisePlan.getHints());
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            bundle.putBoolean("is_from_diet_plan", true);

            Intent intent = new Intent(getApplicationContext(), RecipeDetailNewActivity.class);
            intent.putExtra("is_from_free_trail", true);
            intent.putExtra("is_diet_viewed", true);
            // Unlike the other screens, the recipe screen also gets the plan's day name and
            // is_from_free_trail.
            intent.putExtra("selected_day", (dietAndExercisePlan.getDayName()));
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtra("is_from_diet_plan", true);
            intent.putExtras(bundle);

            startActivity(intent);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spinner_menu, menu);
        final Spinner spinner;
        final MenuItem item = menu.findItem(R.id.spinner);
        // getActionView returns the Spinner that spinner_menu sets as the action view of this
        // item.
        spinner = (Spinner) MenuItemCompat.getActionView(item);
        mealsArray = new ArrayList<>();
        mealsArray.add("All Meals");
        mealsArray.add("Breakfast");
        mealsArray.add("Lunch");
        mealsArray.add("Snacs");
        mealsArray.add("Dinner");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item, mealsArray);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mSelecetdMeal = mealsArray.get(position);
                FireBaseAnalyticsHandler.logEvent("analyze_meal_selected", mSelecetdMeal.toLowerCase());

                // Maps the display name to the diet tag passed to setTag. The All Meals value is
                // set but not used for the query, because that entry loads by date only.
                if (mSelecetdMeal.equals("Breakfast")) {
                    tag = "breakfast_diet";
                }
                if (mSelecetdMeal.equals("Lunch")) {
                    tag = "lunch_diet";
                }
                if (mSelecetdMeal.equals("Snacs")) {
                    tag = "snacs_diet";
                }
                if (mSelecetdMeal.equals("Dinner")) {
                    tag = "dinner_diet";
                }
                if (mSelecetdMeal.equals("All Meals")) {
                    tag = "All Meals";
                }

                if (mSelecetdMeal.equals("All Meals")) {
                    // All Meals shows a random benefit text and the micro-nutrient rows; a single
                    // slot instead hides the rows and shows micro_nutrient_meal, rendered from
                    // HTML, in black.
                    String[] mValues = getResources().getStringArray(R.array.micro_nutrient_benefit_array);
                    Random random = new Random();
                    // nextInt(mValues.length) returns 0 to length-1, so any string in
                    // micro_nutrient_benefit_array can be picked; the array needs at least one
                    // entry, because nextInt(0) throws IllegalArgumentException.
                    int randomPosition = random.nextInt(mValues.length);
                    mMicroNutientLabel.setText(mValues[randomPosition]);
                    mMicroNutientLabel.setVisibility(View.VISIBLE);
                    mMicroNutrientLayout.setVisibility(View.VISIBLE);
                } else {
                    mMicroNutientLabel.setText(Html.fromHtml(getString(R.string.micro_nutrient_meal)));
                    mMicroNutientLabel.setVisibility(View.VISIBLE);
                    mMicroNutientLabel.setTextColor(Color.BLACK);
                    mMicroNutrientLayout.setVisibility(View.GONE);
                }

                // Zeroed before this selection's load starts; calculateCalorie zeroes them again
                // under the lock just before it sums.
                fatSaturatedValue = 0.0f;
                fatMonoValue = 0.0f;
                fiberValue = 0.0f;
                sugarValue = 0.0f;
                sodiumValue = 0.0f;
                calciumValue = 0.0f;
                ironValue = 0.0f;
                totalCalorie = 0.0;
                totalCarbs = 0.0;
                totalFat = 0.0;
                totalProtein = 0.0;

                vitaminC = 0.0f;
                vitaminA = 0.0f;

                if (mealsArray.get(position).equals("All Meals")) {
                    mAsPerMealTextView.setText("as per " + mSelecetdMeal + " recommendation");
                    // setType runs before the query in both branches, so the goals are in place
                    // when the result arrives.
                    setType(mSelecetdMeal);
                    getDataBasedOnDate(selectedDate);
                } else {

                    mAsPerMealTextView.setText("as per " + mSelecetdMeal + " recommendation");
                    setType(mSelecetdMeal);
                    setTag(tag);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the entry matching the type extra; indexOf returns -1 when the extra is null
        // or is not one of the five names.
        String value = getIntent().getStringExtra("type");
        spinner.setSelection(mealsArray.indexOf(value));
        return true;
    }

    /**
     * Sets dailyCalorie to 700 on fasting days. Intermittent fasting must be on, the selected date
     * must be on or after the stored start date, and its weekday name must be in the stored day
     * set. Otherwise it uses the daily goal from Prefs; with fasting off it changes nothing.
     */
    private void checkForFasting(String selectedDate) {
        if (Prefs.getIsIntermittentFasting(getApplicationContext())) {
            try {
                String fastingDate = Prefs.getFastingStartingDate(getApplicationContext());
                if (fastingDate != null) {
                    // Both dates are parsed as yyyy-MM-dd. A parse error or a null date string is
                    // caught below and leaves dailyCalorie unchanged.
                    Date fastingStartingDate = new SimpleDateFormat("yyyy-MM-dd").parse(fastingDate);
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(selectedDate);
                    if (date != null) {
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
                        // The weekday name follows the default locale, so the stored day names
                        // must be in that locale's language to match.
                        String day = simpleDateformat.format(date);
                        Set<String> days =
                                Prefs.getIsDaysList(getApplicationContext());
                        // compareTo >= 0 makes the start date itself count as a fasting date when
                        // its weekday is listed.
                        if (date.compareTo(fastingStartingDate) >= 0) {

                            if (days != null && days.contains(day)) {
                                // On a listed weekday, 700 replaces the user's goal outright
                                // rather than scaling it.
                                dailyCalorie = 700;
                            } else {
                                dailyCalorie = Prefs.getDailyCalorieValue(getApplicationContext());
                            }
                        } else {
                            dailyCalorie = Prefs.getDailyCalorieValue(getApplicationContext());

                        }


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
