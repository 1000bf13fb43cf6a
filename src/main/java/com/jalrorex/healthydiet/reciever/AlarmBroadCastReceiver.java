/*
 * Each delivery re-arms the same broadcast, so once the first alarm is set the receiver keeps
 * firing on its own. The notification appears only between 10:00 and 21:59 local time. It always
 * uses id 12, so each new one replaces the one before. Tapping it opens MainActivity or
 * NewMainActivity, depending on the "is_fresh_user" preference.
 */
package com.jalrorex.healthydiet.reciever;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
    //alarm broadcast receiver class to raise a notification and reschedule the next alarm
    String TAG = "AlarmReceiverdsfdgdf";
    /**
     * Set at the start of each onReceive and read by raiseNotification, so it must be assigned
     * before that call.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Log.d(TAG, "Intent action:: " + intent.getAction());
        Intent in = new Intent();
        in.setAction("JOB INTENT SERVICE");

        String message = "fgfhfjgh";

        //Raise notification with the given message
        raiseNotification(message);
        //Schedule the next alarm in 15 minutes
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(mContext, AlarmBroadCastReceiver.class);
        i.setAction("android.alarm.receiver");
        // The same request code and intent each time, together with FLAG_UPDATE_CURRENT, yield an
        // equal PendingIntent. Setting the alarm then replaces any pending one instead of adding a
        // second. FLAG_IMMUTABLE is required for PendingIntents on newer Android targets.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, 100, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAndAllowWhileIdle exists only from API 23. Below that no next alarm is set, and the
        // cycle ends after this delivery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 1000 * 60 * 15 = 900000 ms ahead. RTC_WAKEUP wakes the device, and this call may
            // fire during Doze, though the system can delay it.
            mgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 15), pi);
        }
    }

    private void raiseNotification(String message) {
        // "HH" gives a 24-hour, zero-padded hour. "09" parses to 9 and fails the check, "10"
        // passes, and "22" fails, so hours 10 to 21 notify.
        String lastHour = new SimpleDateFormat("HH").format(new Date());
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        bundle.putString("hour", lastHour);
        Intent mainActivityIntent;
        if (Integer.parseInt(lastHour) > 9 && Integer.parseInt(lastHour) < 22) {
            // A missing key counts as false, which opens MainActivity. Only an explicit true opens
            // NewMainActivity.
            if (!Prefs.getBoolean("is_fresh_user", false))
                mainActivityIntent = new Intent(mContext, MainActivity.class);
            else
                mainActivityIntent = new Intent(mContext, NewMainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
            // replaces any existing task so the app opens fresh.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                CharSequence chanel_name = mContext.getString(R.string.app_name);
                // Creating a channel whose id already exists does not change its importance.
                // Whatever importance it got the first time stays.
                NotificationChannel notificationChannel = new NotificationChannel("live_data_notification_channel", chanel_name, importance);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setChannelId("live_data_notification_channel")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(12, builder.build());
            } else {
                // Before API 26 channels don't exist, so the builder sets no channel id and the
                // priority set here takes effect.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
                notificationManager.notify(12, mBuilder.build());
            }
        }
    }
}
