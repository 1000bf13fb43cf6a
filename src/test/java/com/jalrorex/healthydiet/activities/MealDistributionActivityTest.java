/*
 * Robolectric tests for the meal split screen. `clear` removes the four stored percentages and
 * sets a 2000 calorie goal, so every test opens on the default split. The tests then read the
 * recommendation labels, type new percentages, and check what the update click stores and what
 * MealFactorUtils reads back.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.MealFactorUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the meal split screen shows each meal's share of the daily goal and stores a split that
 * sums to 100, which the dashboard's meal factors then read. */
@RunWith(RobolectricTestRunner.class)
public class MealDistributionActivityTest {

    @Before
    public void clear() {
        Context context = ApplicationProvider.getApplicationContext();
        // Without this, a split stored by an earlier test's update click would replace the
        // defaults that the label assertions expect.
        for (String key : new String[] {"breakfast_pct", "lunch_pct", "snack_pct", "dinner_pct"}) {
            com.pixplicity.easyprefs.library.Prefs.remove(key);
        }
        // 2000 is the base of every label: the default lunch share gives 2000 × 40% = 800, and
        // breakfast gives 2000 × 30% = 600.
        Prefs.setDailyCalorieGoalValue(context, 2000);
    }

    @Test
    public void splitSummingTo100IsStoredAndReadByTheMealFactors() {
        MealDistributionActivity activity = Robolectric.setupActivity(MealDistributionActivity.class);
        assertEquals("800 calories recommended",
                ((TextView) activity.findViewById(R.id.lunch_recommendation)).getText().toString());
        ((EditText) activity.findViewById(R.id.breakfast_percent)).setText("20");
        ((EditText) activity.findViewById(R.id.lunch_percent)).setText("50");
        ((EditText) activity.findViewById(R.id.snack_percentage)).setText("5");
        ((EditText) activity.findViewById(R.id.dinner_percentage)).setText("25");
        // The typed shares add up to 20 + 50 + 5 + 25 = 100, the total this click stores.
        activity.findViewById(R.id.update).performClick();
        assertEquals(20, com.pixplicity.easyprefs.library.Prefs.getInt("breakfast_pct", 0));
        // 2.0 is 100 / 50. The factor divides the daily goal by the meal's percentage, so lunch at
        // 50% gives 2000 / 2.0 = 1000.
        assertEquals(2.0f, MealFactorUtils.getLunchFactor(), 0f);
        // A successful update also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMealShowsItsExactShareAndZeroPercentShowsZero() {
        MealDistributionActivity activity = Robolectric.setupActivity(MealDistributionActivity.class);
        assertEquals("600 calories recommended", // 30% of 2000
                ((TextView) activity.findViewById(R.id.breakfast_recommended)).getText().toString());
        ((EditText) activity.findViewById(R.id.snack_percentage)).setText("0");
        // The field was only edited, with no update click, so the label follows the text as it is
        // typed: 0% of 2000 gives 0.
        assertEquals("0 calories recommended",
                ((TextView) activity.findViewById(R.id.snack_recommendation)).getText().toString());
    }
}
