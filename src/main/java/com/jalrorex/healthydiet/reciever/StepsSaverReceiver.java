/*
 * Acts only when the Google Fit connection flag in Prefs is set; otherwise it does nothing. In
 * that case it gets the alarm service and a broadcast PendingIntent aimed back at this receiver
 * with request code 5. It also computes a time of 23:50 on the next day.
 */
package com.jalrorex.healthydiet.reciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.Calendar;

public class StepsSaverReceiver extends BroadcastReceiver {

    /**
     * Holds the context from the most recent onReceive call.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {


        this.context = context;

        if (Prefs.getIsGoogleFitConnected(this.context)) {

            Context receiverContext = this.context;

            AlarmManager alarmManager = (AlarmManager) receiverContext.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent(receiverContext, StepsSaverReceiver.class);
            int request_code = 5;

            PendingIntent broadcast = PendingIntent.getBroadcast(receiverContext, request_code, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Calendar calendar = Calendar.getInstance();
            // Received on the 4th at 10:00:30, this gives 23:50:30 on the 5th, with seconds kept
            // from now.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 50);

        }


    }


}
