/*
 * Robolectric tests for the custom macro screen, which turns a percentage split of the daily
 * calorie goal into gram goals. Before each test the app's Prefs is cleared and given a 2000 kcal
 * goal and a macros index, so the figures asserted below follow from 2000 kcal. The first test
 * enters through the dashboard's calorie menu and checks that only a split summing to 100 is
 * accepted. The second checks the fat conversion.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/** Job 5: custom macros, reached from the dashboard's calorie menu when the custom split is chosen. */
@RunWith(RobolectricTestRunner.class)
public class CustomMacrosActivityTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();

    @Before
    public void goal() {
        // Clearing first matters because the app's Prefs keeps its values across tests.
        Prefs.getPrefs(ctx).edit().clear().commit();
        Prefs.setDailyCalorieGoalValue(ctx, 2000);
        Prefs.setMacrosIndex(ctx, 6);
    }

    @After
    public void handler() {
        // The default uncaught exception handler is process-wide, so clearing it keeps one
        // installed during a test from carrying into later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aSplitOfAHundredPercentBecomesTheGramGoalsAndOtherSumsAreRefused() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Advances the simulated clock by two seconds so delayed start-up work runs before the
        // fragment's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        root.findViewById(R.id.calorie_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item click is fired through its listener, with the goal item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.goal));
        // The start is recorded on the application, so the intent is read there and not from the
        // activity.
        Intent next = shadowOf((Application) ctx).getNextStartedActivity();
        assertEquals(CustomMacrosActivity.class.getName(), next.getComponent().getClassName());

        CustomMacrosActivity macros = Robolectric.buildActivity(CustomMacrosActivity.class, next).setup().get();
        EditText carb = macros.findViewById(R.id.carb_edit_text);
        EditText protein = macros.findViewById(R.id.protein_edittext);
        EditText fat = macros.findViewById(R.id.fat_edit_text);
        // 50 + 30 + 30 = 110 percent, so create must store nothing: the custom flag stays false
        // and the carbs goal keeps its cleared 0.
        carb.setText("50");
        protein.setText("30");
        fat.setText("30");
        macros.findViewById(R.id.create).performClick();
        assertEquals(false, Prefs.getIsCustomMacrosEnabled(ctx));
        assertEquals(0, Prefs.getDailyCarbsValue(ctx));

        // 50 + 30 + 20 = 100 percent is accepted: 2000 × 0.5 / 4 = 250 g of carbs and 2000 × 0.3 /
        // 4 = 150 g of protein, while the custom carb value keeps the percentage 50.
        fat.setText("20");
        macros.findViewById(R.id.create).performClick();
        assertEquals(250, Prefs.getDailyCarbsValue(ctx)); // 50% of 2000 kcal at 4 kcal/g
        assertEquals(150, Prefs.getDailyProteinValue(ctx));
        assertEquals(50, Prefs.getCustomCarbValue(ctx));
        assertTrue(Prefs.getIsCustomMacrosEnabled(ctx));
        // On success the screen finishes and starts the dashboard again.
        assertTrue(macros.isFinishing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(macros).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFatGoalCountsNineKcalPerGram() {
        // Built without an intent, the screen still uses the 2000 kcal goal set before the test.
        CustomMacrosActivity macros = Robolectric.buildActivity(CustomMacrosActivity.class).setup().get();
        ((EditText) macros.findViewById(R.id.carb_edit_text)).setText("50");
        ((EditText) macros.findViewById(R.id.protein_edittext)).setText("20");
        ((EditText) macros.findViewById(R.id.fat_edit_text)).setText("30");
        macros.findViewById(R.id.create).performClick();
        // 600 / 9 is 66.67, stored as 66: the gram goal is truncated, not rounded.
        assertEquals(66, Prefs.getDailyFatValue(ctx)); // 30% of 2000 kcal is 600 kcal, at 9 kcal/g
    }
}
