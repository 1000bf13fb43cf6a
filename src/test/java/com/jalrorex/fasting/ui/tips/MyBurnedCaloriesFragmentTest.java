/*
 * Seeds the two database files the Burned tab reads, then attaches MyBurnedCaloriesFragment to a
 * bare FragmentActivity. The seed is today's 4000 steps, today's 120 kcal workout and a 90 kcal
 * workout two days back. The test polls until the tab's list gets its adapter, lays the list out
 * so every row has a view holder, and reads each day's calorie text and the average line. Dates
 * are written as yyyy-MM-dd for storage and compared as dd MMM on screen, and the newest day comes
 * first.
 */
package com.jalrorex.fasting.ui.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ManualStepsDb;
import com.jalrorex.healthydiet.model.ManualSteps;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The "Burned" progress tab: each of the last 7 days burns its logged steps and workouts. */
@RunWith(RobolectricTestRunner.class)
public class MyBurnedCaloriesFragmentTest {

    /**
     * These use the named files recipe.db and manual_steps.db rather than in-memory databases, so
     * the fragment, opening the same names, sees the seeded rows.
     */
    private final AppDatabase db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
    private final ManualStepsDb stepsDb = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), ManualStepsDb.class, "manual_steps.db").allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
        stepsDb.close();
    }

    /**
     * Gives the date the given number of days before today as text in the given pattern, so the
     * test works whatever day it runs.
     */
    private static String daysAgo(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void lastSevenDaysAddStepAndWorkoutCalories() throws InterruptedException {
        ManualSteps steps = new ManualSteps();
        steps.setDate(daysAgo(0, "yyyy-MM-dd"));
        steps.setSteps(4000);
        stepsDb.manualStepsDao().insert(steps);
        StepsAndExerciseData workout = new StepsAndExerciseData();
        workout.setDate(daysAgo(0, "yyyy-MM-dd"));
        workout.setExercise("Running");
        workout.setExerciseType("Workout");
        workout.setCalorie(120);
        db.stepsDao().insert(workout);
        StepsAndExerciseData older = new StepsAndExerciseData();
        // Two days back means list row 2, because row 0 is today.
        older.setDate(daysAgo(2, "yyyy-MM-dd"));
        older.setExercise("Cycling");
        older.setExerciseType("Workout");
        older.setCalorie(90);
        db.stepsDao().insert(older);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyBurnedCaloriesFragment tab = new MyBurnedCaloriesFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookup just
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = host.findViewById(R.id.steps_goal_recyclerview);
        // The adapter is set after a background load. The loop polls up to 200 times at 10 ms,
        // about 2 s, draining main-thread posts each time.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(list.getAdapter());
        // There is one row for each of the last 7 days, including days with nothing logged.
        assertEquals(7, list.getAdapter().getItemCount());
        // A tall layout makes all seven rows bind; findViewHolderForAdapterPosition gives null for
        // rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        // Newest day first: 4000 steps burn 180 kcal, plus the 120 kcal workout.
        assertEquals(daysAgo(0, "dd MMM"), text(list, 0, R.id.day_name));
        assertEquals("300", text(list, 0, R.id.water_consumed));
        // Yesterday has no steps and no workout, so it shows 0.
        assertEquals("0", text(list, 1, R.id.water_consumed));
        assertEquals("90", text(list, 2, R.id.water_consumed));
        // (300 + 90) / 7 days
        assertEquals("Average: 55 kcal", ((TextView) host.findViewById(R.id.avg_steps_taken)).getText().toString());
    }

    /**
     * Returns the text of one view inside the row at a position. It needs the layout above,
     * otherwise the holder lookup is null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
