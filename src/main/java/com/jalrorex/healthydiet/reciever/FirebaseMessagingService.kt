/*
 * Turns incoming Firebase push messages into a meal reminder notification chosen by the device's
 * current hour, unless the saved reminder_setted flag is true. onMessageReceived ignores the
 * message content, maps the hour to a title and text, and passes them to showMealNotification.
 * That method registers the high-importance channel, builds a notification that opens
 * SplashActivity when tapped, and posts it. New tokens are only logged.
 */
package com.jalrorex.healthydiet.reciever

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.SplashActivity
import androidx.core.app.NotificationCompat
import com.pixplicity.easyprefs.library.Prefs
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Step 1: Check if we should skip notifications
        if (Prefs.getBoolean("reminder_setted", false)) return

        // Step 2: Get current hour of day
        val hourStr = SimpleDateFormat("HH").format(Date())
        // "HH" gives 0 to 23, so 09:30 yields 9 and lands in the breakfast band; hours 0 to 7
        // match no branch and show nothing.
        val hour = hourStr.toInt()

        // Step 3: Determine which meal reminder to show
        when (hour) {
            in 8..13 -> {
                showMealNotification("Breakfast reminder", "It's time to log your breakfast")
            }
            in 14..16 -> {
                showMealNotification("Lunch reminder", "It's time to log your lunch")
            }
            in 17..17 -> {
                showMealNotification("Snack reminder", "It's time to log your lunch and snacks")
            }
            in 18..23 -> {
                showMealNotification("Dinner reminder", "It's time to log your dinner and complete your day")
            }
        }
    }


    /**
     * The token is written to the log only and is not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        Log.d("FCM", "New token: $token")
    }


    fun showMealNotification(title: String, message: String) {
        val channel_id ="meal_reminder_channel"
        val notification_name = "Meal Reminders"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channel_id, notification_name, importance)
        val manager = getSystemService(NotificationManager::class.java)
        // The channel must exist before notify on Android 8 and later; creating it again with the
        // same id does not add a second channel.
        manager?.createNotificationChannel(channel)
        val openAppIntent = Intent(this, SplashActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses one PendingIntent
        // that opens SplashActivity.
        val pendingIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, channel_id)
        builder.setSmallIcon(R.drawable.app_logo_new)
        builder.setContentTitle(title)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(message)
        // Attach the style only if the builder isn't already using it
        builder.setStyle(style)
        builder.setLargeIcon( BitmapFactory.decodeResource(resources, R.drawable.app_logo_new_optimized))
        builder.setContentText(message)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        val manager1 = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id comes from the title, so a repeat of the same reminder kind replaces the earlier
        // notification instead of stacking.
        manager1.notify(title.hashCode(), notification)
    }
}
