package com.jalrorex.healthydiet.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalrorex.healthydiet.reciever.DietPlanReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DietPlanAlarmHandler {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Set the alarm to start at 11:55 p.m.
        Calendar calendar = Calendar.getInstance();
        // The day name is fixed when scheduled, in the default locale. Every daily delivery
        // carries this same value, so DietPlanReceiver names the day of each delivery itself.
        String dayName = new SimpleDateFormat("EEEE").format(new Date());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 55);

        // With setInexactRepeating(), you have to use one of the AlarmManager interval
        // constants--in this case, AlarmManager.INTERVAL_DAY.
        Intent receiverIntent = new Intent(context, DietPlanReceiver.class);
        receiverIntent.putExtra("selected_day", dayName);
        // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps its original
        // extras.
        alarmIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_IMMUTABLE);
        // Delivery is inexact. If 23:55 has already passed, the first delivery comes soon after
        // scheduling.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent );
    }
}
