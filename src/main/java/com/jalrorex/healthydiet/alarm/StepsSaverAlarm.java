package com.jalrorex.healthydiet.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrorex.healthydiet.reciever.StepsSaverReceiver;

import java.util.Calendar;

public class StepsSaverAlarm {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Set the alarm to start at 11:50 p.m.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        // Seconds and milliseconds keep the current values, because only hour and minute are set.
        calendar.set(Calendar.MINUTE, 50);

        // With setInexactRepeating(), you have to use one of the AlarmManager interval
        // constants--in this case, AlarmManager.INTERVAL_DAY.
        Intent intent = new Intent(context, StepsSaverReceiver.class);
        // Request code 5 keeps this PendingIntent separate from others for the same receiver with
        // different codes.
        alarmIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_IMMUTABLE);

        // Below API 19 this is a one-shot alarm.
        if (Build.VERSION.SDK_INT < 19) {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent );
        } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // From API 19 to 22 the alarm repeats daily but may drift.
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the alarm works in idle and is exact when allowed, but it is one-shot:
            // no repeat is set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmMgr.canScheduleExactAlarms()) {
                alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            } else {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            }
        }
    }
}
