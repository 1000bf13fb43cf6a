/*
 * Waits for a delay taken from the job's extras and then, only during daytime hours, posts a
 * notification that opens NewMainActivity. onStartJob posts a Runnable to a Handler on the calling
 * thread's Looper. That Runnable raises the notification and then reports the job finished, so the
 * job stays open for the whole delay. raiseNotification uses a notification channel on API 26 and
 * later and a plain compat notification below that.
 */
package com.jalrorex.healthydiet.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JobSchedulerService extends JobService {
    private static final String TAG = "JobSchedulerService";

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.i(TAG, "onStartJob:");
        PersistableBundle extras = params.getExtras();

        // getLong returns 0 when the key is missing, so the post then runs on the next Looper
        // pass; a stored 5000 waits five seconds before notifying.
        Long data = extras.getLong("work_duration_key");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                raiseNotification("fdsgdfhfg");
                // This is called after the notification is posted, so the job counts as running
                // until then; false asks the scheduler not to reschedule it.
                jobFinished(params, false);
            }
        },data);

        // true keeps the job open while the delayed post is pending; the post reports it finished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(TAG, "onStopJob:");
        // Returning false drops a job the system stops instead of retrying it.
        return false;
    }

    private void raiseNotification(String msg) {
        String hour = new SimpleDateFormat("HH").format(new Date());
        Bundle bundle = new Bundle();
        bundle.putString("msg",msg);
        bundle.putString("hour",hour);

        // Only notify between 10:00 and 21:59
        if (Integer.parseInt(hour)>9 && Integer.parseInt(hour)<22){
            Intent resultIntent2 = null;
            if (!Prefs.getBoolean("is_fresh_user",false)) {


                resultIntent2= new Intent(getApplicationContext(), NewMainActivity.class);
            }else{

                resultIntent2 = new Intent(getApplicationContext(), NewMainActivity.class);

            }
            // Together with NEW_TASK, CLEAR_TASK clears any existing task of the app, so a tap
            // starts NewMainActivity fresh instead of on top of an open screen.
            resultIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent2 = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent2, PendingIntent.FLAG_IMMUTABLE);


            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "live_data_notification_channel";

                CharSequence name = getApplicationContext().getString(R.string.app_name);


                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        name,
                        NotificationManager.IMPORTANCE_HIGH);




                NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.ic_notification_icon).setContentTitle(getApplicationContext().getString(R.string.app_name))
                        .setContentText(msg)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setChannelId(CHANNEL_ID).setContentIntent(resultPendingIntent2).setAutoCancel(true);


                NotificationManager notificationManager =
                        (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


                // Recreating a channel with an existing id leaves its importance unchanged, so
                // this call only takes effect the first time; on API 26 and later a notification
                // needs an existing channel to be shown.
                notificationManager.createNotificationChannel(channel);
                // The fixed id 12, shared with the older branch, makes each notification replace
                // the previous one.
                notificationManager.notify(12, notification.build());

            }else{


                NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(getApplicationContext().getString(R.string.app_name))
                        .setContentText(msg)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(resultPendingIntent2).setAutoCancel(true);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

                notificationManager.notify(12,notification.build());

            }

        }
    }
}
