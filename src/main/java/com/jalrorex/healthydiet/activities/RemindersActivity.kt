/*
 * Shows the meal reminders stored as JSON in prefs, or the default list when none is stored, in a
 * RecyclerView whose adapter gets the same list object. saveReminders turns that list into alarms:
 * each enabled entry gets an exact alarm for its next occurrence, sent to ReminderReceiver and
 * keyed by its alarmId, and each disabled entry has that alarm cancelled. The list is then written
 * back with flags marking it saved. onResume runs this once on a first visit, but only once exact
 * alarms are allowed; it sends the user to the system setting once and closes the screen if
 * permission is still denied.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.ReminderAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.ReminderHelper
import com.jalrorex.healthydiet.model.ReminderItem
import com.jalrorex.healthydiet.reciever.ReminderReceiver
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RemindersActivity : AppCompatActivity() {

    /**
     * Set once onResume has opened the exact-alarm settings page, so a later resume still lacking
     * permission closes the activity instead of opening the page again; it is held only by this
     * instance.
     */
    @JvmField
    var exactAlarmRequested = false

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this screen.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    /**
     * The same list object is handed to ReminderAdapter; saveReminders reads it, so it must not
     * run before onCreate fills it.
     */
    @JvmField
    var reminders: List<ReminderItem>? = null
    lateinit var reminderRecyclerView: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminder_activity)
        ErrorReporter.installUncaughtHandler(this)
        reminderRecyclerView = findViewById(R.id.reminder_recyclerview)
        Prefs.getBoolean("reminder_setted", false)
        val i = Prefs.getString("reminder_list", "")
        // An empty string means no list has been stored yet. The rows write their switch and time
        // back into this list, and saveReminders saves it.
        reminders = if (i == "") {
            ReminderHelper.getDefaultReminderList()
        } else {
            val type = object : TypeToken<List<ReminderItem>>() {}.type
            Gson().fromJson(i, type)
        }

        reminderRecyclerView.adapter = ReminderAdapter(this, reminders)

        findViewById<View>(R.id.update).setOnClickListener(ClickActionListener(this, 12))
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = "Meal Reminders"
        // -0x1 is the ARGB int for opaque white.
        toolbar.setTitleTextColor(-0x1)
        setSupportActionBar(toolbar)


        with(supportActionBar, {
            this!!.setDisplayHomeAsUpEnabled(true)
        })
        toolbar.setNavigationOnClickListener(ActivityClickListener(this, 15))
    }

    /**
     * Reads every entry of reminders, which the rows keep up to date, whether or not its row is
     * on screen. Heading, desc and alarmId come from the same entry.
     */
    fun saveReminders(recyclerView: RecyclerView) {
        // Each entry is copied into a new ReminderItem with hour and minute filled in from its
        // time text; these copies are what get scheduled and saved.
        val reminderCount = reminders!!.size
        val reminderList: ArrayList<ReminderItem> = ArrayList<ReminderItem>()
        for (i in 0..<reminderCount) {
            val reminderItem = ReminderItem()

            val title = reminders!![i].title
            val isEnabled = reminders!![i].isEnabled

            reminderItem.title = title
            reminderItem.setEnabled(isEnabled)
            reminderItem.setTimeSelected(reminders!![i].timeSelected)

            // time text looks like "hh:mm a"
            val time = reminders!![i].timeSelected
            // For "07:30 PM" the parts are "07" and "30 PM", so hour is 7 and minute 30, still in
            // 12-hour form. Text with no colon or non-digit parts throws here, before any alarm is
            // set, and is not caught.
            val parts: Array<String> = time.split(":").toTypedArray()
            val hour = parts[0].toInt()
            val minute = parts[1].split(" ").toTypedArray()[0].toInt()

            reminderItem.hour = hour
            reminderItem.minute = minute
            reminderItem.titleHeading = reminders!![i].titleHeading
            reminderItem.timeSelected = time

            reminderItem.desc = reminders!![i].desc
            reminderItem.alarmId = reminders!![i].alarmId

            reminderList.add(reminderItem)
        }
        for (reminderItem in reminderList) {
            if (reminderItem.isEnabled) {
                // Today's date is joined to the row text and reparsed. "07:30 PM" yields HH 19 and
                // mm 30. The AM/PM marker is read in English, as the rows always show it.
                try {
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                    val currentDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
                    val concaedstring = currentDate + " " + reminderItem.timeSelected
                    val date12Hour = dateFormat.parse(concaedstring)
                    val hourFormat = SimpleDateFormat("HH")
                    val h = hourFormat.format(date12Hour).toInt()
                    val minuteFormat = SimpleDateFormat("mm")
                    val m = minuteFormat.format(date12Hour).toInt()

                    val context: Context = applicationContext
                    val message = reminderItem.desc
                    val requestCode = reminderItem.alarmId
                    val intent: Intent
                    val pendingIntent: PendingIntent?

                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    intent = Intent(context, ReminderReceiver::class.java)
                    intent.setAction("android.alarm.receiver1")
                    intent.putExtra("message", message)
                    intent.putExtra("request_code", requestCode)
                    intent.putExtra("hour", h)
                    intent.putExtra("minutes", m)
                    // FLAG_UPDATE_CURRENT makes a repeat save with the same alarmId update the
                    // extras of the existing PendingIntent instead of adding another; a mutability
                    // flag must be given from Android 12 on.
                    val flag = PendingIntent.FLAG_UPDATE_CURRENT
                    pendingIntent = PendingIntent.getBroadcast(
                        context, requestCode, intent,
                        flag or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Only hour and minute change; date, seconds and millis stay from now. A time
                    // already passed today moves to the same time tomorrow.
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = h
                    calendar[Calendar.MINUTE] = m
                    if (calendar.timeInMillis <= System.currentTimeMillis()) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                    }



                    // Without exact-alarm permission this entry gets no alarm, but it is still
                    // saved as enabled.
                    if (alarmManager.canScheduleExactAlarms()) {

                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            pendingIntent
                        )
                    }
                } catch (e: ParseException) {
                    // A time that will not parse skips only this entry's alarm; the entry is still
                    // saved.
                    e.printStackTrace()
                }
            } else {
                val context: Context = applicationContext
                val pendingIntent2: PendingIntent
                // The cancel matches by request code, component and action, and extras are ignored
                // in that match, so this finds the alarm set above without repeating them.
                pendingIntent2 = PendingIntent.getBroadcast(
                    context,
                    reminderItem.alarmId,
                    Intent(context, ReminderReceiver::class.java).setAction("android.alarm.receiver1"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager2 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager2.cancel(pendingIntent2)
            }
        }
        // The copies are saved even when scheduling was skipped, and reminder_setted stops
        // onResume from saving again.
        val gson = Gson()
        val json = gson.toJson(reminderList)
        Prefs.putString("reminder_list", json)
        Prefs.putBoolean("new_reminders_updated", true)
        Prefs.putBoolean("reminder_setted", true)

        Toast.makeText(this, "Meal Reminders Updated Successfully", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Only a first visit, before any save, schedules the reminders when the screen opens.
        if (!Prefs.getBoolean("reminder_setted", false)) {

               val alarmManager = ContextCompat.getSystemService(
                   this,
                   AlarmManager::class.java
               )
               if (alarmManager!!.canScheduleExactAlarms()) {
                   // post runs the save after the current main-thread work, once the list is laid
                   // out; the flag is set at once so another resume does not queue a second save.
                   reminderRecyclerView.post { saveReminders(reminderRecyclerView) }
                   Prefs.putBoolean("reminder_setted", true)
               } else {
               if(!exactAlarmRequested) {
                   // Opens the system page for this package's exact-alarm permission; if the user
                   // returns still without it, the next onResume closes the screen.
                   startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                       Uri.parse("package:$packageName")))
                   exactAlarmRequested = true
               }
               else {
                   finish()
               }

          }

        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
