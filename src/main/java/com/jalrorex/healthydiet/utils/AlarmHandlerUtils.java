/*
 * Cancels a scheduled reminder broadcast by rebuilding its PendingIntent and handing it to
 * AlarmManager.
 */
package com.jalrorex.healthydiet.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalrorex.healthydiet.reciever.ReminderReceiver;

public class AlarmHandlerUtils {


    public static void setAllAlarmsNew(Context mContext)
    {

    }

    private static void cancelAllAlarm(Context mContext)
    {

    }

    public static void cancelAlarm(Context context, int alarmId)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, ReminderReceiver.class);

        // AlarmManager.cancel matches by request code and Intent.filterEquals. So alarmId must be
        // the request code used when the alarm was scheduled, and the intent must target
        // ReminderReceiver with no other action or data. Extras play no part in the match.
        PendingIntent broadcast
                = PendingIntent.getBroadcast(
                context,
                alarmId,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager1.cancel(broadcast);
    }

}
