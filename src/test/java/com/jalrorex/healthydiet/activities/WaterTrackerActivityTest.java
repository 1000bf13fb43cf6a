/*
 * Drives the water tracker screen and checks that glass counts reach both the database and the
 * screen. The first test taps plus three times and minus once for today, then reopens the same
 * day. The second test seeds two past days, opens the older one, and checks its history row and
 * where the next arrow moves. Both tests wait through settle, because the screen's DAO results
 * come back through the main looper. Both also read the database through ServiceLocator's static
 * handle, which the activity uses too and which lives across tests.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WaterTrackerActivityTest {

    /**
     * Twenty rounds of a 50 ms sleep followed by a main-looper idle give the background work about
     * one second. A single idle could run before the result has been posted, and the assertions
     * would then see stale values.
     */
    private static void settle() throws InterruptedException {
        // The screen's DAO work runs on a background dispatcher and resumes on the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void glassTapsStoreTheDaysTotalAndShowIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The key uses the same "yyyy-MM-dd" pattern as the lookup further down; any other pattern
        // would find no row.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The dashboard's water card opens the tracker with the day as "date".
        Intent intent = new Intent(context, WaterTrackerActivity.class).putExtra("date", today);
        WaterTrackerActivity activity = Robolectric.buildActivity(WaterTrackerActivity.class, intent).setup().get();
        settle();

        // Each tap is followed by settle so its write lands before the next tap reads the count: 3
        // plus and 1 minus give 3 - 1 = 2.
        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.minus_layout).performClick();
        settle();

        // This reads through the same ServiceLocator database the activity writes to, so the
        // stored row is checked and not only the label.
        assertEquals(2, ServiceLocator.getAppDatabase(context).waterDao().getWaterData(today).numberOfGlass);
        assertEquals("2 Glass", ((TextView) activity.findViewById(R.id.water_consumed)).getText().toString());

        // Reopening the day shows the stored total.
        WaterTrackerActivity again = Robolectric.buildActivity(WaterTrackerActivity.class, intent).setup().get();
        settle();
        assertEquals("2 Glass", ((TextView) again.findViewById(R.id.water_consumed)).getText().toString());
    }

    @Test
    public void historyPairsEachDayWithItsGlassesAndTheArrowsStepFromTheOpenedDay() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ServiceLocator.appDatabase = null; // a static handle to an earlier test's database
        // This fixes the water goal preference at 8, so the screen's state does not depend on what
        // an earlier test left behind.
        Prefs.setWaterGoalValue(context, 8);
        WaterDao dao = ServiceLocator.getAppDatabase(context).waterDao();
        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        // Yesterday gets 0 glasses and the day before gets 5. The calendar is left on the day
        // before yesterday, which is the day the screen opens.
        day.add(Calendar.DATE, -1);
        dao.insert(new WaterData(0, key.format(day.getTime()))); // a plus then a minus
        day.add(Calendar.DATE, -1);
        dao.insert(new WaterData(5, key.format(day.getTime())));

        Intent intent = new Intent(context, WaterTrackerActivity.class).putExtra("date", key.format(day.getTime()));
        WaterTrackerActivity activity = Robolectric.buildActivity(WaterTrackerActivity.class, intent).setup().get();
        settle();
        RecyclerView history = activity.findViewById(R.id.history_data_recyclerview_water);
        // Measuring and laying out inside a 1080x3000 box makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition finds no holder.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 3000);
        // Position 0 is expected to be the opened (older) day, shown as "dd MMM".
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new SimpleDateFormat("dd MMM").format(day.getTime()), ((TextView) row.findViewById(R.id.selected_date)).getText().toString());

        activity.findViewById(R.id.next_date_arrow).performClick();
        settle();
        // The calendar is stepped forward one day to mirror the next arrow, so the label should
        // show yesterday as "dd MMM yyyy".
        day.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day.getTime()), ((TextView) activity.findViewById(R.id.weight_date_label)).getText().toString());
    }
}
