/*
 * A Robolectric test of the water timeline. It stores glasses of water for today and for two days
 * ago, sets a goal of 8, and opens WaterGoalTimeLineActivity. It then checks the first rows of the
 * 30-day list: each day's date, the glasses drunk and the goal, and the no-data row shown for a
 * day without a record.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.WaterGoalTimelinePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WaterTimelineTest {

    /**
     * Opened on the same "recipe.db" file the timeline screen reads, once per test instance, and
     * closed after the test.
     */
    private final AppDatabase db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    /**
     * Today minus days, formatted with the given pattern; it is used both for storing dates and
     * for the labels the rows are expected to show.
     */
    private static String daysAgo(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void timelineShowsThirtyDaysWithTheGlassesOfEachDay() {
        // Today holds 3 glasses and two days ago holds 5; yesterday is left without a record.
        db.waterDao().insert(new WaterData(3, daysAgo(0, "yyyy-MM-dd")));
        db.waterDao().insert(new WaterData(5, daysAgo(2, "yyyy-MM-dd")));
        // A goal of 8 glasses, which every row with data shows as "8 Glass".
        Prefs.setWaterGoalValue(ApplicationProvider.getApplicationContext(), 8);

        ActivityController<WaterGoalTimeLineActivity> controller = Robolectric.buildActivity(WaterGoalTimeLineActivity.class);
        WaterGoalTimeLineActivity activity = controller.setup().get();
        // A single looper drain is enough for the list to be filled.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.water_goal_recyclerview);
        // One row for each of the last 30 days, whether or not it has a record.
        assertEquals(30, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A 6000 px tall layout binds at least the first three rows, so their holders can be
        // looked up.
        list.layout(0, 0, 1080, 6000);
        View today = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(daysAgo(0, "dd MMM yyyy"), ((TextView) today.findViewById(R.id.day_name)).getText().toString());
        assertEquals("3 Glass", ((TextView) today.findViewById(R.id.water_consumed)).getText().toString());
        assertEquals("8 Glass", ((TextView) today.findViewById(R.id.water_goal)).getText().toString());
        // A day without a record shows the no-data row.
        View yesterday = list.findViewHolderForAdapterPosition(1).itemView;
        // Yesterday has no record, so its row shows the no-data view and hides the progress
        // layout.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.no_data_found).getVisibility());
        assertEquals(View.GONE, yesterday.findViewById(R.id.progress_layout).getVisibility());
        View twoDaysAgo = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(daysAgo(2, "dd MMM yyyy"), ((TextView) twoDaysAgo.findViewById(R.id.day_name)).getText().toString());
        // The row for two days ago shows its stored 5 glasses.
        assertEquals("5 Glass", ((TextView) twoDaysAgo.findViewById(R.id.water_consumed)).getText().toString());
    }
}
