/*
 * Lets the user record a new fast or edit one passed in through the intent, as a FastingDbModel
 * whose start, end and total time the screen keeps in step. In edit mode the model's date strings
 * are parsed and its duration is shown; a new record starts as a daily custom fast with both times
 * shown as now. A coroutine tied to the activity's job fills a four-column grid of fasting types
 * and selects the model's type. Picked dates arrive as EventBus Date events between onStart and
 * onStop; editingField decides whether each one sets the start or the end. Once both are set and
 * the end is later, totalTime is recomputed and the title redrawn.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ClickDispatcher

import utils.DateTextUtils

import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.TextChoiceAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.ListDividerDecoration

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.ParseException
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

import ui.listeners.DispatchingClickListener
import ui.listeners.MultiClickListener

import com.pixplicity.easyprefs.library.Prefs

class AddOrEditFastingActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Assigned in onCreate in both modes before the coroutine or any event handler reads it; in
     * edit mode it is the deserialized intent extra.
     */
    lateinit var fastingDbModel: FastingDbModel

    /**
     * Parent of every coroutine launched through this scope, so cancelling it in onDestroy stops
     * the fasting-type setup.
     */
    private val job: Job = Job()

    /**
     * Coroutines launched here run on the main thread, which lets them touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Stays null until set in edit mode or by a start event; onMessageEvent computes a duration
     * only when both dates are non-null.
     */
    var startDate: Date? = null

    var endDate: Date? = null

    var smileyResId = R.drawable.smile

    // "start" when the start time is being edited, anything else for the end time
    var editingField: String = ""

    var fastingName: String? = null

    /**
     * Whole hours of totalTime, written only by the non-scheduled branch of
     * displayFastingDuration.
     */
    var hours: Long = 0

    // The views of add_or_edit_fasting_activity, under the names of their ids
    private val fasting_type_grid_recyclerview: RecyclerView get() = findViewById(R.id.fasting_type_grid_recyclerview)
    private val title_text_view: TextView get() = findViewById(R.id.title_text_view)
    private val start_time: TextView get() = findViewById(R.id.start_time)
    private val end_time: TextView get() = findViewById(R.id.end_time)
    private val edit_start_time: View get() = findViewById(R.id.edit_start_time)
    private val edit_end_time: View get() = findViewById(R.id.edit_end_time)
    private val add_notes: EditText get() = findViewById(R.id.add_notes)
    private val save_fasting_textview: TextView get() = findViewById(R.id.save_fasting_textview)
    private val okok_layout: LinearLayout get() = findViewById(R.id.okok_layout)
    private val hard_layout: LinearLayout get() = findViewById(R.id.hard_layout)
    private val easy_layout: LinearLayout get() = findViewById(R.id.easy_layout)

    /**
     * Called from the main-thread coroutine, so the RecyclerView setup and adapter assignment run
     * on the UI thread.
     */
    private suspend fun updateFastingTypeInBackground() {
        val fastingTypeRecyclerview = fasting_type_grid_recyclerview.apply {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(applicationContext, 4)
            addItemDecoration(ListDividerDecoration(this@AddOrEditFastingActivity, 1))
            itemAnimator = DefaultItemAnimator()
        }

        val listOfFastingType = ArrayList<String>()

        // await suspends until all 13 fasting:eating strings, 12:12 through 24:00, are in the
        // list, so the adapter is never built on a partial list.
        GlobalScope.async {
            listOfFastingType.add("12:12")
            listOfFastingType.add("13:11")
            listOfFastingType.add("14:10")
            listOfFastingType.add("15:09")
            listOfFastingType.add("16:08")
            listOfFastingType.add("17:07")
            listOfFastingType.add("18:06")
            listOfFastingType.add("19:05")
            listOfFastingType.add("20:04")
            listOfFastingType.add("21:03")
            listOfFastingType.add("22:02")
            listOfFastingType.add("23:01")
            listOfFastingType.add("24:00")
        }.await()

        TextChoiceAdapter(listOfFastingType).apply {
            listener = ClickDispatcher(this@AddOrEditFastingActivity, listOfFastingType, 7)

        }.apply {
            fastingTypeRecyclerview.adapter = this
            // indexOf gives -1 when the model's type is not one of the 13 strings, such as the
            // custom fasting label given to a new record.
            selectedIndex = listOfFastingType.indexOf(fastingDbModel.fastingType)
        }.also {
            it.notifyDataSetChanged()
        }
    }

    /**
     * Fills the start and end labels from the model's strings, then overwrites the title with a
     * duration built from totalTime in milliseconds; a null totalTime counts as 0.
     */
    private fun displayFastingDuration(fastingDbModel: FastingDbModel) {
        val fastingType = fastingDbModel.fastingType
        title_text_view.text = fastingType
        val startDateStr = fastingDbModel.startDateTime
        val endDateStr = fastingDbModel.endDateTime

        start_time.text = startDateStr
        end_time.text = endDateStr
        val totalTimeLong = fastingDbModel.totalTime
        val totalTime: Long
        totalTime = totalTimeLong ?: 0.toLong()
        if (fastingDbModel.fastingMethod == "scheduled") {
            val hours = fastingDbModel.eatingHours
            // Despite its name this holds seconds, for example 5,400,000 ms gives 5400.
            val mins = totalTime / 1000
            val hours24 = mins / 3600
            val minutes = (mins % 3600) / 60
            // Takes eatingHours off once per full 24 hours: 50 total hours with eatingHours 8
            // gives 50 - 2*8 = 34.
            val fastingHours = (hours24 - (hours24 / 24) * hours)
            title_text_view.text = "$fastingHours ${getString(R.string.hours)} $minutes ${getString(R.string.mins)}"
        } else {
            val mins = totalTime / 1000
            hours = mins / 3600
            val minutes = (mins % 3600) / 60
            // Hours appear only from one hour up: 5400 s shows as 1 hours 30 mins, while 1800 s
            // shows as 30 mins.
            if (mins >= 3600) {
                title_text_view.text = "$hours ${getString(R.string.hours)} $minutes ${getString(R.string.mins)}"
            } else {
                title_text_view.text = "$minutes ${getString(R.string.mins)}"
            }
        }
    }

    /**
     * Wraps the base context so views inflated by this activity pass through ViewPump's inflation
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_or_edit_fasting_activity)
        ErrorReporter.installUncaughtHandler(this)

        window.statusBarColor = resources.getColor(R.color.greenA700)
        // A missing extra counts as false, so the screen creates a new record.
        var isEdit = intent.getBooleanExtra("is_edit", false)
        if (isEdit) {
            // A ParseException skips the remaining steps, leaving the model assigned but the
            // duration, notes and end-button state untouched.
            try {
                fastingDbModel = intent.getSerializableExtra("fasting_db_model") as FastingDbModel
                var sdf = SimpleDateFormat("dd MMM yyyy HH:mm")
                startDate = DateTextUtils.parseDate(fastingDbModel.startDateTime)
                sdf = SimpleDateFormat("dd MMM yyyy HH:mm")
                endDate = DateTextUtils.parseDate(fastingDbModel.endDateTime)
                smileyResId = fastingDbModel.smilyId
                displayFastingDuration(fastingDbModel)
                edit_end_time.isEnabled = true
                if (fastingDbModel.notes != null) {
                    add_notes.setText(fastingDbModel.notes)
                }
            } catch (exception: ParseException) {
                exception.printStackTrace()
            }
        } else {
            // End editing stays off until a start date arrives through onMessageEvent.
            edit_end_time.isEnabled = false
            fastingDbModel = FastingDbModel().let {
                it.apply {
                    fastingType = getString(R.string.custom_fasting)
                    fastingMethod = "daily"
                }
            }

            // These locals shadow the fields, so startDate, endDate and the model's date strings
            // stay unset until dates are picked.
            val startDate = Date()
            val endDate = Date()
            val startDateTime = DateTextUtils.formatDateTime(applicationContext, startDate)
            val endDateTime = DateTextUtils.formatDateTime(applicationContext, endDate)

            start_time.text = startDateTime
            end_time.text = endDateTime
        }

        // Runs after onCreate returns, on the main dispatcher, so fastingDbModel is already
        // assigned when the grid reads it.
        launch {
            updateFastingTypeInBackground()
        }
        save_fasting_textview.setOnClickListener(SaveFastingClickListener(isEdit, this))
        okok_layout.setOnClickListener(SmileyClickListener(this, 0))
        hard_layout.setOnClickListener(HardSmileyOrCloseClickListener(this, 0))
        easy_layout.setOnClickListener(MultiClickListener(this, 21))

        this.edit_end_time.setOnClickListener(DispatchingClickListener(this, 23))
        this.edit_start_time.setOnClickListener(SmileyClickListener(this, 1))
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.apply {
            title = ""
            setTitleTextColor(Color.WHITE)
            setBackgroundColor(this@AddOrEditFastingActivity.resources.getColor(R.color.greenA700))
            this@AddOrEditFastingActivity.setSupportActionBar(this)

            // Non-null here because setSupportActionBar was just called with this toolbar.
            this@AddOrEditFastingActivity.supportActionBar!!.run {
                setDisplayHomeAsUpEnabled(true)
            }
            setNavigationOnClickListener(HardSmileyOrCloseClickListener(this@AddOrEditFastingActivity, 1))
        }
    }

    /**
     * Cancelling the job stops any still-running fasting-type setup from touching the destroyed
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Receives Date events on the main thread while the activity is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(date: Date) {
        val dateTimeStr = DateTextUtils.formatDateTime(applicationContext, date)
        // Any value other than "start", including the empty default, updates the end time.
        if (editingField.equals("start")) {
            fastingDbModel.startDateTime = dateTimeStr
            start_time.text = dateTimeStr
            startDate = date
            edit_end_time.isEnabled = true
        } else {

            fastingDbModel.endDateTime = dateTimeStr
            end_time.text = dateTimeStr
            endDate = date
        }

        // Requires the end to be strictly later; otherwise a toast is shown and totalTime keeps
        // its old value, although the new end text was already stored above.
        if (startDate != null && endDate != null && endDate!!.after(startDate)) {
            val is24HourFormat = Prefs.getString("time_format", "")
            // An unset preference counts as 24-hour. startDateTime is read in either time format.
            if (is24HourFormat.equals("") || is24HourFormat.equals("24")) {
                val simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm")
                // The duration is measured from the start as re-parsed from its formatted string,
                // not from startDate: a start of 08:00 and an end of 20:00 give 43,200,000 ms,
                // shown as 12 hours 0 mins.
                val nextDateTime = DateTextUtils.parseDate(fastingDbModel.startDateTime)!!
                fastingDbModel.totalTime = endDate!!.time - nextDateTime.time
                fastingDbModel.endDateTime = dateTimeStr
            } else {
                val simpleDateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a")
                val nextDateTime = DateTextUtils.parseDate(fastingDbModel.startDateTime)!!
                fastingDbModel.totalTime = endDate!!.time - nextDateTime.time
                fastingDbModel.endDateTime = dateTimeStr
            }
            displayFastingDuration(fastingDbModel)
        } else {
            Toast.makeText(applicationContext, getString(R.string.end_date_must_be_small_than_start), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Registering here and unregistering in onStop means dates posted while the activity is
     * stopped never reach it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
