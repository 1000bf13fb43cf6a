/*
 * Walks from the main screen's daily-fasting tab to a plan's detail screen and presses its start
 * button. This is done once for a plan that starts and once for a plan that shows the unlock sheet
 * instead. The intent recorded from the list click is reused to build PlanDetailActivity, because
 * Robolectric records started activities rather than launching them. Results are read from the
 * easyprefs keys the fasting timer uses.
 */
package com.jalrorex.healthydiet.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastingPlanTest {

    @Before
    public void clearPrefs() {
        // Empties the app's preference file before each test, with commit() writing at once, so no
        // fast, plan or purchase state from an earlier test carries in.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    /**
     * Gives background work about a second (20 × 50 ms), idling the main looper after each pause
     * so posted results run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickingTheFourteenHourPlanShowsItsDetailAndStartsItsWindow() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle();
        // Each getNextStartedActivity() call removes one recorded intent, so this empty loop
        // discards everything the dashboard started at launch and leaves only intents caused by
        // the test.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the dashboard's own start-up requests
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_daily_fasting);
        settle();

        RecyclerView beginner = main.findViewById(R.id.recycler_view_beginner);
        // The beginner list holds four plans; position 1 is the 14:10 plan.
        assertEquals(4, beginner.getAdapter().getItemCount());
        beginner.measure(0, 0);
        beginner.layout(0, 0, 1080, 2000);
        beginner.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());

        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, detail).setup().get();
        assertEquals("14:10", ((TextView) plan.findViewById(R.id.title_text_view)).getText().toString());
        // The expected window is built from the detail screen's own calendar rather than from the
        // clock, so the check does not depend on when the click happens.
        long start = plan.calender.getTimeInMillis();
        plan.findViewById(R.id.start).performClick();

        assertTrue(Prefs.getBoolean("is_fasting_ongoing", false));
        assertEquals(start, Prefs.getLong("start_time", 0));
        // The end lies 14 h after the start, that is start + 50,400,000 ms.
        assertEquals(start + 14 * 3600_000L, Prefs.getLong("end_time", 0));
        // The chosen plan is stored as a serialized model; finding its name in that string is
        // enough to show that the 14:10 plan was kept.
        assertTrue(Prefs.getString("saved_fasting_model", "").contains("14:10"));
        assertEquals(NewMainActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProPlanOnAnUnpaidAppOffersTheUnlockSheetAndStartsNoFast() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the dashboard's own start-up requests
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_daily_fasting);
        settle();
        RecyclerView intermediate = main.findViewById(R.id.recycler_view_intermitaite);
        intermediate.measure(0, 0);
        intermediate.layout(0, 0, 1080, 2000);
        intermediate.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();

        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, detail).setup().get();
        assertEquals("17:07", ((TextView) plan.findViewById(R.id.title_text_view)).getText().toString());
        plan.findViewById(R.id.start).performClick();
        // The sheet is shown through a fragment transaction, which only runs once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(com.jalrorex.healthydiet.fragments.UnlockFastingStatsBottomSheet.class,
                plan.getSupportFragmentManager().getFragments().get(0).getClass());
        assertFalse(Prefs.getBoolean("is_fasting_ongoing", false));
        // 0 is also the default here, so together with the null next activity below this shows
        // that nothing was started.
        assertEquals(0L, Prefs.getLong("start_time", 0));
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
