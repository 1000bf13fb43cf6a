/*
 * Shows a two-week meal plan, read from a prepackaged plan database picked from the saved cuisine
 * and diet preferences. On creation it copies that database file, opens it through Room and points
 * the presenter at it. On the first open after a reset it also shifts the plan's template dates so
 * the plan starts today. A single-row calendar limits selection to the plan window, and each
 * accepted date asks the presenter for that date's meals. The presenter answers through the
 * DietPlanView callbacks, which fill the meal custom view, the calorie labels and the arc chart.
 * Reset, expiry and unpurchased paths delete the plan database files and plan preferences, then
 * send the user back to a main activity.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyAppActivity;
import com.jalrorex.healthydiet.activities.BuySmartPlanActivity;
import com.jalrorex.healthydiet.activities.FilterActivity;
import com.jalrorex.healthydiet.activities.HowToCreateDietPlanActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.activities.ViewResultsActivity;
import com.jalrorex.healthydiet.adapters.WeekDaysGridViewAdapter;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;
import com.jalrorex.healthydiet.helpers.RecipeRegeneraterForDietPlan;
import com.jalrorex.healthydiet.helpers.RecipeReplaceInterface;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.IsPlanEnabled;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.repositry.DietAndExerciseDataRepository;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.DatabaseCopyHandlerClass;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.widget.Fab;
import com.jalrorex.healthydiet.widget.PlansFoodCustomView;
import com.michalsvec.singlerowcalendar.calendar.CalendarChangesObserver;
import com.michalsvec.singlerowcalendar.calendar.CalendarViewManager;
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar;
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter;
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager;
import com.michalsvec.singlerowcalendar.utils.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view through DietPlanView, so every data request made here returns
 * through the overridden callbacks further down. It also implements RecipeReplaceInterface, so the
 * meal custom view can ask it to regenerate a single recipe.
 */
public class IndianDietPlanFragment extends BaseFragmentForDecoView implements Injectable, DietPlanPresenter.DietPlanView, RecipeReplaceInterface {
    /**
     * Meal-type query values used by getMap. The same strings are compared against the diet type
     * passed back to savedRecipes and recipesFetchedFromDb to decide which meal to request next.
     */
    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    public static final String WEIGHT_LOSS_DINNER = "dinner";
    public static final String WEIGHT_LOSS_SNACS = "snack";
    public static final String WEIGHT_LOSS_DIET = "high protein";
    /**
     * Static, so one value is shared by every instance of this fragment and by all anonymous
     * callbacks. It always holds a date formatted as "dd MMM yyyy" in the default locale; the
     * presenter queries, the pref flags and the snackbar texts all use it as a key.
     */
    static String selectedDate;
    @Inject
    public ApiInterface mApiInterface;
    @Inject
    public DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    /**
     * Set from the per-plan Room database built in onCreateView. The injected
     * mDietPlanAndExerciseDao belongs to the injected AppDatabase instead, and the recipe
     * regeneration, replace and repository calls below use that one.
     */
    public DietPlanAndExerciseDao dietPlanAndExerciseDao;
    @Inject
    public AppDatabase mAppDatabase;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    @Inject
    public StepsDao mStepsDao;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public DietPlanPresenter mDietPlanPresenter;
    /**
     * Assigned to this fragment in onAttach.
     */
    public RecipeReplaceInterface mRecipeReplaceInterface;
    @Inject
    SnackBarHandler mSnackBarHandler;
    private Activity mActivity;
    private View view;
    private RecyclerView mPlansRecyclerView;
    private Toolbar mToolbar;
    /**
     * Weekday name for the day tabs. It is sent to FilterActivity and removed from the paste-day
     * list; the date calendar uses selectedDate instead.
     */
    private String mSelectedDay = "Monday";
    /**
     * Arc chart state: mTotalCalorie and mSeriesMax are set from the daily calorie goal in
     * createTracks, and mSeries1Index is the index of the progress series. mTotalCalorieConsumed
     * is updated by totalCalorie, and setupEvents reads all four.
     */
    private int mTotalCalorie;
    private int mSeriesMax;
    private int mSeries1Index;
    private int mTotalCalorieConsumed = 0;
    /**
     * Meal rows for the date or day on screen. dataFetched appends each batch it receives, which
     * is why every caller that requests new data clears this list first; without the clear, meals
     * of the previous selection would stay in the list and be copied or synced.
     */
    List<DietAndExercisePlan> mListDietAndExercisePlans = new ArrayList<>();
    /**
     * Copy buffer filled by the copy actions and pasted by the change_goal button. Each copy
     * appends with addAll, so a second copy adds its rows after those of the first.
     */
    List<DietAndExercisePlan> mListDietAndExercisePlansCopied = new ArrayList<>();
    private TextView mSelectedDayForDiet;
    private TextView mKcalLabelTextView;
    @Inject
    public APIInterfaceForPost mApiInterfaceForPost;
    private Button mActivateButton;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private DietAndExerciseDataRepository mDietAndExerciseDataRepository;
    private RecipeRegeneraterForDietPlan mRecipeRegeneraterForDietPlan;
    private Switch mFoodReminderSwitch;
    private Switch mAutoSyncSwitch;
    private ProgressBar mProgressBar;
    private String mProgress;
    private TextView mMonday, mTuesday, mWednesday, mThursday, mFriday, mSaturday, mSunday;
    private TextView mConsumedCalorie, mCalorieBurnt;
    private ProgressBar mProgressBarGoal;
    private String mFoodType;
    private AlertDialog mAlertDialog;
    private List<DietAndExercisePlan> mDataDumpList = new ArrayList<>();
    /**
     * Weekdays ticked in the paste dialog. It is cleared before each copy and each opening of the
     * dialog.
     */
    private List<String> mListOfPastedDays = new ArrayList<>();
    private NumberFormat mNumberFormat;
    private LinearLayout mHelpForDietPlanActivity;
    private FrameLayout mBuyNowFrameLayout;
    private Button mCopyThisDay, mBoostButton;
    private NestedScrollView mNestedScrollView;
    private Fab fab;
    private MaterialSheetFab materialSheetFab;
    private ThemeListener mThemeListener;
    private PlansFoodCustomView mPlansFoodCustomView;
    private File file;
    /**
     * Room database opened from the copied plan file. It is closed and rebuilt in onCreateView and
     * closed in onDestroy.
     */
    private AppDatabase indianDietPlanDb;

    /**
     * Replaced in onCreateView from the saved start date, and set to today by updateAllData when
     * no date mapping is stored yet.
     */
    public String indianDietPlanStartDate = "20 Apr 2022";
    private int statusBarColor;
    private NavigationDrawerListener mNavigationDrawerListener;
    private int mFibers = 0;

    /**
     * Keeps the host activity for dialogs, toasts and finish(), because many later callbacks use
     * mActivity rather than getActivity().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mRecipeReplaceInterface = this;
    }

    /**
     * Template date to real date, filled by addDataIntoMap. It is a LinkedHashMap, so the JSON
     * saved to prefs keeps the fourteen days in order.
     */
    private HashMap<String, String> dataMap = new LinkedHashMap<>();
    private String fileName="";

    /**
     * Wiring runs in a fixed order: choose the plan file, copy it, open Room, remap the dates if
     * needed, then build the calendar from the saved start date. The remap sets that start date,
     * so the calendar must be built after it to show the right window. The final purchase check
     * can reset everything and finish the activity before the view is even shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTheme(R.style.AppThemeGreen);
        // Logs a screen view analytics event named after this class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        view = inflater.inflate(R.layout.plans_fragment_new_ui_indian, null);
        mBuyNowFrameLayout = (FrameLayout) view.findViewById(R.id.buy_now_frame_layout);
        mNestedScrollView = (NestedScrollView)view.findViewById(R.id.nested_scroll_view);
        // The saved cuisine and diet tags plus the meal plan index together decide which bundled
        // database file is copied.
        Set<String> strs = Prefs.getSavedIndianList(getActivity());
        int index = com.pixplicity.easyprefs.library.Prefs.getInt("meal_plan_index",0);
        if(strs!=null) {
            if (strs.contains("north")) {
                if (strs.contains("Eggs")) {
                    fileName = "north_indian_eggetarian_diet_plan.db";
                }
                else if(strs.contains("Veg")){
                    fileName = "north_indian_diet_plan.db";
                }
                else if(strs.contains("NonVeg")){
                    fileName = "north_indian_non_veg_diet_plan.db";
                }
                else{
                    fileName = "north_indian_diet_plan.db";
                }
            }
            // The cuisine checks run in sequence and each match overwrites fileName. For example,
            // a set holding both "north" and "south" ends with a south file, and a set holding
            // "continental" and "south" also ends with a south file, because the south check runs
            // again last.
            if (strs.contains("south")) {
                if (strs.contains("Eggs")) {
                    fileName = "south_indian_eggetarian_diet_plan.db";
                }else if(strs.contains("NonVeg")){
                    fileName = "south_indian_non_veg_diet_plan.db";
                }
                else{
                    fileName = "south_indian_diet_plan.db";
                }
            }
            if (strs.contains("continental")) {
                if (strs.contains("Eggs")) {
                    fileName = "continantal_eggetarian_diet_plan.db";
                }else if(strs.contains("NonVeg")){
                    fileName = "continantal_non_veg_diet_plan.db";
                }
                else{
                    fileName = "continantal_diet_plan.db";
                }
            }

            if (strs.contains("south")) {
                if (strs.contains("Eggs")) {
                    fileName = "south_indian_eggetarian_diet_plan.db";
                }else if(strs.contains("NonVeg")){
                    fileName = "south_indian_non_veg_diet_plan.db";
                }
                else{
                    fileName = "south_indian_diet_plan.db";
                }
            }
        }

       // Meal plan index 25 overrides any cuisine choice and selects a low-carb file by the Eggs
       // or NonVeg tag. With no saved tags it falls back to the veg low-carb file.
       if(index==25){
            if(strs!=null) {
                if (strs.contains("Eggs")) {
                    fileName = "low_carb_diet_plan.db";
                }else if(strs.contains("NonVeg")){
                    fileName = "low_carb_non_veg_diet_plan.db";
                }else{
                    fileName = "low_carb_veg_diet_plan.db";
                }
            }else{
                fileName = "low_carb_veg_diet_plan.db";
            }
        }

        // The helper copies the named bundled database and returns the resulting File. On an
        // IOException the trace is printed and file stays null.
        DatabaseCopyHandlerClass databaseCopyHandler = new DatabaseCopyHandlerClass();
        file = null;
        try {
            file = databaseCopyHandler.copyDataBase(getActivity().getApplicationContext(), fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }



        // onCreateView can run again for the same fragment instance, for example when its view is
        // recreated, so an open database from an earlier call is closed before a new one replaces
        // it.
        if (indianDietPlanDb != null) {
            indianDietPlanDb.close();
        }
        // Room uses createFromFile only when the database named "recipe_indian_new.db" does not
        // exist yet; otherwise the file already on disk is opened and the new copy is ignored.
        // This is why every reset path below deletes that database and its -shm and -wal files:
        // the next open can then load a different plan file. Main-thread queries are allowed, so
        // the DAO calls here run synchronously on the UI thread.
        indianDietPlanDb = Room.databaseBuilder(getActivity(), AppDatabase.class, "recipe_indian_new.db").createFromFile(file).allowMainThreadQueries()
                .addMigrations(AppDatabase.MIGRATION_16_17)
                .addMigrations(AppDatabase.MIGRATION_17_18)
                .addMigrations(AppDatabase.MIGRATION_18_19)
                .addMigrations(AppDatabase.MIGRATION_21_22)
                .build();

        dietPlanAndExerciseDao = indianDietPlanDb.dietPlanAndExerciseDao();

        // Read before updateAllData, because addDataIntoMap rewrites the dates of these rows.
        List<DietAndExercisePlan> dietAndExercisePlanList = dietPlanAndExerciseDao.getAllData();

        dietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly("01 May 2022");

        updateAllData(dietAndExercisePlanList);

        // From here on the presenter reads and writes the plan database. The repository and the
        // recipe regeneration calls keep the injected DAO.
        mDietPlanPresenter.updateDietPlanDao(indianDietPlanDb.dietPlanAndExerciseDao());
        mDietAndExerciseDataRepository = new DietAndExerciseDataRepository(mDietPlanAndExerciseDao);
        mFoodDatabaseRepository = new FoodDatabaseRepository(mApiInterface, mAppDatabase, mFoodDetailDao, mApiInterfaceForPost);
        mRecipeRegeneraterForDietPlan = new RecipeRegeneraterForDietPlan();
        // The selected date starts as today, so onResume and the custom view load today's meals
        // first.
        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("dd MMM yyyy");
        selectedDate = dateFormatLocal.format(new Date());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(mActivity, "DietPlanFragment", "DietPlanFragment");
       if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.protien_color));

        }
        // Default-locale number format for the calorie labels. For example, 1500 shows as "1,500"
        // in English and as "1.500" in German.
        mNumberFormat = NumberFormat.getNumberInstance();
        mFoodType = Prefs.getFoodType(getActivity());
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorlayout_dietplan);
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.indian_diet_plans));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        mToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        mSelectedDayForDiet = view.findViewById(R.id.selected_day_for_diet);
        mToolbar.inflateMenu(R.menu.menu_diet_plan_new_indian);
        mActivateButton = view.findViewById(R.id.activate);
        mBoostButton = (Button) view.findViewById(R.id.boost);
        mKcalLabelTextView = (TextView) view.findViewById(R.id.kcal_label);
        String currentLang = CalUtils.getCalUnit(mActivity);
        mKcalLabelTextView.setText(currentLang);
        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(new Date()));
        SingleRowCalendar singleRowCalendar = view.findViewById(R.id.main_single_row_calendar);
        // Today's cell and the selected cell both use the selected layout. The comparison is done
        // on "dd MMM yyyy" strings, so only the day matters, not the time.
        CalendarViewManager myCalendarViewManager = new CalendarViewManager() {
            @Override
            public int setCalendarViewResourceId(int position, Date date, boolean isSelected) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dateFormat.format(new Date());
                String newDate = dateFormat.format(date);
                if (isSelected || currentDate.equals(newDate))
                    return R.layout.selected_calendar_item;
                else
                    return R.layout.calendar_item;
            }

            @Override
            public void bindDataToCalendarView(SingleRowCalendarAdapter.CalendarViewHolder holder, Date date, int position, boolean isSelected) {
                TextView tVdateCalendarItemDateView = holder.itemView.findViewById(R.id.tv_date_calendar_item);
                TextView tvDateCalendarItemDateView = holder.itemView.findViewById(R.id.tv_day_calendar_item);
                tVdateCalendarItemDateView.setText(DateUtils.INSTANCE.getDay3LettersName(date));
                tvDateCalendarItemDateView.setText(DateUtils.INSTANCE.getDayNumber(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
            }
        };
        // The library requires an observer, but this screen reacts to nothing here; all work
        // happens in the selection manager below.
        CalendarChangesObserver myCalendarChangesObserver = new CalendarChangesObserver() {
            @Override
            public void whenWeekMonthYearChanged(String weekText, String monthText, String year, String date, Date clickedDate) {
            }

            @Override
            public void whenSelectionRefreshed() {
            }

            @Override
            public void whenCalendarScrolled(int dx, int dy) {

            }

            @Override
            public void whenSelectionChanged(boolean isSelected, int selectedCount, Date date) {
            }


            @Override
            public void whenSelectionRestored() {
            }
        };

        // The library asks this method before it selects a cell, and the method does the loading
        // as a side effect. Returning true loads the meals for that date; returning false keeps
        // the previous selection and opens the purchase dialog.
        CalendarSelectionManager myCalendarSelectionManager = new CalendarSelectionManager() {
            @Override
            public boolean canBeItemSelected(int position, Date date) {
                // Purchased users can pick any date shown. The selected date is stored, passed to
                // the custom view and used to reload the breakfast-first meal data.
                if (Prefs.getIsAppPurchased(getActivity())) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                    selectedDate = dateFormat.format(date);
                    if (com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false)) {
                        mActivateButton.setVisibility(View.VISIBLE);
                    } else {
                        mActivateButton.setVisibility(View.VISIBLE);
                    }
                    mPlansFoodCustomView.setDateSelected(selectedDate);
                    mListDietAndExercisePlans.clear();
                    mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
                    mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(date));
                    return true;
                } else {
                    // Without a purchase, dates within three days of the unlock date stay selectable
                    if (date.getTime() - com.pixplicity.easyprefs.library.Prefs.getLong("unlock_date", 0) < (3 * 24 * 60 * 60 * 1000)) {
                        // Without a purchase, a date inside the window works exactly like the
                        // purchased branch. The window is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms
                        // after the stored unlock time.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                        selectedDate = dateFormat.format(date);
                        if (com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false)) {
                            mActivateButton.setVisibility(View.VISIBLE);
                        } else {
                            mActivateButton.setVisibility(View.VISIBLE);
                        }
                        mPlansFoodCustomView.setDateSelected(selectedDate);
                        mListDietAndExercisePlans.clear();
                        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
                        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(date));
                        return true;
                    } else {
                        // A date outside the free window opens the purchase dialog, and the cell
                        // is not selected.
                        raiseDialogPurchasedPlan();
                        return false;
                    }
                }
            }
        };

        // Default window when the start date is today or the plan has expired: no past days and
        // fourteen future days.
        int pastdaysCount = 0;
        int futureDaysCount = 14;

        try {
            // The saved start date is parsed as midnight of that day, and the plan ends fourteen
            // calendar days later. On a ParseException the defaults above stay.
            indianDietPlanStartDate = Prefs.getDietPlanStartingDate(getActivity());
            Date startDateVal = new SimpleDateFormat("dd MMM yyyy").parse(indianDietPlanStartDate);
            Calendar c = Calendar.getInstance();
            c.setTime(startDateVal);
            c.add(Calendar.DAY_OF_YEAR, 14);
            Date endDate = c.getTime();

            Date date = new Date();

            // Date.equals compares milliseconds, so this branch matches only at the exact start
            // instant. Any other time on the first day takes the else branch.
            if(startDateVal.equals(date)){
                pastdaysCount = 0;
                futureDaysCount = 14;
            }else{
                if(date.after(endDate)){
                // The 14-day plan has expired
                raiseDialogForExpireDietPlan();
                } else {
                    // Both counts are truncated to whole days. Example: start five days ago at
                    // midnight and now 10:00 gives 5 days 10 h, so 5 past days; end minus now is 8
                    // days 14 h, so 8 future days. On the first day at 10:00 this gives 0 past and
                    // 13 future.
                    long diffInMillies = date.getTime() - (startDateVal.getTime());
                    pastdaysCount =(int)TimeUnit.MILLISECONDS.toDays(diffInMillies);
                    if(pastdaysCount>14){
                        pastdaysCount=14;
                    }


                    // If it's half-way through...

                    long diffInMilliess = endDate.getTime() - (date.getTime());
                    futureDaysCount= (int)TimeUnit.MILLISECONDS.toDays(diffInMilliess);
                    System.out.println("dgf");

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Manager, observer and selection callbacks and both day counts must be set before init(),
        // which builds the calendar from them.
        singleRowCalendar.setCalendarViewManager(myCalendarViewManager);
        singleRowCalendar.setCalendarChangesObserver(myCalendarChangesObserver);
        singleRowCalendar.setCalendarSelectionManager(myCalendarSelectionManager);
        singleRowCalendar.setFutureDaysCount(futureDaysCount);
        singleRowCalendar.setPastDaysCount(pastdaysCount);
        singleRowCalendar.setIncludeCurrentDate(true);
        // The past-day cells come first, so index pastdaysCount points at today's cell.
        singleRowCalendar.setInitialPositionIndex(pastdaysCount);
        singleRowCalendar.init();
        // Toolbar actions. The listener always returns false whichever item is clicked.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.copy:
                        // Copy from the menu fills the same buffer that the change_goal button
                        // pastes from.
                        mListOfPastedDays.clear();
                        if (mListDietAndExercisePlans.size() > 0) {
                            mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                        } else {
                            mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                        }
                        break;
                    case R.id.exit:
                        raiseDialogForDeleteDietPlan();
                        break;
                    case R.id.result:
                        // The first sync shows the explainer dialog; after "add_sync_dialog" is
                        // stored, it syncs directly. The success snackbar depends on a fixed 5000
                        // ms delay, not on a completion callback.
                        mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");
                        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("add_sync_dialog", false)) {
                            if (mListDietAndExercisePlans.size() > 0) {
                                mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository, mFoodDatabaseRepository);
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                mSnackBarHandler.raiseSnackBar("Data added into food diary for " + selectedDate, "OK");
                                            }
                                        },
                                        5000);
                            } else {
                                mSnackBarHandler.raiseSnackBar("No food found for selected " + selectedDate, "OK");
                            }
                        } else {
                            raiseSyncDialog();

                        }
                        break;
                    case R.id.reset:
                        raiseDialogForDeleteDietPlan();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        mProgressBarGoal = (ProgressBar) view.findViewById(R.id.progress_bar_goal);
        mFoodReminderSwitch = view.findViewById(R.id.food_reminder_switch);
        mAutoSyncSwitch = view.findViewById(R.id.auto_sync_switch);
        // The switch shows the saved auto-sync preference at startup.
        if (Prefs.getIsAutoSyncEnabled(getActivity())) {
            mAutoSyncSwitch.setChecked(true);
        } else {
            mAutoSyncSwitch.setChecked(false);
        }
        mProgressBar = view.findViewById(R.id.progressBar);
        mMonday = view.findViewById(R.id.monday);
        mTuesday = view.findViewById(R.id.tuesday);
        mWednesday = view.findViewById(R.id.wednesday);
        mThursday = view.findViewById(R.id.thursday);
        mFriday = view.findViewById(R.id.friday);
        mSaturday = view.findViewById(R.id.saturday);
        mSunday = view.findViewById(R.id.sunday);
        mConsumedCalorie = view.findViewById(R.id.consumed_calorie);
        mCalorieBurnt = view.findViewById(R.id.calorie_burnt);
        mHelpForDietPlanActivity = view.findViewById(R.id.help_for_diet_plan);
        Locale myLocale = Locale.getDefault();
        // The help section is hidden for these interface languages: Spanish, French, German,
        // Portuguese, Russian, Indonesian and Malay.
        if (myLocale.getLanguage().equals("es") || myLocale.getLanguage().equals("fr")
                || myLocale.getLanguage().equals("de") || myLocale.getLanguage().equals("pt")
                || myLocale.getLanguage().equals("ru") || myLocale.getLanguage().equals("id")
                || myLocale.getLanguage().equals("ms")
        ) {
            mHelpForDietPlanActivity.setVisibility(View.GONE);
        }

        // Registers this fragment with the presenter and as the recipe interface before
        // adjustUiAccordingToPlan lays out the custom view. Only the activate, delete and share
        // style buttons stay visible.
        mPlansFoodCustomView = view.findViewById(R.id.plans_custom_view);
        mPlansFoodCustomView.setDaySelected("Monday");
        mDietPlanPresenter.setDietPlanCustomView(this);
        mPlansFoodCustomView.setRecipeInterface(this);
        mPlansFoodCustomView.adjustUiAccordingToPlan();
        view.findViewById(R.id.copy_this_day).setVisibility(View.GONE);
        view.findViewById(R.id.change_goal).setVisibility(View.GONE);
        view.findViewById(R.id.view_result).setVisibility(View.GONE);
        view.findViewById(R.id.activate).setVisibility(View.VISIBLE);
        // The daily diet goal is shown as the "burnt" label and used as the progress bar maximum,
        // so totalCalorie's progress reads as a share of that goal.
        int dailyCal = CalUtils.getConvertedCalorie(mActivity, Prefs.getDailyCurrentDietValue(mActivity));
        mCalorieBurnt.setText(String.valueOf(mNumberFormat.format(dailyCal)));
        mProgressBarGoal.setMax(dailyCal);
        mToolbar.setNavigationOnClickListener(view -> mActivity.finish());
        // Each tab passes the fragment root view, not the clicked tab, so the circular reveal
        // animates the whole screen.
        mMonday.setOnClickListener(view -> mondayClicked(this.view));
        mTuesday.setOnClickListener(view -> tuesdayClicked(this.view));
        mWednesday.setOnClickListener(view -> wednesDayClicked(this.view));
        mThursday.setOnClickListener(view -> thursdayClicked(this.view));
        mFriday.setOnClickListener(view -> fridayClicked(this.view));
        mSaturday.setOnClickListener(view -> saturdayClicked(this.view));
        mSunday.setOnClickListener(view -> sundayClicked(this.view));
        mPlansFoodCustomView.setDateSelected(selectedDate);
        view.findViewById(R.id.learn_more_for_diet_plan).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HowToCreateDietPlanActivity.class));
        });
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("type", "diet");
                intent.putExtra("screen", "IndianDietPlan");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.why_diet_plan_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Opens the purchase screen and finishes the host, so returning from the purchase screen
        // does not come back here.
        view.findViewById(R.id.buy_now_diet_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyAppActivity.class));
                getActivity().finish();
            }
        });
        // FilterActivity gets the weekday tab and a fixed breakfast diet type. It does not get the
        // selected date.
        view.findViewById(R.id.find_recipes).setOnClickListener(view->{
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("diet_type", "breakfast_diet");
            startActivity(intent);
        });
        // After the first-run explainer, this deletes the selected date's rows, regenerates
        // recipes into the injected DAO, and reloads after 5000 ms. The reload passes an empty
        // diet type.
        view.findViewById(R.id.view_result).setOnClickListener(view->{
            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("add_generate_dialog", false)) {
                mSnackBarHandler.raiseSnackBar("Generating recipes for meal planner, Please wait...", "OK");
                mProgressDialogHandler.showProgressDialog(mActivity);
                mDietPlanPresenter.deleteSelectedDateData(selectedDate);
                mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(), selectedDate, mDietPlanAndExerciseDao, null);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                mProgressDialogHandler.dismissDialog();
                                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                            }
                        },
                        5000);
            } else {
                raiseGenerateDialog();
            }
        });
        view.findViewById(R.id.delete_diet_plan).setOnClickListener(view->{
            raiseDialogForDeleteDietPlan();
        });
        // Only purchased users can change auto-sync. Everyone else sees the switch forced off, the
        // preference cleared and the purchase screen opened.
        mAutoSyncSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (Prefs.getIsAppPurchased(getActivity())) {
                Prefs.setIsAutoSyncEnabled(getActivity(), b);
                mAutoSyncSwitch.setChecked(b);
            } else {
                mAutoSyncSwitch.setChecked(false);
                Prefs.setIsAutoSyncEnabled(getActivity(), false);
                startActivity(new Intent(getActivity(), BuyAppActivity.class));
            }
        });

        // Same copy logic as the menu item, but behind the one-time copy explainer keyed by
        // "add_copy_dialog".
        view.findViewById(R.id.copy_this_day).setOnClickListener(v -> {
            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("add_copy_dialog", false)) {
                mListOfPastedDays.clear();
                if (mListDietAndExercisePlans.size() > 0) {
                    mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                    mSnackBarHandler.raiseSnackBar("Data copied", "OK");
                } else {
                    mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                }
            } else {
                raiseCopyDialog();
            }
        });

        view.findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseDialogForDeleteDietPlan();
            }
        });
        // Pastes the copy buffer onto the selected date, then reloads that date after 2000 ms. The
        // delay is the only ordering between the paste and the reload.
        view.findViewById(R.id.change_goal).setOnClickListener(v -> {
            if (mListDietAndExercisePlansCopied.size() > 0) {
                mDietPlanPresenter.pasteFoodToDate(mListDietAndExercisePlansCopied, selectedDate);
                mSnackBarHandler.raiseSnackBar("Adding data, please wait...", "OK");
                mProgressDialogHandler.showProgressDialog(mActivity);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                                mProgressDialogHandler.dismissDialog();
                            }
                        },
                        2000);
            } else {
                mSnackBarHandler.raiseSnackBar("Please copy first before paste...", "OK");
            }
        });
        // The buy-now banner is decided 2000 ms after creation: hidden when purchased or within
        // 259,200,000 ms of the unlock time, otherwise shown.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        long time = com.pixplicity.easyprefs.library.Prefs.getLong("unlock_date", 0);
                        long timeNow = new Date().getTime();
                        if (Prefs.getIsAppPurchased(mActivity)) {
                            mBuyNowFrameLayout.setVisibility(View.GONE);
                        } else {
                            if ((timeNow - time) < (3 * 24 * 60 * 60 * 1000)) {
                                mBuyNowFrameLayout.setVisibility(View.GONE);
                            } else {
                                mBuyNowFrameLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                2000);
        view.findViewById(R.id.share_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenShot(coordinatorLayout);
            }
        });

        // When the app is not purchased, this screen deletes the plan data, the plan database
        // files and the plan preferences, then opens NewMainActivity for users flagged
        // "is_fresh_user" and MainActivity for everyone else, and finishes. The view is still
        // returned.
        if(!Prefs.getIsAppPurchased(getActivity())){
            mDietPlanPresenter.deleteAllData();

            // The main file and its SQLite shared-memory (-shm) and write-ahead log (-wal) files
            // are deleted together, so no journal from the old plan is applied to the next copied
            // database.
            File database = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db");

            if (database.exists()) {
                database.delete();
            }

            File f1 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-shm");

            if (f1.exists()) {
                f1.delete();
            }

            File f2 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-wal");

            if (f2.exists()) {
                f2.delete();
            }

            Prefs.setDietPlanMap(getActivity(), null);
            Prefs.setSelectedQueriesDietPlan(getActivity(), null);
            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
            Prefs.setSavedIndianList(getActivity(),null);
            com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index",-1);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",false);
            startActivity(new Intent(getActivity(), com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false) ? NewMainActivity.class : MainActivity.class));
            mActivity.finish();
        }

        return view;
    }

    /**
     * Captures the given view as a bitmap, writes it to a timestamped file in the app-specific
     * external Pictures "FilShare" folder, then shares it. An IOException is printed, and nothing
     * is shared.
     */
    private void takeScreenShot(View v) {
        // The hh pattern is a 12-hour clock, so captures taken twelve hours apart in the same
        // second would share a name.
        CharSequence dnow = android.text.format.DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());

        try {
            File dir = new File(
                    mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "FilShare");
            if (!dir.exists())
                dir.mkdir();
            String mPath = dir + "/TrendOceans-" + dnow + ".jpeg";
            // The drawing cache must be on for getDrawingCache to return a bitmap, so createBitmap
            // copies from it before the cache is turned off again.
            v.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            Bitmap b = bitmap;
            File imageFile = new File(mPath);

            int quality = 90;
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                b.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                outputStream.flush();
            }

            shareScreenShot(imageFile);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * FileProvider turns the file into a content URI under the given authority, so the receiving
     * app can read the image without file access. That authority must match the provider declared
     * for the app. When no app can handle ACTION_SEND, a toast is shown instead of a crash.
     */
    private void shareScreenShot(File imageFile) {
        Uri uri = FileProvider.getUriForFile(
                getActivity(),
                "com.jalrorex.healthydiet.provider", imageFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.diet_plan_share));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies the whole source file into dst through one channel transfer from offset 0. An
     * existing dst is truncated by FileOutputStream.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }
    /**
     * Runs only while no date map is saved, which is the state right after a reset clears it. It
     * makes today the plan start date, deletes the rows of two fixed template dates, and remaps
     * the rest, so later opens keep the dates already stored.
     */
    private void updateAllData(List<DietAndExercisePlan> dietAndExercisePlanList){
        String dataMap = Prefs.getDietPlanMap(getActivity());
        if(dataMap==null){
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("dd MMM yyyy");
            Date date = new Date();
            indianDietPlanStartDate = dateFormatLocal.format(date);
            Prefs.setDietPlanStartingDate(getActivity(),indianDietPlanStartDate);
            indianDietPlanDb.dietPlanAndExerciseDao().deleteAndExercisePlansForSelectedDate("01 May 2022");
            indianDietPlanDb.dietPlanAndExerciseDao().deleteAndExercisePlansForSelectedDate("02 May 2022");
            addDataIntoMap(dietAndExercisePlanList);
        }
    }

    /**
     * Builds the fourteen-entry map from template dates to real dates, rewrites the matching rows
     * in the plan database, then saves the map as JSON. The saved JSON stops updateAllData from
     * remapping on later opens.
     */
    public void addDataIntoMap(List<DietAndExercisePlan> dietAndExercisePlanList){
        try {
            Date c = new SimpleDateFormat("dd MMM yyyy").parse(indianDietPlanStartDate);
            Date cc = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse("17 Apr 2022");

            // Map each of the 14 template dates to the matching day counted from the plan start
            for (int i = 0; i < 14; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(c);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(cc);

                calendar1.add(Calendar.DAY_OF_YEAR, i);
                calendar.add(Calendar.DAY_OF_YEAR, i);

                // Keys use the English locale, so they match the English dates stored in the
                // template rows. Values use the default locale, like every other date format on
                // this screen. Example: i = 3 maps the template's fourth day to the start date
                // plus three days.
                dataMap.put(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar1.getTime()),new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime()));
            }

            System.out.println("datamap "+dataMap);

            // Rows with a null date, or a date outside the fourteen keys, are left unchanged.
            for (int i = 0; i < dietAndExercisePlanList.size(); i++) {
                DietAndExercisePlan dietAndExercisePlan = dietAndExercisePlanList.get(i);
                String selectedDate = dietAndExercisePlan.selecteddate;
                if(selectedDate!=null && dataMap.containsKey(selectedDate)){
                    dietAndExercisePlan.setSelecteddate(dataMap.get(selectedDate));
                    dietPlanAndExerciseDao.updateData(dietAndExercisePlan);
                }

            }
            // Gson turns the map into a JSON object whose fields follow the map's insertion order.
            Gson gson = new Gson();
            String json = gson.toJson(dataMap);
            Prefs.setDietPlanMap(getActivity(),json);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the custom view to replace one meal. It regenerates the recipe for the selected
     * date in the injected DAO, then after 5000 ms closes the progress dialog and reloads the
     * date.
     */
    @Override
    public void replaceRecipe(String selectedDay) {
        mProgressDialogHandler.showProgressDialog(mActivity);
        mSnackBarHandler.raiseSnackBar("Generating recipe, Please wait...", "OK");
        mRecipeRegeneraterForDietPlan.replaceRecipe(mActivity, selectedDate, selectedDay, mDietPlanAndExerciseDao);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        mProgressDialogHandler.dismissDialog();
                        mListDietAndExercisePlans.clear();
                        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                    }
                },
                5000);
    }

    /**
     * Each day handler sets the heading and the day, clears the shown rows, asks the presenter for
     * that weekday's data starting with breakfast, shows the chosen tab in black and greys the
     * others, then plays the reveal.
     */
    private void sundayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Sunday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Sunday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mSunday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mTuesday.setBackgroundColor(Color.TRANSPARENT);
        mWednesday.setTextColor(Color.GRAY);
        mWednesday.setBackgroundColor(Color.TRANSPARENT);
        mThursday.setTextColor(Color.GRAY);
        mThursday.setBackgroundColor(Color.TRANSPARENT);
        mFriday.setTextColor(Color.GRAY);
        mFriday.setBackgroundColor(Color.TRANSPARENT);
        mSaturday.setTextColor(Color.GRAY);
        mSaturday.setBackgroundColor(Color.TRANSPARENT);
        mMonday.setTextColor(Color.GRAY);
        mMonday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void saturdayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Saturday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Saturday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mSaturday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mTuesday.setBackgroundColor(Color.TRANSPARENT);
        mWednesday.setTextColor(Color.GRAY);
        mWednesday.setBackgroundColor(Color.TRANSPARENT);
        mThursday.setTextColor(Color.GRAY);
        mThursday.setBackgroundColor(Color.TRANSPARENT);
        mFriday.setTextColor(Color.GRAY);
        mFriday.setBackgroundColor(Color.TRANSPARENT);
        mMonday.setTextColor(Color.GRAY);
        mMonday.setBackgroundColor(Color.TRANSPARENT);
        mSunday.setTextColor(Color.GRAY);
        mSunday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void fridayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Friday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Friday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mFriday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mTuesday.setBackgroundColor(Color.TRANSPARENT);
        mWednesday.setTextColor(Color.GRAY);
        mWednesday.setBackgroundColor(Color.TRANSPARENT);
        mThursday.setTextColor(Color.GRAY);
        mThursday.setBackgroundColor(Color.TRANSPARENT);
        mMonday.setTextColor(Color.GRAY);
        mMonday.setBackgroundColor(Color.TRANSPARENT);
        mSaturday.setTextColor(Color.GRAY);
        mSaturday.setBackgroundColor(Color.TRANSPARENT);
        mSunday.setTextColor(Color.GRAY);
        mSunday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void thursdayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Thursday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Thursday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mThursday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mTuesday.setBackgroundColor(Color.TRANSPARENT);
        mWednesday.setTextColor(Color.GRAY);
        mWednesday.setBackgroundColor(Color.TRANSPARENT);
        mMonday.setTextColor(Color.GRAY);
        mMonday.setBackgroundColor(Color.TRANSPARENT);
        mFriday.setTextColor(Color.GRAY);
        mFriday.setBackgroundColor(Color.TRANSPARENT);
        mSaturday.setTextColor(Color.GRAY);
        mSaturday.setBackgroundColor(Color.TRANSPARENT);
        mSunday.setTextColor(Color.GRAY);
        mSunday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void wednesDayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Wednesday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Wednesday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mWednesday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mTuesday.setBackgroundColor(Color.TRANSPARENT);
        mMonday.setTextColor(Color.GRAY);
        mMonday.setBackgroundColor(Color.TRANSPARENT);
        mThursday.setTextColor(Color.GRAY);
        mThursday.setBackgroundColor(Color.TRANSPARENT);
        mFriday.setTextColor(Color.GRAY);
        mFriday.setBackgroundColor(Color.TRANSPARENT);
        mSaturday.setTextColor(Color.GRAY);
        mSaturday.setBackgroundColor(Color.TRANSPARENT);
        mSunday.setTextColor(Color.GRAY);
        mSunday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void tuesdayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Tuesday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Tuesday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mTuesday.setTextColor(getResources().getColor(R.color.black));
        mMonday.setTextColor(Color.GRAY);
        mWednesday.setTextColor(Color.GRAY);
        mWednesday.setBackgroundColor(Color.TRANSPARENT);
        mThursday.setTextColor(Color.GRAY);
        mThursday.setBackgroundColor(Color.TRANSPARENT);
        mFriday.setTextColor(Color.GRAY);
        mFriday.setBackgroundColor(Color.TRANSPARENT);
        mSaturday.setTextColor(Color.GRAY);
        mSaturday.setBackgroundColor(Color.TRANSPARENT);
        mSunday.setTextColor(Color.GRAY);
        mSunday.setBackgroundColor(Color.TRANSPARENT);
        createCustomRevealWholeView(view);
    }

    private void mondayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Monday");
        mSelectedDay = "Monday";
        mListDietAndExercisePlans.clear();
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        mMonday.setTextColor(getResources().getColor(R.color.black));
        mTuesday.setTextColor(Color.GRAY);
        mWednesday.setTextColor(Color.GRAY);
        mThursday.setTextColor(Color.GRAY);
        mFriday.setTextColor(Color.GRAY);
        mSaturday.setTextColor(Color.GRAY);
        mSunday.setTextColor(Color.GRAY);
        createCustomRevealWholeView(view);
    }

    /**
     * Maps three-letter English day names to the tab handlers; any other string does nothing.
     */
    private void changeDay(String day, View view) {
        if (day.equals("Mon")) {
            mondayClicked(view);
        } else if (day.equals("Tue")) {
            tuesdayClicked(view);
        } else if (day.equals("Wed")) {
            wednesDayClicked(view);
        } else if (day.equals("Thu")) {
            thursdayClicked(view);
        } else if (day.equals("Fri")) {
            fridayClicked(view);
        } else if (day.equals("Sat")) {
            saturdayClicked(view);
        } else if (day.equals("Sun")) {
            sundayClicked(view);
        }
    }

    /**
     * Confirmation dialog for leaving another plan. Confirming clears the saved new-plan flag and
     * asks the presenter for the week data used to view results.
     */
    private void changeCurrentPlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = LayoutInflater.from(mActivity);
        final View dialogView1 = inflater1.inflate(R.layout.change_plan_dialog, null);
        TextView textView = dialogView1.findViewById(R.id.food_alert_desc);
        textView.setText("You are already on other diet plan, Are you sure you want delete other diet plan?");
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();
        dialogView1.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsNewDietPlansaved(getActivity(), false);
                mDietPlanPresenter.getWeekDataListForViewResult(true);
                alertDialogDownloadQueue.dismiss();
            }
        });
        alertDialogDownloadQueue.show();

    }

    /**
     * Returns 0 below API 21, where the window has no status bar color getter.
     */
    private int getStatusBarColor() {
        int yourColor =0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            yourColor = window.getStatusBarColor();
        }
        return yourColor;
    }

    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Confirming runs the same full reset as the unpurchased path at the end of onCreateView and
     * starts the main activity. Cancel only closes the dialog.
     */
    private void raiseDialogForDeleteDietPlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView1 = inflater1.inflate(R.layout.delete_diet_dialog, null);

        Button deleteButton = (Button) dialogView1.findViewById(R.id.delete);

        Button mCancel = (Button) dialogView1.findViewById(R.id.no);
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();
        deleteButton.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();

           mDietPlanPresenter.deleteAllData();

           File database = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db");

           if (database.exists()) {
               database.delete();
           }

            File f1 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-shm");

            if (f1.exists()) {
                f1.delete();
            }

            File f2 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-wal");

            if (f2.exists()) {
                f2.delete();
            }
           Prefs.setDietPlanMap(getActivity(), null);
           Prefs.setSelectedQueriesDietPlan(getActivity(), null);
           Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
           Prefs.setSavedIndianList(getActivity(),null);
            com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index",-1);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",false);
            startActivity(new Intent(getActivity(), com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false) ? NewMainActivity.class : MainActivity.class));
        });
        mCancel.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
        });
        alertDialogDownloadQueue.show();
    }

    /**
     * Expired-plan dialog; confirming resets everything like the delete dialog, then also finishes
     * the host activity.
     */
    private void raiseDialogForExpireDietPlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView1 = inflater1.inflate(R.layout.plan_expired, null);

        Button deleteButton = (Button) dialogView1.findViewById(R.id.delete);

        Button mCancel = (Button) dialogView1.findViewById(R.id.no);
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();
        deleteButton.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();

            mDietPlanPresenter.deleteAllData();

            File database = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db");

            if (database.exists()) {
                database.delete();
            }

            File f1 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-shm");

            if (f1.exists()) {
                f1.delete();
            }

            File f2 = new File("/data/data/com.jalrorex.healthydiet/databases/"+"recipe_indian_new.db-wal");

            if (f2.exists()) {
                f2.delete();
            }
            Prefs.setDietPlanMap(getActivity(), null);
            Prefs.setSelectedQueriesDietPlan(getActivity(), null);
            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
            Prefs.setSavedIndianList(getActivity(),null);
            com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index",-1);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",false);
            startActivity(new Intent(getActivity(), com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false) ? NewMainActivity.class : MainActivity.class));
            mActivity.finish();
        });
        mCancel.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
        });
        alertDialogDownloadQueue.show();
    }

    /**
     * Shown through messageForAddAll. Confirming clears the ticked days and opens the weekday
     * picker for pasting.
     */
    private void raiseDialogForShowInfoForDistPlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView1 = inflater1.inflate(R.layout.activate_diet_dialog, null);

        Button deleteButton = (Button) dialogView1.findViewById(R.id.delete);

        Button mCancel = (Button) dialogView1.findViewById(R.id.no);
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();


        deleteButton.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
            mListOfPastedDays.clear();
            raisedDialogOfDays();
        });
        mCancel.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
        });
        alertDialogDownloadQueue.show();
    }

    /**
     * Shown when an unpurchased user picks a date outside the free window. Confirming opens
     * BuySmartPlanActivity.
     */
    private void raiseDialogPurchasedPlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView1 = inflater1.inflate(R.layout.plan_purchased_dialog, null);

        Button deleteButton = (Button) dialogView1.findViewById(R.id.delete);

        Button mCancel = (Button) dialogView1.findViewById(R.id.no);
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();
        deleteButton.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
            startActivity(new Intent(getActivity(), BuySmartPlanActivity.class));
        });
        mCancel.setOnClickListener(view -> {
            alertDialogDownloadQueue.dismiss();
        });
        alertDialogDownloadQueue.show();
    }

    /**
     * Confirming clears the personalised-plan flag and the saved diet plan queries, then finishes
     * the host activity.
     */
    private void changePlan() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater1 = LayoutInflater.from(mActivity);
        final View dialogView1 = inflater1.inflate(R.layout.change_plan_dialog, null);
        builderDownload.setView(dialogView1);
        AlertDialog alertDialogDownloadQueue = builderDownload.create();
        dialogView1.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
                getActivity().finish();
                Prefs.setSelectedQueriesDietPlan(getActivity(), null);
                alertDialogDownloadQueue.dismiss();
            }
        });
        alertDialogDownloadQueue.show();
    }

    /**
     * Reloads the selected date's meals each time the fragment resumes, so changes made in other
     * screens appear. The list is cleared first because dataFetched appends.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false)) {
            mActivateButton.setVisibility(View.VISIBLE);
            mListDietAndExercisePlans.clear();
            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
        } else {
            mActivateButton.setVisibility(View.VISIBLE);
            mListDietAndExercisePlans.clear();
            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
        }
    }

    /**
     * Weekday picker for pasting the current day's meals onto other days. The adapter gets the
     * week names minus the current day, so a position maps directly into filteredString.
     */
    private void raisedDialogOfDays() {
        AlertDialog.Builder builderDownload = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView1 = inflater1.inflate(R.layout.paste_data_dialog, null);
        Button downloadRecipes = (Button) dialogView1.findViewById(R.id.paste_button);

        Button mCancel = (Button) dialogView1.findViewById(R.id.cancel_action);
        GridView gridView = (GridView) dialogView1.findViewById(R.id.days_data_recyclerview);
        String WEEK_DAYS[] = getResources().getStringArray(R.array.week_days_array);
        List<String> mainString = new ArrayList<>(Arrays.asList(WEEK_DAYS));
        List<String> filteredString = new ArrayList<>() ;
        filteredString.addAll(mainString);
        // remove(Object) drops the first entry equal to mSelectedDay, or nothing if the array has
        // no such entry.
        filteredString.remove(mSelectedDay);

        WeekDaysGridViewAdapter weekDaysGridViewAdapter = new WeekDaysGridViewAdapter(getActivity(), filteredString);
        gridView.setAdapter(weekDaysGridViewAdapter);
        // A tap toggles the day in mListOfPastedDays, and the adapter is told which position was
        // tapped so it can mark it.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListOfPastedDays.contains(filteredString.get(position))) {
                mListOfPastedDays.remove(filteredString.get(position));
            } else {
                mListOfPastedDays.add(filteredString.get(position));
            }
            weekDaysGridViewAdapter.setIndexArray(position);
        });
        // The current day is removed again before pasting, so a day is never pasted onto itself.
        downloadRecipes.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            if (mListOfPastedDays.contains(mSelectedDay)) {
                mListOfPastedDays.remove(mSelectedDay);
            }
            mDietPlanPresenter.pasteFoodToDays(mListDietAndExercisePlans, mListOfPastedDays);

        });

        mCancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });

        // The button lambdas refer to mAlertDialog, which is assigned here before show(). Buttons
        // can only be tapped after show, so the field is set by then.
        builderDownload.setView(dialogView1);
        mAlertDialog = builderDownload.create();
        mAlertDialog.show();
    }

    /**
     * createCircularReveal throws on a detached view, hence the attach check. The reveal grows
     * from the centre out to the corner distance: for 1080 x 1920, cx 540, cy 960, radius ≈
     * 1101.5.
     */
    private void createCustomRevealWholeView(View rootLayout) {
        if (rootLayout.isAttachedToWindow()) {
            int cx = (rootLayout.getWidth() / 2);
            int cy = (rootLayout.getHeight() / 2);
            float finalRadius = (float) Math.hypot(cx, cy);
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(rootLayout, cx, cy, 0f, finalRadius);
            rootLayout.setVisibility(View.VISIBLE);
            anim.start();
        }
    }


    /**
     * The macro totals from the presenter go straight to the custom view.
     */
    @Override
    public void totalProtein(int totalProtien) {
        mPlansFoodCustomView.setTotalProtien(totalProtien);
    }

    @Override
    public void totalCarbs(int totalCarbs) {
        mPlansFoodCustomView.setTotalCarbs(totalCarbs);
    }

    @Override
    public void totalFat(int totalFat) {
        mPlansFoodCustomView.setmTotalFat(totalFat);
    }

    @Override
    public void totalFibers(int totalFibers) {

    }

    /**
     * Stores the raw total for the arc, converts it with CalUtils for the label and the progress
     * bar, then reruns setupEvents to animate the arc to the new value.
     */
    @Override
    public void totalCalorie(int totalCalorie) {
        mTotalCalorieConsumed = totalCalorie;
        int dailyCal = CalUtils.getConvertedCalorie(mActivity, totalCalorie);
        mConsumedCalorie.setText(String.valueOf(mNumberFormat.format(dailyCal)));
        mProgressBarGoal.setProgress(dailyCal);
        setupEvents();
    }

    /**
     * Posts to the UI thread, so the custom view is updated there whichever thread delivers the
     * call.
     */
    @Override
    public void totalCalorieDietType(int calorie, String dietType) {
        mActivity.runOnUiThread(() ->
                mPlansFoodCustomView.setCalorieOfDiet(dietType, calorie)
        );
    }

    /**
     * Every batch is added to the shown list, whatever its diet type. Only the six known types
     * reach the custom view, and exercise rows also go to the burnt calorie sum.
     */
    @Override
    public void dataFetched(String dietType, List<DietAndExercisePlan> data) {
        mListDietAndExercisePlans.addAll(data);
        if (dietType.equals("breakfast_diet")) {
            mPlansFoodCustomView.updateData(dietType, data);
        } else if (dietType.equals("lunch_diet")) {
            mPlansFoodCustomView.updateData(dietType, data);
        } else if (dietType.equals("snacs_diet")) {
            mPlansFoodCustomView.updateData(dietType, data);
        } else if (dietType.equals("dinner_diet")) {
            mPlansFoodCustomView.updateData(dietType, data);
        } else if (dietType.equals("morning_diet")) {
            mPlansFoodCustomView.updateData(dietType, data);
        } else if (dietType.equals("exercise_plan")) {
            mPlansFoodCustomView.updateData(dietType, data);
            updateCalorieBurnt(data);
        }
    }

    /**
     * Hides the inline progress bar, then checks the presenter's weekly totals.
     */
    @Override
    public void avgCaloriePerDay(int workOutCalorie, int calAvg, boolean isPersonalisedDietPlan) {
        mProgressBar.setVisibility(View.GONE);
        if (isPersonalisedDietPlan) {
            // In the personalised branch, 8000 / 7 = 1142 is rejected, while 8050 / 7 = 1150
            // activates the plan.
            if (calAvg / 7 < 1150) {
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));
            } else {
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                mActivateButton.setVisibility(View.VISIBLE);
                mSnackBarHandler.raiseSnackBar(getString(R.string.your_personalised_diet_plan_activated), getString(R.string.ok));
            }
        } else {
            // Both values arrive as weekly totals and become daily averages by integer division.
            // For example, 8400 / 7 gives 1200, and 8406 / 7 also gives 1200.
            calAvg = calAvg / 7;
            workOutCalorie = workOutCalorie / 7;
            // The daily-goal ceiling applies to weight-loss types only. Example: goal 1500,
            // average 1600 and type other than maintain or gain shows the daily_goal_exceeds
            // snackbar.
            if (calAvg > Prefs.getDailyCalorieValue(getActivity())
                    && !Prefs.getWeightLossType(getActivity()).equals("maintain_weight")
                    && !Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                mSnackBarHandler.raiseSnackBar(getString(R.string.daily_goal_exceeds), getString(R.string.ok));
            } else if (calAvg < 1150) {
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));
            } else {
                // For maintain and gain, an average at or above the daily goal passes.
                if (Prefs.getWeightLossType(getActivity()).equals("maintain_weight") || Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                    if (calAvg < Prefs.getDailyCalorieValue(getActivity())) {
                        Toast.makeText(getActivity(), "Your weekly average calorie should be greater than your daily goal", Toast.LENGTH_LONG).show();
                        mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than your daily goal", getString(R.string.ok));
                    } else {
                        Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                        intent.putExtra("avg_calorie", calAvg);
                        intent.putExtra("avg_calorie_workout", workOutCalorie);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                    intent.putExtra("avg_calorie", calAvg);
                    intent.putExtra("avg_calorie_workout", workOutCalorie);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The incoming text is not shown; the snackbar always asks the user to add data to all days.
     */
    @Override
    public void message(String message) {
        mSnackBarHandler.raiseSnackBar(getString(R.string.add_data_to_all_days), getString(R.string.ok));
    }

    /**
     * Shows or hides the shared progress dialog as the presenter requests.
     */
    @Override
    public void progressBarShowing(boolean isShowing) {
        if (isShowing) {
            mProgressDialogHandler.showProgressDialog(getActivity());
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    // This screen asks for the meal lists only, never for the day summary.
    @Override
    public void globalData(com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPlannerDataObj mealPlannerDataObj) {
    }

    /**
     * Builds the query map for a recipe search. Later puts replace earlier values but keep the
     * key's first position, because it is a LinkedHashMap.
     */
    private Map<String, String> getMap(String queryString) {
        LinkedHashMap<String, String> queries = new LinkedHashMap<>();
        if (!mFoodType.equals("veg")) {
            queries.put("q", "");
            queries.put("mealType", queryString);
        } else {
            queries.put("q", "");
            queries.put("mealType", queryString);
        }
        // The high-protein query forces the breakfast meal type. Every other query picks its diet
        // label from the macros index 0 to 3, and any other index adds no diet key.
        if (queryString.equals(WEIGHT_LOSS_DIET)) {
            queries.put("diet", "high-protein");
            queries.put("mealType", WEIGHT_LOSS_BREAKFAST);
        } else {
            if (Prefs.getMacrosIndex(mActivity) == 0) {
                queries.put("diet", "balanced");
            } else if (Prefs.getMacrosIndex(mActivity) == 1) {
                queries.put("diet", "low-fat");
            } else if (Prefs.getMacrosIndex(mActivity) == 2) {
                queries.put("diet", "high-protein");
            } else if (Prefs.getMacrosIndex(mActivity) == 3) {
                queries.put("diet", "low-carb");
            }
        }
        queries.put("app_id", "YOUR_APP_ID");
        queries.put("app_key", "YOUR_APP_KEY");
        queries.put("from", "0");
        // Macros index 2 leaves out the cuisine, the calorie range and the time limit.
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            String nationality = null;
            if (mActivity != null) {
                nationality = Prefs.getNationality(mActivity);
            }
            if (nationality != null && !nationality.equals("")) {
                queries.put("cuisineType", nationality);
            }
        }
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            queries.put("calories", "200-450");
        }
        // For snacks the 200-450 range is overwritten with 30-200, except at macros index 2, where
        // no range was set.
        if (queryString.equals(WEIGHT_LOSS_SNACS)) {
            if (Prefs.getMacrosIndex(mActivity) != 2) {
                queries.put("calories", "30-200");
            }
        }
        // Dinner asks for results up to 80, every other meal up to 50, and each search starts at
        // 0.
        if (queryString.equals(WEIGHT_LOSS_DINNER)) {
            queries.put("to", "80");
        } else {
            queries.put("to", "50");
        }

        queries.put("ingr", "10");
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            queries.put("time", "1-60");
        }
        // Any food type other than "veg" is searched as pescatarian, and fish is excluded in both
        // cases.
        if (mFoodType.equals("veg")) {
            queries.put("health", "vegetarian");
        } else {
            queries.put("health", "pescatarian");
        }
        queries.put("excluded", "fish");
        return queries;
    }

    /**
     * Purchased users only: each meal's recipes are shown, then the next meal is requested, in the
     * order breakfast, lunch, snack, dinner. Dinner ends the chain.
     */
    @Override
    public void savedRecipes(String diettype, List<Hits> hit) {
        if (Prefs.getIsAppPurchased(mActivity)) {
            if (diettype.equals(WEIGHT_LOSS_BREAKFAST)) {
                mPlansFoodCustomView.setDataForRecyclerView(hit, diettype);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
            } else if (diettype.equals(WEIGHT_LOSS_LUNCH)) {
                mPlansFoodCustomView.setDataForRecyclerView(hit, diettype);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
            } else if (diettype.equals(WEIGHT_LOSS_SNACS)) {
                mPlansFoodCustomView.setDataForRecyclerView(hit, diettype);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
            } else if (diettype.equals(WEIGHT_LOSS_DINNER)) {
                mPlansFoodCustomView.setDataForRecyclerView(hit, diettype);
            }
        }
    }

    /**
     * Same chain as savedRecipes, without the purchase check.
     */
    @Override
    public void recipesFetchedFromDb(String dietType, List<Hits> hit) {
        if (dietType.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(hit, dietType);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
        } else if (dietType.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(hit, dietType);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
        } else if (dietType.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(hit, dietType);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
        } else if (dietType.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(hit, dietType);
        }


    }

    /**
     * The message text is ignored; the activation info dialog opens instead.
     */
    @Override
    public void messageForAddAll(String message) {
        raiseDialogForShowInfoForDistPlan();
    }

    /**
     * After a delete, the shown list is cleared and the current weekday is reloaded.
     */
    @Override
    public void deleteSuccess() {
        mSnackBarHandler.raiseSnackBar(getString(R.string.data_deleted_successfully), getString(R.string.ok));
        mListDietAndExercisePlans.clear();
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");


    }

    /**
     * Observable.just evaluates totalBurnedCalorie at once on the calling thread, so the sum is
     * computed before any scheduler runs. The subscriber does nothing with the result.
     */
    private void updateCalorieBurnt(List<DietAndExercisePlan> data) {
        Observable.just(totalBurnedCalorie(data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {

                });
    }

    /**
     * Rebuilds the arc: it resets and clears the series, then adds a full background ring and a
     * hidden progress series ranging over the daily calorie goal.
     */
    @Override
    protected void createTracks() {

        setDemoFinished(false);
        View rootView = getView();
        DecoView arcView = getDecoView();
        if (rootView != null && arcView != null) {
            rootView.setBackgroundColor(Color.argb(255, 196, 196, 128));
            // Reset state
            arcView.executeReset();
            arcView.deleteAll();
            // Create background track

            mTotalCalorie = Prefs.getDailyCalorieValue(getContext());

            // With a goal of 0 or less no series is added, so the arc stays empty and setupEvents
            // does nothing.
            mSeriesMax = mTotalCalorie;
            if (mSeriesMax > 0) {
                SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_BACK)
                        .setRange(0, mTotalCalorie, mTotalCalorie)
                        .setCapRounded(true)
                        .setLineWidth(getDimension(17f))
                        .build();

                arcView.addSeries(seriesItem1);
                // Starts at 0 and hidden; setupEvents moves it to the consumed value, and
                // setShowPointWhenEmpty draws a dot even at 0.
                SeriesItem seriesItem2 = new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mTotalCalorie, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(17f))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true)
                        .build();
                mSeries1Index = arcView.addSeries(seriesItem2);
            }

        }
    }


    /**
     * Shows the calories left and moves the progress series to the consumed amount. It is skipped
     * until the arc has series.
     */
    @Override
    protected void setupEvents() {
        DecoView arcView = getDecoView();
        View rootView = getView();
        if (rootView != null && arcView != null && !arcView.isEmpty()) {
            final TextView textAvatar = (TextView) rootView.findViewById(R.id.imageViewAvatar);
            textAvatar.setTextColor(Color.WHITE);
            // Example: goal 2000 and consumed 1500 shows "500"; consumed 2300 shows "0".
            if (mTotalCalorie - mTotalCalorieConsumed > 0) {
                textAvatar.setText(String.valueOf(mNumberFormat.format(mTotalCalorie - mTotalCalorieConsumed)));
            } else {
                textAvatar.setText("0");
            }
            // The animation target is capped at mSeriesMax, so consumption over the goal fills the
            // ring and stops there.
            if (mTotalCalorieConsumed <= mSeriesMax) {
                addAnimation(arcView, mSeries1Index, mTotalCalorieConsumed, 1000, textAvatar, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false);
            } else {
                addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, textAvatar, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false);
            }
        }
    }

    /**
     * Queues one DecoView event that moves the series to pos1 after delayTime ms, over 500 ms, in
     * the given color. When it ends, showAvatar runs, and setupEvents runs again only if
     * enableTimer is true; setupEvents passes false.
     */
    private void addAnimation(DecoView arcView, int series1Index, float pos1, int delayTime, final TextView textAvatar, final int icon, final String format, final int color, final boolean enableTimer) {
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                mProgress = format;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, textAvatar);
                if (enableTimer) {
                    setupEvents();
                }

            }
        };
        arcView.addEvent(new DecoEvent.Builder(pos1)
                .setIndex(series1Index)
                .setDelay(delayTime)
                .setDuration(500)
                .setListener(listener)
                .setColor(color)
                .build());
    }

    /**
     * Runs a 500 ms alpha animation from 1 to 1 with fill-after, which leaves the view fully
     * opaque. The isImage argument is not read.
     */
    private void showAvatar(boolean isImage, View viewAvatar) {

        AlphaAnimation yoyo = new AlphaAnimation(1f, 1f);
        yoyo.setDuration(500);
        yoyo.setFillAfter(true);
        viewAvatar.startAnimation(yoyo);
    }

    /**
     * Each calorie value is cast to int before it is added, so fractions are dropped per row:
     * 120.7 and 80.9 give 200.
     */
    private int totalBurnedCalorie(List<DietAndExercisePlan> dataList) {
        int totalBurnedCalorie = 0;
        for (int i = 0; i < dataList.size(); i++) {
            totalBurnedCalorie = totalBurnedCalorie + (int) dataList.get(i).getStepsAndExerciseData().getCalorie();
        }
        return totalBurnedCalorie;
    }

    /**
     * One-time sync explainer. Tapping "got it" stores "add_sync_dialog", so later syncs skip this
     * dialog, then it runs the same sync as the menu item with a progress dialog closed after 5000
     * ms.
     */
    private void raiseSyncDialog() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getContext());
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View view = factory.inflate(R.layout.raise_sync_dialog, null);
        alertadd.setView(view);
        AlertDialog dlg = alertadd.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_sync_dialog", true);
                dlg.dismiss();
                if (mListDietAndExercisePlans.size() > 0) {
                    mProgressDialogHandler.showProgressDialog(mActivity);
                    mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");
                    mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository, mFoodDatabaseRepository);
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    mProgressDialogHandler.dismissDialog();
                                    mSnackBarHandler.raiseSnackBar("Data added into food diary for " + selectedDate, "OK");
                                }
                            },
                            5000);
                } else {
                    mSnackBarHandler.raiseSnackBar("No food found for selected " + selectedDate, "OK");
                }
            }
        });
        dlg.show();
    }

    /**
     * One-time copy explainer. It stores "add_copy_dialog", then copies the shown rows into the
     * buffer.
     */
    private void raiseCopyDialog() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getContext());
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View view = factory.inflate(R.layout.raise_copy_dialog, null);
        alertadd.setView(view);
        AlertDialog dlg = alertadd.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_copy_dialog", true);
                dlg.dismiss();
                mListOfPastedDays.clear();
                if (mListDietAndExercisePlans.size() > 0) {
                    mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                    mSnackBarHandler.raiseSnackBar("Data copied", "OK");
                } else {
                    mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                }
            }
        });
        dlg.show();
    }

    /**
     * One-time generate explainer. It stores "add_generate_dialog", then deletes, regenerates and
     * reloads the selected date like the view_result button.
     */
    private void raiseGenerateDialog() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getContext());
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View view = factory.inflate(R.layout.raise_generate_dialog, null);
        alertadd.setView(view);
        AlertDialog dlg = alertadd.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_generate_dialog", true);
                dlg.dismiss();
                mSnackBarHandler.raiseSnackBar("Adding data...", "OK");
                mDietPlanPresenter.deleteSelectedDateData(selectedDate);
                mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(), selectedDate, mDietPlanAndExerciseDao, null);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                mProgressDialogHandler.dismissDialog();
                                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                            }
                        },
                        5000);
            }
        });
        dlg.show();
    }

    /**
     * Activation dialog. It marks the plan as personalised and activated, sets a boolean pref for
     * the selected date and the new-plan flag, then hides the activate button on the root view.
     */
    private void raiseActivateDialog() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getContext());
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View view = factory.inflate(R.layout.raise_activate_dialog, null);
        alertadd.setView(view);
        AlertDialog dlg = alertadd.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                com.pixplicity.easyprefs.library.Prefs.putBoolean("activate_dialog", true);
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                // The pref key is the date string itself in "dd MMM yyyy" form. canBeItemSelected
                // and onResume read it back.
                com.pixplicity.easyprefs.library.Prefs.putBoolean(selectedDate, true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);
                mSnackBarHandler.raiseSnackBar("Meal plan activated for selected day ", "OK");
                IndianDietPlanFragment.this.view.findViewById(R.id.activate).setVisibility(View.GONE);
            }
        });
        dlg.show();
    }

    /**
     * Closes the plan database before the fragment goes away, which releases the file handles Room
     * holds.
     */
    @Override
    public void onDestroy() {
        if (indianDietPlanDb != null) {
            indianDietPlanDb.close();
        }
        super.onDestroy();
    }

    /**
     * Reads the dietician_plan_enabled collection from Firestore, with the progress dialog shown
     * until either listener closes it.
     */
    private void checkIfPlanAvailable() {
        mProgressDialogHandler.showProgressDialog(getActivity());
        FirebaseFirestore.getInstance().collection("dietician_plan_enabled").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot snapshot) {
                mProgressDialogHandler.dismissDialog();
                // Only the first document's flag counts: false hides the request-a-call layout,
                // true shows it. An empty collection leaves the layout as it is.
                if(snapshot.getDocuments().size()>0){
                    List<IsPlanEnabled> listData = snapshot.toObjects(IsPlanEnabled.class);
                    if(!listData.get(0).isIs_enabled()){
                        view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
                    }else{
                        view.findViewById(R.id.request_a_call_layout).setVisibility(View.VISIBLE);
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure the error text is stored as a Crashlytics custom key, and a fixed
                // RuntimeException is recorded with it.
                mProgressDialogHandler.dismissDialog();
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                        .putString("error", e.toString())
                        .build();
                FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                firebaseCrashlytics.setCustomKeys(keysAndValues);
                RuntimeException runtimeException = new RuntimeException("PlPlan PlanE Error");
                firebaseCrashlytics.recordException(runtimeException);
                System.out.println("error");
            }
        });
    }

    /**
     * Holds the date and day labels of a calendar cell, found by the same ids that
     * bindDataToCalendarView fills.
     */
    public class CalenderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mDateLabel, mDayLabel;
        public CalenderItemViewHolder(View itemView) {
            super(itemView);
            mDateLabel = (TextView) itemView.findViewById(R.id.tv_date_calendar_item);
            mDayLabel = (TextView) itemView.findViewById(R.id.tv_day_calendar_item);
        }
    }
}
