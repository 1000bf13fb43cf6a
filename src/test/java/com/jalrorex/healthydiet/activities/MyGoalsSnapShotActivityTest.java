/*
 * Robolectric tests seed today's food and water rows into the file database "recipe.db" and open
 * the dashboard. They tap its goals snapshot entry and open MyGoalsSnapShotActivity with the
 * intent that tap started. The snapshot's consumed amounts and percentages are then checked
 * against goals written to Prefs before each test. goals() also nulls ServiceLocator's database
 * fields so the screens open their own handles in this test. The second test opens the snapshot
 * directly and checks that its water goal editor refuses 2.5 and keeps the old goal.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** Job 6: the day's goals snapshot the dashboard opens, with what was eaten and drunk against the goals. */
@RunWith(RobolectricTestRunner.class)
public class MyGoalsSnapShotActivityTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * This handle is on a named file, not in memory, so rows inserted here on the test thread are
     * in that file when the screens open the same name.
     */
    private final AppDatabase db = Room.databaseBuilder(ctx, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @Before
    public void goals() {
        // Clearing the app's Prefs first keeps goals and units from earlier tests out of this one.
        Prefs.getPrefs(ctx).edit().clear().commit();
        // The screen opens its databases through ServiceLocator's static fields, which outlive a test.
        com.jalrorex.healthydiet.utils.ServiceLocator.appDatabase = null;
        com.jalrorex.healthydiet.utils.ServiceLocator.manualStepsDatabase = null;
        // These goals fix the expected percentages: 500 of 2000 kcal is 25%, 20 of 100 g protein
        // is 20%, and 4 of 8 glasses is 50%.
        Prefs.setDailyCalorieGoalValue(ctx, 2000);
        Prefs.setDailyProtienGoalValue(ctx, 100);
        Prefs.setDailyCarbsGoalValue(ctx, 250);
        Prefs.setDailyFatGoalValue(ctx, 50);
        Prefs.setDailyStepsGoalValue(ctx, 10000);
        Prefs.setDailyWorkoutGoalValue(ctx, 300);
        Prefs.setWaterGoalValue(ctx, 8);
    }

    @After
    public void close() {
        db.close();
        // Resetting the JVM-wide default handler keeps any handler set while the screens ran from
        // staying on for later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theSnapshotOfTodayShowsTheEatenCaloriesMacrosAndWaterAgainstTheGoals() throws InterruptedException {
        // The date string comes from the device clock in yyyy-MM-dd form. It is used for the food
        // row's date and tag, for the water row, and as the expected "selected_date" extra.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        FoodDetail row = new FoodDetail();
        // The assertions below expect 500 kcal, 20 g protein and 50 g carbs from these constructor
        // values.
        row.customFood = new CustomFood("Oats", 500, "1 bowl", "5", "20", "50");
        row.date = day;
        // The tag joins the date and the meal name with "$".
        row.tag = day + "$Breakfast";
        db.foodDetailDao().insert(row);
        // Four glasses, shown below as "4 Glass" and as 50% of the goal of 8.
        db.waterDao().insert(new WaterData(4, day));

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Two seconds of looper time let the dashboard fragment finish its delayed work before its
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        root.findViewById(R.id.goals_snapshot).performClick();
        // The started intent is read from the application's shadow, and it must carry today's
        // date.
        Intent next = shadowOf((Application) ctx).getNextStartedActivity();
        assertEquals(day, next.getStringExtra("selected_date"));

        MyGoalsSnapShotActivity snapshot = Robolectric.buildActivity(MyGoalsSnapShotActivity.class, next).setup().get();
        // This loop polls up to 100 rounds of a 50 ms sleep plus one second of looper time each.
        // It stops as soon as the calorie text reads "500 kcal", so results that arrive from
        // background threads have time to land.
        for (int i = 0; i < 100 && !"500 kcal".equals(text(snapshot, R.id.calorie_consumed_textview)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("500 kcal", text(snapshot, R.id.calorie_consumed_textview));
        assertEquals("25%", text(snapshot, R.id.calorie_percentage));
        assertEquals("20 g", text(snapshot, R.id.protein_consumed_textview));
        assertEquals("20%", text(snapshot, R.id.protein_percentage_textview));
        assertEquals("50 g", text(snapshot, R.id.carb_consumed_textview));
        assertEquals("4 Glass", text(snapshot, R.id.water_consumed_textview));
        assertEquals("50%", text(snapshot, R.id.water_percentage_textview));
    }

    /** A water goal typed as 2.5 on the snapshot's goal editor is refused with a message. */
    @Test
    public void aWaterGoalThatIsNotAWholeNumberIsRefused() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        MyGoalsSnapShotActivity snapshot = Robolectric.buildActivity(MyGoalsSnapShotActivity.class,
                new Intent(ctx, MyGoalsSnapShotActivity.class).putExtra("selected_date", day)).setup().get();
        // The edit button opens a dialog. Tapping its water goal row opens a second dialog, which
        // is why the latest dialog is fetched again.
        snapshot.findViewById(R.id.edit_water_steps_burned).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.water_goal_layout).performClick();
        Dialog goal = ShadowDialog.getLatestDialog();
        ((EditText) goal.findViewById(R.id.water_goal_edit)).setText("2.5");
        goal.findViewById(R.id.save_water_goal).performClick();
        // 2.5 gets the same message as zero or empty, and the goal keeps the value 8 set in
        // goals().
        assertEquals("Water goal must not be zero or empty", ShadowToast.getTextOfLatestToast());
        assertEquals(8, Prefs.getWaterGoalValue(ctx));
    }
}
