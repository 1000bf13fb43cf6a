/*
 * Exercises the fasting timer on the main screen's fasting tab: the quick start button, the stop
 * confirmation and the start-time editor. Starting or stopping a fast writes the window to
 * easyprefs and restarts NewMainActivity. openFastingTab is then called again with the captured
 * restart intent, to reach the screen as the user would see it next. Each test begins from an
 * emptied preference file.
 */
package com.jalrorex.healthydiet.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.gson.Gson;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastingTimerTest {

    @Before
    public void clearPrefs() {
        // Clears every stored key so each test starts with no fast running.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    /**
     * With a null intent it launches the activity fresh and selects the fasting tab by hand; with
     * an intent it relaunches from that intent and leaves the choice of tab to the activity.
     */
    static NewMainActivity openFastingTab(Intent intent) {
        NewMainActivity main = (intent == null ? Robolectric.buildActivity(NewMainActivity.class)
                : Robolectric.buildActivity(NewMainActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the start-up intents so that the next getNextStartedActivity() returns one caused
        // by the test.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the dashboard's own start-up requests
        }
        if (intent == null) // a restart from the fasting screens opens the fasting tab itself
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_fasting);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startingAFastSetsASixteenHourWindowAndStoppingItSoonEndsIt() {
        NewMainActivity main = openFastingTab(null);
        // Read before the click so the stored start can be checked to be no earlier than this.
        long now = ShadowSystem.currentTimeMillis();
        main.findViewById(R.id.start_fasting).performClick();

        assertTrue(Prefs.getBoolean("is_fasting_ongoing", false));
        // Quick start uses a 16-hour window: end − start = 57,600,000 ms.
        assertEquals(16 * 3600_000L, Prefs.getLong("end_time", 0) - Prefs.getLong("start_time", 0));
        assertTrue(Prefs.getLong("start_time", 0) >= now);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), restart.getComponent().getClassName());
        // The tab finishes its activity after starting the restart, so this instance is not used
        // again.
        assertTrue(main.isFinishing());

        NewMainActivity again = openFastingTab(restart);
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FastingHomeFragment);
        assertFalse(again.findViewById(R.id.start_first_fasting).isShown());
        // A transparent text colour keeps the arc from drawing its raw number.
        assertEquals(Color.TRANSPARENT, ((ArcProgress) again.findViewById(R.id.arc_progress)).getTextColor()); // no raw value drawn
        assertEquals("16:08", ((TextView) again.findViewById(R.id.fasting_type)).getText().toString());

        // Stop it at once: under an hour, so the fast is dropped as ended without a save screen.
        again.findViewById(R.id.end_fasting).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView msg = confirm.findViewById(R.id.sub_msg);
        // The fast is under an hour old, so the dialog shows the ending_very_soon message.
        assertEquals(again.getString(R.string.ending_very_soon), msg.getText().toString());
        confirm.findViewById(R.id.yes_btn).performClick();
        // Each default is the opposite of the expected value (true here, −1 below), so each
        // assertion proves that the key was written and not merely absent.
        assertFalse(Prefs.getBoolean("is_fasting_ongoing", true));
        assertTrue(Prefs.getBoolean("is_fasting_end", false));
        assertEquals(0L, Prefs.getLong("start_time", -1));
        assertEquals(NewMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startingAFastBeforeAnyNotificationModelIsSavedStillStartsIt() {
        NewMainActivity main = openFastingTab(null);
        // Removed after the tab opens and before the click, so the start path has to cope with the
        // key being missing.
        Prefs.remove("fasti_modal"); // first use: no notification model stored yet
        main.findViewById(R.id.start_fasting).performClick();

        assertTrue(Prefs.getBoolean("is_fasting_ongoing", false));
        assertEquals(NewMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void movingTheStartOfAQuickStartedFastKeepsTheNotificationsSixteenHourWindow() {
        NewMainActivity main = openFastingTab(null);
        main.findViewById(R.id.start_fasting).performClick();
        NewMainActivity again = openFastingTab(shadowOf(main).getNextStartedActivity());
        again.findViewById(R.id.edit_start_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = again.getSupportFragmentManager().getFragments();
        // The editor is the most recently added fragment; pressing its save without changing the
        // time keeps the start as it was.
        shown.get(shown.size() - 1).getView().findViewById(R.id.save).performClick();

        // Both the timer prefs and the notification model read from "fasti_modal" are expected to
        // still span 16 h after the edit.
        FastingNotiModal modal = new Gson().fromJson(Prefs.getString("fasti_modal", ""), FastingNotiModal.class);
        assertEquals(16 * 3600_000L, Prefs.getLong("end_time", 0) - Prefs.getLong("start_time", 0));
        assertEquals(16 * 3600_000L, modal.getEnd_time() - modal.getStart_time());
    }
}
