/*
 * Turns a computed daily calorie figure into stored preferences and the next screen. As shown,
 * onCreate sets portrait orientation, the theme on Lollipop and up and the exception handler, then
 * finishes without inflating a layout. Results arrive through the CalculateCalorieView callbacks:
 * totalCalorie saves weight, unit and calorie goals, rejects totals outside 1000 to 7000 with a
 * Crashlytics record and a dialog, and routes to DietPlanJoinNowActivity for "maintain_weight" or
 * to GoalsInfoActivity otherwise. The dialog's proceed button repeats that routing with the
 * out-of-range total. checkForGoals routes from stored prefs alone, and addWeightToDb builds a
 * dated WeightLogger for the presenter to save.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.CalculateCaloriePresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.MacroNutrients;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Activity which is responsible for calculating the daily calorie based on the user weight ,height, gender etc
 *
 */
public class CalculateDailyCalorieActivity extends AppCompatActivity implements CalculateCaloriePresenter.CalculateCalorieView {

    /**
     * Assigned from outside through the injector; used here to save WeightLogger entries.
     */
    @Inject
    public CalculateCaloriePresenter mCalculateCaloriePresenter;
    @Inject
    SnackBarHandler mSnackBarHandler;
    private int mDailyCalorie;
    private String mBmiCalculated;
    /**
     * Starts at -1 and is reported as the "phy" key in the out-of-range Crashlytics record.
     */
    private double mPhysicalActivityIntenstity = -1;
    /**
     * These defaults assume male, kilograms and feet until changed; a false male flag makes the
     * routing code write "is_female" to prefs.
     */
    private boolean mIsMaleSelected = true;
    private boolean mIsKgSelected = true;
    private boolean mIsFootSelected = true;
    private EditText weightEditText;
    private EditText heightEditText;
    private EditText ageEditText;
    private EditText inch;
    /**
     * Raw weight text that totalCalorie and the proceed button parse with Float.parseFloat, so it
     * must hold a number such as "72.5" before either runs; null or non-numeric text throws.
     */
    String weightValue = null;

    private double mheightInMeters;
    private double mWeightInKg;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The green theme is applied only on API 21 and up, after super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(R.style.AppThemeGreen);

        }
        MyExceptionHandler.applyException(this);
        finish();
    }

    /**
     * The float argument only gates the save, with 0 skipping it; the stored weight is parsed from
     * weightValue, and the unit label is "Kg" or "Lbs" from mIsKgSelected.
     */
    private void addWeightToDb(float weight) {

        NumberFormat.getNumberInstance(Locale.getDefault());
        // Dates are stored as year-month-day text, with week and month labels from CalendarUtils
        // so entries can be grouped by period.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        WeightLogger weightLogger = new WeightLogger();
        String currentWeek = CalendarUtils.findCurrentWeek(new Date());
        String currentMonth = CalendarUtils.formatMonthYear(new Date());

        weightLogger.setDate(date);
        weightLogger.setMonth(currentMonth);
        weightLogger.setWeek(currentWeek);

        if (weight != 0) {
            weightLogger.setWeight(Float.parseFloat(weightValue));
            if (mIsKgSelected) {
                weightLogger.setMeasureUnit("Kg");
            } else {
                weightLogger.setMeasureUnit("Lbs");
            }
            mCalculateCaloriePresenter.saveWeight(weightLogger);
        }


    }

    @Override
    public void weightAddedToDb(boolean isAdded) {
    }


    /**
     * Routes purely from stored prefs; a stored daily calorie of 0 makes the method do nothing.
     */
    private void checkForGoals() {
        int calorie = Prefs.getDailyCalorieValue(getApplicationContext());
        if (calorie != 0) {
            boolean isCalorieGoalSelected = Prefs.getIsDailyCalorieGoalSelected(getApplicationContext());
            if (isCalorieGoalSelected) {
                Intent mainIntent;
                // Users not flagged "is_fresh_user" (default false) go to MainActivity, flagged
                // ones to NewMainActivity, both carrying the calorie value.
                if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user",false)){
                    mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                }else{
                    mainIntent = new Intent(getApplicationContext(), NewMainActivity.class);
                }
                mainIntent.putExtra("slected_goals_cal", calorie);
                startActivity(mainIntent);
                finish();
            } else {
                // With no calorie goal chosen yet, the updated weight is reset to 0 before goal
                // selection opens.
                Prefs.setCurrentWeightValueAfterUpdated(getApplicationContext(),0);
                Intent goalIntent = new Intent(CalculateDailyCalorieActivity.this, GoalsInfoActivity.class);
                goalIntent.putExtra("daily_cal", calorie);
                if (!mIsMaleSelected)
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);

                if (getIntent() != null) {
                    // "is_fresh" is put on the goal intent only when the incoming intent has it
                    // set to true.
                    boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
                    if (isFresh) {
                        goalIntent.putExtra("is_fresh", true);
                    }
                }

                goalIntent.putExtra("selected_weight_goal", getIntent().getStringExtra("selected_weight_goal"));
                startActivity(goalIntent);
                finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void totalCalorie(int totalCalorie) {
        NumberFormat.getNumberInstance(Locale.getDefault());
        mDailyCalorie = totalCalorie;
        Prefs.setCurrentWeightValue(getApplicationContext(), Float.parseFloat(weightValue));
        if (mIsKgSelected) {
            Prefs.setWightMeasure(getApplicationContext(), getString(R.string.kilogram));
        } else {
            Prefs.setWightMeasure(getApplicationContext(), getString(R.string.pound));
        }
        // Totals from 1000 to 7000 inclusive pass; for example 950 or 7200 triggers the report and
        // dialog and returns before IsDailyCalorieCalculated is set, while 2000 continues.
        if (mDailyCalorie > 7000 || mDailyCalorie < 1000) {
            // The device locale's country name is added so out-of-range reports can be grouped by
            // region.
            String country = getResources().getConfiguration().locale.getDisplayCountry();
            CustomKeysAndValues keysAndValues =
                    new CustomKeysAndValues.Builder()
                            .putString("total_calorie", String.valueOf(mDailyCalorie))
                            .putString("weight", weightValue)
                            .putString("is_kg", String.valueOf(mIsKgSelected))
                            .putString("foot", heightEditText.getText().toString())
                            .putString("inch", inch.getText().toString())
                            .putString("is_feet", String.valueOf(mIsFootSelected))
                            .putString("age", ageEditText.getText().toString())
                            .putString("phy", String.valueOf(mPhysicalActivityIntenstity))
                            .putString("country", country)
                            .build();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKeys(keysAndValues);
            crashlytics.recordException(new RuntimeException("InCorrect BMI"));


            raiseDialogForIncorrectBMI();
            return;
        }
        Prefs.setIsDailyCalorieCalculated(getApplicationContext(), true);
        // equals() is called on this extra, so the incoming intent must carry
        // "selected_weight_goal".
        String weightLossType = getIntent().getStringExtra("selected_weight_goal");
        Prefs.setWeightLossType(getApplicationContext(), weightLossType);
        if (weightLossType.equals("maintain_weight")) {
            //user is set for weight maintainance
            Prefs.setSelectedIndexValue(this, -1);
            Prefs.setIsDailyCalorieGoalSelected(this, true);
            Prefs.setDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);

            Prefs.setBMIDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
            Prefs.setDailyWeightGoalValue(getApplicationContext(), -1);

            MacroNutrients macroNutrients = new MacroNutrients();
            if (!mIsMaleSelected) {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);
            }
            MacroNutrients.saveDailyProteinIntake(getApplicationContext());

            Intent foodIntent = new Intent(CalculateDailyCalorieActivity.this, DietPlanJoinNowActivity.class);
            foodIntent.putExtra("slected_goals_cal", mDailyCalorie);
            startActivity(foodIntent);

        } else {
            // Any other goal opens GoalsInfoActivity with the BMI text, calorie total and weight
            // goal, after resetting the updated weight to 0.
            Intent goalIntent = new Intent(CalculateDailyCalorieActivity.this, GoalsInfoActivity.class);
            goalIntent.putExtra("bmi_calculated", mBmiCalculated);
            Prefs.setDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
            Prefs.setBMIDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
            if (getIntent() != null) {
                boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
                if (isFresh) {
                    goalIntent.putExtra("is_fresh", true);

                }
            }
            if (!mIsMaleSelected)
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);
            Prefs.setCurrentWeightValueAfterUpdated(getApplicationContext(),0);
            goalIntent.putExtra("selected_weight_goal", getIntent().getStringExtra("selected_weight_goal"));
            goalIntent.putExtra("daily_cal", mDailyCalorie);
            startActivity(goalIntent);
        }

    }

    private void raiseDialogForIncorrectBMI() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick either check again or proceed.
        alertDialog.setCancelable(false);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.incorrect_value_bmi_pop_up, null);
        alertDialog.setView(dialogView);
        TextView description = (TextView) dialogView.findViewById(R.id.description);
        description.setText("Your Daily Calorie seems to be incorrect. Please check the all fields again?");
        Button checkAgain = (Button) dialogView.findViewById(R.id.check_again);
        Button proceed = (Button) dialogView.findViewById(R.id.proceed);


        AlertDialog dialog = alertDialog.create();
        // Proceed repeats the saving and routing of totalCalorie without the range check, keeping
        // the out-of-range total as the goal.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NumberFormat.getNumberInstance(Locale.getDefault());
                String goalTypeSelected = getIntent().getStringExtra("selected_weight_goal");
                Prefs.setCurrentWeightValue(getApplicationContext(), Float.parseFloat(String.valueOf(weightValue)));
                if (mIsKgSelected) {
                    Prefs.setWightMeasure(getApplicationContext(), getString(R.string.kilogram));
                } else {
                    Prefs.setWightMeasure(getApplicationContext(), getString(R.string.pound));
                }
                Prefs.setIsDailyCalorieCalculated(getApplicationContext(), true);
                if (goalTypeSelected.equals("maintain_weight")) {
                    //user is set for weight maintainance
                    Prefs.setSelectedIndexValue(CalculateDailyCalorieActivity.this, -1);
                    Prefs.setIsDailyCalorieGoalSelected(CalculateDailyCalorieActivity.this, true);
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);

                    Prefs.setBMIDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
                    Prefs.setDailyWeightGoalValue(getApplicationContext(), -1);
                    MacroNutrients macroNutrients = new MacroNutrients();
                    if (!mIsMaleSelected) {
                        com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);
                    }
                    macroNutrients.saveDailyProteinIntake(getApplicationContext());

                    Intent foodIntent = new Intent(CalculateDailyCalorieActivity.this, DietPlanJoinNowActivity.class);
                    foodIntent.putExtra("slected_goals_cal", mDailyCalorie);
                    startActivity(foodIntent);


                } else {
                    Intent goalIntent = new Intent(CalculateDailyCalorieActivity.this, GoalsInfoActivity.class);
                    Prefs.setCurrentWeightValueAfterUpdated(getApplicationContext(),0);
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
                    Prefs.setBMIDailyCalorieGoalValue(getApplicationContext(), mDailyCalorie);
                    if (!mIsMaleSelected)
                        com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);
                    goalIntent.putExtra("bmi_calculated", mBmiCalculated);
                    if (getIntent() != null) {
                        boolean isFresh = getIntent().getBooleanExtra("is_fresh", false);
                        if (isFresh) {
                            goalIntent.putExtra("is_fresh", true);

                        }
                    }
                    goalIntent.putExtra("selected_weight_goal", getIntent().getStringExtra("selected_weight_goal"));
                    goalIntent.putExtra("daily_cal", mDailyCalorie);
                    startActivity(goalIntent);
                }


            }
        });
        // Check again only dismisses the dialog; nothing is saved, so values can be corrected and
        // resubmitted.
        checkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    @Override
    public void calculatedBMI(float bmi) {
        System.out.println(bmi);
    }


}
