/*
 * Lets the user set a daily steps goal and a daily workout calorie-burn goal, and previews the
 * energy each would burn. onCreate reads both saved goals from Prefs, turns steps into calories at
 * 0.045 each, passes calorie figures through CalUtils.getConvertedCalorie, and fills the inputs
 * and the steps, workout and total labels. Two TextWatchers then recompute the labels as either
 * input changes, each reading the other input for the total. Saving and the result button are
 * handled by GoalClickListener and ActionClickListener3, which both receive the two inputs. A
 * number that fails to parse is sent to Crashlytics as a non-fatal and shown in a snackbar.
 */
package com.jalrorex.healthydiet.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.PieChartHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AddGoalActivity extends AppCompatActivity {
    /**
     * Threshold for a goal counting as set: only saved goals above it fill the screen; it is also
     * passed to the click listeners.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView stepsCalorie;
    public TextView workoutCalorie;
    /**
     * Total label; depending on the path that filled it, it holds a converted sum or a raw workout
     * entry plus converted step calories.
     */
    public TextView totalCalorieBurned;
    public TextView weightInfoText;
    public SnackbarHelper snackbarHelper;
    public Button getResultButton;
    /**
     * The three unit labels are filled once in onCreate from CalUtils.getCalUnit and do not change
     * while typing.
     */
    public TextView kclLabelForSteps;
    public TextView kclLabelForWorkouts;
    public TextView kclExpectedByWorkout;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ErrorReporter.installUncaughtHandler(this);

        snackbarHelper = new SnackbarHelper();

        // The theme is set before setContentView so the inflated layout picks up the green
        // styling; views inflated earlier would not change.
        setTheme(R.style.AppThemeGreen);
        getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        setContentView(R.layout.add_goal_activity);
        // Needs setContentView first, since the coordinator layout only exists once the layout is
        // inflated; every later snackbar uses it.
        snackbarHelper.rootLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        toolbar.setTitle(getString(R.string.add_workout_goal));

        // The toolbar becomes the support action bar here so that getSupportActionBar on the next
        // line returns it for the up arrow.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final EditText stepTargetET = findViewById(R.id.steps_target);
        final EditText workoutBurnTargetET = findViewById(R.id.workout_calorie_burns);
        weightInfoText = findViewById(R.id.weight_loss_info);
        kclLabelForSteps = findViewById(R.id.kcl_label_for_steps);
        kclLabelForWorkouts = findViewById(R.id.kcl_label_for_workouts);
        kclExpectedByWorkout = findViewById(R.id.kcl_expected_by_workout);

        String energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
        kclLabelForSteps.setText(energyUnit + " for steps");
        kclLabelForWorkouts.setText(energyUnit + " for workouts");
        kclExpectedByWorkout.setText("Expected " + energyUnit + " burned by workouts");

        getResultButton = findViewById(R.id.get_result);
        stepsCalorie = findViewById(R.id.steps_calorie);
        workoutCalorie = findViewById(R.id.workout_calorie);
        totalCalorieBurned = findViewById(R.id.total_calorie_burned_target);
        // The weight-loss info text starts hidden, and neither onCreate nor the watchers show it
        // again.
        weightInfoText.setVisibility(View.GONE);

        // stepGoal is read once and reused below for the total, even though the check on the next
        // line reads the preference again.
        int stepGoal = Prefs.getDailyStepsGoalValue(getApplicationContext());

        // A goal of zero or less leaves the input empty and the label as the layout sets it.
        if (Prefs.getDailyStepsGoalValue(getApplicationContext()) > DEFAULT_VALUE) {
            // calories burned per step
            double calculateStepPerCalorie = 0.045;

            // Example: a 10000-step goal gives 10000 × 0.045 = 450; the cast drops any fraction
            // before CalUtils.getConvertedCalorie is applied.
            int stepCalWithGoal = (int) (stepGoal * calculateStepPerCalorie);

            stepsCalorie.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal)));
            // The input gets the raw step count, while the label above gets converted calories.
            stepTargetET.setText(String.valueOf(Prefs.getDailyStepsGoalValue(getApplicationContext())));
        }

        int workOutGoal = Prefs.getDailyWorkoutGoalValue(getApplicationContext());

        if (Prefs.getDailyWorkoutGoalValue(getApplicationContext()) > DEFAULT_VALUE) {
            // The workout goal is stored as calories; the same CalUtils.getConvertedCalorie result
            // fills both the label and the input.
            workoutCalorie.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), workOutGoal)));
            workoutBurnTargetET.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), Prefs.getDailyWorkoutGoalValue(getApplicationContext()))));
        }

        double calculateStepPerCalorie = 0.045;

        // Computed even when both goals are unset, giving 0. The cast comes after the sum: 10001
        // steps and 300 give 450.045 + 300, truncated to 750 before CalUtils.getConvertedCalorie.
        int totalCalorieBurnedCount = (int) (stepGoal * calculateStepPerCalorie + workOutGoal);

        totalCalorieBurned.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), totalCalorieBurnedCount)));
        // Save hands GoalClickListener the two input fields themselves, not their current text,
        // plus DEFAULT_VALUE.
        findViewById(R.id.save).setOnClickListener(new GoalClickListener(this, stepTargetET, workoutBurnTargetET, DEFAULT_VALUE));

        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens exercise suggestions without passing any extras.
                Intent intent = new Intent(AddGoalActivity.this, ExerciseSuggestionActivity.class);
                startActivity(intent);
            }
        });

        // The result button gets the same inputs and DEFAULT_VALUE, through ActionClickListener3.
        getResultButton.setOnClickListener(new ActionClickListener3(this, stepTargetET, workoutBurnTargetET, DEFAULT_VALUE));

        // Both watchers are attached after the saved goals were written into the inputs, so that
        // initial filling does not trigger them; the labels were filled directly above instead.
        stepTargetET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // With step text present, the steps label is recomputed and the total combines it
                // with whatever the workout field holds; with it empty, both labels drop to 0
                // before the workout entry, if any, is shown as the total.
                if (!NutrientViewHelper.textEquals(stepTargetET, "")) {
                    try {
                        double calculateStepPerCalorie = 0.045;

                        // Integer.parseInt throws NumberFormatException for text like "12a" or a
                        // value past int range such as 3000000000; otherwise 5000 steps give 5000
                        // × 0.045 = 225 before conversion.
                        int stepCalWithGoal = (int) (Integer.parseInt(stepTargetET.getText().toString()) * calculateStepPerCalorie);
                        stepsCalorie.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal)));
                        // The total adds the raw workout entry to the CalUtils.getConvertedCalorie
                        // result for steps.
                        if (!workoutBurnTargetET.getText().toString().equals("")) {
                            // If this second parse fails, the steps label already shows its new
                            // value while the total keeps its old one.
                            int workOutCal = Integer.parseInt(workoutBurnTargetET.getText().toString());

                            workOutCal += com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal);
                            totalCalorieBurned.setText(String.valueOf(workOutCal));
                        } else {
                            totalCalorieBurned.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal)));
                        }
                    } catch (NumberFormatException e) {
                        // record the error with the crash reporter before telling the user
                        HashMap<String, String> errorKeys = new HashMap<>();
                        // The same errorKeys map given to PieChartHelper.putErrorAndGetCrashlytics
                        // is read back under "error" to build the custom key, and the returned
                        // instance then goes to NutrientViewHelper.reportNonFatal.
                        FirebaseCrashlytics crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, errorKeys, "error");
                        crashReporter.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", errorKeys.get("error")).build());
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", crashReporter);
                        snackbarHelper.showSnackbar(getString(R.string.invalid_number), getString(R.string.ok));
                        e.printStackTrace();
                    }
                } else {
                    // Clearing the steps field resets both labels first, so an empty workout field
                    // also leaves the total at 0.
                    stepsCalorie.setText("0");
                    totalCalorieBurned.setText("0");

                    if (!NutrientViewHelper.textEquals(workoutBurnTargetET, "")) {
                        try {
                            int workOutCal = Integer.parseInt(workoutBurnTargetET.getText().toString());
                            // With no steps, the total is the workout entry as typed, already in display units.
                            totalCalorieBurned.setText(String.valueOf(workOutCal));
                        } catch (NumberFormatException e) {
                            HashMap<String, String> errorKeys = new HashMap<>();
                            FirebaseCrashlytics crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, errorKeys, "error");
                            crashReporter.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", errorKeys.get("error")).build());
                            NutrientViewHelper.reportNonFatal("AppNumberFormatException", crashReporter);
                            snackbarHelper.showSnackbar(getString(R.string.invalid_number), getString(R.string.ok));
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        workoutBurnTargetET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Mirrors the steps watcher with the fields swapped: the workout label takes the
                // typed number, and the total adds converted step calories when steps are present.
                if (!NutrientViewHelper.textEquals(workoutBurnTargetET, "")) {
                    try {
                        int workBurnTarget = Integer.parseInt(workoutBurnTargetET.getText().toString());
                        // The workout label shows the parsed entry as typed, with no
                        // CalUtils.getConvertedCalorie conversion.
                        workoutCalorie.setText(String.valueOf(workBurnTarget));

                        if (!stepTargetET.getText().toString().equals("")) {
                            double calculateStepPerCalorie = 0.045;

                            // Example: 2000 steps give 2000 × 0.045 = 90; with a workout entry of
                            // 300 the total is 300 plus CalUtils.getConvertedCalorie of 90.
                            int stepCalWithGoal = (int) (Integer.parseInt(stepTargetET.getText().toString()) * calculateStepPerCalorie);
                            workBurnTarget += com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal);
                            totalCalorieBurned.setText(String.valueOf(workBurnTarget));
                        } else {
                            // With no step text, the total equals the workout entry.
                            totalCalorieBurned.setText(String.valueOf(workBurnTarget));
                        }
                    } catch (NumberFormatException e) {
                        HashMap<String, String> errorKeys = new HashMap<>();
                        FirebaseCrashlytics crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, errorKeys, "error");
                        crashReporter.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", errorKeys.get("error")).build());
                        NutrientViewHelper.reportNonFatal("AppNumberFormatException", crashReporter);
                        snackbarHelper.showSnackbar(getString(R.string.invalid_number), getString(R.string.ok));
                        e.printStackTrace();
                    }
                } else {
                    // An empty workout field zeroes the workout and total labels; the total is
                    // then refilled from steps if that field has text.
                    workoutCalorie.setText("0");
                    totalCalorieBurned.setText("0");

                    if (!NutrientViewHelper.textEquals(stepTargetET, "")) {
                        try {
                            double calculateStepPerCalorie = 0.045;

                            int stepCalWithGoal = (int) (Integer.parseInt(stepTargetET.getText().toString()) * calculateStepPerCalorie);

                            // Example: 4000 steps give (int)(4000 × 0.045) = 180, and the total
                            // shows CalUtils.getConvertedCalorie of 180.
                            stepCalWithGoal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), stepCalWithGoal);
                            totalCalorieBurned.setText(String.valueOf(stepCalWithGoal));

                        } catch (NumberFormatException e) {
                            HashMap<String, String> errorKeys = new HashMap<>();
                            FirebaseCrashlytics crashReporter = PieChartHelper.putErrorAndGetCrashlytics(e, errorKeys, "error");
                            crashReporter.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", errorKeys.get("error")).build());
                            NutrientViewHelper.reportNonFatal("AppNumberFormatException", crashReporter);
                            snackbarHelper.showSnackbar(getString(R.string.invalid_number), getString(R.string.ok));
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Set after setSupportActionBar, which installs its own navigation handling on the
        // toolbar; attached earlier, this listener would be replaced. Up-arrow clicks go to
        // ClickActionListener with the code 2.
        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 2));
    }
}
