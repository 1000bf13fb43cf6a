/*
 * Robolectric tests for meal reminders. The tests cover the reminders screen, the boot broadcast
 * and ReminderReceiver, with alarms checked through Robolectric's ShadowAlarmManager.
 * `armedByHour` reads each scheduled alarm's saved intent and keys it by its "hour" extra.
 * Reminders are stored as a JSON list under "reminder_list", and "reminder_setted" decides whether
 * an open counts as a first visit. Each test begins with exact alarms allowed; the last test turns
 * that off for itself.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.ReminderItem;
import com.jalrorex.healthydiet.reciever.ReminderReceiver;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MealRemindersTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final AlarmManager alarms = context.getSystemService(AlarmManager.class);

    @Before
    public void exactAlarmsAllowed() {
        // Exact alarms must be allowed for anything to be armed, as the last test shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /**
     * Keys each armed alarm by its "hour" extra, or -1 when absent. Two alarms with the same hour
     * would collapse into one entry, so the map's size counts distinct hours.
     */
    private Map<Integer, Intent> armedByHour() {
        Map<Integer, Intent> byHour = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            byHour.put(intent.getIntExtra("hour", -1), intent);
        }
        return byHour;
    }

    @Test
    public void updateArmsTheEnabledMealsAndKeepsTheList() {
        // With this flag set, the open is not a first visit, which would arm every row on its own.
        Prefs.putBoolean("reminder_setted", true);
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
        rows.measure(0, 0);
        // A 4000-pixel height lays out all four rows as children, so `getChildAt(3)` is the snack
        // row.
        rows.layout(0, 0, 1080, 4000);
        // The default rows are breakfast 10:30 AM, lunch 03:30 PM, dinner 09:30 PM, snack 05:30 PM; snack off.
        ((Switch) rows.getChildAt(3).findViewById(R.id.switch_btn)).setChecked(false);

        activity.findViewById(R.id.update).performClick();

        Map<Integer, Intent> armed = armedByHour();
        // Only the three enabled meals are armed, at hours 10, 15 and 21.
        assertEquals(3, armed.size());
        assertEquals(30, armed.get(10).getIntExtra("minutes", -1));
        // 140 is breakfast's request code; lunch is 141 and snack is 143 in the other tests.
        assertEquals(140, armed.get(10).getIntExtra("request_code", -1));
        assertTrue(armed.containsKey(15) && armed.containsKey(21));
        assertEquals(ReminderReceiver.class.getName(), armed.get(21).getComponent().getClassName());
        // The switched-off snack stays in the stored list with `isEnabled` false rather than being
        // dropped.
        assertTrue(Prefs.getString("reminder_list", "").contains("\"isEnabled\":false"));

        // Breakfast turned off later: its armed alarm is cancelled.
        ((Switch) rows.getChildAt(0).findViewById(R.id.switch_btn)).setChecked(false);
        activity.findViewById(R.id.update).performClick();
        // Switching breakfast off and updating again cancels its alarm, taking the count from 3 to
        // 2.
        assertEquals(2, armedByHour().size());
    }

    @Test
    public void updateKeepsEveryReminderOfAScrolledList() {
        Prefs.putBoolean("reminder_setted", true);
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
        // After scrolling, fewer than four rows are attached. The update must still save and arm
        // all four from the list data, not from the visible views.
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getChildCount() < 4);

        activity.findViewById(R.id.update).performClick();

        List<ReminderItem> saved = new Gson().fromJson(Prefs.getString("reminder_list", ""),
                new TypeToken<List<ReminderItem>>() {}.getType());
        assertEquals(4, saved.size());
        assertEquals("Snack", saved.get(3).getTitle());
        // 143 is the fourth row's alarm id.
        assertEquals(143, saved.get(3).getAlarmId());
        assertEquals(4, armedByHour().size());
    }

    @Test
    public void updateUnderAnotherLanguageArmsTheMealsAtTheirNextTime() {
        Locale before = Locale.getDefault();
        // This changes the JVM-wide default locale, so the `finally` block restores it for later
        // tests.
        Locale.setDefault(Locale.JAPAN);
        try {
            Prefs.putBoolean("reminder_setted", true);
            RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);
            ((Switch) rows.getChildAt(3).findViewById(R.id.switch_btn)).setChecked(false);

            activity.findViewById(R.id.update).performClick();

            List<ShadowAlarmManager.ScheduledAlarm> armed = shadowOf(alarms).getScheduledAlarms();
            assertEquals(3, armed.size());
            long now = System.currentTimeMillis();
            for (ShadowAlarmManager.ScheduledAlarm alarm : armed) {
                // Breakfast at 10:30 seen at noon is armed for tomorrow, not for the past.
                assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24L * 60 * 60 * 1000);
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void firstVisitArmsTheShownRemindersAndKeepsThem() {
        // With both keys removed, opening the screen counts as a first visit.
        Prefs.remove("reminder_setted");
        Prefs.remove("reminder_list");
        Robolectric.buildActivity(RemindersActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // All four default rows are armed without any update click.
        assertEquals(4, armedByHour().size());
        assertTrue(Prefs.getString("reminder_list", "").contains("Breakfast"));
    }

    @Test
    public void bootArmsTheStoredRemindersAgainAndTheScreenListsThem() {
        Prefs.putBoolean("reminder_setted", true);
        // The stored hour is 3 with "03:30 PM", yet the alarm below is keyed at 15, so the armed
        // hour follows the PM time rather than the hour field alone.
        Prefs.putString("reminder_list", "[{\"title\":\"Lunch\",\"isEnabled\":true,\"timeSelected\":\"03:30 PM\","
                + "\"hour\":3,\"minute\":30,\"alarmId\":141,\"desc\":\"Log your lunch\"}]");
        // Idling after the broadcast lets the boot handling re-arm the stored list.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(141, armedByHour().get(15).getIntExtra("request_code", -1));

        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // One stored reminder gives one row, not the four defaults.
        assertEquals(1, rows.getChildCount());
        assertEquals("Lunch", ((TextView) rows.getChildAt(0).findViewById(R.id.item)).getText().toString());
    }

    /** After the exact-alarm permission change cleared reminder_setted, a boot keeps and re-arms the stored list. */
    @Test
    public void bootAfterTheExactAlarmChangeKeepsTheStoredReminders() {
        Prefs.putBoolean("reminder_setted", false);
        Prefs.putString("reminder_list", "[{\"title\":\"Lunch\",\"isEnabled\":true,\"timeSelected\":\"03:30 PM\","
                + "\"hour\":3,\"minute\":30,\"alarmId\":141,\"desc\":\"Log your lunch\"}]");
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored list survives the boot and is not replaced by defaults.
        assertTrue(Prefs.getString("reminder_list", "").contains("Lunch"));
        assertEquals(141, armedByHour().get(15).getIntExtra("request_code", -1));
    }

    @Test
    public void aReminderSwitchedOnOpensItsTimePicker() {
        Prefs.putBoolean("reminder_setted", true);
        Prefs.putString("reminder_list", "[{\"title\":\"Lunch\",\"isEnabled\":false,\"timeSelected\":\"03:30 PM\","
                + "\"hour\":3,\"minute\":30,\"alarmId\":141,\"desc\":\"Log your lunch\"}]");
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        ((Switch) rows.getChildAt(0).findViewById(R.id.switch_btn)).setChecked(true);

        // The `percent` view of a row that is switched on opens a TimePickerDialog.
        rows.getChildAt(0).findViewById(R.id.percent).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    @Test
    public void firedReminderArmsItselfForTheNextDay() {
        // The fired alarm carries lunch at 15:30 with request code 141. `onReceive` is called
        // directly below, without a broadcast.
        Intent fired = new Intent(context, ReminderReceiver.class).setAction("android.alarm.receiver1")
                .putExtra("message", "Log your lunch").putExtra("request_code", 141)
                .putExtra("hour", 15).putExtra("minutes", 30);
        new ReminderReceiver().onReceive(context, fired);

        List<ShadowAlarmManager.ScheduledAlarm> next = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, next.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.get(0).triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // `DAY_OF_YEAR` is compared with tomorrow's, so the next alarm lands one day later at
        // 15:30.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals("Log your lunch", shadowOf(next.get(0).operation).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void withoutExactAlarmPermissionNothingIsArmed() {
        // With the permission off, the receiver schedules nothing, even for an intent with a valid
        // hour and minutes.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        new ReminderReceiver().onReceive(context, new Intent(context, ReminderReceiver.class)
                .putExtra("hour", 15).putExtra("minutes", 30));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
