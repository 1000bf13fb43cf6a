/*
 * Re-registers saved reminders with AlarmManager when this receiver gets a broadcast. It points
 * Prefs at a private preferences file, decodes the reminder_list JSON into ReminderItem objects
 * with Gson, and for each enabled reminder turns timeSelected into a 24-hour hour and minute,
 * builds a PendingIntent to ReminderReceiver keyed by alarmId, and sets a one-shot exact alarm at
 * the next occurrence of that time. Then it writes the list back and sets new_reminders_updated
 * and reminder_setted to true; both branches on reminder_setted follow these steps and differ only
 * in the parse locale.
 */
package com.jalrorex.healthydiet.reciever

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.model.ReminderItem
import com.jalrorex.healthydiet.utils.NutrientViewHelper
import com.jalrorex.healthydiet.utils.TextAndDateHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.pixplicity.easyprefs.library.Prefs

class BootRecieverStarter : BroadcastReceiver() {

    companion object {
        const val defaultValue = 0
    }

    override fun onReceive(context: Context, intent: Intent) {

        android.util.Log.i("Broadcast Listened", "Service tried to stop")

        //This will only run if there are no other handlers assigned
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            // The default handler applies to every thread in the process that has no handler of
            // its own.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }

        var packageName: String = context.getPackageName()
        if (TextUtils.isEmpty(packageName))
            packageName = context.getPackageName()
        // Every Prefs call below uses this file, so it must be assigned first. The file name
        // is the package name followed by "_preferences".
        Prefs.Builder().setContext(context).setUseDefaultSharedPreference(false).setPrefsName(
                packageName + "_" + "preferences").setMode(
                Context.MODE_PRIVATE
            ).build()

        /**
         * To again register all set reminders.
         */
        // The stored list is read whether or not reminder_setted is true. AlarmReceiver sets it to
        // false when the exact alarm permission changes.
        val reminders = Prefs.getString("reminder_list", "")
        // With no saved list the loops do nothing, but the code below still stores "[]" and sets
        // both flags to true.
        val itemList: List<ReminderItem> =
            if (reminders == "") {
                ArrayList()
            } else {
                // The anonymous TypeToken keeps the generic list type at runtime, so Gson builds
                // ReminderItem objects instead of maps.
                Gson().fromJson(reminders, object : TypeToken<List<ReminderItem?>?>() {}.type)
            }

        if (Prefs.getBoolean("reminder_setted", false)) {

            var alarmDate: Date

            for (i: Int in itemList.indices) {
                val reminder = itemList[i]
                if (reminder.isEnabled) {
                    // The parse below needs this text in the form dd-MM-yyyy hh:mm a, so
                    // timeSelected must be a 12-hour time with a marker such as "08:30 PM".
                    val newDateState = NutrientViewHelper.joinWithSeparator(TextAndDateHelper.formatToday(SimpleDateFormat("dd-MM-yyyy")), " ", reminder.timeSelected)
                    try {

                        alarmDate =
                            SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).parse(
                                newDateState)

                        // Reformats the parsed time as 24-hour values: "08:30 PM" gives hour 20
                        // and minutes 30, "12:15 AM" gives hour 0 and minutes 15.
                        val hour = Integer.parseInt(SimpleDateFormat("HH").format(alarmDate))
                        val minutes = Integer.parseInt(SimpleDateFormat("mm").format(alarmDate))
                        val msg = reminder.desc
                        // alarmId serves as the request code, so each reminder gets its own
                        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of an existing
                        // one, and setting an alarm again with the same PendingIntent replaces the
                        // earlier alarm.
                        val requestCode = reminder.alarmId

                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val reminderIntent = Intent(context, ReminderReceiver::class.java)
                        reminderIntent.action = "android.alarm.receiver1"
                        reminderIntent.putExtra("message", msg)
                        reminderIntent.putExtra("request_code", requestCode)
                        reminderIntent.putExtra("hour", hour)
                        reminderIntent.putExtra("minutes", minutes)

                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            reminderIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        // Only hour and minute are set; a time already passed today moves to the
                        // same time tomorrow.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.HOUR_OF_DAY] = hour
                        calendar[Calendar.MINUTE] = minutes
                        // The calendar keeps the current seconds and milliseconds, so a reminder
                        // for the current minute lands at or just before now and moves to
                        // tomorrow; at 21:00 a 20:30 reminder is set for 20:30 tomorrow, a 22:00
                        // one for today.
                        if (calendar.timeInMillis <= System.currentTimeMillis()) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }

                        // From Android 12 an exact alarm needs the user's permission; without it
                        // this reminder is skipped with no retry, yet the list and flags are still
                        // saved below.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                    } catch (e: ParseException) {
                        // A reminder whose time fails to parse is skipped; the loop goes on with
                        // the rest.
                        e.printStackTrace()
                    }
                }
            }

            // The loop only reads itemList, so this stores the same reminders again as Gson JSON.
            Prefs.putString(
                "reminder_list",
                Gson().toJson(itemList)
            )
            Prefs.putBoolean("new_reminders_updated", true)
            Prefs.putBoolean("reminder_setted", true)
        } else {
            // Reached when reminder_setted is false, for example after AlarmReceiver cleared it;
            // it schedules the same way and sets the flag back to true.
            var alarmDate: Date
            for (i: Int in itemList.indices) {
                val reminder = itemList[i]
                if (reminder.isEnabled) {
                    val newDateState = NutrientViewHelper.joinWithSeparator(TextAndDateHelper.formatToday(SimpleDateFormat("dd-MM-yyyy")), " ", reminder.timeSelected)
                    try {
                        // No locale is passed here, so the AM/PM marker is matched against the
                        // device locale's markers; a time saved as "08:30 PM" fails to parse where
                        // those markers differ, and that reminder is skipped.
                        alarmDate =
                            SimpleDateFormat("dd-MM-yyyy hh:mm a").parse(
                                newDateState)

                        val hour = Integer.parseInt(SimpleDateFormat("HH").format(alarmDate))
                        val minutes = Integer.parseInt(SimpleDateFormat("mm").format(alarmDate))
                        val msg = reminder.desc
                        val requestCode = reminder.alarmId

                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val reminderIntent = Intent(context, ReminderReceiver::class.java)
                        reminderIntent.action = "android.alarm.receiver1"
                        reminderIntent.putExtra("message", msg)
                        reminderIntent.putExtra("request_code", requestCode)
                        reminderIntent.putExtra("hour", hour)
                        reminderIntent.putExtra("minutes", minutes)

                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            reminderIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        val calendar = Calendar.getInstance()
                        calendar[Calendar.HOUR_OF_DAY] = hour
                        calendar[Calendar.MINUTE] = minutes
                        if (calendar.timeInMillis <= System.currentTimeMillis()) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }

            Prefs.putString(
                "reminder_list",
                Gson().toJson(itemList)
            )
            Prefs.putBoolean("new_reminders_updated", true)
            // Setting it here makes the next run of this receiver take the first branch.
            Prefs.putBoolean("reminder_setted", true)
        }
    }
}
