/*
 * Handles the broadcast sent when the exact alarm permission state changes and ignores every other
 * action. On that broadcast it clears the reminder_setted flag in Prefs and cancels alarms whose
 * PendingIntent targets ReminderReceiver with request codes 140, 141, 142 and 143.
 * BootRecieverStarter and MPackageReplacedReceiver read that flag to pick which branch they run.
 */
package com.jalrorex.healthydiet.reciever

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pixplicity.easyprefs.library.Prefs

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        /**
         * To cancel alarms when the exact alarm permission state changes
         */
        when (intent.action) {
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                println("Reminder disabled")

                var notificationIntent: Intent
                var pendingNotification: PendingIntent
                var alarmManager: AlarmManager

                // The flag is written before any cancel call, so it stays false even if a later
                // step throws.
                Prefs.putBoolean("reminder_setted", false)

                //cancelPreviousAlarm
                // cancel alarm
                notificationIntent = Intent(context, ReminderReceiver::class.java)
                // AlarmManager.cancel removes only alarms set with a PendingIntent that matches
                // this one: the same request code, 140 here, and an intent equal under
                // Intent.filterEquals, which compares action, data, type, component and categories
                // but not extras.
                pendingNotification = PendingIntent.getBroadcast(
                    context,
                    140,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingNotification)

                //cancelPreviousAlarm
                // cancel alarm
                notificationIntent = Intent(context, ReminderReceiver::class.java)
                // Same cancel for request code 141; each code names a separate PendingIntent, so
                // each needs its own call.
                pendingNotification = PendingIntent.getBroadcast(
                    context,
                    141,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingNotification)

                //cancelPreviousAlarm
                // cancel alarm
                notificationIntent = Intent(context, ReminderReceiver::class.java)
                // Request code 142, built the same way.
                pendingNotification = PendingIntent.getBroadcast(
                    context,
                    142,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingNotification)

                //cancelPreviousAlarm
                // cancel alarm
                notificationIntent = Intent(context, ReminderReceiver::class.java)
                // Last of the four codes, 143.
                pendingNotification = PendingIntent.getBroadcast(
                    context,
                    143,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingNotification)


            }
            else -> {
            }
        }
    }
}
