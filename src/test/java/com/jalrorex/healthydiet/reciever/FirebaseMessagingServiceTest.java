/*
 * Checks the messaging service's notifications through Robolectric's shadow NotificationManager.
 * showMealNotification is expected to post exactly one notification on the meal reminder channel,
 * with the given title and a content intent that opens SplashActivity. onMessageReceived is
 * expected to post nothing once the reminder_setted preference is true.
 */
package com.jalrorex.healthydiet.reciever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrorex.healthydiet.activities.SplashActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    /**
     * The shadow of the application's NotificationManager records what the service posts, so the
     * tests count and inspect posts here.
     */
    private final NotificationManager notifications = ApplicationProvider.getApplicationContext()
            .getSystemService(NotificationManager.class);

    @Test
    public void mealNotificationOpensTheAppOnTheMealReminderChannel() {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.showMealNotification("Lunch reminder", "It's time to log your lunch");

        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("meal_reminder_channel", posted.getChannelId());
        assertEquals("Lunch reminder", shadowOf(posted).getContentTitle().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushIsIgnoredOnceTheUserHasSetReminders() {
        // The preference is set before the service is created, and the message below carries no
        // data.
        Prefs.putBoolean("reminder_setted", true);
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("meals@fcm.example").build());
        assertEquals(0, shadowOf(notifications).size());
    }
}
