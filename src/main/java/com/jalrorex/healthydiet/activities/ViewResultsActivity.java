/*
 * Compares the user's daily calorie target with a meal plan's average and a workout burn, then
 * projects the monthly surplus or deficit as weight. Every number is read from intent extras and
 * the app's Prefs once, in onCreate, and nothing updates afterwards. Calorie figures pass through
 * CalUtils for display, next to the unit label CalUtils supplies.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

@SuppressWarnings("ALL")
public class ViewResultsActivity extends AppCompatActivity {
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Toolbar mToolbar;
    /**
     * Views filled once in onCreate; the three kcl label views show only the unit string.
     */
    private TextView mCurrentDailyCalorie, mBmiCalorieLabelTextView,
            mAvgCalorieMealPlanTextView, mCalorieDifferenceTextView, mAvgDietPlanCalorie, mDifferencePerDay,
            mCalorieBurnByWorkout, mCalorieSavedInFullMonth, mBuyPremiumServicesTextView, mWeightLossLabelTextView,
            mWeightLostInMonth,mWeightLoseHeaderInfo,mKcllabelBMI,mkclLabalAvg,mKclLabelDifference;
    /**
     * Calorie figures as read from extras and Prefs; conversion happens only when text is set.
     */
    private int mCurrentCalorieValue, mDifference, mMonthlyCalorieCut,mAvgDietCalorie;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_result_act);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCurrentDailyCalorie = findViewById(R.id.current_calorie_value);
        mBmiCalorieLabelTextView = findViewById(R.id.bmi_calorie_label);
        mAvgCalorieMealPlanTextView = findViewById(R.id.avg_calorie_according_to_meal_plan);
        mCalorieDifferenceTextView = findViewById(R.id.difference_in_calorie);
        mWeightLossLabelTextView = findViewById(R.id.weight_loss_label);

        // The same unit string is woven into every heading, so the labels agree with the converted
        // values.
        String unit = CalUtils.getCalUnit(getApplicationContext());
        mBmiCalorieLabelTextView.setText("Daily " + unit + " as per BMI");
        mAvgCalorieMealPlanTextView.setText("Per Day Average " + unit + "\n" + "of your meal plan");
        mCalorieDifferenceTextView.setText(unit + " difference per day with \n" + "your calculated daily " + unit);
        mWeightLossLabelTextView.setText("Weight loss in a month based\n on " + unit + " difference");

        mAvgDietPlanCalorie = findViewById(R.id.avg_calorie_diet_plan);
        mDifferencePerDay = findViewById(R.id.calorie_difference_per_day);
        mCalorieBurnByWorkout = findViewById(R.id.calorie_burned_by_workout);
        mCalorieSavedInFullMonth = findViewById(R.id.monthly_cut_calorie);
        mBuyPremiumServicesTextView = findViewById(R.id.buy_premium_services);
        mWeightLostInMonth = findViewById(R.id.weight_lost);
        mWeightLoseHeaderInfo = findViewById(R.id.weight_lose_header_info);
        mKcllabelBMI = findViewById(R.id.kcl_label_bmi);
        mkclLabalAvg = findViewById(R.id.kcl_label_avg);
        mKclLabelDifference = findViewById(R.id.kcl_label_difference);

        mKcllabelBMI.setText(unit);
        mkclLabalAvg.setText(unit);
        mKclLabelDifference.setText(unit);

        // Missing extras default to 0, so with neither extra present the difference reduces to the
        // user's own daily value.
        mAvgDietCalorie = getIntent().getIntExtra("avg_calorie", 0);
        // The BMI-based value is preferred; 0 is treated as unset and falls back to the plain
        // daily value.
        mCurrentCalorieValue = Prefs.getBMIDailyCalorieValue(this);
        if (mCurrentCalorieValue == 0) {
            mCurrentCalorieValue = Prefs.getDailyCalorieValue(this);
        }
        int mCalBurn = getIntent().getIntExtra("avg_calorie_workout", 0);
        mBuyPremiumServicesTextView.setVisibility(View.GONE);

        // Worked example: daily 2000, plan average 1500 and workout 300 give a difference of 800
        // and a monthly cut of 24000. A plan above the daily value makes these negative, and the
        // weight figures below then come out negative too.
        mDifference = mCurrentCalorieValue - mAvgDietCalorie + mCalBurn;
        mMonthlyCalorieCut = mDifference * 30;

        mCurrentDailyCalorie.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mCurrentCalorieValue)));
        mAvgDietPlanCalorie.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mAvgDietCalorie)));
        // This per-day figure leaves out the workout burn. With the example above it shows 500,
        // while the monthly total uses 800.
        mDifferencePerDay.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mCurrentCalorieValue - mAvgDietCalorie)));
        // Workout burn and the monthly total are passed through getConvertedCalorie as well.
        mCalorieBurnByWorkout.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mCalBurn)));
        mCalorieSavedInFullMonth.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mDifference * 30)));
        String measureUnit = Prefs.getMeasureUnit(ViewResultsActivity.this);
        // Kilograms are detected by matching either the localized string resource or the literal
        // "kilogram" in any case; any other unit uses the second divisor.
        if (measureUnit.equals(getString(R.string.kilogram)) || measureUnit.toLowerCase().equals("kilogram")) {
            // Weight uses the raw, unconverted monthly cut: 24000 / 7100 shows 3.38 here. It is
            // formatted with the device locale, so the decimal separator may be a comma.
            mWeightLostInMonth.setText(String.format(Locale.getDefault(), "%.2f", ((float) mMonthlyCalorieCut / 7100.0F)) + " \n" +
                    Prefs.getMeasureUnit(ViewResultsActivity.this));
            mWeightLoseHeaderInfo.setText(String.format(Locale.getDefault(), "%.2f", ((float) mMonthlyCalorieCut / 7100.0F)) + " " + Prefs.getMeasureUnit(ViewResultsActivity.this));
        } else {
            // The same example gives 24000 / 3500 = 6.86 in this branch. The header here uses a
            // line break where the kilogram branch uses a space.
            mWeightLostInMonth.setText(String.format(Locale.getDefault(), "%.2f", ((float) mMonthlyCalorieCut / 3500.0F)) + " \n" +
                    Prefs.getMeasureUnit(ViewResultsActivity.this));
            mWeightLoseHeaderInfo.setText(String.format(Locale.getDefault(), "%.2f", ((float) mMonthlyCalorieCut / 3500.0F)) + " \n" + Prefs.getMeasureUnit(ViewResultsActivity.this));
        }

        // The typeface is loaded from the app's assets and applied only to the header summary.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Bold.ttf");
        mWeightLoseHeaderInfo.setTypeface(tf);
        mToolbar.setNavigationOnClickListener(view -> finish());

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
