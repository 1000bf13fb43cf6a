/*
 * Checks the daily diet-plan alarm. setAlarm schedules a day-interval broadcast to
 * DietPlanReceiver that carries today's weekday, and delivering it copies that day's plan meals
 * into the FoodDetail diary. Before each test, seedPlan clears preferences and inserts two meals
 * for today and one for another day. fireAlarm schedules and sends the broadcast, and
 * diaryAfterChain polls the diary while the receiver's background work runs. The tests vary the
 * auto-sync preference and the extras on a pending intent that already exists.
 */
package com.jalrorex.healthydiet.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.reciever.DietPlanReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Job 54: the diet-plan alarm fires DietPlanReceiver, which copies today's plan meals from
 * recipe.db's plan table into the food diary (FoodDetail), stamped with today's date and meal.
 */
@RunWith(RobolectricTestRunner.class)
public class DietPlanAlarmHandlerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * This uses the "recipe.db" file the receiver writes to, so the rows it copies are visible
     * here.
     */
    private final AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db")
            .allowMainThreadQueries().build();
    /**
     * The full weekday name in the default locale is used both for the plan rows and for the
     * "selected_day" extra the alarm must carry.
     */
    private final String dayName = new SimpleDateFormat("EEEE").format(new Date());
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void seedPlan() {
        // Clearing preferences starts each test from the defaults.
        // withAutoSyncOffOnlyBreakfastIsCopied depends on the default auto-sync setting.
        Prefs.getPrefs(context).edit().clear().commit();
        db.dietPlanAndExerciseDao().insert(plan("breakfast_diet", "plan:oats", 310));
        db.dietPlanAndExerciseDao().insert(plan("lunch_diet", "plan:rice", 540));
        // another day's meal stays in the plan
        db.dietPlanAndExerciseDao().insert(plan("breakfast_diet", "plan:other-day", 99));
    }

    @After
    public void close() {
        db.close();
    }

    private DietAndExercisePlan plan(String dietType, String uri, int calories) {
        FoodDetail food = new FoodDetail();
        food.setUri(uri);
        food.setCalories(calories);
        // The "other-day" meal is filed under "NotToday", so a correct copy never brings it into
        // today's diary.
        String day = uri.endsWith("other-day") ? "NotToday" : dayName;
        return new DietAndExercisePlan(day, dietType, "food", null, food, null, null, null);
    }

    /** Sets the alarm, checks it, and delivers its broadcast. */
    private void fireAlarm() throws Exception {
        new DietPlanAlarmHandler().setAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm must repeat daily, so the interval is exactly AlarmManager.INTERVAL_DAY.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DietPlanReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(dayName, intent.getStringExtra("selected_day"));
        // Sending the saved PendingIntent delivers the broadcast to DietPlanReceiver, the way the
        // alarm firing would.
        alarm.operation.send();
    }

    /** Lets the receiver's background reads and writes finish; returns the diary as tag|uri|kcal. */
    private List<String> diaryAfterChain(int expected) throws Exception {
        // Polls up to 200 times at 25 ms, stopping only once at least expected rows exist and more
        // than 40 rounds have passed. For example, if the row for expected = 1 appears in round 3,
        // polling still runs until round 41 (about one second), so late extra rows are caught by
        // the size assertions.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.clear();
            for (FoodDetail f : db.foodDetailDao().findAllFoodItems()) {
                // Each row also carries the date between the tag and the uri, as
                // tag|date|uri|kcal.
                rows.add(f.getTag() + "|" + f.getDate() + "|" + f.getUri() + "|" + f.getCalories());
            }
            if (rows.size() >= expected && i > 40) break;
            Thread.sleep(25);
        }
        // Sorting makes the order independent of the order of writes; the tags share the date
        // prefix, so "$Breakfast" sorts before "$Lunch".
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void alarmCopiesTodaysPlanMealsIntoTheDiary() throws Exception {
        Prefs.setIsAutoSyncEnabled(context, true);
        fireAlarm();
        List<String> rows = diaryAfterChain(2);
        assertEquals(rows.toString(), 2, rows.size());
        // The copied tag is today's date, then "$", then the capitalized meal name. The food's
        // date is today as well.
        assertEquals(today + "$Breakfast|" + today + "|plan:oats|310", rows.get(0));
        assertEquals(today + "$Lunch|" + today + "|plan:rice|540", rows.get(1));
    }

    @Test
    public void withAutoSyncOffOnlyBreakfastIsCopied() throws Exception {
        fireAlarm();
        List<String> rows = diaryAfterChain(1);
        assertEquals(rows.toString(), 1, rows.size());
        assertEquals(today + "$Breakfast|" + today + "|plan:oats|310", rows.get(0));
    }

    @Test
    public void deliveryAfterTheSchedulingDayCopiesTheDeliveryDaysPlan() throws Exception {
        // the alarm was first set on the other day: its daily intent keeps that day's extras
        PendingIntent.getBroadcast(context, 0, new Intent(context, DietPlanReceiver.class)
                .putExtra("selected_day", "NotToday"), PendingIntent.FLAG_IMMUTABLE);
        // An intent with request code 0 and a "NotToday" extra already exists. The receiver must
        // still copy today's breakfast, and with auto sync at its default only the oats row is
        // expected.
        new DietPlanAlarmHandler().setAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        List<String> rows = diaryAfterChain(1);
        assertEquals(rows.toString(), 1, rows.size());
        assertEquals(today + "$Breakfast|" + today + "|plan:oats|310", rows.get(0));
    }
}
