/*
 * Shows a meal planner for a rolling range of dates and lets the user build, copy, paste,
 * regenerate and sync each day's meals. A single-row calendar lists the range, and selecting a
 * date asks DietPlanPresenter for that date's entries. The results come back through the
 * DietPlanView callbacks (dataFetched and the total* methods), which fill PlansFoodCustomView. The
 * state the handlers share is the static selectedDate string in "dd MMM yyyy" form, listOfDateObj,
 * the two range calendars and the accumulated entry lists, so a date must be set before any
 * handler that reads it runs. Several flows wait a fixed Handler delay before reloading instead of
 * waiting for a completion callback. A DecoView arc compares calories consumed with the daily
 * goal.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyAppActivity;
import com.jalrorex.healthydiet.activities.FilterActivity;
import com.jalrorex.healthydiet.activities.HowToCreateDietPlanActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.MealPlannerOverViewActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.activities.ViewResultsActivity;
import com.jalrorex.healthydiet.adapters.WeekDaysGridViewAdapter;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;
import com.jalrorex.healthydiet.helpers.RecipeGenerateCallback;
import com.jalrorex.healthydiet.helpers.RecipeRegeneraterForDietPlan;
import com.jalrorex.healthydiet.helpers.RecipeReplaceInterface;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;
import com.jalrorex.healthydiet.repositry.DietAndExerciseDataRepository;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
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
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing DietPlanView lets DietPlanPresenter push data back into this fragment once
 * setDietPlanCustomView(this) has run, and implementing RecipeReplaceInterface lets
 * PlansFoodCustomView request a recipe swap. The DecoView chart comes from BaseFragmentForDecoView
 * through the createTracks and setupEvents hooks overridden near the end.
 */
public class WeeklyDietPlanFragment extends BaseFragmentForDecoView implements Injectable , DietPlanPresenter.DietPlanView, RecipeReplaceInterface {
    /**
     * These four meal keys drive the recipe chain in savedRecipes and recipesFetchedFromDb: a
     * breakfast result requests lunch, lunch requests snack, snack requests dinner, and dinner
     * ends the chain. The same values are passed to getMap as mealType, where "snack" narrows the
     * calorie range and "dinner" raises the result count.
     */
    public static final String WEIGHT_LOSS_SNACS = "snack";
    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    public static final String WEIGHT_LOSS_DINNER = "dinner";
    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";
    private Toolbar mToolbar;
    /**
     * Set to this fragment in onAttach.
     */
    public RecipeReplaceInterface mRecipeReplaceInterface;
    private View view;

    /**
     * Finds the two calendar-item labels by the same view ids that bindDataToCalendarView fills.
     */
    public class CalenderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mDateLabel,mDayLabel;

        public CalenderItemViewHolder(View itemView) {
            super(itemView);
            mDateLabel = (TextView) itemView.findViewById(R.id.tv_date_calendar_item);
            mDayLabel = (TextView) itemView.findViewById(R.id.tv_day_calendar_item);
        }
    }

    private SingleRowCalendar singleRowCalendar;
    @Inject
    public MyDietPrefPresenter mMyDietPrefPresenter;
    /**
     * Weekday name used by the per-weekday handlers, by the paste-to-days dialog, and as the
     * "selected_day" extra for FilterActivity. It starts at "Monday" to match
     * setDaySelected("Monday") in onCreateView.
     */
    private String mSelectedDay = "Monday";
    /**
     * When getMap receives this value as mealType, it switches the query to a high-protein diet
     * and forces mealType to breakfast.
     */
    public static final String WEIGHT_LOSS_DIET = "high protein";
    private NumberFormat mNumberFormat;
    private TextView mConsumedCalorie;
    private TextView mCalorieBurnt;
    private TextView mSelectedDayForDiet, mSelectedWeekDatesTextView;

    private NavigationDrawerListener mNavigationDrawerListener;
    @Inject
    public APIInterfaceForPost mApiInterfaceForPost;

    private ThemeListener mThemeListener;
    private TextView mKcalLabelTextView;
    private TextView mMonday, mTuesday, mWednesday, mThursday, mFriday, mSaturday, mSunday;
    private Activity mActivity;
    private AlertDialog mAlertDialog;
    /**
     * Daily calorie goal read in createTracks; setupEvents subtracts mTotalCalorieConsumed from it
     * to show the calories remaining.
     */
    private int mTotalCalorie;
    private PlansFoodCustomView mPlansFoodCustomView;
    private RecyclerView mPlansRecyclerView;
    /**
     * Holds the last value pushed through totalCalorie(); setupEvents reads it to size the arc.
     */
    private int mTotalCalorieConsumed = 0;
    private Switch mFoodReminderSwitch, mAutoSyncSwitch;
    private LinearLayout mHelpForDietPlanActivity;

    private int statusBarColor;
    private String mFoodType;
    private ProgressBar mProgressBar;
    private Button mActivateButton, mCopyThisDay, mPasteData, mPasteDay;
    private Button mBoostButton;
    @Inject
    public ApiInterface mApiInterface;
    @Inject
    public AppDatabase mAppDatabase;
    /**
     * Index returned by DecoView.addSeries for the consumed-calorie series; addAnimation uses it
     * to target that series.
     */
    private int mSeries1Index;
    private int mSeriesMax;
    private String mProgress;
    private RecipeRegeneraterForDietPlan mRecipeRegeneraterForDietPlan;
    private Button generate;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private DietAndExerciseDataRepository mDietAndExerciseDataRepository;

    private MaterialSheetFab materialSheetFab;
    private Fab fab;
    private ProgressBar mProgressBarGoal;

    /**
     * Collects the entries of the currently shown date, appended one meal type at a time in
     * dataFetched. Every reload clears it first, because otherwise entries from the previous date
     * would pile up. The copy, sync and activate handlers check its size to decide whether the day
     * has any food.
     */
    List<DietAndExercisePlan> mListDietAndExercisePlans = new ArrayList<>();
    /**
     * Snapshot of the shown day's entries taken when a copy is confirmed. Both paste buttons send
     * it to the presenter and clear it two seconds later.
     */
    List<DietAndExercisePlan> mListDietAndExercisePlansCopied = new ArrayList<>();
    private List<DietAndExercisePlan> mDataDumpList = new ArrayList<>();
    @Inject
    public DietPlanPresenter mDietPlanPresenter;

    @Inject
    public StepsDao mStepsDao;
    /**
     * Weekday names toggled on in the paste-to-days dialog and passed to pasteFoodToDays.
     */
    private List<String> mListOfPastedDays = new ArrayList<>();

    private CalendarViewManager calendarViewManager;
    private Calendar calenderForDateRange;
    @Inject
    public RecipeForFragmentDao mHitsDao;

    /**
     * Key of the shown date in "dd MMM yyyy" form. Almost every load, paste, sync and activate
     * call reads it, and it also serves as a preference key that marks the day as activated.
     * Because it is static, every instance of the fragment shares one value.
     */
    static String selectedDate ;
    @Inject SnackBarHandler mSnackBarHandler;
    @Inject
    public DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    private CalendarChangesObserver calendarChangesObserver;
    private CalendarSelectionManager calendarSelectionManager;
    /**
     * Last fiber total from totalFibers. totalCarbs subtracts it when net carbs are enabled, so
     * net carbs reflect the current day only if the fiber total arrives before the carb total.
     */
    private int mFibers = 0;
    /**
     * mStartDateRange and mEndDateRange bound the shown range. updateWeekDates sets them, and the
     * back and next arrows step them a day at a time to build the neighbouring seven dates.
     */
    private Calendar mStartDateRange=Calendar.getInstance();
    private Calendar mEndDateRange=Calendar.getInstance();

    /**
     * Keeps the host activity because dialogs, preferences and the progress dialog use mActivity
     * throughout. It also points mRecipeReplaceInterface at this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mRecipeReplaceInterface = this;

    }

    /**
     * Everything here depends on the injected presenters, DAOs and handlers being in place
     * already, since they are used directly while wiring the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTheme(R.style.AppThemeGreen);
        view = inflater.inflate(R.layout.weekly_diet_planner_generator, null);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        // On API 21 and above, the status bar color set a few lines down replaces this one.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        FireBaseAnalyticsHandler.logEvent("weekly_meal_planner_screen","");
        // Both repositories are built here from the injected DAOs and API interfaces rather than
        // injected themselves. They are passed to the regenerator only for the sync-to-diary call.
        mDietAndExerciseDataRepository = new DietAndExerciseDataRepository(mDietPlanAndExerciseDao);
        mFoodDatabaseRepository = new FoodDatabaseRepository(mApiInterface, mAppDatabase, mFoodDetailDao, mApiInterfaceForPost);
        mRecipeRegeneraterForDietPlan = new RecipeRegeneraterForDietPlan();
        mRecipeRegeneraterForDietPlan.setRecipeFragmentDao(mHitsDao);

        // selectedDate starts at today. Every date key in this class uses this same "dd MMM yyyy"
        // pattern, so strings written and read as DAO keys or preference keys line up.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        selectedDate = sdf.format(new Date());

        FirebaseAnalytics.getInstance(getActivity())
                .setCurrentScreen(mActivity, "DietPlanFragment", "DietPlanFragment");

        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.carb_color));
        }

        mNumberFormat = NumberFormat.getNumberInstance();
        mFoodType = Prefs.getFoodType(getActivity());
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorlayout_dietplan);
        // Snackbars raised through mSnackBarHandler anywhere below attach to this coordinator
        // layout.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.diet_plan));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.carb_color));
        mToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);

        mSelectedDayForDiet = (TextView) view.findViewById(R.id.selected_day_for_diet);

        mToolbar.inflateMenu(R.menu.meal_planner_menu);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.carb_color));

        mActivateButton = (Button) view.findViewById(R.id.activate);
        mBoostButton = (Button) view.findViewById(R.id.boost);

        mKcalLabelTextView = (TextView) view.findViewById(R.id.kcal_label);
        mSelectedWeekDatesTextView=(TextView)view.findViewById(R.id.selected_week_dates);
        mPasteDay = (Button) view.findViewById(R.id.paste_day);

        LinearLayout layoutForIndianRequest = (LinearLayout) view.findViewById(R.id.indian_banner_request);
        Button bookConsultation = (Button) view.findViewById(R.id.book_consultation);
        // The consultation banner shows only for the Indian locale. INVISIBLE hides it but keeps
        // its space in the layout, unlike GONE.
        if(AppLocaleHandler.isIndian(getActivity())) {
            layoutForIndianRequest.setVisibility(View.VISIBLE);
        } else {
            layoutForIndianRequest.setVisibility(View.INVISIBLE);
        }
        bookConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen with extras that say which plan type it is for, that it
                // is not the setup flow, and which screen it came from.
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("type","diet");
                intent.putExtra("is_setup",false);
                intent.putExtra("screen","WeeklyMealPlanner");
                startActivity(intent);

            }
        });

        String calUnit = CalUtils.getCalUnit(mActivity);
        mKcalLabelTextView.setText(calUnit);

        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(new Date()));
        // Arriving with "is_from_pl" true sets the "pl_activated" flag in the library preferences;
        // the delete dialog clears that flag again.
        if (getArguments() != null && getArguments().getBoolean("is_from_pl", false)) {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("pl_activated", true);
        }

        singleRowCalendar = (SingleRowCalendar) view.findViewById(R.id.main_single_row_calendar);
        // Chooses each calendar cell's layout. The selected cell and today's cell both get the
        // selected layout. Both dates are formatted to "dd MMM yyyy" before comparing, so the time
        // of day is ignored and two times on the same day count as equal.
        calendarViewManager = new CalendarViewManager() {
            @Override
            public int setCalendarViewResourceId(int position, Date date, boolean isSelected) {
                String todayDate=new SimpleDateFormat("dd MMM yyyy").format(new Date());
                String calselectedDate=new SimpleDateFormat("dd MMM yyyy").format(date);
                if (isSelected || todayDate.equals(calselectedDate)) {
                    return R.layout.selected_calendar_item_new_weekly;
                } else {
                    return  R.layout.calendar_item_new_weekly;
                }
            }

            // The view with id tv_date_calendar_item receives the three-letter day name, and
            // tv_day_calendar_item receives the day number.
            @Override
            public void bindDataToCalendarView(SingleRowCalendarAdapter.CalendarViewHolder holder, Date date, int position, boolean isSelected) {
                TextView dateTextView = holder.itemView.findViewById(R.id.tv_date_calendar_item);
                TextView dayTextView = holder.itemView.findViewById(R.id.tv_day_calendar_item);
                dateTextView.setText(DateUtils.INSTANCE.getDay3LettersName(date));
                dayTextView.setText(DateUtils.INSTANCE.getDayNumber(date));
            }
        };

        // Every observer hook is empty; reacting to a tapped date happens in the selection manager
        // below instead.
        calendarChangesObserver = new CalendarChangesObserver() {
            @Override
            public void whenWeekMonthYearChanged(String s, String s1, String s2, String s3, Date date) {

            }

            @Override
            public void whenSelectionChanged(boolean b, int i, Date date) {

            }

            @Override
            public void whenSelectionRestored() {

            }

            @Override
            public void whenSelectionRefreshed() {

            }

            @Override
            public void whenCalendarScrolled(int dx, int dy) {

            }
        };
        calendarSelectionManager = new CalendarSelectionManager() {
            // Acts as the tap handler: each tap rewrites the static selectedDate, points the
            // custom view at it, and asks the presenter to reload that date, with results arriving
            // in dataFetched. Returning true lets every date be selected.
            @Override
            public boolean canBeItemSelected(int position, Date date) {

                selectedDate= new SimpleDateFormat("dd MMM yyyy").format(date);
                if(com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false)){
                    mActivateButton.setVisibility(View.GONE);
                }else{
                    mActivateButton.setVisibility(View.GONE);
                }
                mPlansFoodCustomView.setDateSelected(selectedDate);
                // Clearing must come before the request, because dataFetched appends each meal
                // type's batch to this list.
                mListDietAndExercisePlans.clear();
                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"breakfast_diet");
                mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(date));

               return true;
            }
        };
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Every item falls through to return false.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.result:
                        FireBaseAnalyticsHandler.logEvent("sync_meal_planner_clicked","");
                        // On the first sync, raiseSyncDialog explains the action and then syncs,
                        // storing "add_sync_dialog". After that this branch syncs directly.
                        // getDietBreakfastForDate writes the shown date's plan into the food diary
                        // through the two repositories. The "added" snackbar follows a fixed
                        // 5-second delay and is not tied to the write finishing.
                        mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");
                        if(com.pixplicity.easyprefs.library.Prefs.getBoolean("add_sync_dialog",false)) {
                            if (mListDietAndExercisePlans.size() > 0) {
                                mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository,
                                        mFoodDatabaseRepository);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSnackBarHandler.raiseSnackBar("Data added into food diary for " + selectedDate, "OK");

                                    }
                                }, 5000);
                            } else {
                                mSnackBarHandler.raiseSnackBar("No food found for selected " + selectedDate, "OK");

                            }
                        } else {
                            raiseSyncDialog();
                        }
                        break;

                    case R.id.copy:
                        FireBaseAnalyticsHandler.logEvent("copy_meal_planner_clicked","");
                        raiseCopyDialog();
                        break;

                    // Exit and reset both open the delete-plan dialog; only reset logs an
                    // analytics event.
                    case R.id.exit:
                        raiseDialogForDeleteDietPlan();
                        break;

                    case R.id.reset:
                        FireBaseAnalyticsHandler.logEvent("reset_meal_planner_clicked","");
                        raiseDialogForDeleteDietPlan();
                        break;

                    case R.id.help:
                        // MealPlannerOverViewActivity is added into R.id.container through a
                        // fragment transaction. It goes on the back stack so Back removes it, and
                        // "is_from_home" false tells it that it was opened from here.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_home", false);
                        MealPlannerOverViewActivity mealPlannerOverViewActivity = new MealPlannerOverViewActivity();
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.container, mealPlannerOverViewActivity);
                        mealPlannerOverViewActivity.setArguments(bundle);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                }
                return false;
            }
        });
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.carb_color));

        mProgressBarGoal = (ProgressBar) view.findViewById(R.id.progress_bar_goal);
        mFoodReminderSwitch = (Switch) view.findViewById(R.id.food_reminder_switch);
        mAutoSyncSwitch = (Switch) view.findViewById(R.id.auto_sync_switch);

        // The switch mirrors the stored auto-sync preference. Its change listener is attached
        // further down, so setting it here does not trigger the purchase check.
        if (Prefs.getIsAutoSyncEnabled(getActivity())) {
            mAutoSyncSwitch.setChecked(true);
        } else {
            mAutoSyncSwitch.setChecked(false);
        }
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mMonday = (TextView) view.findViewById(R.id.monday);
        mTuesday = (TextView) view.findViewById(R.id.tuesday);
        mWednesday = (TextView) view.findViewById(R.id.wednesday);
        mThursday = (TextView) view.findViewById(R.id.thursday);
        mFriday = (TextView) view.findViewById(R.id.friday);
        mSaturday = (TextView) view.findViewById(R.id.saturday);
        mSunday = (TextView) view.findViewById(R.id.sunday);

        mConsumedCalorie = (TextView) view.findViewById(R.id.consumed_calorie);
        mCalorieBurnt = (TextView) view.findViewById(R.id.calorie_burnt);
        mHelpForDietPlanActivity = (LinearLayout) view.findViewById(R.id.help_for_diet_plan);

        Locale locale = Locale.getDefault();
        // The help block is hidden for these language codes.
        if (locale.getLanguage().equals("es") || locale.getLanguage().equals("fr") || locale.getLanguage().equals("de") || locale.getLanguage().equals("pt") ||
                locale.getLanguage().equals("ru") || locale.getLanguage().equals("id") || locale.getLanguage().equals("ms")) {
            mHelpForDietPlanActivity.setVisibility(View.GONE);
        }

        mPlansFoodCustomView = (PlansFoodCustomView) view.findViewById(R.id.plans_custom_view);
        // The custom view starts on Monday, matching the default mSelectedDay.
        mPlansFoodCustomView.setDaySelected("Monday");

        // Registers this fragment as the presenter's view. This must happen before any presenter
        // request, including the loads in updateWeekDates and onResume, or the callbacks would
        // have nowhere to go.
        mDietPlanPresenter.setDietPlanCustomView(this);
        mPlansFoodCustomView.setRecipeInterface(this);

        // The daily goal is converted to the display unit by CalUtils. The result is both the text
        // of mCalorieBurnt and the goal progress bar's maximum.
        int calorie = CalUtils.getConvertedCalorie(mActivity, Prefs.getDailyCalorieValue(mActivity));

        mCalorieBurnt.setText(String.valueOf(mNumberFormat.format(calorie)));
        mProgressBarGoal.setMax(calorie);

        mToolbar.setNavigationOnClickListener(v -> mActivity.finish());

        // Each weekday label passes the fragment's root view to its handler, so the circular
        // reveal plays over the whole screen.
        mMonday.setOnClickListener(v->mondayClicked(view));
        mTuesday.setOnClickListener(v->tuesdayClicked(view));
        mWednesday.setOnClickListener(v->wednesDayClicked(view));
        mThursday.setOnClickListener(v->thursdayClicked(view));
        mFriday.setOnClickListener(v->fridayClicked(view));
        mSaturday.setOnClickListener(v->saturdayClicked(view));
        mSunday.setOnClickListener(v->sundayClicked(view));

        mCopyThisDay = (Button) view.findViewById(R.id.copy_this_day);
        mPasteData = (Button) view.findViewById(R.id.change_goal);
        mPlansFoodCustomView.setDateSelected(selectedDate);
        view.findViewById(R.id.learn_more_for_diet_plan).setOnClickListener(v->startActivity(new Intent(getActivity(),HowToCreateDietPlanActivity.class)));
        view.findViewById(R.id.copy_previous_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("copy_prev_week_meal_planner","");
                copyPreviousWeek();
            }
        });
        view.findViewById(R.id.meal_planner_analysis).setOnClickListener(v->{
            FireBaseAnalyticsHandler.logEvent("grocery_meal_planner_clicked","");

            // Purchasers get the grocery list for the current listOfDateObj, serialized as JSON
            // with Gson; that is whichever range was built last, 14 dates at start or 7 after an
            // arrow tap. Everyone else is sent to the purchase screen.
            if(Prefs.getIsAppPurchased(getActivity())){
                Intent intent = new Intent(getActivity(), GroceryListActivity.class);
                intent.putExtra("dates",new Gson().toJson(listOfDateObj));
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(),BuyAppActivity.class));
            }        });
        view.findViewById(R.id.why_diet_plan_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.find_recipes).setOnClickListener(v->{
            // Recipe search opens with the weekday name and the breakfast key, not the selected
            // date.
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("diet_type", "breakfast_diet");
            startActivity(intent);
        });
        generate = view.findViewById(R.id.view_result);
        // The generate button is hidden when the continent asset resolves to "default".
        if(AppLocaleHandler.getContinentAssetFile(getActivity()).equals("default")) {
            generate.setVisibility(View.GONE);
        }
        view.findViewById(R.id.view_result).setOnClickListener(v->{
            FireBaseAnalyticsHandler.logEvent("generate_prev_week_meal_planner","");
            mSnackBarHandler.raiseSnackBar("Generating recipes for meal planner, Please wait...", "OK");
            // The first tap fetches recipes with a progress dialog; on success it sets
            // isRecipeFetched and calls genarate(), so later taps skip the fetch. On a fetch error
            // only the dialog is dismissed and the flag stays false, so the next tap tries again.
            if(isRecipeFetched){
                genarate();
            }else{
                mProgressDialogHandler.showProgressDialog(mActivity);
                mRecipeRegeneraterForDietPlan.fetchRecipesOnly(mActivity,selectedDate,mDietPlanAndExerciseDao
                        ,mMyDietPrefPresenter,new RecipeGenerateCallback() {

                           @Override
                           public void planGenerated() {

                           }

                           @Override
                           public void recipesFetchedFromFirebase() {
                               isRecipeFetched=true;
                               genarate();
                           }

                           @Override
                           public void errorInFetching() {
                               mProgressDialogHandler.dismissDialog();
                           }
                         });
            }

        });
        view.findViewById(R.id.delete_diet_plan).setOnClickListener(view->raiseDialogForDeleteDietPlan());

        // Only purchasers can turn auto sync on. For anyone else the switch is forced off, the
        // preference is stored as false and the purchase screen opens.
        mAutoSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(Prefs.getIsAppPurchased(getActivity())){
                Prefs.setIsAutoSyncEnabled(getActivity(), isChecked);

                mAutoSyncSwitch.setChecked(isChecked);
            }else{
                mAutoSyncSwitch.setChecked(false);
                Prefs.setIsAutoSyncEnabled(getActivity(), false);
                startActivity(new Intent(getActivity(),BuyAppActivity.class));
            }

        });

        view.findViewById(R.id.copy_this_day).setOnClickListener(v->{
            raiseCopyDialog();

        });

        view.findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If another plan is already saved, the user must confirm replacing it first.
                // Otherwise the day needs at least one entry. The first activation goes through
                // raiseActivateDialog, which stores "activate_dialog" and does the same steps;
                // later activations act directly, marking selectedDate as a true preference key
                // and hiding the button.
                if (Prefs.getIsNewDietPlanSaved(mActivity)) {
                    changeCurrentPlan();
                } else {
                    if(mListDietAndExercisePlans.size()>0) {
                        if(com.pixplicity.easyprefs.library.Prefs.getBoolean("activate_dialog", false)) {
                            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                            com.pixplicity.easyprefs.library.Prefs.putBoolean(selectedDate, true);
                            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);

                            mSnackBarHandler.raiseSnackBar("Meal plan activated for selected day ", "OK");

                            WeeklyDietPlanFragment.this.view.findViewById(R.id.activate).setVisibility(View.GONE);
                        } else {
                            raiseActivateDialog();
                        }
                    } else {
                        mSnackBarHandler.raiseSnackBar("Please add foods into planner before activate ", "OK");

                    }
                }
            }
        });

        view.findViewById(R.id.back_date_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWeekDateForBackDate();
            }
        });

        view.findViewById(R.id.next_date_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWeekDateForNextDate();
            }
        });

        // Pastes the copied entries onto the shown date. After a fixed 2 seconds it clears both
        // lists, reloads the date and hides the paste button. The reload is timed by the delay,
        // not by the paste finishing. mPasteDay below does the same.
        view.findViewById(R.id.change_goal).setOnClickListener(v->{
            FireBaseAnalyticsHandler.logEvent("paste_meal_planner_clicked","");
            if (mListDietAndExercisePlansCopied.size() > 0) {
                mDietPlanPresenter.pasteFoodToDate(mListDietAndExercisePlansCopied, selectedDate);
                mSnackBarHandler.raiseSnackBar("Adding data, please wait...", "OK");

                mProgressDialogHandler.showProgressDialog(mActivity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mListDietAndExercisePlans.clear();
                            mListDietAndExercisePlansCopied.clear();
                            mProgressDialogHandler.dismissDialog();
                            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
                            mPasteDay.setVisibility(View.GONE);
                        }
                    }, 2000);
            } else {
                mSnackBarHandler.raiseSnackBar("Please copy first before paste...", "OK");

            }        });



        mPasteDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("paste_meal_planner_clicked","");
                if (mListDietAndExercisePlansCopied.size() > 0) {
                    mDietPlanPresenter.pasteFoodToDate(mListDietAndExercisePlansCopied, selectedDate);
                    mSnackBarHandler.raiseSnackBar("Adding data, please wait...", "OK");
                    mProgressDialogHandler.showProgressDialog(mActivity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mListDietAndExercisePlans.clear();
                            mListDietAndExercisePlansCopied.clear();
                            mProgressDialogHandler.dismissDialog();
                            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
                            mPasteDay.setVisibility(View.GONE);
                        }
                    }, 2000);                } else {
                    mSnackBarHandler.raiseSnackBar("Please copy first before paste...", "OK");

                }
            }
        });
        // Hides the meal sections the user did not choose before any data arrives.
        handleLayouts();
        com.pixplicity.easyprefs.library.Prefs.getBoolean("generate_tooltip",false);
        com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_new",false);

        // updateWeekDates builds the 14 dates and sets isPlanAlreadyAvailable. It must run after
        // generate is assigned, since checkIfPlanAvailable relabels that button, and before the
        // check below reads the flag.
        updateWeekDates();
        com.pixplicity.easyprefs.library.Prefs.getBoolean("is_plan_created",false);

            // When none of the 14 dates has entries, a plan is generated automatically on first
            // show.
            if (!isPlanAlreadyAvailable) {
                genaretPlanBasedOnDiet();
            }
        return view;
    }

    /**
     * Only checkIfPlanAvailable writes this field, and it only ever sets it to true.
     */
    private boolean isPlanAlreadyAvailable;
    /**
     * Dates of the current range in ascending order. genarate, copyPreviousWeek and
     * raiseGenerateDialog read indices 0 to 6, so the list must hold at least seven dates;
     * updateWeekDates gives 14 and the arrow handlers give 7.
     */
    private ArrayList<Date> listOfDateObj;
    /**
     * Set once recipes have been fetched, so later generate requests go straight to genarate()
     * without fetching again.
     */
    boolean isRecipeFetched = false;

    /**
     * Runs from onCreateView when no date in the range has a plan yet. Once recipes arrive,
     * genarate() clears and refills the first seven dates. The progress dialog shown here is
     * dismissed in genarate()'s delayed step, reached through recipesFetchedFromFirebase, or
     * when fetching fails.
     */
    private void genaretPlanBasedOnDiet() {

        mProgressDialogHandler.showProgressDialog(mActivity);
        mRecipeRegeneraterForDietPlan.fetchRecipesOnly(mActivity,selectedDate,mDietPlanAndExerciseDao
                ,mMyDietPrefPresenter,new RecipeGenerateCallback() {
                    @Override
                    public void planGenerated() {

                    }

                    @Override
                    public void recipesFetchedFromFirebase() {
                        isRecipeFetched=true;
                        genarate();
                    }

                    @Override
                    public void errorInFetching() {
                        mProgressDialogHandler.dismissDialog();
                    }
                });
    }

    /**
     * Copies, day by day, the seven days before the range's first date onto the range's first
     * seven dates. The calendar starts eight days back and moves one day before each read, so
     * source i is first date minus 7 plus i. For example, with a first date of day 10, days 3 to 9
     * go onto listOfDateObj[0] to [6]. This pairing only holds because listOfDateObj is ascending
     * and consecutive. Each DAO read and insert runs on the calling thread.
     */
    private void copyPreviousWeek() {
        mProgressDialogHandler.showProgressDialog(getActivity());
         Date date = listOfDateObj.get(0);
         // The reload at the end shows the range's first date, so selectedDate is set to it here.
         selectedDate= new SimpleDateFormat("dd MMM yyyy").format(date);
         Calendar cal = Calendar.getInstance();
         cal.setTime(date);
         cal.add(Calendar.DAY_OF_YEAR, -8);
         for(int i = 0 ; i<7 ; i++){
             cal.add(Calendar.DAY_OF_YEAR,1);
             String date1= new SimpleDateFormat("dd MMM yyyy").format(cal.getTime());

             List<DietAndExercisePlan> list = mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(date1);
             List<DietAndExercisePlan> listPlan = new ArrayList<>();

             for (int j = 0; j < list.size(); j++) {
                 // This local selectedDate hides the static field inside the loop; it holds the
                 // target date for copy i.
                 String selectedDate = new SimpleDateFormat("dd MMM yyyy").format(listOfDateObj.get(i));
                 // Only these fields are carried over to the new rows; steps and exercise data,
                 // among others, are not copied.
                 DietAndExercisePlan obj = new DietAndExercisePlan();
                 obj.setSelecteddate(selectedDate);
                 obj.setCustomFood(list.get(j).getCustomFood());
                 obj.setDataType(list.get(j).getDataType());
                 obj.setDietType(list.get(j).getDietType());
                 obj.setFoodDetail(list.get(j).getFoodDetail());
                 obj.setHints(list.get(j).getHints());
                 listPlan.add(obj);
             }

             mDietPlanAndExerciseDao.insertAll(listPlan);

         }
         mProgressDialogHandler.dismissDialog();
         mSnackBarHandler.raiseSnackBar("Plan Copied from Previous Week", "OK");

        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
     }

     /**
      * Clears and refills the range's first seven dates. Deletes are requested for all seven dates
      * before any regeneration starts, so no freshly generated day is then deleted by a later
      * iteration. The loop variables shadow the static selectedDate; the delayed step reloads the
      * static one after a fixed 4 seconds and dismisses the progress dialog that the fetch path or
      * caller opened.
      */
     final void genarate(){
         for(int i = 0 ; i < 7; i++) {
             Calendar calendarMain= Calendar.getInstance();
             calendarMain.setTime(listOfDateObj.get(i));
             String selectedDate = new SimpleDateFormat("dd MMM yyyy").format(calendarMain.getTime());
             mDietPlanPresenter.deleteSelectedDateData(selectedDate);
         }
            for(int i = 0 ; i<7 ; i++){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(listOfDateObj.get(i));
            String selectedDate = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
                System.out.println("selected date is " + selectedDate);
            mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(), selectedDate, mDietPlanAndExerciseDao, mMyDietPrefPresenter);
        }
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 mProgressDialogHandler.dismissDialog();
                 mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
                 com.pixplicity.easyprefs.library.Prefs.getBoolean("is_plan_created",true);
             }
         },4000);

     }


    /**
     * Builds a 14-day range starting today. The calendar starts at yesterday and is advanced
     * before each use, so stored entry 0 is today and entry 13 is today plus 13. mStartDateRange
     * and mEndDateRange take those two ends, and the label reads "first - last" in "dd MMM" form.
     */
    private void updateWeekDates(){

        DateFormat sdf2 = new SimpleDateFormat("dd MMM");
        calenderForDateRange=Calendar.getInstance();
        calenderForDateRange.add(Calendar.DAY_OF_YEAR,-1);
        String date = "";
        List<String> listOfDates=new ArrayList<String>();
        final String[] days=new String[14];
         listOfDateObj = new ArrayList<Date>();

        for(int i = 0; i<14; i++) {
            days[i]=sdf2.format(calenderForDateRange.getTime());
            calenderForDateRange.add(Calendar.DAY_OF_MONTH,1);

            if (i==0){
                mStartDateRange.setTime(calenderForDateRange.getTime());
            }
            if (i==13){
                mEndDateRange.setTime(calenderForDateRange.getTime());
            }
            date = sdf2.format(calenderForDateRange.getTime());
            listOfDates.add(date);
            // Calendar.getTime returns a new Date on each call, so each list entry stays fixed
            // after the calendar moves on.
            listOfDateObj.add(calenderForDateRange.getTime());

        }
        checkIfPlanAvailable(listOfDateObj);
        mSelectedWeekDatesTextView.setText( listOfDates.get(0)+" "+"-"+" "+listOfDates.get(listOfDates.size()-1));
        singleRowCalendar.setCalendarViewManager(calendarViewManager);

        singleRowCalendar.setCalendarChangesObserver(calendarChangesObserver);

        singleRowCalendar.setCalendarSelectionManager(calendarSelectionManager);
        singleRowCalendar.setFutureDaysCount(14);
        singleRowCalendar.setPastDaysCount(0);
        singleRowCalendar.setDates(listOfDateObj);
        singleRowCalendar.setIncludeCurrentDate(true);
        singleRowCalendar.setInitialPositionIndex(45);
        singleRowCalendar.init();

    }

    /**
     * Queries the DAO for every date on the calling thread. If any date has entries, the button is
     * relabelled and the flag is set. It does not stop at the first match, and with no match it
     * changes neither the label nor the flag.
     */
    private void checkIfPlanAvailable(ArrayList<Date> listOfDateObj) {

        for(int i = 0 ; i <listOfDateObj.size(); i++) {
            SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy");
            String selectedDate =sdf.format(listOfDateObj.get(i));
            List<DietAndExercisePlan> list =null;
             list = mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(selectedDate);
            if(list.size()>0){
                generate.setText("RE-GENERATE WEEK");
                isPlanAlreadyAvailable=true;
            }
        }

    }

    /**
     * Builds the seven days before the current start. mStartDateRange steps back one day per pass,
     * and the first pass also sets mEndDateRange. For example, from a start of today: the end
     * becomes today minus 1, the start becomes today minus 7, and the list comes out descending.
     * The label is therefore built from last to first, and the list is reversed to ascending
     * before it reaches the calendar. Unlike the next-arrow path, this path does not run
     * checkIfPlanAvailable.
     */
    private void updateWeekDateForBackDate() {
        DateFormat sdf2 = new SimpleDateFormat("dd MMM");
        String date = "";
        List<String> listOfDates=new ArrayList<String>();
        listOfDateObj = new ArrayList<Date>();

        for(int i = 0; i < 7; i++) {
            mStartDateRange.add(Calendar.DAY_OF_MONTH,-1);

            if (i==0){
                mEndDateRange.setTime(mStartDateRange.getTime());
            }
            date = sdf2.format(mStartDateRange.getTime());
            listOfDates.add(date);
            listOfDateObj.add(mStartDateRange.getTime());

        }
        mSelectedWeekDatesTextView.setText( listOfDates.get(listOfDates.size()-1)+" "+"-"+" "+listOfDates.get(0));
        singleRowCalendar.setCalendarViewManager(calendarViewManager);

        singleRowCalendar.setCalendarChangesObserver(calendarChangesObserver);

        singleRowCalendar.setCalendarSelectionManager(calendarSelectionManager);
        singleRowCalendar.setFutureDaysCount(7);
        singleRowCalendar.setPastDaysCount(0);
        Collections.reverse(listOfDateObj);
        singleRowCalendar.setDates(listOfDateObj);
        singleRowCalendar.setIncludeCurrentDate(true);
        singleRowCalendar.setInitialPositionIndex(45);
        singleRowCalendar.init();
        // Once the list is ascending, index 0 is the earliest day, which becomes the shown date.
        selectedDate= new SimpleDateFormat("dd MMM yyyy").format(listOfDateObj.get(0));
        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(listOfDateObj.get(0)));

        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
    }
    /**
     * Builds the seven days after the current end. mEndDateRange steps forward one day per pass,
     * and the first pass also sets mStartDateRange. For example, from an end of today plus 13, the
     * new range runs from today plus 14 to today plus 20, and the shown date becomes today plus
     * 14. Going back and then forward returns a range to the same dates.
     */
    private void updateWeekDateForNextDate() {
        DateFormat sdf2 = new SimpleDateFormat("dd MMM");
        String date = "";
        List<String> listOfDates=new ArrayList<String>();
        listOfDateObj = new ArrayList<Date>();
        for(int i = 0; i<7; i++) {
            mEndDateRange.add(Calendar.DAY_OF_MONTH,1);

            if (i==0){
                mStartDateRange.setTime(mEndDateRange.getTime());
            }
            date = sdf2.format(mEndDateRange.getTime());
            listOfDates.add(date);
            listOfDateObj.add(mEndDateRange.getTime());

        }
        checkIfPlanAvailable(listOfDateObj);

        mSelectedWeekDatesTextView.setText( listOfDates.get(0)+" "+"-"+" "+listOfDates.get(listOfDates.size()-1));
        singleRowCalendar.setCalendarViewManager(calendarViewManager);

        singleRowCalendar.setCalendarChangesObserver(calendarChangesObserver);

        singleRowCalendar.setCalendarSelectionManager(calendarSelectionManager);
        singleRowCalendar.setFutureDaysCount(7);
        singleRowCalendar.setPastDaysCount(0);
        singleRowCalendar.setDates(listOfDateObj);
        singleRowCalendar.setIncludeCurrentDate(true);
        singleRowCalendar.init();

        selectedDate = new SimpleDateFormat("dd MMM yyyy").format(listOfDateObj.get(0));
        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(listOfDateObj.get(0)));
        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
    }

    /**
     * The saved meal set names the sections to keep, and any section missing from it is hidden.
     * With no saved set, only the morning snack section is hidden.
     */
    private void handleLayouts() {
        Set<String> s = Prefs.getSavedMealList(getActivity());
        if (s != null) {

            if (!s.contains("MorningSnack")) {
                mPlansFoodCustomView.hideMorningSnackLayout();
            }
            if (!s.contains("Breakfast")) {
                mPlansFoodCustomView.hideBreakfastLayout();
            }
            if (!s.contains("Snacks")) {
                mPlansFoodCustomView.hideEveningSnackLayout();
            }
            if (!s.contains("Lunch")) {
                mPlansFoodCustomView.hideLunchLayout();
            }
            if (!s.contains("Dinner")) {
                mPlansFoodCustomView.hideDinnerLayout();
            }
        } else {
            mPlansFoodCustomView.hideMorningSnackLayout();
        }
    }


    /**
     * Copies the whole source file into dst through file channels, starting at offset 0. Opening
     * dst with FileOutputStream truncates any existing content first.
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
     * Called from PlansFoodCustomView through RecipeReplaceInterface. The regenerator swaps
     * foodName on the shown date. After a fixed 5 seconds the dialog is dismissed and the date is
     * reloaded.
     */
    @Override
    public void replaceRecipe(String foodName){
        mProgressDialogHandler.showProgressDialog(mActivity);
        mSnackBarHandler.raiseSnackBar("Generating recipe, Please wait...", "OK");
        mRecipeRegeneraterForDietPlan.replaceRecipe(mActivity, selectedDate, foodName, mDietPlanAndExerciseDao);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialogHandler.dismissDialog();
                mListDietAndExercisePlans.clear();
                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
            }
        }, 5000);
    }

    /**
     * The weekday handlers load by weekday name through getDietPlanData, not by date. Each one
     * highlights its own label, greys the other six, and plays the reveal animation on the root
     * view.
     */
    private void sundayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Sunday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Sunday";
        mPlansFoodCustomView.setDaySelected("Sunday");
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

        createCustomRevealWholeView(v);
    }

    private void saturdayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Saturday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Saturday";
        mPlansFoodCustomView.setDaySelected("Saturday");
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

        createCustomRevealWholeView(v);
    }

    private void fridayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Friday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Friday";
        mPlansFoodCustomView.setDaySelected("Friday");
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

        createCustomRevealWholeView(v);
    }

    private void thursdayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Thursday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Thursday";
        mPlansFoodCustomView.setDaySelected("Thursday");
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

        createCustomRevealWholeView(v);
    }

    private void wednesDayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Wednesday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Wednesday";
        mPlansFoodCustomView.setDaySelected("Wednesday");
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

        createCustomRevealWholeView(v);
    }

    private void tuesdayClicked(View v) {
        mSelectedDayForDiet.setText("Your Planned Meal For Tuesday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Tuesday";
        mPlansFoodCustomView.setDaySelected("Tuesday");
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

        createCustomRevealWholeView(v);
    }

    /**
     * Monday's handler resets only the text color of the other labels, not their backgrounds.
     */
    private void mondayClicked(View v) {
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
        createCustomRevealWholeView(v);
    }

    /**
     * Maps a three-letter English day abbreviation to its handler; any other string does nothing.
     */
    private void changeDay(String today, View view) {
        if (today.equals("Mon")) {
            mondayClicked(view);
        } else if (today.equals("Tue")) {
            tuesdayClicked(view);
        } else if (today.equals("Wed")) {
            wednesDayClicked(view);
        } else if (today.equals("Thu")) {
            thursdayClicked(view);
        } else if (today.equals("Fri")) {
            fridayClicked(view);
        } else if (today.equals("Sat")) {
            saturdayClicked(view);
        } else if (today.equals("Sun")) {
            sundayClicked(view);
        }
    }

    /**
     * Confirms replacing the already-saved plan. On delete it clears the saved-plan flag and asks
     * the presenter for the week's data with the flag set to true.
     */
    private void changeCurrentPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        TextView textView = v.findViewById(R.id.food_alert_desc);
        textView.setText("You are already on other diet plan, Are you sure you want delete other diet plan?");
        builder.setView(v);
        AlertDialog alertDialog = builder.create();

        v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsNewDietPlansaved(getActivity(), false);
                mDietPlanPresenter.getWeekDataListForViewResult(true);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Window status bar colors exist only from API 21, so older versions read 0 and ignore writes.
     */
    private int getStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= 21)
            return getActivity().getWindow().getStatusBarColor();
        else
            return 0;
    }

    private void setStatusBarColor(int statusBarColor) {
        if (android.os.Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(statusBarColor);
    }

    /**
     * Confirming wipes every stored plan through the presenter, clears the plan queries and the
     * activation flags, and restarts at MainActivity or NewMainActivity depending on
     * "is_fresh_user". It then finishes the host activity.
     */
    private void raiseDialogForDeleteDietPlan() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.delete_diet_dialog, null);
        Button buttonDelete = (Button) v.findViewById(R.id.delete);
        Button buttonNo = (Button) v.findViewById(R.id.no);
        builder.setView(v);
        final AlertDialog alert = builder.create();
        buttonDelete.setOnClickListener(view -> {
            alert.dismiss();
            mDietPlanPresenter.deleteAllData();
            Prefs.setSelectedQueriesDietPlan(getActivity(), null);
            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", false);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("pl_activated", false);
            Intent intent;
            if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user",false))
            {   intent =   new Intent(getActivity(), MainActivity.class);

            } else {
                intent =   new Intent(getActivity(), NewMainActivity.class);

            }
            startActivity(intent);
            mActivity.finish();
        });

        buttonNo.setOnClickListener(view -> alert.dismiss());


        alert.show();

    }

    /**
     * Reached from messageForAddAll. Confirming starts a fresh pasted-days selection and opens the
     * weekday picker.
     */
    private void raiseDialogForShowInfoForDistPlan() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.activate_diet_dialog, null);
        Button buttonDelete = (Button) v.findViewById(R.id.delete);
        Button buttonNo = (Button) v.findViewById(R.id.no);
        builder.setView(v);
        final AlertDialog alert = builder.create();
        buttonDelete.setOnClickListener(view -> {

            alert.dismiss();
            mListOfPastedDays.clear();
            raisedDialogOfDays();

        });

        buttonNo.setOnClickListener(view -> alert.dismiss());


        alert.show();

    }

    /**
     * Finishing the activity is asynchronous, so getActivity() still returns it for the preference
     * write that follows.
     */
    private void changePlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        builder.setView(v);
        AlertDialog alertDialog = builder.create();

        v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
                getActivity().finish();
                Prefs.setSelectedQueriesDietPlan(getActivity(), null);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Reloads the shown date every time the fragment resumes, so entries changed in FilterActivity
     * or other screens appear on return. On the first resume this is the load of today's date,
     * since onCreateView only sets selectedDate. The activate button is hidden on every path.
     */
    @Override
    public void onResume() {
        super.onResume();
       if(com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false)){
           mActivateButton.setVisibility(View.GONE);
           mListDietAndExercisePlans.clear();
           mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"breakfast_diet");
       }else{
           mActivateButton.setVisibility(View.GONE);
           mListDietAndExercisePlans.clear();
           mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"breakfast_diet");
       }
    }

    /**
     * Shows a grid of weekday names from the resource array, without the current day, and toggles
     * each tapped name in mListOfPastedDays. Paste sends the shown day's entries to every chosen
     * day. Both buttons dismiss mAlertDialog, which is assigned before show(), so it is always set
     * by the time a click arrives.
     */
    private void raisedDialogOfDays() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.paste_data_dialog, null);
        Button pasteButton = (Button) v.findViewById(R.id.paste_button);

        Button buttonCancel = (Button) v.findViewById(R.id.cancel_action);

        GridView daysRecyclerView = (GridView) v.findViewById(R.id.days_data_recyclerview);
        String[] mWeekDay = getResources().getStringArray(R.array.week_days_array);
        List mBoolean = new ArrayList(Arrays.asList(mWeekDay));
        // remove(Object) drops the first matching name; if mSelectedDay is not in the array,
        // nothing is removed.
        mBoolean.remove(mSelectedDay);

        final WeekDaysGridViewAdapter weekDaysGridViewAdapter = new WeekDaysGridViewAdapter(getActivity(), mBoolean);


        daysRecyclerView.setAdapter(weekDaysGridViewAdapter);

        final List finalMBoolean = mBoolean;
        daysRecyclerView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListOfPastedDays.contains(finalMBoolean.get(position))) {
                mListOfPastedDays.remove(finalMBoolean.get(position));

            } else {
                mListOfPastedDays.add((String) finalMBoolean.get(position));

            }


            // Tells the adapter which cell was toggled so it can redraw its checked state.
            weekDaysGridViewAdapter.setIndexArray(position);
        });

        pasteButton.setOnClickListener(view -> {

            mAlertDialog.dismiss();

            // The current day is removed again so entries are never pasted onto their own day.
            if (mListOfPastedDays.contains(mSelectedDay)) {
                mListOfPastedDays.remove(mSelectedDay);
            }
            mDietPlanPresenter.pasteFoodToDays(mListDietAndExercisePlans, mListOfPastedDays);

        });
        buttonCancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();


        });
        builder.setView(v);
        mAlertDialog = builder.create();
        mAlertDialog.show();

    }

    /**
     * The animation runs only while the view is attached, since a circular reveal cannot start on
     * a detached view.
     */
    private void createCustomRevealWholeView(View cv) {
        if (cv.isAttachedToWindow()) {
            // The circle grows from the view's centre to half its diagonal, which reaches every
            // corner. For example, a 1080 by 1920 view gives cx 540, cy 960 and a radius of about
            // 1101.5.
            int cx = cv.getWidth() / 2;
            int cy = cv.getHeight() / 2;

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.hypot(cx, cy);

            // Android native animator
            Animator animator = ViewAnimationUtils.createCircularReveal(cv, cx, cy, 0f, finalRadius);
            cv.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    @Override
    public void totalProtein(int totalProtein) {
        mPlansFoodCustomView.setTotalProtien(totalProtein);
    }

    /**
     * With net carbs enabled, the fiber total is subtracted before display. For example, 60 g
     * carbs with 12 g fiber shows 48.
     */
    @Override
    public void totalCarbs(int totalCarbs) {
        if(com.pixplicity.easyprefs.library.Prefs.getBoolean("is_net_carb_enabled",false)){
            totalCarbs=totalCarbs-mFibers;
            mPlansFoodCustomView.setTotalCarbs(totalCarbs);
        } else {
            mPlansFoodCustomView.setTotalCarbs(totalCarbs);
        }
    }

    @Override
    public void totalFibers(int fibers) {
        mFibers=fibers;
    }

    @Override
    public void totalFat(int totalFat) {
        mPlansFoodCustomView.setmTotalFat(totalFat);

    }

    @Override
    public void totalCalorie(int totalCalorie) {
        mTotalCalorieConsumed = totalCalorie;
        mPlansFoodCustomView.setTotalCalorie(totalCalorie);

    }

    /**
     * Posts to the UI thread, so callers on any thread can use it.
     */
    @Override
    public void totalCalorieDietType(int totalCalorie ,String dietType) {
        mActivity.runOnUiThread(()->{
            mPlansFoodCustomView.setCalorieOfDiet(dietType,totalCalorie);

        });

    }

    /**
     * Each batch is appended to the shown day's list, then handed to the custom view under its
     * meal-type key. An exercise batch also feeds updateCalorieBurnt. A key outside these six is
     * still appended but not displayed.
     */
    @Override
    public void dataFetched(String dietType, List<DietAndExercisePlan> list) {

        mListDietAndExercisePlans.addAll(list);
        if (dietType.equals("breakfast_diet")) {
            mPlansFoodCustomView.updateData(dietType, list);
        } else if (dietType.equals("lunch_diet")) {
            mPlansFoodCustomView.updateData(dietType, list);

        } else if (dietType.equals("snacs_diet")) {
            mPlansFoodCustomView.updateData(dietType, list);

        } else if (dietType.equals("dinner_diet")) {
            mPlansFoodCustomView.updateData(dietType, list);

        } else if (dietType.equals("morning_diet")) {
            mPlansFoodCustomView.updateData(dietType, list);

        } else if (dietType.equals("exercise_plan")) {
            mPlansFoodCustomView.updateData(dietType, list);
            updateCalorieBurnt(list);
        }
    }

    /**
     * The progress bar is hidden first on every path. During activation, the weekly average is
     * integer division by 7 and must reach 1150. For example, 8000 gives 1142 and is rejected,
     * while 8050 gives 1150 and activates the plan.
     */
    @Override
    public void avgCaloriePerDay(int total, int totalCalorie, boolean isDietActivate) {
        mProgressBar.setVisibility(View.GONE);
        if(isDietActivate){
            if(totalCalorie / 7 < 1150){
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150",
                        getString(R.string.ok));
            } else {
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                mActivateButton.setVisibility(View.GONE);
                mSnackBarHandler.raiseSnackBar(getString(R.string.your_personalised_diet_plan_activated),
                        getString(R.string.ok));

            }
        } else {
            // Both averages use integer division. For example, with a goal of 1800 on weight loss,
            // an average of 1900 raises the goal-exceeded snackbar, 1100 raises the minimum
            // warning, and 1500 opens the results screen with both averages.
            int avgCalorie = totalCalorie / 7;

            int avgCalorieWorkout = total / 7;
            // Checks run in order: above the daily goal (not for maintain or gain weight), below
            // 1150, then the weight-loss-type rule. The first match ends the chain.
            if (avgCalorie > Prefs.getDailyCalorieValue(getActivity())
                    && !Prefs.getWeightLossType(getActivity()).equals("maintain_weight")
                    && !Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                mSnackBarHandler.raiseSnackBar(
                        getString(R.string.daily_goal_exceeds),
                        getString(R.string.ok));
            }
            else if(avgCalorie<1150){
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150",
                        getString(R.string.ok));
            }
            else if (Prefs.getWeightLossType(getActivity()).equals("maintain_weight") || Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                if (avgCalorie < Prefs.getDailyCalorieValue(getActivity())) {
                    Toast.makeText(getActivity(), "Your weekly average calorie should be greater than your daily goal",Toast.LENGTH_LONG).show();
                    mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than your daily goal",
                            getString(R.string.ok));
                }else{
                    Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                    intent.putExtra("avg_calorie", avgCalorie);
                    intent.putExtra("avg_calorie_workout", avgCalorieWorkout);
                    startActivity(intent);
                }

            } else {
                Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                intent.putExtra("avg_calorie", avgCalorie);
                intent.putExtra("avg_calorie_workout", avgCalorieWorkout);
                startActivity(intent);
            }

        }
    }

    /**
     * Shows a fixed string; the message argument is ignored.
     */
    @Override
    public void message(String message) {
        mSnackBarHandler.raiseSnackBar(getString(R.string.add_data_to_all_days),
                getString(R.string.ok));
    }

    /**
     * The presenter toggles the shared progress dialog through this callback.
     */
    @Override
    public void progressBarShowing(boolean isVisible) {
        if (isVisible) {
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
     * Builds the recipe search query for one meal. Macros index 0 to 3 picks the diet label. Index
     * 2, or any index outside 0 to 3, leaves no diet label unless the meal is WEIGHT_LOSS_DIET.
     * Index 2 also omits cuisine, calorie range and time limit. LinkedHashMap keeps insertion
     * order, and putting a key again replaces its value in its original position. For example,
     * "snack" with index 0 gives diet=balanced, calories=30-200, to=50, ingr=10 and time=1-60.
     */
    private Map<String, String> getMap(String mealType) {
        Map<String, String> queryMap = new LinkedHashMap<>();
        if (!mFoodType.equals("veg")) {
            queryMap.put("q", "");
            queryMap.put("mealType", mealType);
        } else {
            queryMap.put("q", "");
            queryMap.put("mealType", mealType);
        }
        if (mealType.equals(WEIGHT_LOSS_DIET)) {
            queryMap.put("diet", "high-protein");
            queryMap.put("mealType", "breakfast");
        } else {
            if (Prefs.getMacrosIndex(mActivity) == 0) {
                queryMap.put("diet", "balanced");

            } else if (Prefs.getMacrosIndex(mActivity) == 1) {
                queryMap.put("diet", "low-fat");
            } else if (Prefs.getMacrosIndex(mActivity) == 2) {
                queryMap.put("diet", "high-protein");
            } else if (Prefs.getMacrosIndex(mActivity) == 3) {
                queryMap.put("diet", "low-carb");
            }
        }
        queryMap.put("app_id", "YOUR_APP_ID");
        queryMap.put("app_key", "YOUR_APP_KEY");
        queryMap.put("from", "0");
        String nationality = null;

        if (Prefs.getMacrosIndex(mActivity) != 2) {
            if (mActivity != null) {
                nationality = Prefs.getNationality(mActivity);
            }
            if (nationality != null && !nationality.equals("")) {
                queryMap.put("cuisineType", nationality);
            }
        }
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            queryMap.put("calories", "200-450");
        }
        // The snack range replaces the 200-450 range set just above, under the same index
        // condition.
        if (mealType.equals("snack") && Prefs.getMacrosIndex(mActivity) != 2) {
            queryMap.put("calories", "30-200");
        }
        if (mealType.equals("dinner")) {
            queryMap.put("to", "80");
        } else {
            queryMap.put("to", "50");
        }
        queryMap.put("ingr", "10");

        if (Prefs.getMacrosIndex(mActivity) != 2) {
            queryMap.put("time", "1-60");
        }
        // "veg" food type asks for vegetarian recipes; any other type asks for pescatarian.
        if (mFoodType.equals("veg")) {
            queryMap.put("health", "vegetarian");
        } else {
            queryMap.put("health", "pescatarian");

        }
        queryMap.put("excluded", "fish");

        return queryMap;
    }

    /**
     * For purchasers, each meal's saved recipes are shown and the next meal is requested, so one
     * breakfast result walks the chain through dinner. Without a purchase, nothing is shown and
     * the chain stops.
     */
    @Override
    public void savedRecipes(String meal, List<Hits> list) {
        if (Prefs.getIsAppPurchased(mActivity)) {
            if (meal.equals(WEIGHT_LOSS_BREAKFAST)) {
                mPlansFoodCustomView.setDataForRecyclerView(list, meal);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);

            } else if (meal.equals(WEIGHT_LOSS_LUNCH)) {
                mPlansFoodCustomView.setDataForRecyclerView(list, meal);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);

            } else if (meal.equals(WEIGHT_LOSS_SNACS)) {
                mPlansFoodCustomView.setDataForRecyclerView(list, meal);
                mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);

            } else if (meal.equals(WEIGHT_LOSS_DINNER)) {
                mPlansFoodCustomView.setDataForRecyclerView(list, meal);

            }
        }
    }

    /**
     * Runs the same breakfast-to-dinner chain for recipes read from the database, with no purchase
     * check.
     */
    @Override
    public void recipesFetchedFromDb(String meal, List<Hits> list) {
        if (meal.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(list, meal);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);

        } else if (meal.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(list, meal);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);

        } else if (meal.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(list, meal);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);

        } else if (meal.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(list, meal);
        }
    }

    /**
     * Opens the paste-to-days flow; the message text is not used.
     */
    @Override
    public void messageForAddAll(String message) {
        raiseDialogForShowInfoForDistPlan();
    }

    /**
     * After a delete, the shown date is cleared and reloaded so the view reflects what is left.
     */
    @Override
    public void deleteSuccess() {
        mSnackBarHandler.raiseSnackBar(getString(R.string.data_deleted_successfully),getString(R.string.ok));
        mListDietAndExercisePlans.clear();
        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"breakfast_diet");

    }

    /**
     * totalBurnedCalorie runs on the calling thread, because its result is computed before
     * Observable.just receives it.
     */
    private void updateCalorieBurnt(final List<DietAndExercisePlan> list) {
        Observable.just(totalBurnedCalorie(list)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(value -> {

        });
    }

    /**
     * Resets the chart and adds a full background arc for the daily goal, then a hidden
     * consumed-calorie series starting at 0. With a goal of 0 or less no series is added, so
     * setupEvents finds the DecoView empty and does nothing.
     */
    @Override
    protected void createTracks() {
        setDemoFinished(false);
        final View rootView = getView();
        DecoView decoView = getDecoView();
        if (rootView != null && decoView != null) {
            rootView.setBackgroundColor(Color.argb(255, 196, 196, 128));

            decoView.executeReset();
            decoView.deleteAll();

            mTotalCalorie = Prefs.getDailyCalorieValue(getContext());
            mSeriesMax = mTotalCalorie;
            if (mSeriesMax > 0) {
                SeriesItem seriesItem = new SeriesItem.Builder(COLOR_BACK)
                        .setRange(0, mTotalCalorie, mTotalCalorie)
                        .setCapRounded(true)
                        .setLineWidth(getDimension(17))
                        .build();

                decoView.addSeries(seriesItem);
                final SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mTotalCalorie, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(17))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true).build();

                mSeries1Index = decoView.addSeries(seriesItem1);
            }
        }
    }

    /**
     * Shows the calories remaining, floored at 0, and animates the consumed arc, capped at the
     * goal. For example, a goal of 2000 with 2300 consumed shows "0" and fills the arc to 2000.
     */
    @Override
    protected void setupEvents() {
        DecoView decoView = getDecoView();


        final View rootView = getView();
        if (rootView != null && decoView != null && !decoView.isEmpty()) {
            final TextView textPercentage = rootView.findViewById(R.id.imageViewAvatar);
            textPercentage.setTextColor(Color.WHITE);

            if ((mTotalCalorie - mTotalCalorieConsumed) > 0) {
                textPercentage.setText(String.valueOf(mNumberFormat.format(mTotalCalorie - mTotalCalorieConsumed)));

            } else {
                textPercentage.setText("0");

            }

            if (mTotalCalorieConsumed <= mSeriesMax) {
                addAnimation(decoView, mSeries1Index, mTotalCalorieConsumed, 1000, textPercentage, R.drawable.ic_close,
                        "Cycle %.0f Km", COLOR_YELLOW, false);
            } else {
                addAnimation(decoView, mSeries1Index, mSeriesMax, 1000, textPercentage, R.drawable.ic_close,
                        "Cycle %.0f Km", COLOR_YELLOW, false);
            }
        }
    }

    /**
     * Queues an event that moves the chosen series to series1Len after the delay, over 500 ms. The
     * listener stores the format string when the event starts and runs showAvatar when it ends. A
     * looping call would queue setupEvents again, but both callers pass false.
     */
    private void addAnimation(DecoView decoView, int series1Index, float series1Len, int delay, final View avatar,
                              final int iconResId, final String formatPct, int color, final boolean isLooping) {
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                mProgress = formatPct;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, avatar);

                if (isLooping) {
                    setupEvents();
                }
            }
        };

        decoView.addEvent(new DecoEvent.Builder(series1Len)
                .setIndex(series1Index)
                .setDelay(delay)
                .setDuration(500)
                .setListener(listener)
                .setColor(color)
                .build());
    }

    /**
     * An alpha animation from 1 to 1 keeps the view fully opaque, and fill-after holds that state
     * once the 500 ms have passed.
     */
    private void showAvatar(boolean b, View avatar) {
        AlphaAnimation anim = new AlphaAnimation(1, 1);
        anim.setDuration(500);
        anim.setFillAfter(true);
        avatar.startAnimation(anim);
    }

    /**
     * Sums each entry's exercise calories, truncating each one to int before adding. For example,
     * 120.7 and 80.9 give 200. An empty list gives 0.
     */
    private int totalBurnedCalorie(List<DietAndExercisePlan> list) {
        int totalCal = 0;
        for (int i = 0; i < list.size(); i++) {
            int currentCal = (int) list.get(i).getStepsAndExerciseData().getCalorie();
            totalCal = totalCal + currentCal;

        }
        return totalCal;
    }

    /**
     * Explains the first sync and stores "add_sync_dialog" so the toolbar syncs directly from then
     * on. It then writes the shown date to the food diary if it has entries, keeping a progress
     * dialog up for a fixed 5 seconds.
     */
    private void raiseSyncDialog() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_sync_dialog, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_sync_dialog",true);
                alertDialog.dismiss();
                if (mListDietAndExercisePlans.size() > 0) {

                    mProgressDialogHandler.showProgressDialog(mActivity);
                    mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");
                    mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository,
                            mFoodDatabaseRepository);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialogHandler.dismissDialog();
                            mSnackBarHandler.raiseSnackBar("Data added into food diary for " + selectedDate, "OK");

                        }
                    }, 5000);
                } else {
                    mSnackBarHandler.raiseSnackBar("No food found for selected " + selectedDate, "OK");

                }
            }
        });
        alertDialog.show();

    }

    /**
     * Confirming appends the shown day's entries to the copied list and reveals the paste button.
     * An empty day only raises the add-food-first snackbar.
     */
    private void raiseCopyDialog() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_copy_dialog, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_copy_dialog",true);
                alertDialog.dismiss();
                mListOfPastedDays.clear();
                if (mListDietAndExercisePlans.size() > 0) {
                    mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                    mSnackBarHandler.raiseSnackBar("Data copied", "OK");
                    mPasteDay.setVisibility(View.VISIBLE);

                } else {
                    mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first),
                            getString(R.string.ok));
                }
            }
        });
        alertDialog.show();

    }

    /**
     * Unlike genarate, each date is deleted and regenerated within the same pass. The progress
     * dialog is then dismissed and the shown date reloaded straight away, with no delay.
     */
    private void raiseGenerateDialog() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_generate_dialog, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_generate_dialog",true);
                alertDialog.dismiss();
                mSnackBarHandler.raiseSnackBar("Generating recipes for meal planner, Please wait...","OK");

                mProgressDialogHandler.showProgressDialog(mActivity);

            for(int i = 0 ; i<7 ; i++){
                Calendar calendar= Calendar.getInstance();
                calendar.setTime(listOfDateObj.get(i));
                String selectedDate = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
                System.out.println("selected date is " +selectedDate);
                mDietPlanPresenter.deleteSelectedDateData(selectedDate);
                mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(),selectedDate,
                        mDietPlanAndExerciseDao,mMyDietPrefPresenter);
            }
                mProgressDialogHandler.dismissDialog();
                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"");
            }
        });
        alertDialog.show();

    }

    /**
     * Asks before replacing an existing plan, then follows the same fetch-or-generate path as the
     * generate button; cancel only closes the dialog.
     */
    private void raiseDialogifPlanAvailable() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_generate_dialog_plan_available, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.regenerate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                mSnackBarHandler.raiseSnackBar("Generating recipes for meal planner, Please wait...","OK");
                if(isRecipeFetched){
                    genarate();
                }else{
                    mProgressDialogHandler.showProgressDialog(mActivity);
                    mRecipeRegeneraterForDietPlan.fetchRecipesOnly(mActivity,selectedDate,mDietPlanAndExerciseDao
                            ,mMyDietPrefPresenter,new RecipeGenerateCallback() {

                                @Override
                                public void planGenerated() {

                                }

                                @Override
                                public void recipesFetchedFromFirebase() {
                                    isRecipeFetched=true;
                                    genarate();
                                }

                                @Override
                                public void errorInFetching() {
                                    mProgressDialogHandler.dismissDialog();
                                }
                            });
                }
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Explains the first activation and stores "activate_dialog" so later activations skip the
     * dialog. It then marks the shown date as a true preference key, sets the plan flags and hides
     * the activate button.
     */
    private void raiseActivateDialog() {
        AlertDialog.Builder builder ;

        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_activate_dialog, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                com.pixplicity.easyprefs.library.Prefs.putBoolean("activate_dialog",true);
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean(selectedDate, true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);

                mSnackBarHandler.raiseSnackBar("Meal plan activated for selected day ", "OK");

                WeeklyDietPlanFragment.this.view.findViewById(R.id.activate).setVisibility(View.GONE);
            }
        });
        alertDialog.show();

    }

}
