/*
 * Tests TrackActivityService's timer and location tracking, and the TrackActivity screen that
 * binds to it. The service sends Messages to the Messenger passed to startTimer. The tests receive
 * them on a main-looper Handler that copies each one, and poll by sleeping in real time and idling
 * the looper. For the screen tests, Robolectric's bindService is pointed at a service instance the
 * test built, and openTrackScreen opens the screen with workout extras. TenMinutesService replaces
 * the timer with a single fixed stop message, so the calorie total can be checked without waiting
 * ten minutes.
 */
package com.jalrorex.healthydiet.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.TrackActivity;
import com.jalrorex.healthydiet.notification.TrackActivityNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityServiceTest {

    @Test
    public void timerTicksEverySecondAndPauseReportsTheTotal() throws InterruptedException {
        TrackActivityService service = Robolectric.buildService(TrackActivityService.class).create().get();
        // The test drives the service through the instance its binder returns, as a bound screen
        // would.
        TrackActivityService bound = ((TrackActivityService.LocalBinder) service.onBind(new Intent())).getService();
        List<Message> received = new ArrayList<>();
        // The handler copies each message with Message.obtain because the looper recycles the
        // handled instance after dispatch; add returns true, which marks the message as handled.
        Messenger activity = new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(Message.obtain(m))));

        bound.startTimer(activity);
        // Up to 150 rounds of 20 ms, about 3 s, until two messages arrive; the real sleeps let
        // timer seconds pass and the idling delivers the messages.
        for (int i = 0; i < 150 && received.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        bound.pauseTimer();
        shadowOf(Looper.getMainLooper()).idle();

        // At least two ticks plus the pause message.
        assertTrue(received.size() >= 3);
        // Ticks (arg1 2) count the seconds of the current minute from 0.
        assertEquals(2, received.get(0).arg1);
        assertEquals(0, received.get(0).getData().getInt("counter_time"));
        assertEquals(1, received.get(1).getData().getInt("counter_time"));
        // Both ticks fall within the first minute, so the minute count is still 0.
        assertEquals(0, received.get(1).getData().getInt("mins_counter"));
        // The pause message (arg1 3) carries the seconds counted so far.
        Message pause = received.get(received.size() - 1);
        assertEquals(3, pause.arg1);
        // The total at pause is at least 2, past the second tick's count of 1.
        assertTrue(pause.getData().getInt("counter_time") >= 2);
    }

    @Test
    public void destroyingTheServiceStopsItsTimer() throws InterruptedException {
        ServiceController<TrackActivityService> controller = Robolectric.buildService(TrackActivityService.class).create();
        List<Message> received = new ArrayList<>();
        controller.get().startTimer(new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(Message.obtain(m)))));

        // The service is destroyed before any tick is delivered; the 1.5 s wait is longer than one
        // timer second, so a timer still running would have sent something.
        controller.destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, received.size());
    }

    @Test
    public void destroyingTheServiceRemovesItsLocationListener() {
        Application app = ApplicationProvider.getApplicationContext();
        // Fine location permission is granted first so that trackWalkAndRun can register for
        // location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<TrackActivityService> controller = Robolectric.buildService(TrackActivityService.class).create();
        controller.get().trackWalkAndRun();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        controller.destroy();

        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void trackScreenOpenedFromItsNotificationStartsAndStopsASession() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        TrackActivityService service = Robolectric.buildService(TrackActivityService.class).create().get();
        // Makes bindService to TrackActivityService connect to this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackActivityService.class), service.onBind(new Intent()));
        new TrackActivityNotification(app).raiseNotification("Push Ups", 400, "2026-03-02", "You are tracking a activity");
        // The notification is read back by id 12, and its content intent carries what the screen
        // is opened with.
        PendingIntent open = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(12).contentIntent;

        TrackActivity screen = Robolectric.buildActivity(TrackActivity.class, shadowOf(open).getSavedIntent()).setup().get();
        TextView button = screen.findViewById(R.id.start_stop_activity);
        button.performClick();
        assertEquals("Stop activity", button.getText().toString());
        // Waits up to about 3 s for the seconds counter to show "01".
        for (int i = 0; i < 150 && !"01".contentEquals(((TextView) screen.findViewById(R.id.seconds_counter)).getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("01", ((TextView) screen.findViewById(R.id.seconds_counter)).getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start activity", button.getText().toString());
        // After stopping, the seconds counter shows "0", not "00".
        assertEquals("0", ((TextView) screen.findViewById(R.id.seconds_counter)).getText().toString());
    }

    private static TrackActivity openTrackScreen(TrackActivityService service) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackActivityService.class), service.onBind(new Intent()));
        // The same extras the screen would get from its notification: a workout name, a calorie
        // figure of 400 and a tag.
        Intent open = new Intent(app, TrackActivity.class).putExtra("workout_name", "Push Ups")
                .putExtra("workout_calorie", 400).putExtra("tag", "2026-03-02");
        return Robolectric.buildActivity(TrackActivity.class, open).setup().get();
    }

    @Test
    public void aSecondTapBeforeTheServiceConnectsKeepsTheSession() {
        TrackActivity screen = openTrackScreen(Robolectric.buildService(TrackActivityService.class).create().get());
        TextView button = screen.findViewById(R.id.start_stop_activity);
        button.performClick();
        // There is no looper idle between the two taps, so the second tap happens before the
        // service connection is delivered.
        button.performClick(); // the bind has not answered yet
        assertEquals("Stop activity", button.getText().toString());
    }

    /** Reports ten tracked minutes when the screen pauses it. */
    public static class TenMinutesService extends TrackActivityService {
        /**
         * The Messenger from startTimer, kept so pauseTimer can reply to the screen; pauseTimer
         * before startTimer would throw NullPointerException.
         */
        private Messenger screen;

        @Override
        public void startTimer(Messenger activityMessenger) {
            screen = activityMessenger;
        }

        @Override
        public void pauseTimer() {
            Message stop = new Message();
            // A stop message whose only data is mins_counter 10, with no seconds count.
            stop.arg1 = TrackActivity.ACTIVITY_STOP;
            Bundle data = new Bundle();
            data.putInt("mins_counter", 10);
            stop.setData(data);
            try {
                screen.send(stop);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void tenMinutesAt400PerHourSave66Calories() throws InterruptedException {
        TrackActivity screen = openTrackScreen(Robolectric.buildService(TenMinutesService.class).create().get());
        TextView button = screen.findViewById(R.id.start_stop_activity);
        button.performClick();
        // Idling between the taps lets the bind connect, so the second tap reaches pauseTimer.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        TextView total = screen.findViewById(R.id.total_calorie_burnt);
        // Waits up to about 3 s for the total calorie text to become "66".
        for (int i = 0; i < 150 && !"66".contentEquals(total.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 400 * 10 / 60 = 66.7, not 400 / 60 * 10 = 60
        assertEquals("66", total.getText().toString());
    }
}
