/*
 * Posts a fixed reminder to track food and water from a WorkManager job, but only when the current
 * hour is 10 through 21. doWork reads the hour and builds a tap intent that opens SplashActivity,
 * with an extra marking the launch as coming from a notification. It then registers a
 * high-importance channel and posts the notification under a random id. It returns success whether
 * or not anything was shown, so outside the window a run just ends.
 */
package com.jalrorex.healthydiet.reciever;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Random;

import androidx.core.app.NotificationCompat;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class AppNotUsedReminder extends Worker {
    public AppNotUsedReminder(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        Context context=getApplicationContext();

        // Two-digit 24-hour string such as "08" or "17"; Integer.parseInt accepts the leading
        // zero, so "08" becomes 8.
        String hour = TextAndDateHelper.formatToday(new SimpleDateFormat("HH"));

        Bundle bundle = new Bundle();
        bundle.putString("msg", "Its too long you have not tracked food and water intake.");
        bundle.putString("hour", hour);


        // Strict bounds: hours 10 through 21 pass, so a run at 09:59 (hour 9) or at 22:00 (hour
        // 22) posts nothing.
        if(Integer.parseInt(hour)>9&&Integer.parseInt(hour)<22)
        {

            Intent notificationIntent = new Intent(context, SplashActivity.class);

            notificationIntent.setAction("Track");
            notificationIntent.putExtra("is_from_notification", true);
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops any existing task so the app opens fresh at SplashActivity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

            int requestCode = 0;

            int flags = PendingIntent.FLAG_IMMUTABLE;

            PendingIntent contentIntent =
                    PendingIntent.getActivity(context, requestCode, notificationIntent, flags);

            final String appName = context.getString(R.string.app_name);
            String notificationChannelID = "healthy_data_notification_channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is named after the app; re-creating a channel with an existing ID does
            // not change its importance, so repeated runs leave the user's channel settings in
            // place.
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelID, appName, importance);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, (String) null);
            notificationBuilder.setSmallIcon(R.drawable.title3);
            notificationBuilder.setColor(Color.parseColor("#2bbabf"));
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            notificationBuilder.setContentText("Its too long you have not tracked food and water intake.");
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            // The builder was created with a null channel, so this ID is what ties the
            // notification to the channel registered below.
            notificationBuilder.setChannelId(notificationChannelID);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText("Its too long you have not tracked food and water intake.");
            // attach the style and link it back to the builder
            notificationBuilder.setStyle(style);
            notificationBuilder.setContentIntent(contentIntent);
            // The button reuses the content intent, so tapping either the button or the body opens
            // the same screen.
            notificationBuilder.addAction(R.drawable.ic_notificatiom_button, "Track", contentIntent);
            notificationBuilder.setAutoCancel(true);


            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);

            Random random = new Random();
            // Random id from 0 to 999998, so each run usually adds a new notification instead of
            // replacing the last; an equal id would replace it.
            int m = random.nextInt(999999);

            notificationManager.notify(m, notificationBuilder.build());
        }



        return Result.success();
    }
}
