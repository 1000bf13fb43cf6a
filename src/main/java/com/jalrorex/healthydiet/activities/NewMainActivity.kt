/*
 * Hosts the app's bottom-navigation screens in one container by swapping dashboard and fasting
 * fragments. On each resume it handles the notification and exact-alarm permissions, then starts a
 * foreground service and schedules the default reminders once. Preference work runs in
 * GlobalScope.async blocks, awaited from coroutines launched on the main dispatcher under a
 * SupervisorJob that onDestroy cancels. EasyPrefs keys act as shared state: "reminder_setted"
 * stops rescheduling, "service_start" gates the service, and an empty "fasti_modal" triggers
 * writing a default daily fasting state. onCreate must read the goal-calories extra before calling
 * showDashboard, which forwards it.
 */
package com.jalrorex.healthydiet.activities

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.DailyFastingFragment
import com.jalrorex.healthydiet.fasting.FastingHomeFragment
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.FastingNotiModal
import com.jalrorex.healthydiet.fasting.StickyForegroundService
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.fragments.NotificationBottomSheet
import com.jalrorex.healthydiet.helpers.ReminderHelper
import com.jalrorex.healthydiet.helpers.SimpleCallback
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.reciever.ReminderReceiver
import com.jalrorex.healthydiet.utils.DateDeserializer
import com.jalrorex.healthydiet.utils.DefaultValues
import androidx.core.content.ContextCompat
import com.jalrorex.healthydiet.utils.TextAndDateHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import listeners.ItemSelectedListener
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NewMainActivity : BaseActivity(), SimpleCallback, CoroutineScope {

    /**
     * Parent of every coroutine launched through this activity's scope. Because it is a
     * SupervisorJob, one failing block does not cancel the others, and cancelling it in onDestroy
     * stops any pending ones.
     */
    private val job = SupervisorJob()
    /**
     * Wraps the incoming context with ViewPump before the base class sees it, so views inflated by
     * this activity pass through ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        val context: Context =
            ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Calorie goal from the launching intent. It stays 0 when the extra is absent and is handed to
     * the dashboard in showDashboard.
     */
    private var selectedGoalsCal = 0
    /**
     * Time in milliseconds of the previous back press. It is 0 until the first press, so the first
     * press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. On grant it starts the service, but it schedules reminders only below
     * API level 34 and never checks exact-alarm permission.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startStickyService()
                if (Build.VERSION.SDK_INT < 34) {
                   if (!EasyPrefs.getBoolean("reminder_setted", false)){
                    launch {
                        setReminders()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Exits only when this press lands within 2000 ms of the last one. For example, presses at
        // 10000 and 11500 exit, while a press at 12500 after one at 10000 shows the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // Press back twice to exit
            ActionClickListener3.onExit()
            finish()
        } else {
            Toast.makeText(
                baseContext,
                "Press back again to exit",
                Toast.LENGTH_SHORT
            ).show()
        }
        // Updated on both branches, so each toast restarts the two-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        setTheme(R.style.AppThemeNewDark)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT



        setContentView(R.layout.new_main_activity)

        // The rating prompt is considered only while the app is unrated and the activity was
        // opened with "is_from_food_detail" set.
        if (!Prefs.getIsAppRated(this)){
            if (intent != null){
                if (intent.getBooleanExtra(
                        "is_from_food_detail",
                        false
                    )
                ){
                    val contextThemeWrapper = ContextThemeWrapper(
                        this,
                        android.R.style.ThemeOverlay_Material_Dark_ActionBar
                    )
                    // Counts qualifying arrivals. With a limit of N, arrivals one through N raise
                    // the count from 0 to N, and arrival N+1 resets it to 0 and shows the dialog.
                    val launchCount =
                        EasyPrefs.getInt(
                            "launcher_count", 0)
                    var isToSHow = false
                    if (launchCount < DefaultValues.DEFAULT_COUNT.toInt()){
                        EasyPrefs.putInt(
                            "launcher_count", launchCount + 1)
                        isToSHow = false
                    } else {
                        EasyPrefs.putInt(
                            "launcher_count", 0)
                        isToSHow = true
                    }

                    if (isToSHow){
                        ConfirmDialogFragment.show(
                            supportFragmentManager, contextThemeWrapper, "feedback@app.example"
                        )
                    }
                }

            }
        }
        val bottomNav: BottomNavigationView = findViewById(R.id.bottom_navigation)
        bottomNav.setOnNavigationItemSelectedListener(ItemSelectedListener(this, 13))
        // Read before showDashboard runs below, since that method copies this field into the
        // fragment arguments.
        selectedGoalsCal = intent.getIntExtra("slected_goals_cal", 0)
        // The fasting screens restart this activity with is_from_plan_detail: open the fasting tab.
        if (intent.getBooleanExtra("is_from_plan_detail", false)) bottomNav.selectedItemId = R.id.bottom_nav_fasting
        else showDashboard(true)
    }

    /**
     * Walks the running services with a do-while that returns false once the iterator is exhausted
     * and true as soon as a service's class name equals serviceClass's name. An empty list gives
     * false on the first check.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningServices =
            activityManager.getRunningServices(Int.MAX_VALUE)
        val iterator: Iterator<*> = runningServices.iterator()
        var service: ActivityManager.RunningServiceInfo
        do {
            if (!iterator.hasNext()) {
                return false
            }
            service = iterator.next() as ActivityManager.RunningServiceInfo
        } while (serviceClass.name != service.service.className)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched through this scope. The GlobalScope blocks they await are
        // not children of this job, so they keep running.
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Once "dont_show_again" is true, none of the permission, service or reminder steps below
        // run on resume; only the fasting check at the end does.
        if (!EasyPrefs.getBoolean("dont_show_again", false)) {
            // From API level 33, posting notifications needs a runtime permission, so the service
            // and reminders wait for it. Older versions go straight to the final else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startStickyService()
                    if (Build.VERSION.SDK_INT < 34){
                        if (!EasyPrefs.getBoolean("reminder_setted", false)){
                            launch {
                                setReminders()
                            }
                        }
                    } else {
                        // From API level 34, exact alarms may be disallowed. Reminders are
                        // scheduled only when they are allowed; otherwise a dialog built from
                        // request_alarm is shown, and reminders wait for a later resume.
                        val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
                        // Non-null assertion, which throws a NullPointerException if the service
                        // lookup returned null.
                        alarmManager!!
                        if (alarmManager.canScheduleExactAlarms()) {
                            if (!EasyPrefs.getBoolean("reminder_setted", false)){
                                launch {
                                    setReminders()
                                }
                            }
                        } else {
                            val alert: AlertDialog.Builder = AlertDialog.Builder(
                                this
                            )
                            val factory =
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view: View = factory.inflate(R.layout.request_alarm, null)
                            val deleteDialog: Button = view.findViewById(R.id.delete)
                            val bcancel: Button = view.findViewById(R.id.no)
                            alert.setView(view)
                            val dialog: AlertDialog = alert.create()
                            deleteDialog.setOnClickListener( DialogClickListener(this, dialog, 3))

                            bcancel.setOnClickListener(
                                MultiDialogDismissClickListener(
                                    dialog,
                                    1
                                )
                            )
                            dialog.show()
                        }
                    }
                } else if (shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // Reached when the system says a rationale should be shown, as after an
                    // earlier denial. A bottom sheet appears instead of the system prompt.
                    if (!EasyPrefs.getBoolean("dont_show_again", false)) {
                        val check = NotificationBottomSheet()
                        check.show(supportFragmentManager, "")
                    }
                } else {
                    // No rationale is needed here, so the system prompt is requested, and its
                    // result arrives in permissionLauncher.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                startStickyService()
                if (!EasyPrefs.getBoolean("reminder_setted", false)){
                    launch {
                        setReminders()
                    }
                }
            }
        }
        // Runs on every resume regardless of the permission branches, but it writes only when no
        // fasting state is stored.
        launch {
            checkForFastingModal()
        }
    }

    /**
     * Does nothing unless "service_start" is true and the service is not already running.
     * Exceptions from the lookup or the start are printed and swallowed.
     */
    fun startStickyService() {
        if (EasyPrefs.getBoolean("service_start", false)){
            try {
                if (!isServiceRunning(StickyForegroundService::class.java)) {
                    if (!isFinishing) {
                        val apiVersion = Build.VERSION.SDK_INT
                        val intent = Intent(applicationContext, StickyForegroundService::class.java)
                        // The start call is made only below API level 35; from 35 on this method
                        // returns without starting the service.
                        if (apiVersion < 35){
                            startForegroundService(intent)
                        }
                    } else {
                        return
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }
    }

    // Schedules an exact alarm for every enabled reminder and saves the list.
    private suspend fun setReminders(){
        // GlobalScope.async with no dispatcher runs on Dispatchers.Default, off the main thread.
        // The await below suspends the calling main-thread coroutine until scheduling and saving
        // finish.
        val deff = GlobalScope.async {
            val reminders = ReminderHelper.getDefaultReminderList()
            for (reminder in reminders) {
                if (reminder.isEnabled) {
                    // Joins today's formatted date with the reminder's 12-hour time. For example,
                    // with "07:30 PM" the Locale.US pattern parses it, and the HH and mm formats
                    // then give 19 and 30.
                    val dateString =
                        TextAndDateHelper.formatToday(SimpleDateFormat("dd-MM-yyyy")) + " " + reminder.timeSelected
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)

                    // A time that fails to parse skips only that reminder; the list is still saved
                    // and the done flag still set below.
                    try {
                        val date = dateFormat.parse(dateString)
                        val hour =
                            Integer.parseInt(SimpleDateFormat("HH").format(date))
                        val minutes =
                            Integer.parseInt(SimpleDateFormat("mm").format(date))

                        val context = applicationContext
                        val message: String = reminder.desc
                        val alarmId = reminder.alarmId
                        val alarmManager =
                            context.getSystemService(ALARM_SERVICE) as AlarmManager
                        val alarmIntent = Intent(
                            context,
                            ReminderReceiver::class.java
                        )
                        alarmIntent.action = "android.alarm.receiver1"
                        alarmIntent.putExtra("message", message)
                        alarmIntent.putExtra("request_code", alarmId)
                        alarmIntent.putExtra("hour", hour)
                        alarmIntent.putExtra("minutes", minutes)

                        // Using alarmId as the request code keeps one pending intent per reminder.
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same
                        // id instead of creating another.
                        val pendingIntent = PendingIntent.getBroadcast(
                            context, alarmId, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // Only the hour and minute are set, so the date stays today unless that
                        // time has passed, and the seconds and milliseconds keep their current values.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.HOUR_OF_DAY] = hour
                        calendar[Calendar.MINUTE] = minutes
                        // For example, at 20:00 a 19:30 reminder first lands on today at 19:30,
                        // which has passed, so it moves to tomorrow. A 21:00 reminder stays on
                        // today.
                        if (calendar.timeInMillis <= System.currentTimeMillis()) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // Without exact-alarm permission the reminder is left unscheduled, yet it
                        // is still saved and "reminder_setted" still becomes true.
                        if (alarmManager.canScheduleExactAlarms()){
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
            // Every reminder, enabled or not, is stored as JSON. The flags written next mark the
            // list as new and scheduling as done, which stops all callers from running this again.
            val reminderString = Gson().toJson(reminders)
            EasyPrefs.putString(
                "reminder_list",
                reminderString
            )
            EasyPrefs.putBoolean(
                "new_reminders_updated",
                true
            )
            EasyPrefs.putBoolean("reminder_setted", true)

        }
        deff.await()
    }

    /**
     * The selected date is forwarded only when the intent carries one and the caller passes true.
     * The goal calories are always forwarded, as 0 when none was given.
     */
    fun showDashboard(isFromMainActity: Boolean) {
        val bun = Bundle()
        var date: Date? = null
        if (intent != null){
            date = intent.getSerializableExtra("date_selected") as Date?
        }
        if (date != null && isFromMainActity) {
            bun.putSerializable("date_selected", date as Serializable)
        }
        bun.putInt("slected_goals_cal", selectedGoalsCal)
        val fragment = DashboardFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragment.arguments = bun
        // replace removes whatever fragment is in the container, so each call shows a fresh
        // dashboard, and commit applies the change asynchronously.
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    // Sets up a default daily fasting state when none has been saved yet.
    private suspend fun checkForFastingModal(){
        val deff = GlobalScope.async {
            val fastingModelInString = EasyPrefs.getString("fasti_modal", "")
            // Defaults are seeded only when nothing is stored; any stored value skips everything
            // below.
            if (fastingModelInString.isEmpty()) {
                val stringArray = resources.getStringArray(R.array.blank_array)
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 20
                calendar[Calendar.MINUTE] = 30
                val time = calendar.time
                // Fallback plan, stored only when no "saved_fasting_model" exists yet.
                val fastingModel = FastingModel(
                    "14:10",
                    getString(R.string.fourteen_hr_fasting),
                    14,
                    10,
                    false,
                    stringArray
                )
                val savedModelString = EasyPrefs.getString("saved_fasting_model", "")
                // An existing saved model is parsed with the Date adapter and written back through
                // a plain Gson, so it is re-serialized rather than replaced by the default.
                if (savedModelString.isNotEmpty()) {
                    val gson = GsonBuilder()
                        .registerTypeAdapter(Date::class.java, DateDeserializer())
                        .create()
                    val savedModel = gson.fromJson(savedModelString, FastingModel::class.java)
                    EasyPrefs.putString("saved_fasting_model", Gson().toJson(savedModel))
                } else {
                    EasyPrefs.putString("saved_fasting_model", Gson().toJson(fastingModel))
                }
                // Resets fasting to an idle daily state: start and end times 0, not ongoing and
                // not automatic.
                EasyPrefs.putBoolean("is_first_fasting_started", false)
                EasyPrefs.putBoolean("is_fasting_end", false)
                EasyPrefs.putString("activated_fasting_type", "daily")
                EasyPrefs.putLong("start_time", 0L)
                val fastingNotiModal = FastingNotiModal()
                fastingNotiModal.setStart_time(0L)
                fastingNotiModal.setLast_meal_time(null)
                val endCalendar = Calendar.getInstance()
                endCalendar.time = time
                endCalendar.add(Calendar.HOUR, fastingModel.fastingHours)
                EasyPrefs.putLong("end_time", 0L)
                EasyPrefs.putBoolean("is_fasting_ongoing", false)
                fastingNotiModal.setEnd_time(0L)
                fastingNotiModal.setState("fasting")
                fastingNotiModal.setFasting_hour(14)
                fastingNotiModal.setFasting_type("DAILY")
                // Once this non-empty JSON is stored, later calls skip the whole block.
                EasyPrefs.putString("fasti_modal", Gson().toJson(fastingNotiModal))
                EasyPrefs.putBoolean("automatic_fasting", false)
            }
        }
        deff.await()
    }

    override val coroutineContext: CoroutineContext
        get() {
            // The main dispatcher lets launched blocks touch views, and job ties them to the
            // activity's lifetime.
            return Dispatchers.Main + job
        }

    override fun onToolbarNavigationClick() {
        // No action needed here.
    }

    companion object {
        const val initialIndex = 0
    }

    fun showFastingHome() {
        val fragment = FastingHomeFragment()
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Also called by showFastingPlans, which updates the bottom navigation highlight first.
     */
    fun showDailyFasting() {
        val fragment = DailyFastingFragment()
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    /**
     * The fasting plans (the daily fasting plan lists), with their tab selected.
     */
    fun showFastingPlans() {
        val bottomNav: BottomNavigationView = findViewById(R.id.bottom_navigation)
        // Checking the menu item directly moves the highlight without firing the navigation
        // listener, so the fragment is swapped explicitly on the next line.
        bottomNav.menu.findItem(R.id.bottom_nav_daily_fasting).isChecked = true
        showDailyFasting()
    }
}
