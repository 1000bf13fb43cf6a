package alerts

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.jalrorex.healthydiet.R

/**
 * Posts a fasting alert (fast started, ending soon, completed ...) as a notification that opens the
 * app. Each message replaces the previous alert; the ongoing fasting notification is separate.
 */
fun showMessage(context: Context, message: String) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(
        NotificationChannel("fasting_alerts", "Fasting", NotificationManager.IMPORTANCE_HIGH)
    )
    // The launcher screen of the app
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    val notification = NotificationCompat.Builder(context, "fasting_alerts")
        .setSmallIcon(R.drawable.ic_notification_icon)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()
    manager.notify(124, notification)
}
