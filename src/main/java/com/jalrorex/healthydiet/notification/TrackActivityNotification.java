/*
 * Posts one notification that, when tapped, opens TrackActivity with the workout name, calories
 * per minute and a tag as extras; cancelNotification removes it. Both methods use notification id
 * 12, so a second raise replaces the shown notification rather than adding another. On Android O
 * and later the channel is created before each post, because a notification sent to a channel that
 * does not exist is not shown.
 */
package com.jalrorex.healthydiet.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.TrackActivity;

public class TrackActivityNotification {

    /**
     * Shared by the channel created in raiseNotification and by the builder, so the two must
     * match.
     */
    private static final String CHANNEL_ID = "track_activity";

    private Context mContext;

    public TrackActivityNotification(Context context){
        mContext = context;
    }

    public void raiseNotification(String workoutName, int caloryPerMinute, String classType, String contentText){

        Intent trackActivityIntent = new Intent(mContext, TrackActivity.class);
        trackActivityIntent.putExtra("workout_name",workoutName);
        trackActivityIntent.putExtra("workout_calorie", caloryPerMinute);
        trackActivityIntent.putExtra("tag", classType);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // overwrites its extras with the latest values, while FLAG_IMMUTABLE stops other apps from
        // changing them.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                0,
                trackActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a duplicate, so calling
            // this on every raise is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Track Activity",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        NotificationCompat.Builder pushNotificationBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.white_logo)
                .setContentTitle("Healthy Diet")
                .setContentText(contentText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);

        notificationManager.notify(12, pushNotificationBuilder.build());
    }

    public void cancelNotification(){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        notificationManager.cancel(12);
    }

}
