/*
 * Checks two inputs to scheduling. StepsSaverAlarm must set its next alarm at 23:50 and target
 * StepsSaverReceiver. ReminderHelper's default reminder list must hold four enabled items whose
 * alarm ids all differ and whose stored time text starts with the same hour that getHour returns;
 * the first item of the disabled list must be off.
 */
package com.jalrorex.healthydiet.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.helpers.ReminderHelper;
import com.jalrorex.healthydiet.model.ReminderItem;
import com.jalrorex.healthydiet.reciever.StepsSaverReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepsSaverAlarmTest {

    @Test
    public void stepsSaverAlarmFiresStepsSaverReceiverAtTenToMidnight() {
        Context context = ApplicationProvider.getApplicationContext();
        new StepsSaverAlarm().setAlarm(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger time is read back as a local calendar, and only hour and minute are checked,
        // not the day.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(50, at.get(Calendar.MINUTE));
        // The PendingIntent's saved intent is inspected without sending it.
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        Intent intent = pending.getSavedIntent();
        assertEquals(StepsSaverReceiver.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void defaultRemindersHaveOwnAlarmIdsAndParsableTimes() {
        List<ReminderItem> reminders = ReminderHelper.getDefaultReminderList();
        assertEquals(4, reminders.size());
        Set<Integer> ids = new HashSet<>();
        for (ReminderItem item : reminders) {
            // The alarm id is the PendingIntent request code: equal ids would overwrite each other.
            ids.add(item.getAlarmId());
            assertEquals(true, item.isEnabled);
            // Receivers parse "hh:mm a" and schedule at its hour.
            String hour = item.timeSelected.split(":")[0];
            assertEquals(item.getHour(), Integer.parseInt(hour));
        }
        // Four distinct ids from four items means no two reminders share a request code.
        assertEquals(4, ids.size());
        assertEquals(false, ReminderHelper.getDefaultReminderListDisabled().get(0).isEnabled);
    }
}
