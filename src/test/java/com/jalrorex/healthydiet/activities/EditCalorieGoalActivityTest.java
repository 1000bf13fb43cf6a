/*
 * Robolectric tests for `EditCalorieGoalActivity`, which derives daily calorie options from stored
 * preferences. `open` writes the weight unit, goal type, BMI-based daily calories and saved option
 * index before creating the activity, because the screen reads them when it starts. The tests
 * check the option texts, which radio button is restored and the alert view. They also check that
 * options are rebuilt on resume and what the continue button saves.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditCalorieGoalActivityTest {

    private EditCalorieGoalActivity open(String unit, String goal, int bmiCalories, int savedIndex) {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setWightMeasure(context, unit);
        Prefs.setWeightLossType(context, goal);
        Prefs.setBMIDailyCalorieGoalValue(context, bmiCalories);
        Prefs.setSelectedIndexValue(context, savedIndex);
        return Robolectric.setupActivity(EditCalorieGoalActivity.class);
    }

    private String text(EditCalorieGoalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void losingInKilogramsOffersGoalsIn260KcalStepsAndRestoresTheSavedChoice() {
        // With 2000 kcal in kilograms each option drops by 260: the first is 2000-260=1740 and the
        // fourth is 2000-4*260=960. Saved index 1 restores the second option, 2000-2*260=1480.
        EditCalorieGoalActivity activity = open("Kilogram", "lose_weight", 2000, 1);
        assertEquals("Daily calories goal will be : 1740 kcal", text(activity, R.id.daily_cal_goal_first));
        assertEquals("Daily calories goal will be : 960 kcal", text(activity, R.id.daily_cal_goal_fourth));
        assertTrue(((RadioButton) activity.findViewById(R.id.second_radio_button)).isChecked());
        assertEquals(1480, activity.selectedDailyCalories);

        // Tapping the row layout, not the radio button itself, selects 960 kcal, shows the alert
        // and unchecks the previous choice, so only one option stays selected.
        activity.findViewById(R.id.fourth_radio_button_layout).performClick();
        assertEquals(960, activity.selectedDailyCalories);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alert).getVisibility());
        assertFalse(((RadioButton) activity.findViewById(R.id.second_radio_button)).isChecked());
    }

    @Test
    public void gainingInPoundsUses234KcalSteps() {
        // Gaining in pounds adds 234 per step, so the first option is 2000+234=2234.
        EditCalorieGoalActivity activity = open("Lbs", "gain_weight", 2000, 0);
        assertEquals("Daily calories goal will be : 2234 kcal", text(activity, R.id.daily_cal_goal_first));
        assertEquals("Gain 2 Lbs per week", text(activity, R.id.textview_fourth));
        // Unlike the 960 kcal loss choice above, this gain setup leaves the alert hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.alert).getVisibility());
    }

    @Test
    public void maintainingWeightOpensWithoutGoalOptionsAndKeepsOnlyFreshOnesOnResume() {
        Context context = ApplicationProvider.getApplicationContext();
        // In the maintain case the screen shows this stored daily goal (2100) rather than the BMI
        // value of 2000, and it builds no options.
        Prefs.setDailyCalorieGoalValue(context, 2100);
        EditCalorieGoalActivity activity = open("Kilogram", "maintain_weight", 2000, 0);
        assertTrue(activity.calorieOptions.isEmpty());
        assertEquals("2100 kcal", text(activity, R.id.daily_calorie_needed));

        Prefs.setWeightLossType(context, "lose_weight");
        ActivityController<EditCalorieGoalActivity> controller = Robolectric.buildActivity(EditCalorieGoalActivity.class).setup();
        activity = controller.get();
        // The BMI value changes after setup, so only a refresh during resume can produce options
        // based on 2200.
        Prefs.setBMIDailyCalorieGoalValue(context, 2200);
        controller.pause().resume();
        // Five options after pause and resume show the list is rebuilt rather than appended to,
        // and the first option is 2200-260=1940.
        assertEquals(5, activity.calorieOptions.size());
        assertEquals("Daily calories goal will be : 1940 kcal", text(activity, R.id.daily_cal_goal_first));
    }

    @Test
    public void continueSavesThePickedGoalOrTheCustomBudgetInItsPlace() {
        Context context = ApplicationProvider.getApplicationContext();
        EditCalorieGoalActivity activity = open("Kilogram", "lose_weight", 2000, 1);
        // Choosing the fourth option stores its 960 kcal and its zero-based index 3.
        activity.findViewById(R.id.fourth_radio_button_layout).performClick();
        activity.findViewById(R.id.continue_to_dashboard).performClick();
        assertEquals(960, Prefs.getDailyCalorieValue(context));
        assertEquals(3, Prefs.getSelectedIndexValue(context));
        assertTrue(activity.isFinishing());

        // The new activity reuses the preferences left by the first part. A custom budget typed in
        // replaces the picked option, and the "custom_enabled" flag is read directly through the
        // easyprefs library.
        activity = Robolectric.setupActivity(EditCalorieGoalActivity.class);
        ((EditText) activity.findViewById(R.id.custom_calorie_budget)).setText("1500");
        activity.findViewById(R.id.continue_to_dashboard).performClick();
        assertEquals(1500, Prefs.getDailyCalorieValue(context));
        assertTrue(com.pixplicity.easyprefs.library.Prefs.getBoolean("custom_enabled", false));
    }
}
