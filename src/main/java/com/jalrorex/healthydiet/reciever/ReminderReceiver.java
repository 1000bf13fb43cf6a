/*
 * Handles a daily meal-reminder alarm: each broadcast may post a notification and then re-arms
 * itself for the same hour and minute on the next day. onReceive stores its context in a field
 * that showNotification and isIntermittentFastingToday read, so those two must only run after
 * onReceive has set it. A notification is posted only when the current hour is 8 through 22 and
 * equals the scheduled hour, and the all-reminders preference is on; each posting also records its
 * time in Prefs. The next-day alarm is requested on every broadcast, whether or not anything was
 * shown.
 */
package com.jalrorex.healthydiet.reciever;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.SplashActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Set;

import androidx.core.app.NotificationCompat;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Null until onReceive assigns it; both helper methods read it.
     */
    public Context context;


    @Override
    public void onReceive(final Context context, Intent intent) {

        this.context = context;

        String message = intent.getStringExtra("message");

        // Missing extras default to hour 0, minute 0 and request code 143; hour 0 can never pass
        // the window check below, so such a broadcast only reschedules.
        int hour = intent.getIntExtra("hour", 0);
        int minutes = intent.getIntExtra("minutes", 0);

        int request_code = intent.getIntExtra("request_code", 143);

        String hour1 = new SimpleDateFormat("HH")
                .format(new Date());


        int h2 = Integer.parseInt(hour1);


        // Hours 8 through 22 pass; a broadcast at 07:30 or 23:05 posts nothing.
        if (h2 > 7 && h2 < 23) {


            // Only the hour is compared: an alarm for 13:45 delivered late at 14:02 posts nothing,
            // but is still rescheduled below.
            if (h2 == hour) {


                if (isIntermittentFastingToday()) {

                    if (Prefs.getIsAllReminderEnabled(context)) {

                        // The posting time is stored in milliseconds since the epoch, before the
                        // notification is built.
                        Prefs.setLastTimeOfNotification(context, new Date().getTime());

                        showNotification(message);

                    }

                } else {

                    if (Prefs.getIsAllReminderEnabled(context)) {

                        Prefs.setLastTimeOfNotification(context, new Date().getTime());


                        showNotification(message);

                    }
                }

            }


        }

        // reschedule the same reminder for the next day
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, ReminderReceiver.class);
        // Action and extras copy the incoming broadcast, so tomorrow's delivery carries the same
        // message, time and request code.
        notificationIntent.setAction("android.alarm.receiver1");
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("request_code", request_code);

        notificationIntent.putExtra("hour", hour);
        notificationIntent.putExtra("minutes", minutes);


        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // getBroadcast matches an existing PendingIntent by request code and intent (action and
        // target, not extras); FLAG_UPDATE_CURRENT then replaces its extras, and different request
        // codes keep separate reminders apart.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, request_code, notificationIntent, flags);
        Calendar calendar = Calendar.getInstance();
        // Tomorrow's date at the scheduled hour and minute, with seconds kept from now: received
        // at 13:45:12 for a 13:45 reminder, the next alarm is 13:45:12 the following day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);


        // From Android 12 (S) exact alarms depend on canScheduleExactAlarms; when it returns
        // false, no alarm is set for the next day.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
        }


    }


    /**
     * Builds and posts the reminder. The body is the incoming message, a default prompt when the
     * message is null, or a fasting notice on fasting days. The title is an action label chosen
     * from meal words in that body. It reads the context field, so onReceive must have run first.
     */
    public void showNotification(String message) {


        String hour = new SimpleDateFormat("HH")
                .format(new Date());

        Bundle bundle = new Bundle();

        bundle.putString("msg", message);

        String title;

        if (message != null) {

            title = message;


        } else {
            title = "Let's log you foods into food diary";
        }

        // On a fasting day the fasting notice replaces any message.
        if (isIntermittentFastingToday()) {
            title = "You are on intermittent fasting, eat according to your custom calorie goals";
        } else {

            if (message != null) {

                title = message;


            } else {
                title = "Let's log you foods into food diary";
            }
        }


        String action = "Log Food";


        // Case-sensitive checks in this order, first match wins: text with both "lunch" and
        // "dinner" gets "Log Lunch", and "Breakfast" with a capital B falls through to "Log Food".
        if (title.contains("breakfast")) {
            action = "Log Breakfast";
        } else if (title.contains("lunch")) {
            action = "Log Lunch";

        } else if (title.contains("snacks")) {

            action = "Log Snacks";

        } else if (title.contains("dinner")) {
            action = "Log Dinner";
        }

        Intent notificationIntent = new Intent(context, SplashActivity.class);

        notificationIntent.setAction("Track Food");
        notificationIntent.putExtra("is_from_notification", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0, the same target and the same action are used for every reminder here, so
        // all these notifications share one PendingIntent.
        int requestCode = 0;

        int flags = PendingIntent.FLAG_IMMUTABLE;

        PendingIntent contentIntent =
                PendingIntent.getActivity(context, requestCode, notificationIntent, flags);


        final String appName = context.getString(R.string.app_name);
        String notificationChannelID = "healthydiet_app_notification_channel";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(notificationChannelID, appName, importance);
        // Vibration pattern: wait 0 ms, vibrate 250 ms, pause 250 ms, vibrate 250 ms; setVibrate
        // on the builder below repeats the same pattern.
        long[] pattern = {0, 250, 250, 250};
        notificationChannel.setVibrationPattern(pattern);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // Sound and vibration on a channel take effect when the channel is first created; later
        // calls with the same ID do not change them.
        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, (String) null);
        notificationBuilder.setSmallIcon(R.drawable.title3);
        notificationBuilder.setColor(Color.parseColor("#2bbabf"));
        notificationBuilder.setContentTitle(action);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(title);
        // attach the style and link it back to the builder
        notificationBuilder.setStyle(style);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_new));
        notificationBuilder.setContentText(title);
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        notificationBuilder.setChannelId(notificationChannelID);
        notificationBuilder.setVibrate(new long[]{0, 250, 250, 250});
        // A shared group key lets the system bundle several reminders together.
        notificationBuilder.setGroup("Reminders");
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.addAction(R.drawable.ic_notificatiom_button, "Track Now", contentIntent);
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.createNotificationChannel(notificationChannel);

        Notification notification = notificationBuilder.build();
        Random random = new Random();
        // Random id from 0 to 999998, so reminders normally stack rather than replace each other.
        int m = random.nextInt(999999);

        notificationManager.notify(m, notification);

    }


    /**
     * True only when fasting mode is on and today's full weekday name in the default locale (for
     * example "Monday") is in the saved day set; a null set counts as not a fasting day.
     */
    public final boolean isIntermittentFastingToday() {


        boolean is_true = false;

        boolean isIntermittentFasting = Prefs.getIsIntermittentFasting(context);

        if (isIntermittentFasting) {

            Set<String> isDaysList = Prefs.getIsDaysList(context);

            String super54 = TextAndDateHelper.formatToday(new SimpleDateFormat("EEEE"));

            if (isDaysList != null && isDaysList.contains(super54)) {

                is_true = true;

            }

        }

        return is_true;

    }


}
