/*
 * Runs a weight-entry screen whose two number pickers start from the stored current weight, and
 * wires its buttons and date arrows to click listeners. Saving goes through addWeightInBackground,
 * which inserts a Weight measurement for selectedDate through weightDao and then shows a toast.
 * The lateinit fields are set in onCreate, so nothing may read them before it runs.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickRouter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import app.dao.MeasurementDao
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import ui.listeners.MultiClickListener
import measurement.BodyMeasurement
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs

/**
 * Serves as its own CoroutineScope, so launches on it run on the main dispatcher until onDestroy
 * cancels job.
 */
class WeightTrackerActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Parent of coroutines launched in this scope; the GlobalScope work in addWeightInBackground
     * is not its child and is not cancelled with it.
     */
    private val job = Job()
    lateinit var parentView: LinearLayout
    lateinit var selectedDate: Date
    lateinit var dateLabel: TextView
    lateinit var weightDao: MeasurementDao

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weight_tracker_activity)
        ErrorReporter.installUncaughtHandler(this)
        // Assigned before initializeActivity so the DAO is ready when a save reaches
        // addWeightInBackground.
        weightDao = ServiceLocator.getNewMeasurementDatabase(applicationContext).measurementDao()
        val window: Window = this@WeightTrackerActivity.getWindow()
        window.setStatusBarColor(resources.getColor(R.color.bg_gray_new))
        initializeActivity();
    }

    private fun initializeActivity() {
        val feetPicker: NumberPicker = findViewById(R.id.number_picker_feet)
        // The first picker holds the whole weight from 35 to 350; the second offers one digit, 0
        // to 9, starting at 0.
        feetPicker.setMinValue(35)
        feetPicker.setMaxValue(350)
        val inchPicker: NumberPicker = findViewById(R.id.number_picker_inch)
        inchPicker.setMinValue(0)
        inchPicker.setMaxValue(9)
        inchPicker.setValue(0)
        val window: Window = getWindow()
        window.setStatusBarColor(resources.getColor(R.color.bg_gray_new))
        var currentWeightValue: Float = Prefs.getCurrentWeightValueAfterUpdated(applicationContext)
        // Zero means no updated weight was stored yet, so the base current weight is copied in;
        // for example 0.0 then a stored 72.5 leaves 72.5 in both.
        if (currentWeightValue == 0.0f) {
            currentWeightValue = Prefs.getCurretWeightValue(applicationContext)
            Prefs.setCurrentWeightValueAfterUpdated(applicationContext, currentWeightValue)
        }
        // toInt truncates, so 72.9 puts 72 on the first picker.
        feetPicker.setValue(currentWeightValue.toInt())
        val backArrow: ImageView = findViewById(R.id.back_date_arrow)
        val nextArrow: ImageView = findViewById(R.id.next_date_arrow)
        val currentWeight: TextView = findViewById(R.id.current_weight)
        // Two decimals with the locale's separator, so 72.5 shows as 72.50 followed by the stored
        // unit name.
        currentWeight.setText(
            "Current Weight: "
                    + String.format(Locale.getDefault(), "%.2f", currentWeightValue)
                    + " "
                    + Prefs.getMeasureUnit(applicationContext)
        )
        dateLabel = findViewById(R.id.weight_date_label)
        val bckButton: ImageView = findViewById(R.id.bck_btn)
        parentView = findViewById(R.id.weight_tracker_parent_view)
        val saveWeight: TextView = findViewById(R.id.save_weight_btn)
        val weightGoal: TextView = findViewById(R.id.weight_goal)
        val weightTarget: Float = EasyPrefs.getFloat("target_weight", 0.0f)
        // A target of 0, the default when none is stored, counts as unset and clears the goal
        // text.
        if (weightTarget != 0.0f) {
            weightGoal.setText(
                "Target: " +
                        String.format(Locale.getDefault(), "%.2f", weightTarget)
            )
        } else {
            weightGoal.setText("")
        }
        val labelTxt = findViewById<TextView>(R.id.number_picker_measure_unit)
        val measurementLabel = Prefs.getMeasureUnit(applicationContext)
        // Any other unit name, including an unrecognised one, labels the picker Lbs.
        if (measurementLabel == "Kilogram" || measurementLabel == "Kg") {
            labelTxt.setText("Kg")
        } else {
            labelTxt.setText("Lbs")
        }
        val editGoal: ImageView = findViewById(R.id.edit_weight_goal)
        // Each listener gets the activity and an integer code; what a code does is decided inside
        // that listener class.
        editGoal.setOnClickListener(WeightTrackerClickListener(this@WeightTrackerActivity, 0))
        // The screen starts on the current date, and saves are stored against whatever
        // selectedDate holds at that time.
        selectedDate = Date()
        // The month abbreviation follows the default locale.
        val sdf = SimpleDateFormat("dd MMM yyyy")
        val currentDateString = sdf.format(selectedDate)
        dateLabel.setText(currentDateString)
        bckButton.setOnClickListener(ClickRouter(this@WeightTrackerActivity, 19))
        saveWeight.setOnClickListener(
            AddMeasurementClickListener(feetPicker, inchPicker, this@WeightTrackerActivity, 3)
        )
        backArrow.setOnClickListener(
            MultiClickListener(
                this@WeightTrackerActivity,
                19
            )
        )
        nextArrow.setOnClickListener(WeightTrackerClickListener(this@WeightTrackerActivity, 1))
    }


    // Stores the weight for the selected date off the main thread, then confirms with a toast.
    internal suspend fun addWeightInBackground(inputValue: Float) {
        // The body runs on GlobalScope's default dispatcher, keeping the insert off the main
        // thread, while await suspends the caller until it ends. A failure inside is rethrown by
        // await, so the toast is skipped.
        GlobalScope.async {
            val measurement: BodyMeasurement = BodyMeasurement()
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val dateString = sdf.format(this@WeightTrackerActivity.selectedDate)
            // Both dates use the same day-level pattern, so equal strings mean the same calendar
            // day whatever the time.
            var currentDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
            measurement.setDate(dateString)
            measurement.setTag("Weight")
            measurement.setUnit(Prefs.getMeasureUnit(applicationContext))
            measurement.setValue(inputValue)
            measurement.setTime(this@WeightTrackerActivity.selectedDate)
            weightDao.insert(measurement)
            // Only an entry for today changes the current weight.
            if (dateString.equals(currentDate)) {
                Prefs.setCurrentWeightValueAfterUpdated(applicationContext, inputValue)
            }

        }.await()
        // Runs in the caller's context after await, which must be the main thread for the toast.
        Toast.makeText(applicationContext, "Updated", Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched on this activity's scope so they do not outlive it.
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Reveals view with a circle growing from its centre to its corners; a 200 by 100 view gives
     * centre 100,50 and radius about 111.8. Before layout both sizes are 0, so the radius is 0.
     */
    fun refreshLayout(view: View) {
        val cx: Int = view.getWidth() / 2
        val cy: Int = view.getHeight() / 2
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        view.setVisibility(View.VISIBLE)
        anim.start()
    }
}
