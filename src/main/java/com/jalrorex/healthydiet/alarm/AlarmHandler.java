/*
 * Schedules and cancels reminder broadcasts to ReminderReceiver through AlarmManager. Both
 * scheduling methods build the same intent, carrying the message, request code, hour and minute as
 * extras. They differ only in the first fire time: the next occurrence of that time, or that time
 * on the following day. The request code identifies each reminder, so scheduling again with the
 * same code replaces the earlier alarm, and cancelAlarm with that code removes it. On Android 12
 * and later, nothing is scheduled when exact alarms are not permitted.
 */
package com.jalrorex.healthydiet.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrorex.healthydiet.reciever.ReminderReceiver;

import java.util.Calendar;

public class AlarmHandler {
    private AlarmManager alarmMgr;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
     */
    public static final long ONE_DAY_INTERVAL = 24*60*60*1000;

    /**
     * Only hour and minute are set, so seconds and milliseconds stay at the current values. A time
     * already past today moves to the same time tomorrow.
     */
    public void setNewAlarm(Context context, int hour, int mins, String message, int requestCode){
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class);
        // The action is part of the intent identity, so cancelAlarm must use the same action and
        // receiver class for its PendingIntent to match this one.
        intent.setAction("android.alarm.receiver1");
        // Extras are not part of PendingIntent matching; FLAG_UPDATE_CURRENT below overwrites the
        // extras of an existing match with these.
        intent.putExtra("message", message);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("hour", hour);
        intent.putExtra("minutes", mins);

        // When the request code and intent match an earlier call, the same PendingIntent comes
        // back and AlarmManager replaces the alarm set with it, so each code holds at most one
        // pending reminder.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Set the alarm to start today at the given time
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, mins);
        // Example at 14:30: hour 9, mins 0 gives today 09:00, which is past, so the alarm moves to
        // tomorrow 09:00; hour 18 stays at today 18:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Exact alarms need the user's permission from Android 12 on
            if (alarmMgr.canScheduleExactAlarms()) {
                alarmMgr.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        alarmIntent
                );
            }
        } else {
            alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    alarmIntent
            );
        }
    }

    public void setNewAlarmNext(Context context, int hour, int mins, String message, int requestCode){
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction("android.alarm.receiver1");
        intent.putExtra("message", message);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("hour", hour);
        intent.putExtra("minutes", mins);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Set the alarm to start tomorrow at the given time
        Calendar calendar = Calendar.getInstance();
        // The day is added before the time is set, so the alarm always lands on the next calendar
        // day. For example, called at 08:00 with 20:00, it fires tomorrow at 20:00, not this
        // evening.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, mins);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Exact alarms need the user's permission from Android 12 on
            if (alarmMgr.canScheduleExactAlarms()) {
                alarmMgr.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        alarmIntent
                );
            }
        } else {
            alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    alarmIntent
            );
        }
    }

    public void cancelAlarm(Context context, int requestCode){
        // Only the request code, receiver class and action need to match setNewAlarm's intent,
        // because extras are ignored in matching. FLAG_UPDATE_CURRENT creates a PendingIntent if
        // none exists, so cancel still runs for a code that was never scheduled and removes
        // nothing.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
                requestCode, new Intent(context,
                        ReminderReceiver.class).setAction("android.alarm.receiver1"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(alarmIntent);
    }
}
