/*
 * Posts "Book Free Consultation" notifications. RunNotification checks stored preferences and the
 * app locale. For qualifying users it posts one notification under a fixed ID that opens
 * NewMainActivity in a fresh task. raiseNotification posts unconditionally and opens
 * SplashActivity with an extra marking the launch as coming from a notification. On Android O and
 * later it first creates its own high-importance channel, and each post uses a random ID so
 * earlier notifications are normally kept rather than replaced.
 */
package com.jalrorex.healthydiet.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.SplashActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Random;

public class NotificationUtils {
    private static RemoteViews contentView;
    private static NotificationCompat.Builder mBuilder;
    private static Notification notification;
    private static final int NotificationID = 1005;
    private static NotificationManager notificationManager;

    public static void RunNotification(Context mContext) {
        // Both values are matched by substring below, so a stored value only needs to contain a
        // choice's text to count.
        String purpose = Prefs.getString("purpose",null); //Diet Plans
        String medical = Prefs.getString("medical",null); //PCOD
        // Nothing is posted unless AppLocaleHandler.isIndian returns true and a medical value is
        // stored, even when purpose alone would qualify.
        if(!AppLocaleHandler.isIndian(mContext)){
            return;
        }

        if(medical==null)
            return;

        // && binds tighter than ||, so any listed medical condition qualifies on its own. The
        // purpose branch needs a non-null purpose naming Diet Plans or Dietitian Guidance and not
        // Count Calories. For example, medical "None" with purpose "Diet Plans, Count Calories"
        // posts nothing.
        if(medical.contains("PCOD/PCOS") || medical.contains("Thyroid") || medical.contains("BP") ||
                medical.contains("Diabetes") || medical.contains("Cholesterol")
                || purpose != null && (purpose.contains("Diet Plans") || purpose.contains("Dietitian Guidance")) && !purpose.contains("Count Calories")){

            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(mContext, NewMainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext,1020,resultIntent
                ,PendingIntent.FLAG_IMMUTABLE);
            Bitmap largeImageIcon = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.app_logo_new);

            // Posts on channel "channel_id", which this method does not create. Tapping the
            // notification and pressing Book Now both fire the same PendingIntent.
            Notification notification = new NotificationCompat.Builder(mContext,"channel_id")
                    .setSmallIcon(R.drawable.ic_stat_app_logo_new_removebg_preview)
                    .setContentTitle("Healthy Diet App")
                    .setContentText("Book Free Consultation")
                    .setLargeIcon(largeImageIcon)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(largeImageIcon))
                    .addAction(0, "Book Now", pendingIntent)
                    .setAutoCancel(true).build();


            // Because the ID is fixed at 1005, a repeat call updates the existing notification
            // instead of adding another.
            notificationManager.notify(NotificationID, notification);
        }


    }

    public static void raiseNotification(Context mContext) {

        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.setAction("BOOK FREE CONSULTATION");
        // SplashActivity receives is_from_notification = true and this action. The new-task and
        // clear-task flags start it in a fresh task even from a non-activity Context.
        intent.putExtra("is_from_notification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        Bitmap largeImageIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo_new);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext,0,intent,PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = mContext.getString(R.string.app_name);
            // Creating the channel again with the same ID on each call does not make a duplicate
            // channel.
            NotificationChannel mChannel = new NotificationChannel(
                    "healthydiet_app_notification_channel" + "_" + "f", name,
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationCompat.Builder myNotification =
                    new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_stat_app_logo_new_removebg_preview)
                            .setColor(Color.parseColor("#2bbabf"))
                    .setContentTitle("Book Free Consultation")
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeImageIcon))
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setChannelId("healthydiet_app_notification_channel" + "_" + "f")
                    .setContentIntent(pendingIntent).addAction(R.drawable.ic_add_white, "BOOK FREE CONSULTATION", pendingIntent)
                    .setAutoCancel(true);

            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);

            // A random ID from 0 to 999998 makes each call add a new notification rather than
            // replace the last one, though two calls can draw the same ID.
            manager.notify(new Random().nextInt(999999), myNotification.build());
        } else {
            // Before Android O there is no channel. This branch uses a different small icon, sets
            // content text, and leaves out the big picture, the color and the action button.
            NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(mContext)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setContentTitle("Book Free Consultation")
                            .setContentText("Book Free Consultation")
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
            notificationManager.notify(new Random().nextInt(999999), notification.build());
        }
    }


}
