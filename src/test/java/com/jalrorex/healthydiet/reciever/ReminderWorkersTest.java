/*
 * Runs three reminder workers directly, without scheduling them. run builds WorkerParameters by
 * hand, has WorkManager's default WorkerFactory create each worker from its class name, and calls
 * doWork on the test thread. localHourIs changes the default time zone so the current local hour
 * is the one a test needs, and restoreZone puts the saved zone back after each test. Posted
 * notifications are read through the shadow NotificationManager and compared as "title|text|first
 * action title" strings.
 */
package com.jalrorex.healthydiet.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.jalrorex.healthydiet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Job 52: the reminder workers, made by WorkManager's default WorkerFactory from their class
 * names (as WorkManager does; the work-testing artifact is not in the offline repository), post
 * or don't post their notification. The workers read the hour from java.util.Date (wall clock),
 * so the test picks the time zone that puts "now" at the hour it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderWorkersTest {
    /**
     * Captured when the test instance is made, before any test changes the default zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** Puts the local hour of "now" at the given hour. */
    private static void localHourIs(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(new Date());
        // For example, at 09:40 UTC a target of 12 gives an offset of 3 and the zone "GMT+03:00";
        // at 20:40 UTC a target of 3 gives -17 and "GMT-17:00". Offsets lie between -23 and +23,
        // and the minutes are unchanged.
        int offset = hour - utc.get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private ListenableWorker.Result run(Class<?> workerClass, Data input) {
        // Runnable::run is the background executor, so anything handed to it runs at once on the
        // test thread; the task executor, factory and updaters are left null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // The cast to Worker gives the synchronous doWork, which returns the Result directly.
        Worker worker = (Worker) WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, workerClass.getName(), params);
        return worker.doWork();
    }

    private List<Notification> posted() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void remindersPostTheirNotificationsAtNoon() {
        localHourIs(12);
        assertEquals(ListenableWorker.Result.success(), run(AppNotUsedReminder.class, Data.EMPTY));
        assertEquals(ListenableWorker.Result.success(), run(WeightReminderWorker.class, Data.EMPTY));
        // ReminderWorker takes its title, text and action label from the input keys title, desc
        // and action, as the expected "Lunch time|Log your lunch|Log Lunch" line shows.
        assertEquals(ListenableWorker.Result.success(), run(ReminderWorker.class, new Data.Builder()
                .putString("title", "Lunch time").putString("desc", "Log your lunch")
                .putString("action", "Log Lunch").build()));

        List<String> shown = new ArrayList<>();
        for (Notification n : posted()) {
            // actions[0] requires each posted notification to carry at least one action.
            shown.add(n.extras.getString(NotificationCompat.EXTRA_TITLE) + "|"
                    + n.extras.getString(NotificationCompat.EXTRA_TEXT) + "|" + n.actions[0].title);
        }
        // The collected lines are the assertion message, so a failure shows what was posted.
        assertEquals(shown.toString(), 3, shown.size());
        assertTrue(shown.toString(), shown.contains("Lunch time|Log your lunch|Log Lunch"));
        assertTrue(shown.toString(), shown.contains(
                "Track Weight|Don't forget to track your weight. Its crucial to track progress|Track Weight"));
        assertTrue(shown.toString(), shown.contains(context.getString(R.string.app_name)
                + "|Its too long you have not tracked food and water intake.|Track"));
    }

    @Test
    public void remindersStayQuietAtNightButStillSucceed() {
        // At hour 3 both workers still return success but post nothing; ReminderWorker is not run
        // in this case.
        localHourIs(3);
        assertEquals(ListenableWorker.Result.success(), run(AppNotUsedReminder.class, Data.EMPTY));
        assertEquals(ListenableWorker.Result.success(), run(WeightReminderWorker.class, Data.EMPTY));
        assertEquals(0, posted().size());
    }
}
