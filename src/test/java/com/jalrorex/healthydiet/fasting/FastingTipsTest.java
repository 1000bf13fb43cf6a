/*
 * Follows the fasting tab's two info links: "see all" to the tips list and its detail sheet, and
 * the body-state link to the body-state list. Each link is clicked on the main activity, and the
 * recorded intent is used to build the target activity. Rows are reached by laying out the lists
 * by hand.
 */
package com.jalrorex.healthydiet.fasting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastingTipsTest {

    @Before
    public void clearPrefs() {
        // Starts from an empty preference file so no fast or earlier setting changes what the
        // fasting tab shows.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    /**
     * About a second of 50 ms pauses, idling the main looper each time so that work posted from
     * other threads gets to run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays the list out 8000 px tall so that rows far down get holders; without a layout pass
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fastingHomeOpensTheTipsWithTheirDetailSheetAndTheBodyStates() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the dashboard's own start-up requests
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_fasting);
        settle();

        // main stays alive while the tips screen is built, so its second link is clicked further
        // down without rebuilding it.
        main.findViewById(R.id.see_all).performClick();
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(AllTipsActivity.class.getName(), tips.getComponent().getClassName());
        AllTipsActivity all = Robolectric.buildActivity(AllTipsActivity.class, tips).setup().get();
        settle();
        RecyclerView list = all.findViewById(R.id.recycler_view_info);
        // 14 tips in all; row 2 is the water tip.
        assertEquals(14, list.getAdapter().getItemCount());
        row(list, 2).performClick();
        settle();
        // The row opens its detail as a bottom sheet on the tips screen's own fragment manager.
        Fragment sheet = all.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(InfoBottomSheetFragment.class, sheet.getClass());
        View sheetView = sheet.getView();
        assertEquals("Water in fasting", ((TextView) sheetView.findViewById(R.id.heading)).getText().toString());
        assertEquals("Does water break your fast", ((TextView) sheetView.findViewById(R.id.sub_heading)).getText().toString());

        main.findViewById(R.id.learn_more_about_body_state).performClick();
        Intent states = shadowOf(main).getNextStartedActivity();
        assertEquals(LearnBodyStateActivity.class.getName(), states.getComponent().getClassName());
        LearnBodyStateActivity body = Robolectric.buildActivity(LearnBodyStateActivity.class, states).setup().get();
        settle();
        RecyclerView stateList = body.findViewById(R.id.body_state_recyclerview);
        // Six body states in all; row 3 covers hours 12 to 18.
        assertEquals(6, stateList.getAdapter().getItemCount());
        View ketosis = row(stateList, 3);
        assertEquals("12 - 18 hours", ((TextView) ketosis.findViewById(R.id.hour_detail)).getText().toString());
        assertEquals(body.getString(R.string.partial_ketosis), ((TextView) ketosis.findViewById(R.id.body_state)).getText().toString());
    }
}
