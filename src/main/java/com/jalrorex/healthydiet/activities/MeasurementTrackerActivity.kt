/*
 * Records a value for one body measurement on a chosen day, reusing the weight tracker layout with
 * its weight-only parts blanked. onCreate sets up the pickers and click handlers, then launches a
 * main-thread coroutine that reads the tag's stored entries off the main thread and prefills the
 * whole-number picker. addMeasurementInBackground writes a NewMeasurement for whatever
 * selectedDate holds at that moment and toasts once the insert has finished.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickRouter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.dao.NewMeasurementDao
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ui.listeners.DispatchingClickListener
import ui.listeners.MultiClickListener

/**
 * Logs one body measurement, the "tag" extra (e.g. "Waist"), for the day shown, in the length unit
 * of the settings. It is the weight tracker's counterpart on the same layout: the arrows move the
 * day, the two pickers give the whole and the tenth part, save stores the value for that day.
 */
class MeasurementTrackerActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Cancelling this job in onDestroy cancels the coroutines launched in this scope.
     */
    private val job = Job()
    lateinit var weightDao: NewMeasurementDao
    lateinit var weightTrackerParentView: LinearLayout
    lateinit var selectedDate: Date
    lateinit var dateLabel: TextView
    private lateinit var measurementTag: String

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Coroutines launched here run on the main thread, so they can touch views directly after
     * awaiting background work.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weight_tracker_activity)
        ErrorReporter.installUncaughtHandler(this)
        weightDao = ServiceLocator.getNewMeasurementDatabase(applicationContext).newMeasurementDao()
        measurementTag = intent.getStringExtra("tag").toString()

        val valuePicker: NumberPicker = findViewById(R.id.number_picker_feet)
        // Together the two pickers cover 1.0 to 300.9 in steps of 0.1.
        valuePicker.minValue = 1
        valuePicker.maxValue = 300
        val tenthPicker: NumberPicker = findViewById(R.id.number_picker_inch)
        tenthPicker.minValue = 0
        tenthPicker.maxValue = 9

        findViewById<TextView>(R.id.current_weight).text = measurementTag
        findViewById<TextView>(R.id.weight_goal).text = ""
        findViewById<View>(R.id.edit_weight_goal).visibility = View.GONE
        // The unit label leads to the units settings, where the length unit is chosen.
        val unitLabel: TextView = findViewById(R.id.number_picker_measure_unit)
        unitLabel.text = Prefs.getSelectedLengthUnit(applicationContext)
        unitLabel.setOnClickListener(ClickActionListener(this, 9))

        weightTrackerParentView = findViewById(R.id.weight_tracker_parent_view)
        dateLabel = findViewById(R.id.weight_date_label)
        // The day starts as today; the label uses "dd MMM yyyy", while saved entries use
        // "dd-MM-yyyy".
        selectedDate = Date()
        dateLabel.text = SimpleDateFormat("dd MMM yyyy").format(selectedDate)

        findViewById<View>(R.id.bck_btn).setOnClickListener(ClickRouter(this, 12))
        findViewById<View>(R.id.save_weight_btn)
            .setOnClickListener(AddMeasurementClickListener(valuePicker, tenthPicker, this, 1))
        findViewById<View>(R.id.back_date_arrow).setOnClickListener(MultiClickListener(this, 11))
        findViewById<View>(R.id.next_date_arrow).setOnClickListener(DispatchingClickListener(this, 14))

        launch { showLatestValue(valuePicker) }
    }

    /**
     * Starts the picker at the last stored value of this measurement and shows it with its unit.
     */
    private suspend fun showLatestValue(valuePicker: NumberPicker) {
        // The query runs in GlobalScope on the default dispatcher; this coroutine suspends on
        // await and resumes on the main thread to update views.
        val measurements = GlobalScope.async { weightDao.findMeasurementWithTag(measurementTag) }.await()
        if (measurements.isNotEmpty()) {
            // The last element the DAO returns is taken as the latest; an empty result leaves the
            // picker and the label as onCreate set them.
            val latest = measurements[measurements.size - 1]
            // toInt drops the fraction: a stored 81.7 puts the picker at 81, while the label shows
            // 81.70.
            valuePicker.value = latest.value.toInt()
            findViewById<TextView>(R.id.current_weight).text = "Current " + measurementTag + ": " +
                String.format(Locale.getDefault(), "%.2f", latest.value) + " " + latest.unit
        }
    }

    /**
     * Stores the value for the selected day off the main thread, then confirms with a toast.
     */
    internal suspend fun addMeasurementInBackground(inputValue: Float) {
        GlobalScope.async {
            val measurement = NewMeasurement()
            // The day saved is selectedDate at save time, so moving the day before saving files
            // the value under that day.
            measurement.date = SimpleDateFormat("dd-MM-yyyy").format(selectedDate)
            measurement.tag = measurementTag
            // The unit is read when saving, so a unit changed through the label applies to values
            // saved afterwards; earlier entries keep theirs.
            measurement.unit = Prefs.getSelectedLengthUnit(applicationContext)
            measurement.value = inputValue
            weightDao.insert(measurement)
        }.await()
        // The toast waits for await, so it shows only after the insert completed; if the insert
        // throws, await rethrows here and no toast appears.
        Toast.makeText(applicationContext, "Updated", Toast.LENGTH_LONG).show()
    }

    fun refreshLayout(view: View) {
        val cx: Int = view.width / 2
        val cy: Int = view.height / 2
        // The radius reaches the corners from the centre, so the reveal covers the whole view: a
        // 200 by 100 view gives hypot(100, 50) ≈ 111.8.
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        view.visibility = View.VISIBLE
        anim.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The inserts run in GlobalScope, outside this job, so an insert already started still
        // finishes; only the waiting coroutine and its toast are dropped.
        job.cancel()
    }
}
