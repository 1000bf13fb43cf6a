/*
 * Drives the dashboard's overflow menu into the diary settings screen, then checks that turning
 * off the water and weight trackers hides those cards on a dashboard built afterwards. Before each
 * test the preferences are cleared and a 2000 kcal goal is stored. The dashboard helper builds a
 * new main activity on each call, so the second call reads whatever the switches wrote. The
 * settings activity is built from the exact intent that the menu item started.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SwitchCompat;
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

/** Job 11: the diary settings the dashboard's overflow menu opens, and their effect on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class FoodDiarySettingsActivityTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();

    @Before
    public void goal() {
        Prefs.getPrefs(ctx).edit().clear().commit();
        Prefs.setDailyCalorieGoalValue(ctx, 2000);
    }

    @After
    public void handler() {
        // Clears the process-wide default uncaught exception handler, so nothing set while the
        // activities ran carries into later tests in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static View dashboard() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Advancing the main looper by two seconds of simulated time runs delayed posts from setup
        // before the fragment's views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void switchingOffWaterAndWeightHidesTheirCardsOnTheDiary() {
        View root = dashboard();
        assertEquals(View.VISIBLE, root.findViewById(R.id.water_frame_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.weight_frame_layout).getVisibility());

        root.findViewById(R.id.more_settings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the edit item, as a tap on that entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        Intent next = shadowOf((android.app.Application) ctx).getNextStartedActivity();
        assertEquals(FoodDiarySettingsActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps any extras the menu put on it.
        FoodDiarySettingsActivity settings = Robolectric.buildActivity(FoodDiarySettingsActivity.class, next).setup().get();
        SwitchCompat water = settings.findViewById(R.id.water_tracker_switch);
        SwitchCompat weight = settings.findViewById(R.id.weight_switch);
        assertEquals(true, water.isChecked());
        assertEquals(true, weight.isChecked());
        // Each click flips a switch from on to off; the preference read right after shows the
        // change is stored at once, before the dashboard is rebuilt.
        water.performClick();
        weight.performClick();
        assertEquals(false, Prefs.isShowWaterTracker(ctx));

        View after = dashboard();
        assertEquals(View.GONE, after.findViewById(R.id.water_frame_layout).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.weight_frame_layout).getVisibility());
    }
}
