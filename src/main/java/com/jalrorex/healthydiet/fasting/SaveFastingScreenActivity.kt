/*
 * Shows a finished fast received in the "fasting_db_model" intent extra, then saves it with a mood
 * icon and notes. onCreate reads and renders the model. While the activity is between onStart and
 * onStop, onMessageEvent takes a new end Date from EventBus, recomputes totalTime and renders the
 * model again. The save button launches saveDataInBackground on the activity's main-thread scope.
 * That method inserts the model, bumps the "total_fasts" counter, opens NewMainActivity and
 * finishes. onDestroy cancels the job behind that scope.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.helpers.ErrorReporter
import base.BaseActivity
import app.click.ClickRouter
import ui.listeners.DispatchingClickListener
import ui.listeners.MultiClickListener
import utils.DateTextUtils
import com.pixplicity.easyprefs.library.Prefs
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SaveFastingScreenActivity : BaseActivity(), CoroutineScope {

    /**
     * Set in onCreate from the intent extra and changed in place by onMessageEvent and
     * saveDataInBackground.
     */
    lateinit var fastingDbModel: FastingDbModel
    private var elapsedHours : Long = 0

    /**
     * Parent of every coroutine started with launch here; cancelling it in onDestroy stops any
     * pending save.
     */
    private var coroutineJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /**
     * Drawable id copied into the model on save; it defaults to the smile icon.
     */
    var smileyId = R.drawable.smile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.save_fasting_db_activity)

        ErrorReporter.installUncaughtHandler(this)

        val lightBlue = resources.getColor(R.color.greenA700)
        window.statusBarColor = lightBlue

        if(intent.getSerializableExtra("fasting_db_model") == null ) {
            finish()
        }
        fastingDbModel = intent.getSerializableExtra("fasting_db_model") as FastingDbModel
        showFastingDetails(fastingDbModel)

        findViewById<Button>(R.id.save_fasting).setOnClickListener {
            launch {
                saveDataInBackground()
            }
        }
        findViewById<LinearLayout>(R.id.okok_layout).setOnClickListener(MultiClickListener(this, 26))
        findViewById<LinearLayout>(R.id.hard_layout).setOnClickListener(DispatchingClickListener(this, 28))
        findViewById<LinearLayout>(R.id.easy_layout).setOnClickListener(ClickRouter(this, 25))
        findViewById<ImageView>(R.id.edit_end_time).setOnClickListener(com.jalrorex.healthydiet.fasting.SaveScreenClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob.cancel()
    }

    private fun showFastingDetails(fastingDbModel: FastingDbModel) {
        findViewById<TextView>(R.id.title_text_view).text = fastingDbModel.fastingType
        val startTime = fastingDbModel.startDateTime
        val endTime = fastingDbModel.endDateTime
        findViewById<TextView>(R.id.start_time).text = startTime
        findViewById<TextView>(R.id.end_time).text = endTime

        // totalTime is in milliseconds. For example, 5,430,000 ms gives 5,430 s, and 5430 % 3600 /
        // 60 gives 30 minutes.
        val totalTimeMillis = fastingDbModel.totalTime
        val elapsedSeconds = totalTimeMillis / 1000
        val remainingMinutes = elapsedSeconds % 3600 / 60

        if(fastingDbModel.fastingMethod == "scheduled")
        {
            val eatingHours = fastingDbModel.eatingHours
            // Example: 40 total hours with 8 eating hours gives 40 - 8 * (40 / 24 = 1) = 32
            // fasting hours.
            val totalHours = elapsedSeconds / 3600
            // The eating window is taken off once for every full day of the fast
            val calculatedFastingHours = totalHours - (eatingHours * (totalHours / 24))

            val hoursText = getString(R.string.hours)
            val minutesText = getString(R.string.mins)

            val timeText = "$calculatedFastingHours $hoursText $remainingMinutes $minutesText"

            findViewById<TextView>(R.id.title_text_view).text = timeText
        }
        else
        {
            // Kept in a field rather than a local. For example, 5,430 s gives 1 hour, shown as "1
            // hours 30 mins", while 1,800 s shows only "30 mins".
            elapsedHours = elapsedSeconds / 3600

            val hoursText = getString(R.string.hours)
            val minutesText = getString(R.string.mins)

            // Under 3600 seconds only the minutes are shown.
            val timeText = if (elapsedSeconds >= 3600) {
                "$elapsedHours $hoursText $remainingMinutes $minutesText"
            } else {
                "$remainingMinutes $minutesText"
            }
            findViewById<TextView>(R.id.title_text_view).text = timeText
        }


    }


    suspend fun saveDataInBackground() {
        var previousLongestFasting = Prefs.getInt("prev_longest_fast", 0)
        var totalOfFastings = Prefs.getInt("prev_total_fasts", 0)
        var numberOfFastings = Prefs.getInt("total_fasts", 0)

        // The database insert and the preference write run in GlobalScope while the main-thread
        // caller suspends on await.
        val deff = GlobalScope.async {
            val fastingDao = FastingDaoProvider.getFastingDao(applicationContext)

        fastingDbModel.smilyId = smileyId
        fastingDbModel.notes = findViewById<EditText>(R.id.add_notes).text.toString()
        fastingDao.insert(fastingDbModel)
        // The counter read before the block is incremented once per saved fast and written back.
        numberOfFastings += 1
        Prefs.putInt("total_fasts", numberOfFastings)

    }

        // Navigation waits for this so NewMainActivity opens only after the insert has completed.
        deff.await()

        val intent = Intent(applicationContext, NewMainActivity::class.java)
        intent.putExtra("is_from_save_fasting", true)
        intent.putExtra("is_from_plan_detail", true)
        startActivity(intent)
        finish()

    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity goes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Receives the new end time as a Date over EventBus on the main thread. The stored start
     * string is parsed in either time format. totalTime is then
     * recomputed and the display refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Date?) {

        val context = applicationContext
        val endTime =
            DateTextUtils.formatDateTime(context, event)

        val timeFormat = Prefs.getString("time_format", "")
        if (timeFormat == "" || timeFormat == "24") {

            val sdf = SimpleDateFormat("dd MMM yyyy HH:mm")
            // Parse the date strings into Date objects
            val startDate = DateTextUtils.parseDate(fastingDbModel.startDateTime)!!
            // Example: a start of 08:00 and a new end of 20:30 on the same day give 45,000,000 ms,
            // shown as 12 hours 30 mins. A null event, or a start string that cannot be parsed,
            // throws here.
            fastingDbModel.totalTime = event!!.time - startDate.time
            fastingDbModel.endDateTime = endTime
            showFastingDetails(fastingDbModel)
        }else
        {

            val sdf = SimpleDateFormat("dd MMM yyyy hh:mm a")
            // Parse the date strings into Date objects
            val startDate = DateTextUtils.parseDate(fastingDbModel.startDateTime)!!
            // The same computation as the 24-hour branch; only the unused formatter pattern
            // differs.
            fastingDbModel.totalTime = event!!.time - startDate.time
            fastingDbModel.endDateTime = endTime
            showFastingDetails(fastingDbModel)
        }

    }

    public override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means end-time events arrive only
        // while the activity is started.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val initialValue = 0
    }

}
