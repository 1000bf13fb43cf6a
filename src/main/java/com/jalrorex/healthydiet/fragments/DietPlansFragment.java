/*
 * Runs a weekly meal-planner screen. Tapping a day clears the collected entries and asks
 * DietPlanPresenter for that day's meals. The presenter answers through the DietPlanView
 * callbacks, which feed PlansFoodCustomView, the calorie goal bar and a DecoView arc of calories
 * left. mListDietAndExercisePlans gathers every entry delivered for the selected day, and the
 * copy-to-days dialog pastes that list onto other days. Activation and "view results" both call
 * getWeekDataListForViewResult, and avgCaloriePerDay answers both, told apart by its boolean flag.
 * Recipe suggestions run as a chain: each savedRecipes or recipesFetchedFromDb result for one meal
 * requests the next meal, built by getMap.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.FilterActivity;
import com.jalrorex.healthydiet.activities.GoalsInfoActivity;
import com.jalrorex.healthydiet.activities.HowToCreateDietPlanActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.ViewResultsActivity;
import com.jalrorex.healthydiet.activities.WhyDietChartScreenActivity;
import com.jalrorex.healthydiet.adapters.WeekDaysGridViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPlannerDataObj;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.DietPlanPresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.widget.Fab;
import com.jalrorex.healthydiet.widget.PlansFoodCustomView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DietPlansFragment extends BaseFragmentForDecoView
        implements
        DietPlanPresenter.DietPlanView,
        Injectable {
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    /**
     * Meal names used as the mealType passed to getMap and matched in the recipe callbacks. When
     * getMap is given WEIGHT_LOSS_DIET, it forces diet "high-protein" and mealType "breakfast".
     */
    public static final String WEIGHT_LOSS_DIET = "high protein";
    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    public static final String WEIGHT_LOSS_DINNER = "dinner";
    public static final String WEIGHT_LOSS_SNACS = "snack";
    @Inject
    DietPlanPresenter mDietPlanPresenter;
    @Inject
    SnackBarHandler mSnackBarHandler;
    /**
     * Full English day name used as the presenter's fetch key and removed from the copy targets.
     * It defaults to Monday to match setDaySelected("Monday") in onCreateView.
     */
    private String mSelectedDay = "Monday";
    private Toolbar mToolbar;
    private TextView mMonday;
    private TextView mTuesday;
    private TextView mWednesday;
    private TextView mThursday;
    private TextView mFriday;
    private TextView mSaturday;
    private TextView mSunday;
    private String mFoodType;
    private PlansFoodCustomView mPlansFoodCustomView;
    /**
     * Raw calorie total from totalCalorie, before unit conversion, so setupEvents compares it with
     * mTotalCalorie in the same units.
     */
    private int mTotalCalorieConsumed = 0;
    /**
     * Daily goal read from Prefs in createTracks. It is the full range of both arc series.
     */
    private int mTotalCalorie;
    private Switch mFoodReminderSwitch;
    private Switch mAutoSyncSwitch;
    private Fab fab;
    private int statusBarColor;
    private ThemeListener mThemeListener;
    private Activity mActivity;
    private RecyclerView mPlansRecyclerView;
    private NavigationDrawerListener mNavigationDrawerListener;
    private String mProgress;
    private ProgressBar mProgressBar;
    /**
     * Accumulates the entries for the selected day across several dataFetched calls. Every caller
     * clears it before requesting a new day, because dataFetched only appends.
     */
    private List<DietAndExercisePlan> mListDietAndExercisePlans = new ArrayList<>();
    private List<DietAndExercisePlan> mDataDumpList = new ArrayList<>();
    /**
     * Days ticked in the copy dialog. It is cleared before each dialog opens, so earlier picks
     * never carry over.
     */
    private List<String> mListOfPastedDays = new ArrayList<>();
    private Button mCopyThisDay;
    /**
     * Held in a field so the paste and cancel listeners, created before the dialog exists, can
     * dismiss it. It is assigned before show(), so no click can arrive while it is still unset.
     */
    private AlertDialog mAlertDialog;
    private TextView mConsumedCalorie;
    private TextView mCalorieBurnt;
    private ProgressBar mProgressBarGoal;
    private TextView mSelectedDayForDiet;
    private LinearLayout mHelpForDietPlanActivity;
    /**
     * Root of the inflated layout. The day handlers reveal it, and onResume passes it to
     * changeDay.
     */
    private View view;
    private Button mBoostButton;
    private Button mActivateButton;
    private TextView mKcalLabelTextView;
    /**
     * Locale-aware formatter for the calorie texts, for example 1800 shows as "1,800" in English.
     */
    private NumberFormat mNumberFormat;

    public DietPlansFragment() {
    }

    /**
     * Index that addSeries returned for the consumed-calorie series. setupEvents animates that
     * series.
     */
    private int mSeries1Index;
    /**
     * Upper limit for the animated position. It equals the goal, so the arc never runs past full.
     */
    private int mSeriesMax;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept from onAttach for dialogs, Prefs access and finish(). Code below uses it instead of
        // getActivity().
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTheme(R.style.AppThemeGreen);
        view = inflater.inflate(R.layout.plans_fragment, null);
        // Logs a screen_view event to Firebase Analytics, using the class's simple name as both
        // the screen name and the screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(mActivity, "DietPlanFragment", "DietPlanFragment");
        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        // Food type is read once here. getMap compares it with "veg" to choose between a
        // vegetarian and a pescatarian health filter.
        mFoodType = Prefs.getFoodType(getActivity());
        final CoordinatorLayout layout = (CoordinatorLayout) view.findViewById(R.id.coordinatorlayout_dietplan);
        // Binds the snack bar helper to this layout. This must happen before any raiseSnackBar
        // call in this class.
        mSnackBarHandler.snackBarSetUp(layout);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.meal_planner));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        mToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        mSelectedDayForDiet = (TextView) view.findViewById(R.id.selected_day_for_diet);
        mToolbar.inflateMenu(R.menu.menu_diet_plan);
        mActivateButton = (Button) view.findViewById(R.id.activate);
        mBoostButton = (Button) view.findViewById(R.id.boost);
        mKcalLabelTextView = (TextView) view.findViewById(R.id.kcal_label);
        String calUnit = CalUtils.getCalUnit(mActivity);
        mKcalLabelTextView.setText(calUnit);
        // Several menu items repeat the buttons below: copy matches copy_this_day, reset and exit
        // both open the delete dialog, and result matches view_result.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.copy:
                        // Copying needs at least one entry for the selected day. With none, only
                        // the snack bar asking for food is shown.
                        mListOfPastedDays.clear();
                        if (mListDietAndExercisePlans.size() > 0)
                            raisedDialogOfDays();
                        else
                            mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
                        break;
                    case R.id.reset:
                        raiseDialogForDeleteDietPlan();
                        break;
                    case R.id.help:
                        Intent intent = new Intent(getActivity(), WhyDietChartScreenActivity.class);
                        intent.putExtra("is_navigated_from_plans_fragment", true);
                        startActivity(intent);
                        break;
                    case R.id.result:
                        // false asks for the results check rather than activation. The answer
                        // arrives in avgCaloriePerDay.
                        mDietPlanPresenter.getWeekDataListForViewResult(false);
                        break;
                    case R.id.exit:
                        raiseDialogForDeleteDietPlan();
                        break;
                }
                return false;
            }
        });
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        mProgressBarGoal = (ProgressBar) view.findViewById(R.id.progress_bar_goal);
        mFoodReminderSwitch = (Switch) view.findViewById(R.id.food_reminder_switch);
        mAutoSyncSwitch = (Switch) view.findViewById(R.id.auto_sync_switch);
        // Switch starts from the stored auto-sync flag. Its listener below writes changes back.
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
        // For these language codes the help block is hidden. Every other locale keeps it visible.
        if (locale.getLanguage().equals("es") || locale.getLanguage().equals("fr")
                || locale.getLanguage().equals("de") || locale.getLanguage().equals("pt")
                || locale.getLanguage().equals("ru") || locale.getLanguage().equals("id") || locale.getLanguage().equals("ms")) {
            mHelpForDietPlanActivity.setVisibility(View.GONE);
        }
        mPlansFoodCustomView = (PlansFoodCustomView) view.findViewById(R.id.plans_custom_view);
        mPlansFoodCustomView.setDaySelected("Monday");
        // Registers this fragment as the presenter's view. It must run before onResume, which
        // triggers the first fetch.
        mDietPlanPresenter.setDietPlanCustomView(this);
        // The goal is converted to the display unit, like consumedCal in totalCalorie, so bar max
        // and progress share one unit. Example: goal 2000 with 1500 consumed fills the bar to 75%.
        int gaolCalorie = CalUtils.getConvertedCalorie(mActivity, Prefs.getDailyCalorieValue(this.mActivity));
        mCalorieBurnt.setText(String.valueOf(mNumberFormat.format(gaolCalorie)));
        mProgressBarGoal.setMax(gaolCalorie);
        mToolbar.setNavigationOnClickListener(view -> mActivity.finish());
        // Each lambda ignores the tapped view and passes the root this.view, so the reveal
        // animation plays on the whole screen.
        mMonday.setOnClickListener(view -> mondayClicked(this.view));
        mTuesday.setOnClickListener(view -> tuesdayClicked(this.view));
        mWednesday.setOnClickListener(view -> wednesDayClicked(this.view));
        mThursday.setOnClickListener(view -> thursdayClicked(this.view));
        mFriday.setOnClickListener(view -> fridayClicked(this.view));
        mSaturday.setOnClickListener(view -> saturdayClicked(this.view));
        mSunday.setOnClickListener(view -> sundayClicked(this.view));
        view.findViewById(R.id.learn_more_for_diet_plan).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), HowToCreateDietPlanActivity.class);
            startActivity(intent);
        });

        view.findViewById(R.id.why_diet_plan_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Opens the recipe filter for the selected day, with "breakfast_diet" as the diet type.
        view.findViewById(R.id.find_recipes).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("diet_type", "breakfast_diet");
            startActivity(intent);
        });

        view.findViewById(R.id.view_result).setOnClickListener(view -> mDietPlanPresenter.getWeekDataListForViewResult(false));
        view.findViewById(R.id.delete_diet_plan).setOnClickListener(view -> raiseDialogForDeleteDietPlan());

        // Stores the new state. Calling setChecked with the value the switch already holds changes
        // nothing.
        mAutoSyncSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Prefs.setIsAutoSyncEnabled(getActivity(), isChecked);
            mAutoSyncSwitch.setChecked(isChecked);
        });
        view.findViewById(R.id.copy_this_day).setOnClickListener(view -> {
            mListOfPastedDays.clear();
            if (mListDietAndExercisePlans.size() > 0)
                raisedDialogOfDays();
            else
                mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_food_first), getString(R.string.ok));
        });
        // If another plan is already saved, changeCurrentPlan asks for confirmation first.
        // Otherwise the week data is requested with true, which runs the activation check in
        // avgCaloriePerDay.
        view.findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getIsNewDietPlanSaved(mActivity)) {
                    changeCurrentPlan();
                } else {
                    mDietPlanPresenter.getWeekDataListForViewResult(true);
                }
            }
        });
        // Starts the goals screen through getContext() rather than the fragment's own
        // startActivity.
        view.findViewById(R.id.change_goal).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GoalsInfoActivity.class);
            getContext().startActivity(intent);
        });
        return view;
    }


    /**
     * Every day handler follows the same order. It sets the heading, clears the collected entries
     * because dataFetched appends, stores the day, tells the custom view, requests the day
     * starting from "breakfast_diet", greys the other day labels, then reveals the root view.
     */
    private void sundayClicked(View view) {
        mSelectedDayForDiet.setText("Your Planned Meal For Sunday");
        mListDietAndExercisePlans.clear();
        mSelectedDay = "Sunday";
        mPlansFoodCustomView.setDaySelected("Sunday");
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        // Selected day turns black and the rest turn grey with transparent backgrounds.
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
        createCustomRevealWholeView(view);
    }

    private void fridayClicked(View view) {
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
        createCustomRevealWholeView(view);
    }

    private void thursdayClicked(View view) {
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
        createCustomRevealWholeView(view);
    }

    private void wednesDayClicked(View view) {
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
        createCustomRevealWholeView(view);
    }

    private void tuesdayClicked(View view) {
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
        createCustomRevealWholeView(view);
    }


    /**
     * Monday variant of the day handler. Here mSelectedDay is set before the list is cleared,
     * which does not matter because the fetch comes after both.
     */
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
     * Maps three-letter English day abbreviations, such as those from onResume, to the matching
     * handler. For example, "Wed" goes to wednesDayClicked. Any other string changes nothing.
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
     * Confirmation shown when another plan is already saved. Its delete button clears the saved
     * flag and then asks again for the week data with true, so the activation check still has to
     * pass.
     */
    private void changeCurrentPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View mevent_options_view = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        TextView recipeChecked = (TextView) mevent_options_view.findViewById(R.id.food_alert_desc);
        recipeChecked.setText("You are already on other diet plan, Are you sure you want delete other diet plan?");
        builder.setView(mevent_options_view);
        final AlertDialog alertDialog = builder.create();
        mevent_options_view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsNewDietPlansaved(getActivity(), false);
                mDietPlanPresenter.getWeekDataListForViewResult(true);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns the window's status bar colour on API 21 and above, and 0 on older versions where
     * the call does not exist.
     */
    private int getStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getActivity().getWindow().getStatusBarColor();
        }
        return 0;
    }

    /**
     * Sets the status bar colour only on API 21 and above, so nothing happens on older versions.
     */
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Deletion dialog. Its delete button wipes all plan data through the presenter, clears the
     * stored queries and activation flag, then opens a main screen and finishes this activity.
     */
    private void raiseDialogForDeleteDietPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View mAlertLayout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.delete_diet_dialog, null);
        Button deletButton = (Button) mAlertLayout.findViewById(R.id.delete);
        Button noButton = (Button) mAlertLayout.findViewById(R.id.no);
        builder.setView(mAlertLayout);
        final AlertDialog dialog = builder.create();
        deletButton.setOnClickListener(view -> {
            dialog.dismiss();
            mDietPlanPresenter.deleteAllData();
            Prefs.setSelectedQueriesDietPlan(getActivity(), null);
            Prefs.setIsPersonalisedDietPlanActivated(getActivity(), false);
            Intent intent;
            // Written with its full name because the imported Prefs is the app's own class. This
            // one reads "is_fresh_user" from the easyprefs library store, defaulting to false, to
            // choose NewMainActivity or MainActivity.
            if(com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)){
                intent = new Intent(getActivity(), NewMainActivity.class);
            }else {
                intent = new Intent(getActivity(), MainActivity.class);
            }
            startActivity(intent);
            mActivity.finish();
        });
        noButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shown when the presenter calls messageForAddAll. Confirming opens the copy-to-days dialog
     * with an empty selection.
     */
    private void raiseDialogForShowInfoForDistPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View mAlertLayout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activate_diet_dialog, null);
        Button deletButton = (Button) mAlertLayout.findViewById(R.id.delete);
        Button noButton = (Button) mAlertLayout.findViewById(R.id.no);
        builder.setView(mAlertLayout);
        final AlertDialog dialog = builder.create();
        deletButton.setOnClickListener(view -> {
            dialog.dismiss();
            mListOfPastedDays.clear();
            raisedDialogOfDays();
        });
        noButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Switching plans clears the activation flag and stored queries. The Prefs writes after
     * finish() still run, because finish() only schedules the activity's teardown and
     * getActivity() is still set.
     */
    private void changePlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View mevent_options_view = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        builder.setView(mevent_options_view);
        final AlertDialog alertDialog = builder.create();
        mevent_options_view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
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

    /**
     * Runs on every resume. An active plan hides the activate button and jumps to today. Otherwise
     * the current day is reloaded, for example after returning from FilterActivity, with the list
     * cleared first so entries do not double up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Prefs.getIsPersonalisedDietPlanActivated(getActivity())) {
            mActivateButton.setVisibility(View.GONE);
            // Formats with English day abbreviations, the only ones changeDay matches.
            String day = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
            changeDay(day, view);
        } else {
            mListDietAndExercisePlans.clear();
            mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
        }
    }

    /**
     * Builds the copy dialog: a grid of week days taken from a string array, minus the selected
     * day.
     */
    private void raisedDialogOfDays() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View mCustomeView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.paste_data_dialog, null);
        Button pasteData = (Button) mCustomeView.findViewById(R.id.paste_button);
        Button cancelAction = (Button) mCustomeView.findViewById(R.id.cancel_action);
        GridView recyclerView = (GridView) mCustomeView.findViewById(R.id.days_data_recyclerview);
        String[] stringArray = getResources().getStringArray(R.array.week_days_array);
        List<String> listOfFullDaysArray = new ArrayList<String>(Arrays.asList(stringArray));
        // List.remove(Object) drops only an entry equal to mSelectedDay. If the array spells days
        // differently, nothing is removed here.
        listOfFullDaysArray.remove(mSelectedDay);
        WeekDaysGridViewAdapter weekDaysGridViewAdapter = new WeekDaysGridViewAdapter(getActivity(), listOfFullDaysArray);
        recyclerView.setAdapter(weekDaysGridViewAdapter);
        // Tapping a day toggles it in mListOfPastedDays. Tapping Tuesday once adds it and tapping
        // it again removes it. The adapter is then told which position was tapped.
        recyclerView.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            if (mListOfPastedDays.contains(listOfFullDaysArray.get(i))) {
                mListOfPastedDays.remove(listOfFullDaysArray.get(i));
            } else {
                mListOfPastedDays.add(listOfFullDaysArray.get(i));
            }
            weekDaysGridViewAdapter.setIndexArray(i);
        });
        pasteData.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            if (mListOfPastedDays.contains(mSelectedDay)) {
                mListOfPastedDays.remove(mSelectedDay);
            }
            // Hands the presenter the collected entries and the target days. An empty target list
            // is passed on unchanged.
            mDietPlanPresenter.pasteFoodToDays(mListDietAndExercisePlans, mListOfPastedDays);
        });
        cancelAction.setOnClickListener(view -> mAlertDialog.dismiss());
        builder.setView(mCustomeView);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Circular reveal from the centre, with radius equal to the distance from the centre to a
     * corner. For a 1080x1920 view that is hypot(540, 960) ≈ 1101. A detached view is skipped,
     * because an animator cannot start on a detached view.
     */
    private void createCustomRevealWholeView(View myCustomView) {
        if (myCustomView.isAttachedToWindow()) {
            int xLocForRipple = myCustomView.getWidth() / 2;
            int yLocForRipple = myCustomView.getHeight() / 2;
            android.animation.Animator animator = ViewAnimationUtils.createCircularReveal(myCustomView, xLocForRipple, yLocForRipple, 0, (float) Math.hypot(xLocForRipple, yLocForRipple));
            myCustomView.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    @Override
    public void totalProtein(int totalProtein) {
        mPlansFoodCustomView.setTotalProtien(totalProtein);
    }

    @Override
    public void totalCarbs(int totalCarbs) {
        mPlansFoodCustomView.setTotalCarbs(totalCarbs);
    }

    @Override
    public void totalFat(int totalFat) {
        mPlansFoodCustomView.setmTotalFat(totalFat);
    }

    /**
     * The fibre total is not shown on this screen.
     */
    @Override
    public void totalFibers(int total) {

    }

    /**
     * Stores the raw total for the arc. The converted total goes to the text and the bar.
     * setupEvents is then called so the arc and its centre text follow the new value.
     */
    @Override
    public void totalCalorie(int totalCalorie) {
        mTotalCalorieConsumed = totalCalorie;
        int consumedCal = CalUtils.getConvertedCalorie(mActivity, totalCalorie);
        mConsumedCalorie.setText(String.valueOf(mNumberFormat.format(consumedCal)));
        mProgressBarGoal.setProgress(consumedCal);
        setupEvents();
    }

    /**
     * Posted to the UI thread, so the custom view is updated on the main thread whichever thread
     * the presenter calls from.
     */
    @Override
    public void totalCalorieDietType(int calorie, String dietType) {
        mActivity.runOnUiThread(() -> {
            mPlansFoodCustomView.setCalorieOfDiet(dietType, calorie);
        });
    }

    @Override
    public void globalData(MealPlannerDataObj mealPlannerDataObj) {

    }

    @Override
    public void dataFetched(String dietType, List<DietAndExercisePlan> dietAndExercisePlans) {
        // Entries are appended before the type is checked, so exercise entries and entries of any
        // unmatched type also join the list that copy pastes.
        mListDietAndExercisePlans.addAll(dietAndExercisePlans);
        if (dietType.equals("breakfast_diet")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlans);
        } else if (dietType.equals("lunch_diet")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlans);
        } else if (dietType.equals("snacs_diet")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlans);
        } else if (dietType.equals("dinner_diet")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlans);
        } else if (dietType.equals("exercise_plan")) {
            mPlansFoodCustomView.updateData(dietType, dietAndExercisePlans);
            // Only the exercise plan also feeds the burnt-calorie total.
            updateCalorieBurnt(dietAndExercisePlans);
        }

    }

    /**
     * Weekly results. With isForAvtivated, only the 1150 floor gates activation, checked on the
     * daily average of the weekly total. Otherwise, weekly totals are averaged over 7 days and
     * checked in order: above the daily goal (not for maintain or gain weight), then below 1150,
     * then the weight-goal rule.
     */
    @Override
    public void avgCaloriePerDay(int calorieByExercise, int calorie, boolean isForAvtivated) {
        // The results answer has arrived, so the inline progress bar is hidden.
        mProgressBar.setVisibility(View.GONE);
        if (isForAvtivated) {
            // Integer division floors the average. A weekly total of 8000 gives 1142, which is
            // rejected, and 8050 gives 1150, which is accepted.
            if (calorie / 7 < 1150) {
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));
            } else {
                Prefs.setIsPersonalisedDietPlanActivated(getActivity(), true);
                mActivateButton.setVisibility(View.GONE);
                mSnackBarHandler.raiseSnackBar(getString(R.string.your_personalised_diet_plan_activated), getString(R.string.ok));
            }
        } else {
            // The averages stay in stored units, like getDailyCalorieValue. Example, weight loss
            // with a goal of 1800: 13300 per week averages 1900, which exceeds the goal. For
            // maintain or gain with a goal of 1800, 12000 per week averages 1714, which is under
            // the goal and gets the warning.
            int averageCalorie = calorie / 7;
            int averageCalorieByExercise = calorieByExercise / 7;
            if (averageCalorie > Prefs.getDailyCalorieValue(getActivity())
                    && !Prefs.getWeightLossType(getActivity()).equals("maintain_weight")
                    && !Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                mSnackBarHandler.raiseSnackBar(getString(R.string.daily_goal_exceeds), getString(R.string.ok));
            } else if (averageCalorie < 1150) {
                Toast.makeText(getActivity(), "Your weekly average calorie should be greater than 1150", Toast.LENGTH_LONG).show();
                mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than 1150", getString(R.string.ok));
            } else if (Prefs.getWeightLossType(getActivity()).equals("maintain_weight") || Prefs.getWeightLossType(getActivity()).equals("gain_weight")) {
                if (averageCalorie < Prefs.getDailyCalorieValue(getActivity())) {
                    Toast.makeText(getActivity(), "Your weekly average calorie should be greater than your daily goal", Toast.LENGTH_LONG).show();
                    mSnackBarHandler.raiseSnackBar("Your weekly average calorie should be greater than your daily goal", getString(R.string.ok));
                } else {
                    // Passes both daily averages, food and exercise, to the results screen.
                    Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                    intent.putExtra("avg_calorie", averageCalorie);
                    intent.putExtra("avg_calorie_workout", averageCalorieByExercise);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), ViewResultsActivity.class);
                intent.putExtra("avg_calorie", averageCalorie);
                intent.putExtra("avg_calorie_workout", averageCalorieByExercise);
                startActivity(intent);
            }
        }
    }

    /**
     * The incoming text is ignored. This callback always shows the add-data-to-all-days message.
     */
    @Override
    public void message(String message) {
        mSnackBarHandler.raiseSnackBar(getString(R.string.add_data_to_all_days), getString(R.string.ok));
    }

    /**
     * The presenter decides when the blocking progress dialog is shown and dismissed.
     */
    @Override
    public void progressBarShowing(boolean isShowing) {
        if (isShowing) {
            mProgressDialogHandler.showProgressDialog(getActivity());
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    /**
     * Builds the recipe query for one meal. LinkedHashMap keeps the first insertion order, and a
     * later put only replaces the value. Example, "snack" with macros index 0 and food type "veg":
     * q "", mealType snack, diet balanced, app_id, app_key, from 0, optional cuisineType, calories
     * 30-200, to 50, ingr 10, time 1-60, health vegetarian, excluded fish.
     */
    private Map<String, String> getMap(String mealType) {
        Map<String, String> query = new LinkedHashMap<>();
        if (!mFoodType.equals("veg")) {
            query.put("q", "");
            query.put("mealType", mealType);
        } else {
            query.put("q", "");
            query.put("mealType", mealType);
        }
        if (mealType.equals(WEIGHT_LOSS_DIET)) {
            query.put("diet", "high-protein");
            query.put("mealType", "breakfast");
        } else {
            // Macros index picks the diet filter: 0 balanced, 1 low-fat, 2 high-protein, 3
            // low-carb. Any other index adds no diet key.
            if (Prefs.getMacrosIndex(mActivity) == 0) {
                query.put("diet", "balanced");
            } else if (Prefs.getMacrosIndex(mActivity) == 1) {
                query.put("diet", "low-fat");
            } else if (Prefs.getMacrosIndex(mActivity) == 2) {
                query.put("diet", "high-protein");
            } else if (Prefs.getMacrosIndex(mActivity) == 3) {
                query.put("diet", "low-carb");
            }
        }
        query.put("app_id", "YOUR_APP_ID");
        query.put("app_key", "YOUR_APP_KEY");
        query.put("from", "0");
        // With macros index 2, the cuisine, calorie and time filters are all left out, so
        // high-protein queries are wider.
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            String nationality = null;
            if (mActivity != null)
                nationality = Prefs.getNationality(mActivity);
            // Cuisine is added only when a non-empty nationality is stored.
            if (null != nationality && !nationality.equals("")) {
                query.put("cuisineType", nationality);
            }
        }
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            query.put("calories", "200-450");
        }
        // Snacks overwrite the 200-450 calorie range with 30-200, except under macros index 2,
        // where neither range is set.
        if (mealType.equals(WEIGHT_LOSS_SNACS) && Prefs.getMacrosIndex(mActivity) != 2) {
            query.put("calories", "30-200");
        }
        // The "to" value ends the result window that starts at "from" 0: 80 for dinner and 50 for
        // every other meal.
        if (mealType.equals(WEIGHT_LOSS_DINNER)) {
            query.put("to", "80");
        } else {
            query.put("to", "50");
        }
        query.put("ingr", "10");
        if (Prefs.getMacrosIndex(mActivity) != 2) {
            query.put("time", "1-60");
        }
        // Any food type other than "veg" gets the pescatarian health filter.
        if (mFoodType.equals("veg")) {
            query.put("health", "vegetarian");
        } else {
            query.put("health", "pescatarian");
        }
        query.put("excluded", "fish");
        return query;
    }

    /**
     * Each meal's hits are shown, then the next meal is requested: breakfast, lunch, snack,
     * dinner. Dinner ends the chain. A meal name matching no constant is ignored and also stops
     * the chain.
     */
    @Override
    public void savedRecipes(String mealName, List<Hits> hits) {
        if (mealName.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
        }
    }

    /**
     * Same chain as savedRecipes, for results the presenter loaded from its database.
     */
    @Override
    public void recipesFetchedFromDb(String mealName, List<Hits> hits) {
        if (mealName.equals(WEIGHT_LOSS_BREAKFAST)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_LUNCH), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_LUNCH)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_SNACS), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_SNACS)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
            mDietPlanPresenter.getAllTopRatedRecipes(getMap(WEIGHT_LOSS_DINNER), mFoodType);
        } else if (mealName.equals(WEIGHT_LOSS_DINNER)) {
            mPlansFoodCustomView.setDataForRecyclerView(hits, mealName);
        }
    }

    /**
     * The message text is ignored. The copy-to-days confirmation is raised instead.
     */
    @Override
    public void messageForAddAll(String message) {
        raiseDialogForShowInfoForDistPlan();
    }

    /**
     * After a deletion the current day is refetched, with the list cleared first because
     * dataFetched appends.
     */
    @Override
    public void deleteSuccess() {
        mSnackBarHandler.raiseSnackBar(getString(R.string.data_deleted_successfully), getString(R.string.ok));
        mListDietAndExercisePlans.clear();
        mDietPlanPresenter.getDietPlanData(mSelectedDay, "breakfast_diet");
    }

    /**
     * Observable.just receives an already computed value, so totalBurnedCalorie runs on the
     * caller's thread when this line runs. The schedulers only affect delivery of that result.
     */
    private void updateCalorieBurnt(List<DietAndExercisePlan> list) {
        Observable.just(totalBurnedCalorie(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(caloriBurnt -> {
                });
    }

    /**
     * Rebuilds the arc. The back series spans 0 to the daily goal and is drawn full. The front
     * series starts at 0 and hidden, and setupEvents moves it. A goal of 0 or less adds no series,
     * so setupEvents finds the arc empty and does nothing.
     */
    @Override
    protected void createTracks() {
        setDemoFinished(false);
        final View myView = getView();
        final DecoView arcView = getDecoView();
        if (null != myView && null != arcView) {
            myView.setBackgroundColor(Color.argb(255, 196, 196, 128));
            // Reset and deleteAll clear earlier series and events, so repeated calls do not stack
            // tracks.
            arcView.executeReset();
            arcView.deleteAll();
            mTotalCalorie = Prefs.getDailyCalorieValue(getContext());
            mSeriesMax = mTotalCalorie;
            if (mTotalCalorie > 0) {
                final SeriesItem seriesItem = new SeriesItem.Builder(COLOR_BACK)
                        .setRange(0, mTotalCalorie, mTotalCalorie)
                        .setCapRounded(true)
                        .setLineWidth(getDimension(17.0f))
                        .build();
                arcView.addSeries(seriesItem);
                final SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mTotalCalorie, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(17.0f))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true)
                        .build();
                // Saved so setupEvents can target this series and not the background track.
                mSeries1Index = arcView.addSeries(seriesItem1);
            }
        }
    }

    /**
     * Sets the centre text to the calories left, never below zero: goal 2000 minus 1500 consumed
     * shows "500", and 2300 consumed shows "0". The arc target is capped at the goal, so 2300
     * animates only to 2000.
     */
    @Override
    protected void setupEvents() {
        final DecoView arcView = getDecoView();
        final View myView = getView();
        if (null != myView && null != arcView && !arcView.isEmpty()) {
            final TextView imageView = (TextView) myView.findViewById(R.id.imageViewAvatar);
            imageView.setTextColor(Color.WHITE);
            int calorie = mTotalCalorie - mTotalCalorieConsumed;
            if (calorie > 0) {
                imageView.setText(String.valueOf(mNumberFormat.format(calorie)));
            } else {
                imageView.setText("0");
            }
            if (mTotalCalorieConsumed <= mSeriesMax) {
                addAnimation(arcView, mSeries1Index, mTotalCalorieConsumed, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false);
            } else {
                addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false);
            }
        }
    }

    /**
     * Queues a DecoEvent that moves the series to the given position after the delay, over 500 ms.
     * On start the format string is stored in mProgress. On end showAvatar runs, and setupEvents
     * runs again only when restart is true. Both calls in setupEvents pass false.
     */
    private void addAnimation(final DecoView arcView, int seriesIndex, float position, int delay, final TextView imageView, final int imageResource, final String format, final int color, final boolean restart) {
        // Add event to show data during animation
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent event) {
                mProgress = format;
            }

            @Override
            public void onEventEnd(DecoEvent event) {
                showAvatar(false, imageView);
                if (restart) {
                    setupEvents();
                }
            }
        };
        arcView.addEvent(new DecoEvent.Builder(position)
                .setIndex(seriesIndex)
                .setDelay(delay)
                .setDuration(500)
                .setListener(listener)
                .setColor(color)
                .build());
    }

    /**
     * Alpha runs from 1.0 to 1.0, so the view stays fully opaque for 500 ms, and fillAfter keeps
     * that state after the animation.
     */
    private void showAvatar(boolean isRemoved, View v) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Adds each entry's exercise calories, truncating each to int before adding: 120.7 and 80.9
     * give 200, not 201. An empty list gives 0. Every entry must have step and exercise data, or
     * the call chain fails.
     */
    private int totalBurnedCalorie(List<DietAndExercisePlan> list) {
        int totalCalroieBurnt = 0;
        for (int i = 0; i < list.size(); i++) {
            totalCalroieBurnt = totalCalroieBurnt + ((int) list.get(i).getStepsAndExerciseData().getCalorie());
        }
        return totalCalroieBurnt;
    }
}
