/*
 * Robolectric tests for body measurement timelines. The first test builds the timeline screen from
 * a JSON list of waist entries and deletes one row. The other two open measurements from the
 * dashboard's weight card: one switches to the Waist tab and follows its update button, the other
 * checks the current weight label. Each test gets a fresh Room handle to "newmeasurement.db" that
 * is closed afterwards. The dashboard tests first reset the static handle in ServiceLocator and
 * the preferences.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.NewMeasurementDb;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.Locale;

import measurement.BodyMeasurement;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTimelineTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own handle, closed in `close`.
     */
    private final NewMeasurementDb db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), NewMeasurementDb.class, "newmeasurement.db").allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    /**
     * Stores one waist entry in cm. Dates are written as day-month-year, so "01-03-2024" shows as
     * "01 Mar 2024".
     */
    private void log(float value, String date) {
        NewMeasurement m = new NewMeasurement();
        m.setValue(value);
        m.setDate(date);
        m.setUnit("cm");
        m.setTag("Waist");
        db.newMeasurementDao().insert(m);
    }

    @Test
    public void waistTimelineListsTheLoggedValuesAndDeletesOne() throws InterruptedException {
        // A US locale fixes the month names and the decimal point in the checked texts.
        Locale.setDefault(Locale.US);
        log(82.5f, "01-03-2024");
        log(81f, "08-03-2024");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MeasurementTimeLineActivity.class)
                .putExtra("tag", "Waist")
                .putExtra("list", new Gson().toJson(db.newMeasurementDao().findMeasurementWithTag("Waist")));
        ActivityController<MeasurementTimeLineActivity> controller = Robolectric.buildActivity(MeasurementTimeLineActivity.class, start);
        MeasurementTimeLineActivity activity = controller.setup().get();

        RecyclerView list = activity.findViewById(R.id.measurement_timeline_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // 82.5 is shown with two decimals plus the unit, as "82.50 cm".
        assertEquals("82.50 cm", ((TextView) first.itemView.findViewById(R.id.value)).getText().toString());
        assertEquals("01 Mar 2024", ((TextView) first.itemView.findViewById(R.id.date)).getText().toString());

        first.itemView.findViewById(R.id.delete).performClick();
        // The delete runs on the io scheduler and comes back to the main thread.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining database row is the 81 cm entry, so the delete removed the tapped first
        // row.
        assertEquals(1, db.newMeasurementDao().findMeasurementWithTag("Waist").size());
        assertEquals(81f, db.newMeasurementDao().findMeasurementWithTag("Waist").get(0).getValue(), 0.001f);
    }

    @Test
    public void waistTabShowsTheWaistTimelineAndUpdateOpensTheWaistTracker() throws InterruptedException {
        Locale.setDefault(Locale.US);
        ServiceLocator.newMeasurementDatabase = null; // a static handle to an earlier test's database
        Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
        // The dashboard is given a calorie goal before it opens.
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);
        log(82.5f, "01-03-2024");
        // The dashboard's weight card opens the measurements on the Weight tab.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.track_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The container's fragment is now the measurements screen, not the dashboard.
        View body = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(body.isClickable() && body.getBackground().getAlpha() == 255); // covers the dashboard it is added over
        TabLayout tabs = body.findViewById(R.id.measurement_tab_layout);
        // Tabs are matched by label, so the Waist tab is found wherever it sits.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Waist".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        RecyclerView timeline = body.findViewById(R.id.measurement_timeline_recyclerview);
        // Waits both for the adapter to be set and for the single waist entry to load.
        for (int i = 0; i < 100 && (timeline.getAdapter() == null || timeline.getAdapter().getItemCount() != 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, timeline.getAdapter().getItemCount());

        body.findViewById(R.id.update_measurement).performClick();
        // The update button opens the tracker with the selected tab's tag, here "Waist".
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeasurementTrackerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Waist", next.getStringExtra("tag"));
    }

    @Test
    public void weightLabelShowsTheLatestWeightWhenNewestFirstIsOn() throws InterruptedException {
        Locale.setDefault(Locale.US);
        ServiceLocator.newMeasurementDatabase = null; // a static handle to an earlier test's database
        Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);
        com.pixplicity.easyprefs.library.Prefs.putBoolean("show_weight_desc", true); // set by the start's "Get started"
        for (float value : new float[] {80f, 78f}) { // logged on the 1st, then on the 8th
            BodyMeasurement m = new BodyMeasurement();
            m.setValue(value);
            m.setDate(value == 80f ? "01-03-2024" : "08-03-2024");
            m.setUnit("kg");
            m.setTag("Weight");
            // The two times are 604,800,000 ms apart, seven days, matching the 1st and 8th dates.
            m.setTime(new Date(value == 80f ? 1709251200000L : 1709856000000L));
            // Inserted through ServiceLocator so the dashboard reads the same database handle.
            ServiceLocator.getNewMeasurementDatabase(ApplicationProvider.getApplicationContext()).measurementDao().insert(m);
        }
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.track_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.current_weight_label);
        // Waits until the label shows a value in kg, or gives up after 100 rounds.
        for (int i = 0; i < 100 && !label.getText().toString().endsWith(" kg"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With newest first on, the label shows the later 78 kg entry rather than 80.
        assertEquals("78.00 kg", label.getText().toString());
    }
}
