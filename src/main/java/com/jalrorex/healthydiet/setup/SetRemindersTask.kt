/*
 * Schedules the default meal reminders as exact alarms and records the reminder list in
 * preferences. run turns each enabled item's 12-hour time text into an hour and minute, then
 * passes them to setAlarm. setAlarm builds a broadcast PendingIntent for ReminderReceiver keyed by
 * the item's alarmId and sets a wake-up alarm at the next occurrence of that time. The
 * reminder_setted flag saved at the end also makes FirebaseMessagingService drop push reminders.
 */
package com.jalrorex.healthydiet.setup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.jalrorex.healthydiet.helpers.ReminderHelper
import com.google.gson.Gson
import com.jalrorex.healthydiet.reciever.ReminderReceiver
import com.pixplicity.easyprefs.library.Prefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class SetRemindersTask(private val fragment: ReminderFragment) {

    /**
     * Schedules an alarm per enabled item from ReminderHelper.getDefaultReminderList(), then
     * saves the whole list, disabled items included, and marks reminders as set.
     */
    fun run() {
        val arrayList = ReminderHelper.getDefaultReminderList()
        for (item in arrayList) {
            if (item.isEnabled) {
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy")
                val todayDate = dateFormatter.format(Calendar.getInstance().time)
                // timeSelected must fit "hh:mm a" in Locale.US, e.g. "08:30 PM"; any other form
                // throws ParseException, which skips only that item.
                val dateTime = "$todayDate ${item.timeSelected}"
                val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                try {
                    val date = sdf.parse(dateTime)
                    val hourSdf = SimpleDateFormat("HH")
                    // Re-formatting with "HH" converts to 24-hour time, so "08:30 PM" gives hour
                    // 20 and minute 30.
                    val hour = Integer.parseInt(hourSdf.format(date))
                    val minSdf = SimpleDateFormat("mm")
                    val min = Integer.parseInt(minSdf.format(date))
                    // requireContext throws if the fragment is no longer attached.
                    setAlarm(fragment.requireContext(), item.desc, item.alarmId, hour, min)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        val reminderListJson = Gson().toJson(arrayList)
        Prefs.putString("reminder_list", reminderListJson)
        Prefs.putBoolean("new_reminders_updated", true)
        Prefs.putBoolean("reminder_setted", true)
    }

    fun setAlarm(context: Context, message: String, requestCode: Int, hour: Int, min: Int) {
        val alarmManager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val intent = Intent(context, ReminderReceiver::class.java)
        // The extras hand ReminderReceiver the text, request code and time of this reminder.
        intent.setAction("android.alarm.receiver1")
        intent.putExtra("message", message)
        intent.putExtra("request_code", requestCode)
        intent.putExtra("hour", hour)
        intent.putExtra("minutes", min)

        // Using alarmId as the request code gives each item its own PendingIntent; scheduling the
        // same alarmId again replaces its earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val calendar: Calendar = Calendar.getInstance()
        // Only hour and minute change; a time already passed today moves to tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        // Using <= means a time equal to now also moves a day: at 21:00, a 20:30 reminder fires
        // tomorrow at 20:30.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val sdk = Build.VERSION.SDK_INT
        // From S on, nothing is scheduled, and nothing is reported, when exact alarms aren't
        // permitted.
        if (sdk >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle variant
                // also fires during Doze.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

}
