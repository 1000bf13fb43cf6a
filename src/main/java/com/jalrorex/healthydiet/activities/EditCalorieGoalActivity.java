/*
 * Lets the user set a daily calorie goal for a lose or gain weight plan and saves it to
 * preferences. onResume rebuilds the calorie options from the BMI value each time the screen is
 * shown, fills the row labels and restores the saved pick. onCreate binds the views, sets the
 * weekly rate labels, wires the listeners and shows the goal dates. The four select methods share
 * one pattern: store the index and calories, show the alert under 1200, check one radio and tint
 * its row. Typing in the custom field unchecks every radio, and continue saves either the custom
 * number or the picked option.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Screen for picking one of four daily calorie targets, or typing a custom one. Options come from
 * the BMI daily calories in Prefs and the weight-loss type. The current pick is held in
 * selectedIndex and selectedDailyCalories until continue saves it.
 */
public class EditCalorieGoalActivity extends AppCompatActivity {
    /**
     * Read in onCreate and again in onResume. onResume compares it case-insensitively with
     * kilogram or kg to choose 260 kcal steps; any other unit uses the 234 kcal pound steps.
     */
    public String measureUnit;

    /**
     * Rebuilt on every onResume. It is empty for maintain_weight or any other type, and otherwise
     * holds five values stepping away from the BMI value. Only the first four feed the radio rows.
     * Example: BMI 2000 in kg with lose_weight gives 1740, 1480, 1220, 960, 700.
     */
    public List<Integer> calorieOptions = new ArrayList<>();
    /**
     * BMI daily calories copied from Prefs at each onResume; it is the base that every option
     * steps from.
     */
    public int bmiDailyCalories = 0;
    /**
     * Calories of the current radio pick. It stays 0 until a select method runs, and continue
     * saves nothing when it is 0 and the custom field is empty.
     */
    public int selectedDailyCalories = 0;
    /**
     * Index 0 to 3 of the current pick, or -1 before any pick. Continue saves it with the goal,
     * and onResume reads it back to restore the row.
     */
    public int selectedIndex = -1;

    public LinearLayout radioLayoutFirst, radioLayoutSecond, radioLayoutThird, radioLayoutFourth;
    public TextView rateFirst, rateSecond, rateThird, rateFourth;
    public RadioButton radioFirst, radioSecond, radioThird, radioFourth;
    public TextView goalReachFirst, goalReachSecond, goalReachThird, goalReachFourth;
    public TextView dailyCalGoalFirst, dailyCalGoalSecond, dailyCalGoalThird, dailyCalGoalFourth;
    /**
     * dailyCalorieNeeded shows the saved goal at the end of onResume. The select methods show
     * alertView when the pick is under 1200.
     */
    public TextView dailyCalorieNeeded, alertView;
    /**
     * When pressing continue, non-empty text here takes the place of any radio pick.
     */
    public EditText customCalorieBudget;

    public EditCalorieGoalActivity() {
        new AtomicReference<>();
        new androidx.collection.ArrayMap<>();
        new ArrayList<>();
        new WeakReference<>(this);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
    }

    /**
     * Picks index 3 unless the goal is maintain_weight. It calls calorieOptions.get(3), so callers
     * check first that the list is filled; onResume fills it with five values or none. With BMI
     * 2000 in kg the value is 960, under 1200, so the alert shows.
     */
    public final void selectFourthOption() {
        if (!Prefs.getWeightLossType(this).equals("maintain_weight")) {
            selectedIndex = 3;
            selectedDailyCalories = calorieOptions.get(3);
            // 1200 only toggles the warning. Continue separately refuses custom budgets under
            // 1100.
            if (selectedDailyCalories < 1200) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
            radioFirst.setChecked(false);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
            radioFourth.setChecked(true);

            // Only the picked row gets the hypertension_stage_two tint. The others are reset to
            // white so an earlier pick does not stay highlighted.
            radioLayoutFirst.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutSecond.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutThird.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutFourth.getBackground().setTint(getResources().getColor(R.color.hypertension_stage_two));
        }
    }

    /**
     * Index 0 is the smallest step. With BMI 2000 in kg and lose_weight it stores 1740, which is
     * above 1200, so the alert is hidden.
     */
    public final void selectFirstOption() {
        if (!Prefs.getWeightLossType(this).equals("maintain_weight")) {
            selectedIndex = 0;
            selectedDailyCalories = calorieOptions.get(0);
            if (selectedDailyCalories < 1200) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
            radioFourth.setChecked(false);

            radioLayoutFirst.getBackground().setTint(getResources().getColor(R.color.hypertension_stage_two));
            radioLayoutSecond.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutThird.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutFourth.getBackground().setTint(getResources().getColor(R.color.white));
        }
    }

    /**
     * Index 1 version. selectedIndex is set before the size check, and the value, alert, radios
     * and tints change only when at least two options exist.
     */
    public final void selectSecondOption() {
        if (!Prefs.getWeightLossType(this).equals("maintain_weight")) {
            selectedIndex = 1;
            if (calorieOptions.size() >= 2) {
                selectedDailyCalories = calorieOptions.get(selectedIndex);
                if (selectedDailyCalories < 1200) {
                    alertView.setVisibility(View.VISIBLE);
                } else {
                    alertView.setVisibility(View.GONE);
                }
                radioFirst.setChecked(false);
                radioSecond.setChecked(true);
                radioThird.setChecked(false);
                radioFourth.setChecked(false);

                radioLayoutFirst.getBackground().setTint(getResources().getColor(R.color.white));
                radioLayoutSecond.getBackground().setTint(getResources().getColor(R.color.hypertension_stage_two));
                radioLayoutThird.getBackground().setTint(getResources().getColor(R.color.white));
                radioLayoutFourth.getBackground().setTint(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Index 2. With BMI 2000 and lose_weight the value is 1220 in kg, or 2000 − 3 × 234 = 1298 in
     * pounds, so the alert is hidden in both cases.
     */
    public final void selectThirdOption() {
        if (!Prefs.getWeightLossType(this).equals("maintain_weight")) {
            selectedIndex = 2;
            selectedDailyCalories = calorieOptions.get(2);
            if (selectedDailyCalories < 1200) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
            radioFirst.setChecked(false);
            radioSecond.setChecked(false);
            radioThird.setChecked(true);
            radioFourth.setChecked(false);

            radioLayoutFirst.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutSecond.getBackground().setTint(getResources().getColor(R.color.white));
            radioLayoutThird.getBackground().setTint(getResources().getColor(R.color.hypertension_stage_two));
            radioLayoutFourth.getBackground().setTint(getResources().getColor(R.color.white));
        }
    }

    /**
     * Writes into goalReachView the date reached by covering requiredWeight at rate per week, then
     * shows the view. Both values must use the same unit, and callers pass rates from 0.25 to 1,
     * never zero.
     */
    public final void showGoalReachDate(float rate, float requiredWeight, TextView goalReachView) {
        // Weight times 7, truncated, then divided by the weekly rate gives days. Example: 5 kg at
        // 0.5 per week gives 35 / 0.5 = 70 days, shown as 10 weeks.
        requiredWeight = requiredWeight * 7;
        // Truncation happens before the division. For 5.3 kg, 37.1 becomes 37, and at 0.25 per
        // week that gives 148 days.
        requiredWeight = (int) requiredWeight;
        int days = (int) (requiredWeight / rate);
        Calendar c = Calendar.getInstance();
        // Month names follow the device's default locale.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        // Counting starts from the current moment. The days / 7 below is integer division, so 20
        // days shows as 2 weeks.
        c.add(Calendar.DAY_OF_YEAR, days);
        goalReachView.setText(Html.fromHtml("You will reach your target by <b>" + dateFormat.format(c.getTime()) + " (" + days / 7 + " weeks)</b> with this goal"));
        goalReachView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds views, sets rate labels, wires the row, text and continue listeners, restores the
     * custom field and fills goal dates. calorieOptions is still empty here because onResume
     * builds it afterwards.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_calorie_goal);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        alertView = (TextView) findViewById(R.id.alert);

        dailyCalorieNeeded = (TextView) findViewById(R.id.daily_calorie_needed);
        TextView targetCalNeeded = (TextView) findViewById(R.id.target_calorie_needed);
        customCalorieBudget = (EditText) findViewById(R.id.custom_calorie_budget);

        TextView infoGoalWeight = (TextView) findViewById(R.id.info_goal_weight);

        dailyCalGoalFirst = (TextView) findViewById(R.id.daily_cal_goal_first);
        dailyCalGoalSecond = (TextView) findViewById(R.id.daily_cal_goal_second);
        dailyCalGoalThird = (TextView) findViewById(R.id.daily_cal_goal_third);
        dailyCalGoalFourth = (TextView) findViewById(R.id.daily_cal_goal_fourth);

        goalReachFirst = (TextView) findViewById(R.id.goal_reach_first);
        goalReachSecond = (TextView) findViewById(R.id.goal_reach_second);
        goalReachThird = (TextView) findViewById(R.id.goal_reach_third);
        goalReachFourth = (TextView) findViewById(R.id.goal_reach_fourth);

        radioLayoutFirst = (LinearLayout) findViewById(R.id.first_radio_button_layout);
        radioLayoutSecond = (LinearLayout) findViewById(R.id.second_radio_button_layout);
        radioLayoutThird = (LinearLayout) findViewById(R.id.third_radio_button_layout);
        radioLayoutFourth = (LinearLayout) findViewById(R.id.fourth_radio_button_layout);


        // Saves the picked option, or a custom budget from 1100 to 3500 in its place, where
        // onCreate and onResume read it back, then closes with result code 10 and no data intent.
        // With nothing picked and no custom budget the saved goal stays as it is.
        findViewById(R.id.continue_to_dashboard).setOnClickListener(view -> {
            String customBudget = customCalorieBudget.getText().toString();
            int calories = selectedDailyCalories;
            // Empty text means no custom budget, so the radio pick in calories is kept.
            if (!customBudget.equals("")) {
                try {
                    calories = Integer.parseInt(customBudget);
                } catch (NumberFormatException e) {
                    // Text that does not parse as an integer becomes 0, which the range check
                    // below then rejects with the toast.
                    calories = 0;
                }
                if (calories < 1100 || calories > 3500) {
                    Toast.makeText(this, "Calorie goal must be between 1100 to 3500 Calorie", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (calories != 0) {
                // A non-empty custom field marks the goal as custom. onCreate checks this flag to
                // put the number back in the field. selectedIndex is saved as well, so the last
                // radio row is remembered even then.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", !customBudget.equals(""));
                Prefs.setSelectedIndexValue(this, selectedIndex);
                Prefs.setDailyCalorieGoalValue(this, calories);
            }
            setResult(10);
            finish();
        });


        int dailyCalories = Prefs.getDailyCalorieValue(this);
        int index = calorieOptions.indexOf(dailyCalories);


        rateFirst = (TextView) findViewById(R.id.textview_first);
        rateSecond = (TextView) findViewById(R.id.textview_second);
        rateThird = (TextView) findViewById(R.id.textview_third);
        rateFourth = (TextView) findViewById(R.id.textview_fourth);

        radioFirst = (RadioButton) findViewById(R.id.first_radio_button);
        radioSecond = (RadioButton) findViewById(R.id.second_radio_button);
        radioThird = (RadioButton) findViewById(R.id.third_radio_button);
        radioFourth = (RadioButton) findViewById(R.id.fourth_radio_button);

        measureUnit = Prefs.getMeasureUnit(this);
        String goal = Prefs.getWeightLossType(this);

        // Sets labels only. Kg rows read 0.25 to 1 kg per week, and other units read 0.5 to 2 Lbs
        // per week. The formatter uses the default locale, so 0.25 may show as 0,25. Goal types
        // other than lose or gain keep the layout's own text.
        if (measureUnit.equals("Kilogram") || measureUnit.equals("Kg")) {
            if (goal.equals("lose_weight")) {
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
                rateFirst.setText("Lose " + formatter.format(0.25) + "  kg per week");
                rateSecond.setText("Lose " + formatter.format(0.5) + "  kg per week");
                rateThird.setText("Lose " + formatter.format(0.75) + "  kg per week");
                rateFourth.setText("Lose " + 1 + " kg per week");
            } else if (goal.equals("gain_weight")) {
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
                rateFirst.setText("Gain " + formatter.format(0.25) + "  kg per week");
                rateSecond.setText("Gain " + formatter.format(0.5) + "  kg per week");
                rateThird.setText("Gain " + formatter.format(0.75) + "  kg per week");
                rateFourth.setText("Gain " + 1 + " kg per week");
            }
        } else {
            if (goal.equals("lose_weight")) {
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
                rateFirst.setText("Lose " + formatter.format(0.5) + " Lbs per week");
                rateSecond.setText("Lose " + 1 + " Lbs per week");
                rateThird.setText("Lose " + formatter.format(1.5) + " Lbs per week");
                rateFourth.setText("Lose " + 2 + " Lbs per week");
            } else if (goal.equals("gain_weight")) {
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
                rateFirst.setText("Gain " + formatter.format(0.5) + " Lbs per week");
                rateSecond.setText("Gain " + 1 + " Lbs per week");
                rateThird.setText("Gain " + formatter.format(1.5) + " Lbs per week");
                rateFourth.setText("Gain " + 2 + " Lbs per week");
            }
        }

        // Clearing the custom field first fires afterTextChanged, which unchecks every radio, and
        // the select call then checks this row. In the reverse order nothing would stay checked.
        // The size check keeps get() away from the empty list used for maintain_weight.
        findViewById(R.id.first_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calorieOptions != null && calorieOptions.size() > 0) {
                    customCalorieBudget.setText("");
                    selectFirstOption();
                }
            }
        });
        // Same order as the first row: clear the field, then select index 1.
        findViewById(R.id.second_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calorieOptions != null && calorieOptions.size() > 0) {
                    customCalorieBudget.setText("");
                    selectSecondOption();
                }
            }
        });
        findViewById(R.id.third_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calorieOptions != null && calorieOptions.size() > 0) {
                    customCalorieBudget.setText("");
                    selectThirdOption();
                }
            }
        });
        // Same order again for index 3, the largest step.
        findViewById(R.id.fourth_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calorieOptions != null && calorieOptions.size() > 0) {
                    customCalorieBudget.setText("");
                    selectFourthOption();
                }
            }
        });


        // Any change to the field, whether typed or set in code, unchecks every radio. It leaves
        // selectedIndex and selectedDailyCalories as they were, so emptying the field again makes
        // continue fall back to the last picked option.
        customCalorieBudget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                radioFirst.setChecked(false);
                radioSecond.setChecked(false);
                radioThird.setChecked(false);
                radioFourth.setChecked(false);
            }
        });

        // With a custom budget, the saved daily value is put in the field and all radios are
        // cleared. onResume runs after onCreate and keeps them cleared while the field holds text.
        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("custom_enabled", false)) {
            customCalorieBudget.setText(String.valueOf(Prefs.getDailyCalorieValue(this)));
            radioFirst.setChecked(false);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
            radioFourth.setChecked(false);
        }

        // Goal dates appear only for lose_weight when the current weight is above the target. Both
        // weights default to 0, so missing values skip the block. The rates follow the four rows'
        // order: going from 80 to 75 gives 35 / 0.25 = 140 days (20 weeks) on the first row and 35
        // days (5 weeks) on the fourth.
        if (Prefs.getWeightLossType(this).equals("lose_weight")) {
            float currentWeight = com.pixplicity.easyprefs.library.Prefs.getFloat("current_weight", 0f);
            float targetWeight = com.pixplicity.easyprefs.library.Prefs.getFloat("target_weight", 0f);
            if (currentWeight > targetWeight) {
                float requiredWeight = currentWeight - targetWeight;
                showGoalReachDate(0.25f, requiredWeight, goalReachFirst);
                showGoalReachDate(0.5f, requiredWeight, goalReachSecond);
                showGoalReachDate(0.75f, requiredWeight, goalReachThird);
                showGoalReachDate(1f, requiredWeight, goalReachFourth);
            }
        }
    }


    /**
     * Rebuilds the options every time the screen is shown, so a changed BMI value, unit or goal
     * type is picked up. It then restores the saved row and shows the saved goal.
     */
    @Override
    public void onResume() {
        super.onResume();
        bmiDailyCalories = Prefs.getBMIDailyCalorieValue(this);
        // Clearing first keeps the list at five entries. Without it, each resume would append five
        // more while the first four rows kept the values from the first resume.
        calorieOptions.clear();
        measureUnit = Prefs.getMeasureUnit(this);
        int dailyCalories = bmiDailyCalories;

        if (measureUnit.toLowerCase().equals("kilogram")
                || measureUnit.toLowerCase().equals("kg")) {
            // calorie goal for kg
            String goal = Prefs.getWeightLossType(this);
            if (goal.equals("lose_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // Kg steps of 260 kcal below the BMI value. Nothing clamps the results, so BMI
                    // 1000 gives 740 down to −300.
                    int cal = dailyCalories - (i * 260);
                    if (i == 3 && cal < 1100) findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    if (i == 4 && cal < 1100)
                        findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    calorieOptions.add(cal);
                }
            } else if (goal.equals("gain_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // Gain adds the same steps: BMI 2000 in kg gives 2260 up to 3300.
                    int cal = dailyCalories + (i * 260);
                    calorieOptions.add(cal);
                }
            }
            // The labels need four values. An empty list, for maintain_weight or any other type,
            // leaves the labels unchanged.
            if (calorieOptions.size() >= 4) {
            dailyCalGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(0) + " kcal</b>"));
            dailyCalGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(1) + " kcal</b>"));
            dailyCalGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(2) + " kcal</b>"));
            dailyCalGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(3) + " kcal</b>"));
            }
        } else {
            // calorie goal for Lbs
            String goal = Prefs.getWeightLossType(this);
            if (goal.equals("lose_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // Pound steps of 234 kcal (117 × 2): BMI 2000 gives 1766, 1532, 1298, 1064,
                    // 830.
                    int cal = dailyCalories - (i * 117 * 2);
                    if (i == 3 && cal < 1100) findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    if (i == 4 && cal < 1100)
                        findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    calorieOptions.add(cal);
                }
            } else if (goal.equals("gain_weight")) {
                for (int i = 1; i <= 5; i++) {
                    // Gain in pounds: BMI 2000 gives 2234 up to 3170.
                    int cal = dailyCalories + (i * 117 * 2);
                    calorieOptions.add(cal);
                }
            }
            if (calorieOptions.size() >= 4) {
            dailyCalGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(0) + " kcal</b>"));
            dailyCalGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(1) + " kcal</b>"));
            dailyCalGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(2) + " kcal</b>"));
            dailyCalGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + calorieOptions.get(3) + " kcal</b>"));
            }
        }

        // Restoring through the select methods also refills selectedDailyCalories from the fresh
        // list, so continue saves the value for the current BMI. This local selectedIndex hides
        // the field, while the select methods set the field. A saved −1 or any value outside 0 to
        // 3 selects nothing.
        if (calorieOptions != null && calorieOptions.size() > 0) {
            int selectedIndex = Prefs.getSelectedIndexValue(this);
            if (selectedIndex == 0) {
                selectFirstOption();
            }
            if (selectedIndex == 1) {
                selectSecondOption();
            }
            if (selectedIndex == 2) {
                selectThirdOption();
            }
            if (selectedIndex == 3) {
                selectFourthOption();
            }
            // The select methods above check a radio, so the radios are cleared again while the
            // field holds a custom number. selectedIndex still points to the restored row.
            if (!customCalorieBudget.getText().toString().equals("")) {
                radioFirst.setChecked(false);
                radioSecond.setChecked(false);
                radioThird.setChecked(false);
                radioFourth.setChecked(false);
            }
        }
        // Shows the saved goal, which may be a custom number rather than one of the options.
        dailyCalorieNeeded.setText(String.valueOf(Prefs.getDailyCalorieValue(this)) + " kcal");
    }
}
