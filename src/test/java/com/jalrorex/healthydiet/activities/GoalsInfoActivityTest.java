/*
 * Checks the goal screen and the macro goals screen through the preferences they leave behind.
 * Each test first writes the preferences the screen reads, then clicks and idles the main looper.
 * It then compares the stored calorie goal, the selected option index, the macro grams and the
 * next started intent. The macro test derives its expected grams from an 1800 kcal goal and two
 * percentage splits.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: a new goal picked on the goal screen is stored and leads once to the macro goals screen. */
@RunWith(RobolectricTestRunner.class)
public class GoalsInfoActivityTest {

    @Test
    public void pickedGoalIsStoredAndOpensTheMacroGoalsOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        // Removes the custom_enabled key from the easyprefs store, so it starts unset for this
        // test.
        com.pixplicity.easyprefs.library.Prefs.remove("custom_enabled");
        Prefs.setWightMeasure(context, context.getString(R.string.kilogram));
        Prefs.setWeightLossType(context, "lose_weight");
        Prefs.setCurrentDietValue(context, 2026);
        Prefs.setDailyCalorieGoalValue(context, 1766);
        Prefs.setSelectedIndexValue(context, 0);
        GoalsInfoActivity activity = Robolectric.setupActivity(GoalsInfoActivity.class);
        // Picks the second goal option; from a 1766 kcal starting goal the asserts expect 1506
        // kcal and option index 1.
        activity.findViewById(R.id.second_radio_button_layout).performClick();
        activity.findViewById(R.id.continue_to_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1506, Prefs.getDailyCalorieValue(context));
        assertEquals(1, Prefs.getSelectedIndexValue(context));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DietPlanJoinNowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1506, next.getIntExtra("slected_goals_cal", 0));
        // A second poll that returns null shows that continue started exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Join now on the macro goals screen stores the gram goals of the plan's split. */
    @Test
    public void joiningTheMacroGoalsStoresTheGramsOfThePlansSplit() {
        Context context = ApplicationProvider.getApplicationContext();
        com.pixplicity.easyprefs.library.Prefs.remove("custom_enabled");
        Prefs.setDailyCalorieGoalValue(context, 1800);
        Prefs.setMacrosIndex(context, 1); // a balanced plan of 40/25/35
        Intent start = new Intent(context, DietPlanJoinNowActivity.class).putExtra("slected_goals_cal", 1800);
        DietPlanJoinNowActivity join = Robolectric.buildActivity(DietPlanJoinNowActivity.class, start).setup().get();
        // Each split's percentages of 1800 kcal become grams at 4 kcal per gram for carbs and
        // protein and 9 for fat. Protein's 450 / 4 = 112.5 is stored as 112, so the grams are
        // truncated.
        join.findViewById(R.id.join_now).performClick();
        assertEquals(180, Prefs.getDailyCarbsValue(context)); // 720 kcal at 4 kcal/g
        assertEquals(112, Prefs.getDailyProteinValue(context)); // 450 kcal at 4 kcal/g
        assertEquals(70, Prefs.getDailyFatValue(context)); // 630 kcal at 9 kcal/g

        // No macros option chosen yet: the balanced 50/20/30 split.
        Prefs.setMacrosIndex(context, -1);
        // Reuses the same start intent. At index -1 the split gives 900 / 4 = 225 g of carbs, 360
        // / 4 = 90 g of protein and 540 / 9 = 60 g of fat.
        join = Robolectric.buildActivity(DietPlanJoinNowActivity.class, start).setup().get();
        join.findViewById(R.id.join_now).performClick();
        assertEquals(225, Prefs.getDailyCarbsValue(context));
        assertEquals(90, Prefs.getDailyProteinValue(context));
        assertEquals(60, Prefs.getDailyFatValue(context));
    }

    @Test
    public void customGoalThatIsNotAWholeNumberIsNeitherStoredNorTakenOn() {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setWightMeasure(context, context.getString(R.string.kilogram));
        Prefs.setWeightLossType(context, "lose_weight");
        Prefs.setCurrentDietValue(context, 2026);
        Prefs.setDailyCalorieGoalValue(context, 1766);
        Prefs.setSelectedIndexValue(context, 0);
        GoalsInfoActivity activity = Robolectric.setupActivity(GoalsInfoActivity.class);
        activity.findViewById(R.id.second_radio_button_layout).performClick();
        ((android.widget.EditText) activity.findViewById(R.id.custom_calorie_budget)).setText("1,800");
        // "1,800" contains a comma, so it is not a whole number. Nothing may change: the goal
        // stays 1766, the index stays 0 and no screen starts.
        activity.findViewById(R.id.continue_to_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1766, Prefs.getDailyCalorieValue(context));
        assertEquals(0, Prefs.getSelectedIndexValue(context));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
