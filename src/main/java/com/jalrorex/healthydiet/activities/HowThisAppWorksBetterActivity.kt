/*
 * Runs a checklist screen that asks for notification permission and exact-alarm access, then
 * schedules the default meal reminders. onResume does the main checking. It runs on every return
 * to the screen, including after the exact-alarm settings page. For each granted item it hides the
 * button, makes the tick opaque and calls setReminders. The notification button works through
 * checkNotificationPermission and the permission launcher's callback. The Prefs flag
 * "reminder_setted" records that reminders were scheduled and stops several paths from scheduling
 * them again. The home button needs both allowed flags to be true.
 */
package com.jalrorex.healthydiet.activities

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.alarm.AlarmHandler
import com.jalrorex.healthydiet.fragments.NotificationBottomSheet
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.helpers.ReminderHelper
import com.pixplicity.easyprefs.library.Prefs
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HowThisAppWorksBetterActivity : AppCompatActivity() {
    lateinit var notificationSelectedImage: ImageView
    lateinit var reminderSelectedImage: ImageView
    var isNotificationPermissionAllowed = false
    var isReminderPermissionAllowed = false
    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity is started. A grant marks the notification item done, and below API 34
     * it also schedules reminders if none are set yet. A denial changes nothing.
     */
    private val requestNotificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                isNotificationPermissionAllowed = true
                notificationSelectedImage.alpha = 1f
                findViewById<Button>(R.id.allow_notification).visibility = View.GONE
                if (Build.VERSION.SDK_INT < 34) {
                    if (!Prefs.getBoolean("reminder_setted", false)) setReminders()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.how_this_app_works_better)
        MyExceptionHandler.applyException(this)
        notificationSelectedImage = findViewById(R.id.notification_selected)
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)
        reminderSelectedImage = findViewById(R.id.reminder_selected)

        FireBaseAnalyticsHandler.logEvent("checklist_screen", "");

        // Acts only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission. Below
        // that level onResume has already hidden this button.
        findViewById<Button>(R.id.allow_notification).setOnClickListener {
            if (Build.VERSION.SDK_INT >= 33) {
                checkNotificationPermission()
            }
        }
        // Opens the system page for this package's exact-alarm access. The result is picked up by
        // onResume when the user comes back.
        findViewById<Button>(R.id.allow_reminders).setOnClickListener {
            val intent = Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + packageName)
            )
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.skip_checklist).setOnClickListener {
            FireBaseAnalyticsHandler.logEvent("checklist_close_clicked", ""); startActivity(
            Intent(applicationContext, NewMainActivity::class.java)
        )
            finish()
        }

        findViewById<Button>(R.id.go_to_home).setOnClickListener {
            // Both flags must be true, not just one, before the home screen opens.
            if (isNotificationPermissionAllowed && isReminderPermissionAllowed) {
                FireBaseAnalyticsHandler.logEvent("checklist_start_success", "")
                startActivity(Intent(applicationContext, NewMainActivity::class.java))
                finish()
            } else {
                Toast.makeText(
                    this,
                    "Please enable 'Notification permission' or 'Meal Reminders'",
                    Toast.LENGTH_LONG
                ).show()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // canScheduleExactAlarms exists from API 31. Below that level no grant is needed, so
        // reminders count as allowed. In both cases setReminders runs on every resume where alarms
        // are allowed, whatever reminder_setted holds, so alarms are scheduled again on each
        // resume.
        if (Build.VERSION.SDK_INT >= 31) {
            val alarmManager =
                ContextCompat.getSystemService(this, AlarmManager::class.java) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                findViewById<Button>(R.id.allow_reminders).visibility = View.GONE
                reminderSelectedImage.alpha = 1f
                isReminderPermissionAllowed = true
                setReminders()
                Prefs.putBoolean("reminder_setted", true)
            }
        } else {
            isReminderPermissionAllowed = true
            setReminders()
            Prefs.putBoolean("reminder_setted", true)
        }

        // Below API 33 notifications need no runtime grant, so this item counts as done. The
        // setReminders call inside is skipped whenever the block above has already set the flag.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            isNotificationPermissionAllowed = true
            notificationSelectedImage.alpha = 1f
            findViewById<Button>(R.id.allow_notification).visibility = View.GONE
            if (!Prefs.getBoolean("reminder_setted", false)) {
                setReminders()
            }
        }
    }

    /**
     * Handles three cases: already granted; refused before, so a rationale is due; or never asked,
     * which launches the system request. On API 34 and above the granted case leaves the UI and
     * the allowed flag to onResume. It only schedules reminders, and only when exact alarms are
     * allowed and none are set yet.
     */
    fun checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //Notification Permission already granted
            if (Build.VERSION.SDK_INT < 34) {
                isNotificationPermissionAllowed = true
                notificationSelectedImage.alpha = 1f
                findViewById<Button>(R.id.allow_notification).visibility = View.GONE
                if (!Prefs.getBoolean("reminder_setted", false)) {
                    setReminders()
                }
            } else {
                val alarmManager =
                    ContextCompat.getSystemService(this, AlarmManager::class.java) as AlarmManager
                if (alarmManager.canScheduleExactAlarms() && !Prefs.getBoolean(
                        "reminder_setted",
                        false
                    )
                ) {
                    setReminders()
                }
            }
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            FireBaseAnalyticsHandler.logEvent("checklist_notification_denied", "")
            // The bottom sheet is not shown once the "dont_show_again" preference is true.
            if (!Prefs.getBoolean("dont_show_again", false)) {
                NotificationBottomSheet().show(this.supportFragmentManager, "")
            }
        } else {
            requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Schedules one alarm for each enabled reminder in the default list. It then saves the whole
     * list as JSON and sets all three flags, even if some times failed to parse.
     */
    private fun setReminders() {
        val reminderList = ReminderHelper.getDefaultReminderList()
        for (item in reminderList) {
            if (item.isEnabled) {
                val currentDate =
                    SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date())
                // timeSelected is parsed with the pattern hh:mm a, a 12-hour time with AM/PM in
                // the US locale, and joined to today's date. Reformatting it as HH and mm gives
                // 24-hour values, so 07:30 PM becomes hour 19, minute 30.
                val fullTimeFormat = "$currentDate ${item.timeSelected}"
                // A time that fails to parse throws ParseException, which skips only that reminder
                // while the loop goes on.
                try {
                    val fullDate = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).parse(fullTimeFormat)
                    val formattedHour: String =
                        SimpleDateFormat("HH", Locale.US).format(fullDate)
                    val hourOfDay = formattedHour.toInt()
                    val formattedMinutes: String =
                        SimpleDateFormat("mm", Locale.US).format(fullDate)
                    val minutes = formattedMinutes.toInt()
                    AlarmHandler().setNewAlarm(
                        this.applicationContext,
                        hourOfDay,
                        minutes,
                        item.desc,
                        item.alarmId
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        Prefs.putString("reminder_list", Gson().toJson(reminderList))
        Prefs.putBoolean("new_reminders_updated", true)
        Prefs.putBoolean("reminder_setted", true)
    }

    /**
     * Pressing back always opens the main screen, the same as closing the checklist.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(applicationContext, NewMainActivity::class.java))
        finish()
    }

    /**
     * Wraps the base context with ViewPump so views inflated here pass through its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapper = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(wrapper)
    }
}
