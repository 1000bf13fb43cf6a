/*
 * Runs as queued background work that shows a reminder notification, limited to daytime hours, and
 * then arranges a broadcast to AlarmBroadCastReceiver about ten seconds later. Each handled intent
 * repeats both steps; the intent's own content is only logged. The broadcast uses a fixed request
 * code with FLAG_UPDATE_CURRENT, so repeated work moves a single pending alarm rather than
 * stacking several. The notification opens one of two main activities, depending on a stored
 * preference.
 */
package com.jalrorex.healthydiet.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.reciever.AlarmBroadCastReceiver;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmJobIntentService extends JobIntentService {
    String TAG = "AlarmJobIntentService";
    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null){
            // The notification comes first and may be skipped by the hour check inside
            // raiseNotification, while the follow-up alarm below is still set.
            raiseNotification("New Messagedfh");
            AlarmManager am=(AlarmManager) getSystemService(ALARM_SERVICE);

            // explicit intent for the alarm broadcast receiver
            Intent msgintent=new Intent(this, AlarmBroadCastReceiver.class);
            msgintent.setAction("android.alarm.receiver");

            // creating Pending intent which is called after a set period
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 102, msgintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Used only as the AlarmClockInfo show intent, which the system offers when the user
            // opens the upcoming alarm; it always opens MainActivity, unlike the notification.
            PendingIntent showAlarmIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    new Intent(getApplicationContext(), MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

            // specify the execution time of alarm
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
                am.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 10000,
                        showAlarmIntent), pendingIntent);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000, pendingIntent);
            }

            // getAction may be null, in which case the concatenation logs "null".
            Log.d(TAG, "Intent action:: "+intent.getAction());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    private void  raiseNotification(String message) {
        // Only notify between 10:00 and 21:59
        String time = new SimpleDateFormat("HH").format(new Date());
        // Example: "09" parses to 9 and is skipped, while "21" at 21:59 still notifies.
        if(Integer.parseInt(time) > 9 && Integer.parseInt(time) < 22){

        Intent intent;
        // An absent preference reads as false, so users without the flag go to MainActivity; only
        // a stored true chooses NewMainActivity.
        if(!Prefs.getBoolean("is_fresh_user", false)){
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), NewMainActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK discards the app's existing task, so the chosen
        // activity starts as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent finishIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // repeating this on every notification is allowed.
            String channelId = "live_data_notification_channel123dfhgf";
            String channelName = getApplicationContext().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);

            Notification notification = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.app_logo_new)
                    .setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setChannelId(channelId)
                    .setContentIntent(finishIntent).setAutoCancel(true)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // A fixed id makes each new notification replace the previous one instead of piling
            // up; the pre-O branch uses id 12 the same way.
            notificationManager.notify(13, notification);

        } else{
            // Android versions before 8.0 have no notification channels, so this builder sets no
            // channel id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.app_logo_new)
                    .setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentIntent(finishIntent).setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            notificationManager.notify(12, builder.build());
        }
        }
    }
}
