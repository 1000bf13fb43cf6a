/*
 * Lets the user pick a weekly weight-change goal by turning the stored current diet value into
 * candidate daily calorie targets. onCreate builds calorieOptions in fixed steps (260 kcal when
 * the unit is Kilogram or Kg, 234 kcal otherwise). It subtracts for lose_weight and adds for
 * gain_weight, labels the first four targets with per-week rates, and wires four option rows plus
 * a free-text custom budget. Choosing a row calls one of the select…Option methods, which record
 * selectedIndex and selectedCalories, toggle a warning below 1200 kcal and check exactly one radio
 * button, while typing a custom budget unchecks all four. onResume reapplies the stored preset
 * index and then gives way to any custom text.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import base.BaseActivity;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoalsInfoActivity extends BaseActivity {
    public SnackbarHelper snackbarHelper;
    public TextView goalDescriptionFirst;
    public TextView goalDescriptionSecond;
    public TextView goalDescriptionThird;
    public TextView goalDescriptionFourth;
    public RadioButton firstRadioButton;
    public RadioButton secondRadioButton;
    public RadioButton thirdRadioButton;
    public RadioButton fourthRadioButton;
    public TextView alertText;
    public TextView goalWeightInfo;
    /**
     * Calorie target of the last preset chosen through a select…Option method; editing the custom
     * field does not change it.
     */
    public int selectedCalories;
    public String measureUnit;
    /**
     * Index 0 to 3 into calorieOptions for the last selected preset; like selectedCalories, it
     * keeps its value when the buttons are later unchecked for a custom budget.
     */
    public int selectedIndex;
    public TextView dailyCalorieNeeded;
    public EditText customCalorieBudget;
    /**
     * Filled only in onCreate with five targets, nearest to the current diet value first; only
     * indices 0 to 3 are labelled and selectable, and the list stays empty when the stored weight
     * type is neither lose_weight nor gain_weight.
     */
    public List<Integer> calorieOptions = new ArrayList<Integer>();
    /**
     * Baseline from the stored current diet value that every option is offset from.
     */
    public int currentDietValue = 0;
    public TextView dailyCalGoalFirst;
    public TextView dailyCalGoalSecond;
    public TextView dailyCalGoalThird;
    public TextView dailyCalGoalFourth;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        snackbarHelper = new SnackbarHelper();
        ErrorReporter.installUncaughtHandler(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));
        setContentView(R.layout.goals_info);
        // The coordinator layout can only be found after setContentView has inflated the layout,
        // so this assignment must follow it.
        snackbarHelper.rootLayout =
                (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.select_your_weight_goal));
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fitness_goal_recyclerview);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GoalsItemDecoration(this, this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        alertText = (TextView) findViewById(R.id.alert);
        dailyCalorieNeeded = (TextView) findViewById(R.id.daily_calorie_needed);
        TextView targetCalories = (TextView) findViewById(R.id.target_calorie_needed);
        customCalorieBudget = (EditText) findViewById(R.id.custom_calorie_budget);
        goalWeightInfo = (TextView) findViewById(R.id.info_goal_weight);
        dailyCalGoalFirst = (TextView) findViewById(R.id.daily_cal_goal_first);
        dailyCalGoalSecond = (TextView) findViewById(R.id.daily_cal_goal_second);
        dailyCalGoalThird = (TextView) findViewById(R.id.daily_cal_goal_third);
        dailyCalGoalFourth = (TextView) findViewById(R.id.daily_cal_goal_fourth);
        // A missing extra counts as false; the same flag controls the goal-weight hint and is
        // passed to the continue button's listener.
        boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
        if (isFresh) {
            goalWeightInfo.setVisibility(View.VISIBLE);
        } else {
            goalWeightInfo.setVisibility(View.GONE);
        }
        currentDietValue = Prefs.getDailyCurrentDietValue(this);
        measureUnit = Prefs.getMeasureUnit(getApplicationContext());
        // The comparison is exact and case-sensitive, so only Kilogram and Kg take the 260 kcal
        // step; every other unit string uses the 234 kcal branch below.
        if (measureUnit.equals("Kilogram") || measureUnit.equals("Kg")) {
            int tempCurrentCalorie = currentDietValue;
            String weightType = Prefs.getWeightLossType(getApplicationContext());
            if (weightType.equals("lose_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // Example with a current value of 2000: the options become 1740, 1480, 1220,
                    // 960 and 700.
                    int newCalorie = tempCurrentCalorie - (260 * i);
                    // Rows three and four are only ever made visible here, never hidden. With
                    // 2000, the third target of 1220 stays at or above 1100, while the fourth,
                    // 960, falls below it, so only the fourth row's layout is switched to visible.
                    if (i == 3) {
                        if (newCalorie < 1100) {
                            findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                        }
                    }
                    if (i == 4) {
                        if (newCalorie < 1100) {
                            findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                        }
                    }
                    calorieOptions.add(newCalorie);
                }
            } else if (weightType.equals("gain_weight")) {
                for (int i = 1; i <= 5; i++) {
                    int newCalorie = tempCurrentCalorie + (260 * i);
                    calorieOptions.add(newCalorie);
                }
            }
            // Only the first four options are labelled; the fifth computed value is never
            // displayed or selectable.
            dailyCalGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(0) + " kcal</b>"));
            dailyCalGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(1) + " kcal</b>"));
            dailyCalGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(2) + " kcal</b>"));
            dailyCalGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(3) + " kcal</b>"));
        } else {
            int tempCurrentCalorie = currentDietValue;
            String weightType = Prefs.getWeightLossType(getApplicationContext());
            if (weightType.equals("lose_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // 117 * 2 gives a 234 kcal step; with 2000 the options are 1766, 1532, 1298,
                    // 1064 and 830, so again only the fourth row passes the 1100 check.
                    int newCalorie = tempCurrentCalorie - (117 * 2 * i);
                    if (i == 3) {
                        if (newCalorie < 1100) {
                            findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                        }
                    }
                    if (i == 4) {
                        if (newCalorie < 1100) {
                            findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                        }
                    }
                    calorieOptions.add(newCalorie);
                }
            } else if (weightType.equals("gain_weight")) {
                for (int i = 1; i <= 5; i++) {
                    int newCalorie = tempCurrentCalorie + (117 * 2 * i);
                    calorieOptions.add(newCalorie);
                }
            }
            dailyCalGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(0) + " kcal</b>"));
            dailyCalGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(1) + " kcal</b>"));
            dailyCalGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(2) + " kcal</b>"));
            dailyCalGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(3) + " kcal</b>"));
        }
        // Displays the unchanged baseline, so the user sees the starting value beside the four
        // adjusted goals.
        dailyCalorieNeeded.setText(String.valueOf(Prefs.getDailyCurrentDietValue(this)));

        findViewById(R.id.continue_to_dashboard).setOnClickListener(new GoalsConfirmClickListener(this, isFresh));
        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 8));
        int currentCalorieValue = Prefs.getDailyCalorieValue(this);
        int index = calorieOptions.indexOf(currentCalorieValue);
        goalDescriptionFirst = (TextView) findViewById(R.id.textview_first);
        goalDescriptionSecond = (TextView) findViewById(R.id.textview_second);
        goalDescriptionThird = (TextView) findViewById(R.id.textview_third);
        goalDescriptionFourth = (TextView) findViewById(R.id.textview_fourth);
        firstRadioButton = (RadioButton) findViewById(R.id.first_radio_button);
        secondRadioButton = (RadioButton) findViewById(R.id.second_radio_button);
        thirdRadioButton = (RadioButton) findViewById(R.id.third_radio_button);
        fourthRadioButton = (RadioButton) findViewById(R.id.fourth_radio_button);
        measureUnit = Prefs.getMeasureUnit(getApplicationContext());
        String weightLossType = Prefs.getWeightLossType(getApplicationContext());
        if (measureUnit.equals("Kilogram") || measureUnit.equals("Kg")) {
            if (weightLossType.equals("lose_weight")) {
                // NumberFormat follows the device locale, so fractions use the local decimal
                // separator, for example 0,25 where a comma is used; the whole-number fourth label
                // is a plain literal and is not formatted.
                NumberFormat nFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                // Metric labels step by 0.25 kg per week, one step per row, lining up with option
                // indices 0 to 3.
                goalDescriptionFirst.setText("Lose " + nFormat.format(0.25) + "  kg per week");
                goalDescriptionSecond.setText("Lose " + nFormat.format(0.5) + "  kg per week");
                goalDescriptionThird.setText("Lose " + nFormat.format(0.75) + "  kg per week");
                goalDescriptionFourth.setText("Lose 1 kg per week");
            } else if (weightLossType.equals("gain_weight")) {
                NumberFormat nFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                goalDescriptionFirst.setText("Gain " + nFormat.format(0.25) + "  kg per week");
                goalDescriptionSecond.setText("Gain " + nFormat.format(0.5) + "  kg per week");
                goalDescriptionThird.setText("Gain " + nFormat.format(0.75) + "  kg per week");
                goalDescriptionFourth.setText("Gain 1 kg per week");

            }


        } else {
            if (weightLossType.equals("lose_weight")) {
                NumberFormat nFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                // Imperial labels step by 0.5 Lbs per week, paired with the 234 kcal option steps.
                goalDescriptionFirst.setText("Lose " + nFormat.format(0.5) + " Lbs per week");
                goalDescriptionSecond.setText("Lose 1 Lbs per week");
                goalDescriptionThird.setText("Lose " + nFormat.format(1.5) + " Lbs per week");
                goalDescriptionFourth.setText("Lose 2 Lbs per week");
            } else if (weightLossType.equals("gain_weight")) {
                NumberFormat nFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                goalDescriptionFirst.setText("Gain " + nFormat.format(0.5) + " Lbs per week");
                goalDescriptionSecond.setText("Gain 1 Lbs per week");
                goalDescriptionThird.setText("Gain " + nFormat.format(1.5) + " Lbs per week");
                goalDescriptionFourth.setText("Gain 2 Lbs per week");
            }

        }


        // Each row clears the custom field before selecting. Clearing can fire the text watcher,
        // which unchecks every button, so selecting afterwards leaves the chosen button checked.
        findViewById(R.id.first_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalorieBudget.setText("");
                selectFirstOption();
            }
        });

        findViewById(R.id.second_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalorieBudget.setText("");
                selectSecondOption();
            }
        });

        findViewById(R.id.third_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalorieBudget.setText("");
                selectThirdOption();
            }
        });

        findViewById(R.id.fourth_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalorieBudget.setText("");
                selectFourthOption();
            }
        });


        // Only afterTextChanged acts. Any edit, including clearing the field, unchecks all four
        // presets but leaves selectedIndex and selectedCalories as they were.
        customCalorieBudget.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                firstRadioButton.setChecked(false);
                secondRadioButton.setChecked(false);
                thirdRadioButton.setChecked(false);
                fourthRadioButton.setChecked(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        // This restores a custom budget as text. setText already triggers the watcher, so the
        // explicit unchecks repeat its effect. onResume runs after onCreate and keeps the presets
        // unchecked while the field holds text.
        boolean isCustomBudgetEnabled = com.pixplicity.easyprefs.library.Prefs.getBoolean("custom_enabled", false);
        if (isCustomBudgetEnabled) {
            customCalorieBudget.setText(String.valueOf(Prefs.getDailyCalorieValue(getApplicationContext())));
            firstRadioButton.setChecked(false);
            secondRadioButton.setChecked(false);
            thirdRadioButton.setChecked(false);
            fourthRadioButton.setChecked(false);
        }
    }


    /**
     * All four select methods follow one pattern with a fixed index. calorieOptions is either
     * empty or holds five items, so once the size check passes, index 3 exists.
     */
    public final void selectFourthOption() {

        if (calorieOptions.size() > 0) {
            selectedIndex = 3;
            selectedCalories = calorieOptions.get(selectedIndex);
            // The warning threshold of 1200 differs from the 1100 used for row visibility: a 1220
            // target hides the warning, while 1064 shows it.
            if (selectedCalories < 1200) {
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }


            firstRadioButton.setChecked(false);
            secondRadioButton.setChecked(false);
            thirdRadioButton.setChecked(false);
            fourthRadioButton.setChecked(true);
        }
    }

    /**
     * Index 2 case: records the third target, sets the warning from it and checks only the third
     * button.
     */
    public final void selectThirdOption() {

        if (calorieOptions.size() > 0) {
            selectedIndex = 2;
            selectedCalories = calorieOptions.get(selectedIndex);
            if (selectedCalories < 1200) {
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }

            firstRadioButton.setChecked(false);
            secondRadioButton.setChecked(false);
            thirdRadioButton.setChecked(true);
            fourthRadioButton.setChecked(false);
        }
    }

    /**
     * Index 1 case; the inner size check passes whenever the outer one does, since the list is
     * either empty or five long.
     */
    public final void selectSecondOption() {

        if (calorieOptions.size() > 0) {
            selectedIndex = 1;
            if (calorieOptions.size() >= 2) {
                selectedCalories = calorieOptions.get(selectedIndex);
                if (selectedCalories < 1200) {
                    alertText.setVisibility(View.VISIBLE);
                } else {
                    alertText.setVisibility(View.GONE);
                }

                firstRadioButton.setChecked(false);
                secondRadioButton.setChecked(true);
                thirdRadioButton.setChecked(false);
                fourthRadioButton.setChecked(false);
            }
        }

    }

    /**
     * Index 0 case: the smallest change from the baseline.
     */
    public final void selectFirstOption() {

        if (calorieOptions.size() > 0) {
            selectedIndex = 0;
            selectedCalories = calorieOptions.get(selectedIndex);
            if (selectedCalories < 1200) {
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }

            firstRadioButton.setChecked(true);
            secondRadioButton.setChecked(false);
            thirdRadioButton.setChecked(false);
            fourthRadioButton.setChecked(false);
        }
    }

    /**
     * Reapplies the saved preset index; a stored value outside 0 to 3 checks nothing and leaves
     * the selection fields unchanged. A select call here still sets selectedIndex and
     * selectedCalories, even when the block below then unchecks every button for a custom budget.
     */
    @Override
    public void onResume() {
        super.onResume();
        int selectedOptionIndex = Prefs.getSelectedIndexValue(getApplicationContext());
        if (selectedOptionIndex == 0) {
            selectFirstOption();
        }
        if (selectedOptionIndex == 1) {
            selectSecondOption();
        }
        if (selectedOptionIndex == 2) {
            selectThirdOption();
        }
        if (selectedOptionIndex == 3) {
            selectFourthOption();
        }
        if (!customCalorieBudget.getText().toString().equals("")) {
            firstRadioButton.setChecked(false);
            secondRadioButton.setChecked(false);
            thirdRadioButton.setChecked(false);
            fourthRadioButton.setChecked(false);
        }

    }
}
