/*
 * A screen for a personalised meal plan keyed by calendar date. A single-row calendar picks a
 * date, which is stored in the static selectedDate. PersonlisedDietPlanPresenter loads that date's
 * plan rows, and its DietPlanView callbacks push per-meal lists, macro totals and calorie totals
 * into PlansFoodCustomView, a goal progress bar and a DecoView arc. At creation the fragment
 * either checks a server-side update flag and pulls a newer plan from Firestore, or fetches a
 * stored plan document, and in both cases the fetched rows replace all local rows. Every reload
 * clears mListDietAndExercisePlans first, because each dataFetched callback appends to it. Several
 * actions show a one-time explainer dialog, gated by a boolean preference, before they run, and
 * slow regenerations are followed by a reload after a fixed delay rather than on completion.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.FilterActivity;
import com.jalrorex.healthydiet.activities.HowToCreateDietPlanActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.MealPlannerOverViewActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.ViewResultsActivity;
import com.jalrorex.healthydiet.adapters.WeekDaysGridViewAdapter;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;
import com.jalrorex.healthydiet.helpers.RecipeRegeneraterForDietPlan;
import com.jalrorex.healthydiet.helpers.RecipeReplaceInterface;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.MyPlanData;
import com.jalrorex.healthydiet.model.NewPlPlanObj;
import com.jalrorex.healthydiet.model.personalised_plan.PersonalisedPlan;
import com.jalrorex.healthydiet.model.user_journey.UserJourneyData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.PersonlisedDietPlanPresenter;
import com.jalrorex.healthydiet.repositry.DietAndExerciseDataRepository;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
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
import java.text.NumberFormat;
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

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's DietPlanView, so every load started here returns through the callback
 * methods below, and as a RecipeReplaceInterface, so the plan view can ask for a single meal to be
 * swapped. createTracks and setupEvents override hooks of BaseFragmentForDecoView and draw the
 * calorie arc.
 */
public class NewPersonlisedDietPlanFragment extends BaseFragmentForDecoView implements Injectable,PersonlisedDietPlanPresenter.DietPlanView, RecipeReplaceInterface {

    private PlansFoodCustomView mPlansFoodCustomView;
    private Toolbar mToolbar;
    private NumberFormat mNumberFormat;
    /**
     * Weekday key used by the weekday handlers and sent to FilterActivity as "selected_day". Only
     * the weekday handlers change it; a calendar selection does not, so after a date is picked it
     * still holds the last weekday, which starts as Monday.
     */
    private String mSelectedDay = "Monday";
    /**
     * Query keys compared in getMap, savedRecipes and recipesFetchedFromDb; WEIGHT_LOSS_DIET makes
     * getMap force a high-protein breakfast search.
     */
    public static final String WEIGHT_LOSS_DIET = "high protein";
    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    public static final String WEIGHT_LOSS_DINNER = "dinner";
    public static final String WEIGHT_LOSS_SNACS = "snack";
    private TextView mSelectedDayForDiet;
    /**
     * Last total passed to totalCalorie, before unit conversion; setupEvents subtracts it from
     * mTotalCalorie to show the remaining calories.
     */
    private int mTotalCalorieConsumed = 0;
    @Inject
    public ApiInterface mApiInterface;
    @Inject
    public APIInterfaceForPost mApiInterfaceForPost;
    @Inject
    public AppDatabase mAppDatabase;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    @Inject
    public PersonlisedDietPlanPresenter mDietPlanPresenter;
    @Inject
    public DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    @Inject
    public StepsDao mStepsDao;
    /**
     * Rows for the date or weekday on screen. Each dataFetched callback appends to it, so every
     * reload path clears it first; without that, rows of the previous date would be shown, copied
     * or counted as a non-empty plan.
     */
    private List<DietAndExercisePlan> mListDietAndExercisePlans = new ArrayList<>();
    /**
     * Copy buffer filled with addAll by the copy actions and cleared only after a paste through
     * change_goal, so two copies without a paste leave both sets of rows in it.
     */
    private List<DietAndExercisePlan> mListDietAndExercisePlansCopied = new ArrayList<>();
    private List<DietAndExercisePlan> mDataDumpList = new ArrayList<>();
    private View view;
    private ProgressBar mProgressBarGoal;
    private int statusBarColor;
    private ThemeListener mThemeListener;
    private LinearLayout mHelpForDietPlanActivity;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    private ProgressBar mProgressBar;
    private Switch mAutoSyncSwitch;
    private RecyclerView mPlansRecyclerView;
    private String mFoodType;
    private AlertDialog mAlertDialog;
    private NestedScrollView mNestedScrollView;

    private TextView mMonday;
    private Switch mFoodReminderSwitch;
    private TextView mTuesday;
    private TextView mWednesday;
    private TextView mThursday;
    private TextView mFriday;
    private TextView mSaturday;
    private TextView mSunday;
    private String mProgress;
    private NavigationDrawerListener mNavigationDrawerListener;
    /**
     * Date key in "dd MMM yyyy" form, used both as the presenter's date argument and as the
     * preference key of the per-date activation flag. Being static, it is shared by all instances
     * and outlives the view; onCreateView resets it to today.
     */
    private static String selectedDate;
    private TextView mKcalLabelTextView;
    private TextView mConsumedCalorie;
    private TextView mCalorieBurnt;
    @Inject
    SnackBarHandler mSnackBarHandler;

    private RecipeRegeneraterForDietPlan mRecipeRegeneraterForDietPlan;
    private Button mCopyThisDay;
    /**
     * Weekday names ticked in the paste dialog; cleared on every copy and before the days dialog
     * opens.
     */
    private List<String> mListOfPastedDays = new ArrayList<>();
    private Activity mActivity;
    private DietAndExerciseDataRepository mDietAndExerciseDataRepository;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    /**
     * Series index returned by addSeries for the consumed-calorie arc in createTracks; setupEvents
     * animates this index.
     */
    private int mSeries1Index;
    private Button mActivateButton;
    private Button mBoostButton;
    private RelativeLayout mUnderStandMeasurements;

    private EditText mNotesEditText;

    public RecipeReplaceInterface mRecipeReplaceInterface;
    private Fab fab;
    /**
     * Daily calorie goal read in createTracks, in the same unconverted units as
     * mTotalCalorieConsumed.
     */
    private int mTotalCalorie;
    /**
     * Upper limit for the arc animation, so an intake above the goal fills the arc but never goes
     * past it.
     */
    private int mSeriesMax;
    /**
     * Id of the first matching plan_data_info document, set in checkIfEditAvailable;
     * updatePlanInfoOnServer does nothing while it is null.
     */
    private String mEditDocumentId;

    public NewPersonlisedDietPlanFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that later callbacks and dialogs can use the activity as their Context; it is
        // set here before onCreateView runs.
        mActivity = activity;
        mRecipeReplaceInterface = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is applied before the layout is inflated on the next line.
        getActivity().setTheme(R.style.AppThemeGreen);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.new_pl_plans_fragment_new_ui, null);
        Bundle bundle = new Bundle();
        // The screen-view event names the screen after the class's simple name, for both the
        // screen name and the screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // Both repositories are built from injected DAOs and APIs, so injection must finish before
        // onCreateView; they are passed to the recipe regenerator when diary data is added.
        mDietAndExerciseDataRepository = new DietAndExerciseDataRepository(mDietPlanAndExerciseDao);
        mFoodDatabaseRepository = new FoodDatabaseRepository<>(mApiInterface, mAppDatabase, mFoodDetailDao, mApiInterfaceForPost);
        mRecipeRegeneraterForDietPlan = new RecipeRegeneraterForDietPlan();
        // Defaults the shared date key to today, so the initial load in onResume and the first
        // setDateSelected use today's plan.
        selectedDate = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(mActivity, "DietPlanFragment", "DietPlanFragment");

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(
                    R.color.cfast_orange));
        }
        // Formats calorie numbers with the device locale's grouping, so 1500 may show as "1,500"
        // or "1.500".
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        mFoodType = Prefs.getFoodType(getActivity());
        CoordinatorLayout coordinatorforDiet = view.findViewById(R.id.coordinatorlayout_dietplan);
        mSnackBarHandler.snackBarSetUp(coordinatorforDiet);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle("My Diet Plan");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        mToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        mSelectedDayForDiet = view.findViewById(R.id.selected_day_for_diet);
        mUnderStandMeasurements = view.findViewById(R.id.understand_measurement);
        mNotesEditText = view.findViewById(R.id.notes);
        mActivateButton = view.findViewById(R.id.activate);
        mBoostButton = view.findViewById(R.id.boost);
        mKcalLabelTextView = view.findViewById(R.id.kcal_label);
        // The unit label comes from CalUtils, which also converts the goal and the totals below,
        // so the label and the numbers follow the same setting.
        String calUnit = CalUtils.getCalUnit(mActivity);
        mKcalLabelTextView.setText(calUnit);
        mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(new Date()));
        // These three buttons start hidden; their click listeners are still attached further down.
        view.findViewById(R.id.copy_this_day).setVisibility(View.GONE);
        view.findViewById(R.id.change_goal).setVisibility(View.GONE);
        view.findViewById(R.id.view_result).setVisibility(View.GONE);
        mNestedScrollView = view.findViewById(R.id.nested_scroll_view);
        SingleRowCalendar mainCalendar = view.findViewById(R.id.main_single_row_calendar);


        // bind date calendar views to days in the calendar
        CalendarViewManager mCalendarViewManager = new CalendarViewManager() {
            @Override
            public void bindDataToCalendarView(SingleRowCalendarAdapter.CalendarViewHolder viewHolder, Date date, int position, boolean isSelected) {
                TextView tv_date_calendar_item = viewHolder.itemView.findViewById(R.id.tv_date_calendar_item);
                TextView tv_day_calendar_item = viewHolder.itemView.findViewById(R.id.tv_day_calendar_item);
                tv_date_calendar_item.setText(DateUtils.INSTANCE.getDay3LettersName(date));
                tv_day_calendar_item.setText(DateUtils.INSTANCE.getDayNumber(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
            }

            @Override
            public int setCalendarViewResourceId(int position, Date date, boolean isSelected) {
                // Both dates are compared as formatted day strings, so the time of day is ignored;
                // today's cell uses the highlighted layout even when it is not selected.
                String formatOfSelectedDate = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                String currentSelectedDate = new SimpleDateFormat("dd MMM yyyy").format(date);
                // selected dates and today use the highlighted item layout
                if (isSelected || formatOfSelectedDate.equals(currentSelectedDate)) {
                    return R.layout.selected_calendar_item_new;
                } else {
                    return R.layout.calendar_item_new;
                }
            }
        };


                // react on scroll/ swipe changes
                CalendarChangesObserver mCalendarChangesObserver = new CalendarChangesObserver() {

                    @Override
                    public void whenSelectionChanged(boolean isSelected, int position, Date date) {

                    }

                    @Override
                    public void whenSelectionRestored() {

                    }

                    @Override
                    public void whenSelectionRefreshed() {

                    }

                    @Override
                    public void whenWeekMonthYearChanged(String weekText, String monthText, String monthDateText, String year, Date date) {

                    }

                    @Override
                    public void whenCalendarScrolled(int dx, int dy) {

                    }

        };


        // selection manager for calendar- decide which dates can be selected and which cannot
        CalendarSelectionManager mCalendarSelectionManager = new CalendarSelectionManager() {
            @Override
            public boolean canBeItemSelected(int position, Date date) {
                selectedDate = new SimpleDateFormat("dd MMM yyyy").format(date);
                // Per-date flag stored under the date string by the activate actions; the default
                // is false for a date never activated.
                boolean isNewPlanSelectedDate = com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false);

                if (isNewPlanSelectedDate) {
                    mActivateButton.setVisibility(View.GONE);
                } else {
                    mActivateButton.setVisibility(View.GONE);
                }

                mPlansFoodCustomView.setDateSelected(selectedDate);
                // Cleared before the request because the presenter's dataFetched callbacks append
                // to this list.
                mListDietAndExercisePlans.clear();
                // The load begins with "breakfast_diet"; the other meal types and exercise rows
                // come back through separate dataFetched calls, each with its own diet type.
                mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
                mSelectedDayForDiet.setText("Your meal plan for " + new SimpleDateFormat("EEE, dd MMM").format(date));
                // Logs the tap to the user-journey collection; this is sent only when a contact
                // with a phone number is stored.
                sendUserJourneyEvent("Calender DATE Clicked");

                return true;
            }
        };

        // All three managers must be set before init, which builds the calendar from them.
        mainCalendar.setCalendarViewManager(mCalendarViewManager);
        mainCalendar.setCalendarChangesObserver(mCalendarChangesObserver);
        mainCalendar.setCalendarSelectionManager(mCalendarSelectionManager);

        // The selectable window runs from three days back to 365 days ahead, with today included.
        mainCalendar.setFutureDaysCount(365);
        mainCalendar.setPastDaysCount(3);
        mainCalendar.setIncludeCurrentDate(true);
        mainCalendar.setInitialPositionIndex(0);

        mainCalendar.init();


        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Both "exit" and "reset" open the same delete-plan confirmation.
                switch (menuItem.getItemId()) {
                    case R.id.exit:
                        raiseDialogForDeleteDietPlan();
                        break;
                    case R.id.copy:
                        // The menu copy appends the current rows to the copy buffer and shows a
                        // message only when there is nothing to copy; unlike the copy_this_day
                        // button it shows no confirmation when the copy succeeds.
                        mListOfPastedDays.clear();

                        if (mListDietAndExercisePlans.size() > 0) {
                            mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                        } else {
                            mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                        }

                        break;
                    case R.id.reset:
                        raiseDialogForDeleteDietPlan();
                        break;
                    case R.id.help:
                        // The overview screen is added as a fragment over R.id.container, not
                        // swapped in, so this fragment stays underneath.
                        MealPlannerOverViewActivity homeFragment = new MealPlannerOverViewActivity();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                        transaction.add(R.id.container, homeFragment);
                        transaction.commit();
                        break;
                    case R.id.result:
                        // The "please wait" snackbar appears before the flag check, so it also
                        // shows when the explainer dialog is raised instead.
                        mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");

                        // The first tap raises raiseSyncDialog, which sets this flag and performs
                        // the same diary sync; later taps sync directly.
                        boolean isDialogExecuted = com.pixplicity.easyprefs.library.Prefs.getBoolean("add_sync_dialog", false);

                        if (isDialogExecuted) {

                            if (mListDietAndExercisePlans.size() > 0) {
                                // The diary sync is started for the selected date, and the success
                                // message is posted after a fixed 5000 ms delay; the message does
                                // not wait for the sync to finish.
                                mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository, mFoodDatabaseRepository);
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
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        mProgressBarGoal = view.findViewById(R.id.progress_bar_goal);
        mFoodReminderSwitch = view.findViewById(R.id.food_reminder_switch);
        mAutoSyncSwitch = view.findViewById(R.id.auto_sync_switch);
        // The switch reflects the stored auto-sync preference; its change listener below writes
        // the preference back.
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
        Locale locale = Locale.getDefault();
        // For these seven language codes the help link is hidden; all other locales keep it
        // visible.
        if (locale.getLanguage().equals("es") || locale.getLanguage().equals("fr") || locale.getLanguage().equals("de")
                || locale.getLanguage().equals("pt") || locale.getLanguage().equals("ru") || locale.getLanguage().equals("id")
                || locale.getLanguage().equals("ms")) {

            mHelpForDietPlanActivity.setVisibility(View.GONE);

        }
        mPlansFoodCustomView = view.findViewById(R.id.plans_custom_view);
        mPlansFoodCustomView.setDaySelected("Monday");
        // The presenter's view must be set before any load is requested, which happens at the end
        // of this method and in onResume.
        mDietPlanPresenter.setDietPlanCustomView(this);
        mPlansFoodCustomView.setRecipeInterface(this);
        mPlansFoodCustomView.adjustUiAccordingToPlan();
        mPlansFoodCustomView.setPlanType("dietician");

        // The daily goal is converted into the display unit, and the progress bar's max uses the
        // same converted value, so totalCalorie's converted progress fills it in matching units.
        int daileyGoal = Prefs.getDailyCalorieValue(mActivity);

        int finalDailyGoal = CalUtils.getConvertedCalorie(mActivity, daileyGoal);

        mCalorieBurnt.setText(String.valueOf(mNumberFormat.format(finalDailyGoal)));
        mProgressBarGoal.setMax(finalDailyGoal);


        // The toolbar back arrow finishes the host activity, not just this fragment.
        mToolbar.setNavigationOnClickListener(view -> mActivity.finish());

        // The lambda parameter hides the field, so this.view is used: the reveal animation runs on
        // the whole fragment root, not on the tapped label.
        mMonday.setOnClickListener(view -> mondayClicked(this.view));

        mTuesday.setOnClickListener(view -> tuesdayClicked(this.view));

        mWednesday.setOnClickListener(view -> wednesDayClicked(this.view));

        mThursday.setOnClickListener(view -> thursdayClicked(this.view));

        mFriday.setOnClickListener(view -> fridayClicked(this.view));

        mSaturday.setOnClickListener(view -> saturdayClicked(this.view));

        mSunday.setOnClickListener(view -> sundayClicked(this.view));
        // Gives the plan view today's date key so that actions taken before any calendar tap
        // target today.
        mPlansFoodCustomView.setDateSelected(selectedDate);
        view.findViewById(R.id.learn_more_for_diet_plan).setOnClickListener(view -> startActivity(new Intent(getActivity(), HowToCreateDietPlanActivity.class)));
        view.findViewById(R.id.why_diet_plan_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens recipe search with the current weekday and "breakfast_diet" as the starting diet
        // type.
        view.findViewById(R.id.find_recipes).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("diet_type", "breakfast_diet");
            startActivity(intent);
        });


        view.findViewById(R.id.view_result).setOnClickListener(view -> {
            // First use raises raiseGenerateDialog, which sets this flag and runs the same
            // regeneration.
            boolean isDlialogExecuted = com.pixplicity.easyprefs.library.Prefs.getBoolean("add_generate_dialog", false);

            if (isDlialogExecuted) {
                mSnackBarHandler.raiseSnackBar("Generating recipes for meal planner, Please wait...", "OK");
                mProgressDialogHandler.showProgressDialog(mActivity);

                // The date's rows are deleted, new recipes are generated for it, and after 5000 ms
                // the progress dialog closes and the date is reloaded with an empty diet type.
                mDietPlanPresenter.deleteSelectedDateData(selectedDate);
                mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(), selectedDate, mDietPlanAndExerciseDao, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialogHandler.dismissDialog();
                        mListDietAndExercisePlans.clear();
                        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                    }
                }, 5000);
            } else {
                raiseGenerateDialog();
            }

        });


        view.findViewById(R.id.delete_diet_plan).setOnClickListener(view -> {
            raiseDialogForDeleteDietPlan();

        });

        mAutoSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // The preference is written on every toggle; setChecked with the value it already has
            // does not change the switch.
            Prefs.setIsAutoSyncEnabled(getActivity(), isChecked);
            mAutoSyncSwitch.setChecked(isChecked);
        });
        view.findViewById(R.id.copy_this_day).setOnClickListener(view -> {
            // The first tap raises raiseCopyDialog, which sets this flag and performs the copy
            // itself.
            boolean isDialogPasteExecuted = com.pixplicity.easyprefs.library.Prefs.getBoolean("add_copy_dialog", false);

            if (isDialogPasteExecuted) {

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
                // When a new plan is already saved, activation first asks the user to drop it;
                // otherwise the date needs at least one row before it can be activated.
                boolean isNewPlanCreated = Prefs.getIsNewDietPlanSaved(mActivity);
                if (isNewPlanCreated) {
                    changeCurrentPlan();
                } else {
                    if (mListDietAndExercisePlans.size() > 0) {
                        boolean isDialogExecuted = com.pixplicity.easyprefs.library.Prefs.getBoolean("activate_dialog", false);

                        if (isDialogExecuted) {
                            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                            // Marks the selected date as activated under its own date-string key,
                            // together with the global flags for an activated personalised plan
                            // and a created new plan.
                            com.pixplicity.easyprefs.library.Prefs.putBoolean(selectedDate,true);
                            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",true);


                            mSnackBarHandler.raiseSnackBar("Meal plan activated for selected day ", "OK");
                            // Inside the anonymous listener, view resolves to the fragment's root
                            // field, so this hides the activate button in the layout.
                            view.findViewById(R.id.activate).setVisibility(View.GONE);

                        } else {
                            raiseActivateDialog();
                        }
                    } else {
                        mSnackBarHandler.raiseSnackBar("Please add foods into planner before activate ", "OK");
                    }
                }
            }
        });


        view.findViewById(R.id.change_goal).setOnClickListener(view -> {
            if (mListDietAndExercisePlansCopied.size() > 0) {


                // Pastes the copy buffer onto the selected date. After 2000 ms both lists are
                // cleared, which empties the copy buffer, and the date is reloaded.
                mDietPlanPresenter.pasteFoodToDate(mListDietAndExercisePlansCopied, selectedDate);
                mSnackBarHandler.raiseSnackBar("Adding data, please wait...", "OK");
                mProgressDialogHandler.showProgressDialog(mActivity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListDietAndExercisePlans.clear();
                        mListDietAndExercisePlansCopied.clear();
                        mProgressDialogHandler.dismissDialog();

                        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                    }
                }, 2000);


            } else {
                mSnackBarHandler.raiseSnackBar("Please copy first before paste...", "OK");
            }

        });


        boolean is_plan_fetched = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_plan_fetched", false);

        // getArguments() must not be null: the fragment has to be created with an arguments
        // bundle, or this line throws.
        boolean isForNewPlan = getArguments().getBoolean("is_new_version_plan", false);

        // New-version plans go through the update-flag check; otherwise the stored plan is fetched
        // by email or mobile number.
        if (isForNewPlan) {
            chechNewPlanAvailable();
        } else {
            fetchPlan();
        }

        return view;

    }


    /**
     * Appends an event document with timestamp, event name, today's formatted date and the mobile
     * number. The stored user_detail JSON must parse to a contact with a phone number, or nothing
     * is sent; the results of the write are ignored.
     */
    private void sendUserJourneyEvent(String event) {

        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);
        if (contactDetail != null && contactDetail.getPhoneNumber() != null) {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            UserJourneyData userJourneyData = new UserJourneyData();
            userJourneyData.timeStamp = new Date();
            userJourneyData.setEvent(event);
            String currentDate = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            userJourneyData.setDate(currentDate);
            userJourneyData.setMobile(contactDetail.getPhoneNumber());
            firebaseFirestore.collection("user_journey_db").add(userJourneyData).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                @Override
                public void onSuccess(DocumentReference documentReference) {

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    /**
     * Reads the update document keyed by the stored mobile number. Only when both
     * "is_update_required" and "notes" are present are the notes shown read-only, and a true flag
     * then starts fetchNewVersionPlan. When no contact or number is stored, no request is made.
     */
    private void chechNewPlanAvailable() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // Turns Firestore network access back on for the instance before the read.
        firebaseFirestore.enableNetwork();

        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);
        if (contactDetail != null && contactDetail.getPhoneNumber() != null) {
            firebaseFirestore.collection("client_plan_update_db")
                    .document(contactDetail.getPhoneNumber())
                    .get().
                    addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {

                            if (documentSnapshot != null) {
                                if (documentSnapshot.getData() != null) {
                                  if (documentSnapshot.getData().get("is_update_required") != null &&
                                          documentSnapshot.getData().get("notes")!=null ) {


                                    Map<String, Object> data = documentSnapshot.getData();
                                    // The stored flag is cast and unboxed, so a non-boolean value
                                    // in the document throws a ClassCastException inside the
                                    // listener.
                                    boolean is_update_required = (boolean) data.get("is_update_required");
                                    String notes = (String) data.get("notes");
                                    mNotesEditText.setText(notes);
                                    mNotesEditText.setEnabled(false);
                                    if (is_update_required) {
                                        fetchNewVersionPlan();
                                    }
                                  }
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    // A failed read shows only a toast; the local plan is left unchanged.
                    Toast.makeText(getActivity(), "Unable to fetch Detail", Toast.LENGTH_LONG).show();


                }
            });
        }
    }


    /**
     * Overwrites the update document, because set without merge replaces all its fields, with a
     * false update flag and the notes currently in the edit text. Those are the notes
     * chechNewPlanAvailable loaded, so the server notes are written back unchanged unless the text
     * was altered.
     */
    private void updatePlanUpdateInformation() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.enableNetwork();

        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);
        Map<String, Object> updata = new HashMap<>();
        updata.put("is_update_required", false);
        updata.put("notes", mNotesEditText.getText().toString());
        if (contactDetail != null && contactDetail.getPhoneNumber() != null) {

            firebaseFirestore.collection("client_plan_update_db")
                    .document(contactDetail.getPhoneNumber())
                    .set(updata)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {


                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {


                }
            });
        }
    }


    /**
     * Loads plan objects for the stored mobile number whose timestamp lies strictly between four
     * days ago and eleven days ahead, both measured from the current time. This relies on
     * user_detail still parsing to a contact, as chechNewPlanAvailable checked before calling it.
     */
    private void fetchNewVersionPlan() {


        Calendar calendarSubtracted = Calendar.getInstance();

        // Calendar.add rolls over month and year boundaries, so four days before the 2nd of a
        // month lands in the previous month.
        calendarSubtracted.add(Calendar.DAY_OF_YEAR, -4);

        Date fromDate = calendarSubtracted.getTime();


        Calendar calendarAdd = Calendar.getInstance();

        calendarAdd.add(Calendar.DAY_OF_YEAR, 11);

        Date toDate = calendarAdd.getTime();


        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.enableNetwork();
        firebaseFirestore.collection("new_pl_plan_db").whereEqualTo("mobile", contactDetail.getPhoneNumber())
                .whereGreaterThan("timeStamp", fromDate).whereLessThan("timeStamp",toDate)
                .get().
                addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        // Local rows are cleared only when at least one plan came back. The update flag
                        // on the server is reset only when at least one plan came back, so an
                        // empty result triggers another fetch on the next open.
                        List<NewPlPlanObj> list = queryDocumentSnapshots.toObjects(NewPlPlanObj.class);
                        List<DietAndExercisePlan> plans = new ArrayList<>();
                        if (list.size() > 0) {
                            mDietPlanPresenter.deleteAllData();
                            for (int j = 0; j < list.size(); j++) {
                                // Each fetched NewPlPlanObj contributes only its embedded
                                // dietAndExercisePlan row.
                                plans.add(list.get(j).dietAndExercisePlan);
                            }
                            mDietPlanPresenter.insertAll(plans);
                            updatePlanUpdateInformation();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });

    }


    /**
     * Looks the plan up by email when one is stored, and by mobile number otherwise. Nothing is
     * fetched when user_detail does not parse to a ContactDetail.
     * Only the first matching document is used, and it replaces all local plan rows.
     */
    private void fetchPlan() {

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();


        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);
        if (contactDetail == null) return;

        String path = null;
        String docId = null;
        // without an e-mail the plan is looked up by mobile number
        if (contactDetail.getEmail() == null || contactDetail.getEmail().isEmpty()) {
            // The Firestore field name and the value to match are chosen together, so the query
            // below compares mobileNumber with the phone number or email with the email address.
            path = "mobileNumber";
            docId = contactDetail.getPhoneNumber();
        } else {
            path = "email";
            docId = contactDetail.getEmail();
        }

        firebaseFirestore.collection("diet_plans").
                whereEqualTo(path, docId).get().
                addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        if (queryDocumentSnapshots.getDocuments().size() > 0) {
                            // Local rows are deleted only once a non-empty result has arrived, so
                            // a failed or empty fetch keeps the current plan.
                            mDietPlanPresenter.deleteAllData();
                            List<PersonalisedPlan> list = queryDocumentSnapshots.toObjects(PersonalisedPlan.class);
                            PersonalisedPlan personalisedPlan = list.get(0);
                            mDietPlanPresenter.insertAll(personalisedPlan.getPlansData());
                            // Writes to the server only when mEditDocumentId has been set by
                            // checkIfEditAvailable; otherwise it does nothing.
                            updatePlanInfoOnServer();
                            // Records that a stored plan has been fetched at least once.
                            com.pixplicity.easyprefs.library.Prefs.putBoolean("is_plan_fetched", true);
                            System.out.println("");
                        } else {
                            // An empty result leaves the local rows unchanged and only shows a
                            // toast.
                            Toast.makeText(getActivity(), "Your plan is not ready yet", Toast.LENGTH_LONG).show();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // The exception text is attached as a custom key, and a fixed RuntimeException is
                // recorded so that these failures group under one message.
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                firebaseCrashlytics.setCustomKeys(keysAndValues);
                firebaseCrashlytics.recordException(new RuntimeException("PlPlan Fetched Error"));
                System.out.println("error");

            }
        });

    }

    private void checkIfEditAvailable() {
        String jsonDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");
        Gson gson = new Gson();
        ContactDetail contactDetail = gson.fromJson(jsonDetail, ContactDetail.class);
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // Looks up plan edit info by email only; the first match supplies the document id and its
        // is_edited flag.
        firebaseFirestore.collection("plan_data_info").
                whereEqualTo("email", contactDetail.getEmail()).get().
                addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        if (queryDocumentSnapshots.getDocuments().size() > 0) {

                            mEditDocumentId = queryDocumentSnapshots.getDocuments().get(0).getId();

                            List<MyPlanData> myPlanData = queryDocumentSnapshots.toObjects(MyPlanData.class);

                            // An edited plan raises a dialog whose confirm button calls fetchPlan,
                            // and that fetch then resets is_edited through updatePlanInfoOnServer.
                            if (myPlanData.get(0).isIs_edited()) {


                                raisePlanEditedDialog();

                            }


                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                firebaseCrashlytics.setCustomKeys(keysAndValues);
                firebaseCrashlytics.recordException(new RuntimeException("PlPlan Fetched Error"));
                System.out.println("error");

            }
        });
    }

    private void updatePlanInfoOnServer() {
        if (mEditDocumentId != null) {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            // Updates only the is_edited field, leaving the other fields of the document as they
            // are.
            firebaseFirestore.collection("plan_data_info").document(mEditDocumentId).update("is_edited", false).
                    addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                    firebaseCrashlytics.setCustomKeys(keysAndValues);
                    firebaseCrashlytics.recordException(new RuntimeException("PlPlan Info Error"));
                }
            });
        }
    }


    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    @Override
    public void replaceRecipe(String mealType) {
        mProgressDialogHandler.showProgressDialog(mActivity);

        mSnackBarHandler.raiseSnackBar("Generating recipe, Please wait...", "OK");

        mRecipeRegeneraterForDietPlan.replaceRecipe(mActivity, selectedDate, mealType, mDietPlanAndExerciseDao);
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
     * Each weekday handler sets the header, clears the row list, stores the weekday, loads that
     * weekday's plan starting with "breakfast_diet", darkens its own label, greys the other labels
     * and plays the reveal on the fragment root.
     */
    private void sundayClicked(View view) {

        mSelectedDayForDiet.setText("Your Planned Meal For Sunday");
        // Cleared before the presenter call because the results are appended through dataFetched.
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Sunday";
        mPlansFoodCustomView.setDaySelected(mSelectedDay);
        // This loads by weekday name rather than by date, unlike the calendar path.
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
     * Confirmation shown when a new plan is already saved. Confirming clears the saved-new-plan
     * flag and asks the presenter for the week data with true; the dialog has no cancel handler,
     * so it closes only through its confirm button or the framework's default dismissal.
     */
    private void changeCurrentPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.change_plan_dialog, null);
        TextView textView = view.findViewById(R.id.food_alert_desc);
        textView.setText("You are already on other diet plan, Are you sure you want delete other diet plan?");
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Prefs.setIsNewDietPlansaved(getActivity(), false);
                mDietPlanPresenter.getWeekDataListForViewResult(true);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    private int getStatusBarColor() {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            return getActivity().getWindow().getStatusBarColor();
        }
        else {
            return  0;
        }
    }

    private void setStatusBarColor(int color) {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    private void raiseDialogForDeleteDietPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.delete_diet_dialog, null);
        Button deleteBtn = dialogView.findViewById(R.id.delete);
        Button no = dialogView.findViewById(R.id.no);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();


        // Deletes every local plan row, clears the stored queries and both activation flags, then
        // opens MainActivity unless "is_fresh_user" is set, in which case it opens
        // NewMainActivity, and finishes the current activity.
        deleteBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            mDietPlanPresenter.deleteAllData();
            Prefs.setSelectedQueriesDietPlan(getActivity(), null);
            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
            com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",false);

            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            } else {
                startActivity(new Intent(getActivity(), NewMainActivity.class));

            }
            mActivity.finish();
        });

        no.setOnClickListener(v -> alertDialog.dismiss());


        alertDialog.show();


    }

    private void raiseDialogForShowInfoForDistPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.activate_diet_dialog, null);
        Button getItBtn = dialogView.findViewById(R.id.delete);
        Button no = dialogView.findViewById(R.id.no);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        getItBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            mListOfPastedDays.clear();
            raisedDialogOfDays();
        });
        no.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    private void changePlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.change_plan_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
                getActivity().finish();
                Prefs.setSelectedQueriesDietPlan(getActivity(), null);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the rows and reloads the selected date starting from breakfast, so
        // changes made in other screens, such as FilterActivity, appear on return.
        boolean isNewPlanSelectedDate = com.pixplicity.easyprefs.library.Prefs.getBoolean(selectedDate, false);

        if (isNewPlanSelectedDate) {
            mActivateButton.setVisibility(View.GONE);
            mListDietAndExercisePlans.clear();
            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");

        } else {
            mActivateButton.setVisibility(View.GONE);
            mListDietAndExercisePlans.clear();
            mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");

        }
    }

    /**
     * Weekday picker for pasting the current rows. The current weekday is taken out of the
     * choices, a tap toggles a day in mListOfPastedDays, and paste sends the current rows to every
     * ticked day.
     */
    private void raisedDialogOfDays() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.paste_data_dialog, null);
        Button paste = dialogView.findViewById(R.id.paste_button);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_action);
        GridView weekDaysRecyclerView = dialogView.findViewById(R.id.days_data_recyclerview);


        String[] weekDays = getResources().getStringArray(R.array.week_days_array);
        List<String> weekDaysList = new ArrayList<>(Arrays.asList(weekDays));

        // Removes the current weekday by equality, so it works only when the array entries use the
        // same spelling as mSelectedDay, such as "Monday".
        weekDaysList.remove(mSelectedDay);

        WeekDaysGridViewAdapter adapter = new WeekDaysGridViewAdapter(getActivity(), weekDaysList);

        weekDaysRecyclerView.setAdapter(adapter);



        weekDaysRecyclerView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mListOfPastedDays.contains(weekDaysList.get(i))) {
                mListOfPastedDays.remove(weekDaysList.get(i));
            } else {
                mListOfPastedDays.add(weekDaysList.get(i));
            }

            adapter.setIndexArray(i);

        });
        paste.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            // The current day is removed once more before pasting, so rows are never pasted onto
            // the day they came from.
            if (mListOfPastedDays.contains(mSelectedDay)) {
                mListOfPastedDays.remove(mSelectedDay);
            }

            mDietPlanPresenter.pasteFoodToDays(mListDietAndExercisePlans, mListOfPastedDays);

        });
        cancelBtn.setOnClickListener(v -> mAlertDialog.dismiss());
        builder.setView(dialogView);
        // The dialog is stored in a field because the paste and cancel handlers above refer to it
        // when they dismiss.
        mAlertDialog = builder.create();


        mAlertDialog.show();

    }


    private void createCustomRevealWholeView(final View myCustomView) {


        // The reveal runs only on an attached view; before attachment the width and height are
        // zero and no animation is started.
        if (myCustomView.isAttachedToWindow()) {

            // View has been bound to parent

            // get the center for the clipping circle
            int cx = (myCustomView.getWidth() / 2);
            int cy = (myCustomView.getHeight() / 2);

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.hypot(cx, cy);

            // create the animator for this view (the start radius is zero)
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);

            // make the view visible and start the animation
            myCustomView.setVisibility(View.VISIBLE);
            anim.start();

        }
    }

    @Override
    public void totalProtein(int protein) {
        mPlansFoodCustomView.setTotalProtien(protein);
    }

    @Override
    public void totalCarbs(int carbs) {
        mPlansFoodCustomView.setTotalCarbs(carbs);
    }

    @Override
    public void totalFat(int fat) {
        mPlansFoodCustomView.setmTotalFat(fat);
    }

    @Override
    public void totalCalorie(int calorie) {

        // The raw total is kept for the arc, while the text and the progress bar use the converted
        // value; for example, with the goal bar's max in converted units, a converted total of 900
        // fills 900 of it.
        mTotalCalorieConsumed = calorie;
        String formatted = "";
        int convertedCalorie = CalUtils.getConvertedCalorie(mActivity, calorie);
        formatted = String.valueOf(mNumberFormat.format(convertedCalorie));
        mConsumedCalorie.setText(formatted);
        mProgressBarGoal.setProgress(convertedCalorie);
        // Redraws the arc with the new total, using the unconverted goal and intake.
        setupEvents();

    }

    @Override
    public void totalCalorieDietType(int calorie, String dietType) {
        // The plan view update is posted to the UI thread.
        mActivity.runOnUiThread(() -> mPlansFoodCustomView.setCalorieOfDiet(dietType, calorie));
    }

    @Override
    public void dataFetched(String dietType, List<DietAndExercisePlan> dietAndExercisePlanList) {
        // Every row is appended whatever its type; rows of a type not listed below are counted in
        // copies and activation checks but are never displayed.
        mListDietAndExercisePlans.addAll(dietAndExercisePlanList);
        if(dietType.equals("breakfast_diet"))
             mPlansFoodCustomView.updateData(dietType,dietAndExercisePlanList);
        else if(dietType.equals("lunch_diet"))
             mPlansFoodCustomView.updateData(dietType,dietAndExercisePlanList);
        else if(dietType.equals("snacs_diet"))
             mPlansFoodCustomView.updateData(dietType,dietAndExercisePlanList);
        else if(dietType.equals("dinner_diet"))
             mPlansFoodCustomView.updateData(dietType,dietAndExercisePlanList);
        else if(dietType.equals("morning_diet"))
             mPlansFoodCustomView.updateData(dietType,dietAndExercisePlanList);
        else if(dietType.equals("exercise_plan")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlanList);
            // Exercise rows also feed the burned-calorie total.
            updateCalorieBurnt(dietAndExercisePlanList);
        }

    }



    /**
     * Two paths share this callback. When isForActiavted is true, the weekly total's daily
     * average is compared with 1150. Otherwise both totals are divided by 7 to get a per-day
     * average. The checks run in order and the first match wins: above the daily goal (not for
     * maintain or gain weight), then below 1150, then the rule for maintain or gain weight.
     */
    @Override
    public void avgCaloriePerDay(int calorieByExercise, int calorie,boolean isForActiavted) {
        mProgressBar.setVisibility(View.GONE);

        if(isForActiavted) {
              // Integer division truncates: a weekly total of 8049 gives 1149 and is rejected,
              // while 8050 gives 1150 and activates the plan.
              if (calorie / 7 < 1150) {
                  Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                  mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));

              } else {
                  Prefs.setIsPersonalisedDietPlanActivated(getActivity(),true);
                  mActivateButton.setVisibility(View.GONE);
                  mSnackBarHandler.raiseSnackBar(getString(R.string.your_personalised_diet_plan_activated), getString(R.string.ok));

              }
          }
        else {
            // Example: a weekly total of 9100 with a daily goal of 1200 for a weight-loss type
            // gives 1300, which is above the goal, so the exceeds message is shown; with a goal of
            // 1400 it passes both checks and opens ViewResultsActivity with 1300.
            int avgCalorie = calorie / 7;
            int avgCalorieWorkout = calorieByExercise / 7;

            if (avgCalorie > Prefs.getDailyCalorieValue(getActivity())
                    && !Prefs.getWeightLossType(getActivity()).equals("maintain_weight")
                    && !Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                mSnackBarHandler.raiseSnackBar(getString(R.string.daily_goal_exceeds), getString(R.string.ok));
            } else if (avgCalorie < 1150) {
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));

            } else if ((Prefs.getWeightLossType(getActivity()).equals("maintain_weight")) || Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                // For maintain or gain, the weekly average must reach at least the daily goal
                // before results open.
                if(avgCalorie < Prefs.getDailyCalorieValue(getActivity())) {
                    Toast.makeText(getActivity(), "Your weekly average calorie should be greater than your daily goal", Toast.LENGTH_LONG).show();
                    mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than your daily goal", getString(R.string.ok));

                } else {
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

    @Override
    public void message(String message) {
       // The incoming message is ignored; the same "add data to all days" text is always shown.
       mSnackBarHandler.raiseSnackBar(getString(R.string.add_data_to_all_days), getString(R.string.ok));
    }

    @Override
    public void progressBarShowing(boolean isVisible) {
        if(isVisible){
            mProgressDialogHandler.showProgressDialog(getActivity());
        }
        else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    /**
     * Builds the recipe search query for one meal type. The macros index chooses the diet (0
     * balanced, 1 low-fat, 2 high-protein, 3 low-carb, any other value none), and index 2 drops
     * the cuisine, calorie and time limits. mFoodType must be non-null, since equals is called on
     * it.
     */
    private Map<String, String> getMap(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (!mFoodType.equals("veg")) {
                    map.put("q", "");
                    map.put("mealType", query);
        } else {
            map.put("q", "");
            map.put("mealType", query);
        }

        // The high-protein key forces diet "high-protein" and mealType "breakfast", overwriting
        // the mealType set above; LinkedHashMap keeps a key's first position when it is put again.
        if (query.equals(WEIGHT_LOSS_DIET)) {
            map.put("diet", "high-protein");
            map.put("mealType", "breakfast");

        } else {
            if (Prefs.getMacrosIndex(mActivity) == 0) {
                map.put("diet", "balanced");

            } else if (Prefs.getMacrosIndex(mActivity) == 1) {
                map.put("diet", "low-fat");

            } else if (Prefs.getMacrosIndex(mActivity) == 2) {
                map.put("diet", "high-protein");

            } else if (Prefs.getMacrosIndex(mActivity) == 3) {
                map.put("diet", "low-carb");

            }
        }

        map.put("app_id", "YOUR_EDAMAM_APP_ID");
        map.put("app_key", "YOUR_EDAMAM_APP_KEY");
        map.put("from", "0");
        if (Prefs.getMacrosIndex(mActivity) != 2) {

            String nationality = null;
            if (mActivity != null) {
                nationality = Prefs.getNationality(mActivity);
            }
            // The cuisine filter is added only for a non-null, non-empty nationality.
            if (nationality != null && !nationality.equals("")) {
                map.put("cuisineType", nationality);
            }


        }
        if (Prefs.getMacrosIndex(mActivity) != 2) {

            map.put("calories", "200-450");
        }
        // Snacks narrow the calorie range from "200-450" to "30-200", except under macros index 2,
        // where no range is sent.
        if (query.equals(WEIGHT_LOSS_SNACS)) {
            if (Prefs.getMacrosIndex(mActivity) != 2) {

                map.put("calories", "30-200");
            }
        }
        // Dinner asks for results up to 80, every other meal up to 50.
        if (query.equals(WEIGHT_LOSS_DINNER)) {

            map.put("to", "80");
        } else {
            map.put("to", "50");
        }

        map.put("ingr", "10");
        if (Prefs.getMacrosIndex(mActivity) != 2) {

            map.put("time", "1-60");
        }
        // Example: for "snack" with index 1, food type "veg" and no nationality, the map holds q
        // empty, mealType snack, diet low-fat, from 0, calories 30-200, to 50, ingr 10, time 1-60,
        // health vegetarian and excluded fish.
        if (mFoodType.equals("veg")) {
            map.put("health", "vegetarian");
        } else {
            map.put("health", "pescatarian");
        }

        map.put("excluded", "fish");
        return map;
    }


    @Override
    public void savedRecipes(String query, List<Hits> topRatedRecipeList) {
        // Recipe loading is a chain of calls: each meal's result fills its list and requests the
        // next meal, from breakfast to lunch, snack and dinner, and dinner ends the chain. A query
        // outside these four keys stops it silently.
        if (query.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(topRatedRecipeList, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(topRatedRecipeList, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(topRatedRecipeList, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(topRatedRecipeList, query);
        }
    }

    @Override
    public void recipesFetchedFromDb(String query, List<Hits> hits) {
        // Handles results read from the database with the same chain as savedRecipes.
        if (query.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, query);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
        } else if (query.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, query);
        }
    }

    @Override
    public void messageForAddAll(String s) {
        // A bulk add finishes by reloading the selected date from breakfast; the message text is
        // not used.
        mListDietAndExercisePlans.clear();
        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate,"breakfast_diet");
    }

    @Override
    public void deleteSuccess() {
        // After a deletion, the selected date is reloaded and the list is cleared first, so
        // deleted rows disappear.
        mListDietAndExercisePlans.clear();
        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "breakfast_diet");
    }

    private void updateCalorieBurnt(List<DietAndExercisePlan> dietAndExercisePlan) {
        // Observable.just receives a value that is already computed, so totalBurnedCalorie runs on
        // the calling thread when this line is evaluated.
        Observable.just(totalBurnedCalorie(dietAndExercisePlan))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(calorie -> {
                });
    }

    @Override
    protected void createTracks() {
        // Marks the arc demo as unfinished before rebuilding; nothing is drawn when the root view
        // or the DecoView is missing.
        setDemoFinished(false);

        View myView = getView();
        DecoView arcView = getDecoView();
        if (myView == null || arcView == null) {
            return;
        }

        myView.setBackgroundColor(Color.argb(255, 196, 196, 128));

        // Existing series and events are cleared so that repeated calls do not stack arcs.
        arcView.executeReset();
        arcView.deleteAll();

        mTotalCalorie = Prefs.getDailyCalorieValue(getContext());
        mSeriesMax = mTotalCalorie;

        // With a goal of zero or less, no series is added; setupEvents then sees an empty DecoView
        // and returns without animating.
        if (mTotalCalorie > 0) {
            // The background track is drawn full, at goal out of goal.
            SeriesItem seriesItem = new SeriesItem.Builder(COLOR_BACK)
                    .setRange(0.f, mTotalCalorie, mTotalCalorie)
                    .setCapRounded(true)
                    .setLineWidth(getDimension(17f))
                    .build();
            arcView.addSeries(seriesItem);

            // The consumed arc starts hidden at zero; its index is saved so setupEvents can
            // animate it.
            SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_YELLOW)
                    .setRange(0, mTotalCalorie, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(getDimension(17f))
                    .setCapRounded(true)
                    .setShowPointWhenEmpty(true)
                    .build();
            mSeries1Index = arcView.addSeries(seriesItem1);
        }

    }

    /**
     * Shows the remaining calories and animates the consumed calorie arc.
     */
    @Override
    protected void setupEvents() {

        DecoView arcView = getDecoView();

        View myView = getView();
        if (myView == null || arcView == null || arcView.isEmpty())
            return;

        TextView imageView = (TextView) myView.findViewById(R.id.imageViewAvatar);

        imageView.setTextColor(Color.WHITE);

        // Remaining calories are shown clamped at zero: a goal of 1800 with 1250 consumed shows
        // "550", and 2000 consumed shows "0".
        if (mTotalCalorie - mTotalCalorieConsumed > 0) {
            imageView.setText(String.valueOf(mNumberFormat.format(mTotalCalorie - mTotalCalorieConsumed)));
        } else {
            imageView.setText("0");
        }


        // The animation target is capped at mSeriesMax, so 2000 consumed against a 1800 goal
        // animates to 1800.
        if (mTotalCalorieConsumed <= mSeriesMax) {
            addAnimation(arcView, mSeries1Index, mTotalCalorieConsumed, 1000, imageView, R.drawable.ic_close,
                    "Cycle %.0f Km", COLOR_YELLOW, false);
        } else {
            addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, imageView, R.drawable.ic_close,
                    "Cycle %.0f Km", COLOR_YELLOW, false);
        }

    }

    private void addAnimation(final DecoView arcView, int series, float position, int delay, final TextView imageView,
                              final int imageId, final String format, final int color, final boolean restartAnim) {

        // The listener stores the format string in mProgress when the event starts and runs
        // showAvatar when it ends, calling setupEvents again only when restartAnim is true.
        DecoEvent.ExecuteEventListener eventListener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                mProgress = format;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, imageView);

                if (restartAnim)
                    setupEvents();

            }
        };

        // Moves the given series to position after delay milliseconds, over 500 ms, in the given
        // color.
        arcView.addEvent(new DecoEvent.Builder(position)
                .setIndex(series)
                .setDelay(delay)
                .setDuration(500)
                .setListener(eventListener)
                .setColor(color)
                .build());


    }

    private void showAvatar(boolean show, View mImageAvatar) {
        // Alpha goes from 1 to 1, so the view stays fully opaque for 500 ms, and fillAfter keeps
        // that final state.
        AlphaAnimation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        mImageAvatar.startAnimation(animation);
    }

    /**
     * Each exercise row's calorie is cast to int before it is added, so fractions are dropped one
     * by one: 120.7 and 80.6 sum to 200. Every row must have non-null steps and exercise data.
     */
    private int totalBurnedCalorie(List<DietAndExercisePlan> dietAndExercisePlan) {
        int calrie = 0;
        for (int i = 0; i < dietAndExercisePlan.size(); i++) {
            calrie = calrie + (int) dietAndExercisePlan.get(i).getStepsAndExerciseData().getCalorie();
        }
        return calrie;
    }


    public class CalenderItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mDateLabel;
        public TextView mDayLabel;

        // Binding views
        public CalenderItemViewHolder(View itemView) {
            super(itemView);

            mDateLabel = itemView.findViewById(R.id.tv_date_calendar_item);
            mDayLabel = itemView.findViewById(R.id.tv_day_calendar_item);
        }
    }

    private void raiseSyncDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.raise_sync_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the sync runs, so later "result" taps skip this dialog.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_sync_dialog", true);
                alertDialog.dismiss();
                if (mListDietAndExercisePlans.size() > 0) {
                    // Unlike the direct menu path, this path shows the progress dialog and closes
                    // it after the same fixed 5000 ms.
                    mProgressDialogHandler.showProgressDialog(mActivity);

                    mSnackBarHandler.raiseSnackBar("Please wait..Adding data into " + selectedDate, "OK");

                    mRecipeRegeneraterForDietPlan.getDietBreakfastForDate(selectedDate, mDietAndExerciseDataRepository, mFoodDatabaseRepository);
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


    private void raiseCopyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.raise_copy_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag here makes later copy_this_day taps copy at once; the copy
                // itself matches that button's code.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_copy_dialog", true);
                alertDialog.dismiss();
                mListOfPastedDays.clear();

                if (mListDietAndExercisePlans.size() > 0) {
                    mListDietAndExercisePlansCopied.addAll(mListDietAndExercisePlans);
                    mSnackBarHandler.raiseSnackBar("Data copied", "OK");
                } else {
                    mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                }
            }
        });
        alertDialog.show();
    }

    private void raisePlanEditedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.raise_plan_edited_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Confirming re-fetches the stored plan, which replaces all local rows and then
                // resets the edited flag when a document id is known.
                fetchPlan();
            }
        });

        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    private void raiseGenerateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.raise_generate_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set so that the view_result button later regenerates without this
                // dialog; the deletion, regeneration and delayed reload match that button's code.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("add_generate_dialog", true);
                alertDialog.dismiss();
                mSnackBarHandler.raiseSnackBar("Adding data...", "OK");
                mDietPlanPresenter.deleteSelectedDateData(selectedDate);
                mRecipeRegeneraterForDietPlan.regenerateRecipes(getActivity(), selectedDate, mDietPlanAndExerciseDao, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialogHandler.dismissDialog();
                        mListDietAndExercisePlans.clear();
                        mDietPlanPresenter.getDietPlanDataBasedOnDate(selectedDate, "");
                    }
                }, 5000);
            }
        });
        alertDialog.show();
    }

    private void raiseActivateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.raise_activate_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Records that the explainer was shown and activates the date exactly as the
                // activate button does once the flag is set.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("activate_dialog", true);
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean(selectedDate,true);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created",true);


                mSnackBarHandler.raiseSnackBar("Meal plan activated for selected day ", "OK");
                // The local view variable hides the field in this method, so the fragment's root
                // is reached through the qualified this to hide the activate button.
                NewPersonlisedDietPlanFragment.this.view.findViewById(R.id.activate).setVisibility(View.GONE);
            }
        });
        alertDialog.show();
    }

}
