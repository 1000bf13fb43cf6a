/*
 * Shows one day's water intake and lets the user change it. A yyyy-MM-dd key (dateInString) picks
 * the day's WaterData from the DAO. Plus and minus clicks change glassCount and write it back for
 * that day, and the arrows move selectedDate one day at a time. The companion functions and the
 * date helpers read and change the activity's fields directly. Each runs on the main-thread scope,
 * awaits one DAO call in GlobalScope.async, then updates the label and the wave view. onResume
 * swaps in the graph fragment and either asks for a goal, when the stored goal is 0, or loads the
 * history list.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import androidx.recyclerview.widget.RecyclerView

import com.jalrorex.healthydiet.dao.WaterDao
import app.listeners.ActionClickListener

import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.HistoryDataAdapter
import com.jalrorex.healthydiet.fragments.WaterGraphFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.WaterData
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.WaterDataUtils
import com.yangp.ypwaveview.YPWaveView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import com.jalrorex.healthydiet.model.stats.WaterDataStat

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WaterTrackerActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Parent job of every coroutine started through launch on this activity. GlobalScope.async
     * blocks are not its children, so cancelling it ends the waiting coroutine but not a DAO call
     * that is already running.
     */
    private val activityJob = Job()
    private lateinit var ypWaveView: YPWaveView
    private lateinit var weight_tracker_parent_view: LinearLayout
    /**
     * The database key for the shown day in yyyy-MM-dd form. Reads and inserts both use it, so it
     * must be changed together with selectedDate and the date label.
     */
    private lateinit var dateInString: String
    private lateinit var selectedDate: Date
    private lateinit var weight_date_label: TextView
    private lateinit var water_goal_label: TextView
    /**
     * Read from Prefs once in onCreate. It is the wave view's max and the cap on progress when a
     * day is loaded.
     */
    private var waterGoal: Int = 0
    private lateinit var water_consumed_label: TextView
    private lateinit var selectedMeasureBtn: Button
    /**
     * Total units recorded for the shown day, not a change since the last save. The label, the
     * wave progress and every insert take their value from it.
     */
    private var glassCount: Int = 0
    internal lateinit var waterDao: WaterDao
    lateinit var mDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    private lateinit var historyRecyclerView: RecyclerView
    /**
     * Passed to getStatData as the period. Nothing shown here changes it from "daily".
     */
    private var statPeriod = "daily"
    /**
     * Passed to updateDate as its nutritionType argument from onResume.
     */
    private val defaultMeasure = "Glass"

    companion object {
        const val INITIAL_VALUE: Int = 0

        /**
         * Runs getStatData on a background coroutine and writes the result into the captured
         * statData var. statData is only read after await, so the new value is seen.
         */
        private suspend fun updateDate(activity: WaterTrackerActivity, nutritionType: String) {
            val statDataUtils = WaterDataUtils()
            var statData = WaterDataStat()

            val d = GlobalScope.async {
                statData = statDataUtils.getStatData(
                        activity.applicationContext,
                        activity.getWaterDao(),
                        activity.statPeriod,
                        nutritionType)
            }
            d.await()

            // The adapter is replaced only when the average is above zero. With an average of 0.0,
            // the recycler keeps whatever adapter it already had, or none.
            if (statData.avgValue > 0.0f) {
                val formatter = DecimalFormat("#.##")
                val adapter = HistoryDataAdapter(statData.historyLabelList,
                        statData.historyDataList, Prefs.getSelectedWaterMeasure(activity.applicationContext))

                activity.historyRecyclerView.adapter = adapter

            }
        }

        /**
         * Adds one unit with no upper bound. The count changes on the main thread before the first
         * suspension, so two quick clicks give 1 and then 2, not 1 twice.
         */
        suspend fun handlePlusClicked(activity: WaterTrackerActivity) {
            activity.glassCount += 1

            // Max is set before progress, so the progress is drawn against the current goal.
            activity.ypWaveView.max = activity.waterGoal
            activity.ypWaveView.progress = activity.glassCount

            // The count and date are copied to locals so the background insert saves the values
            // from this click. Otherwise a later click or date change could alter the fields while
            // it waits.
            val count = activity.glassCount
            val date = activity.dateInString
            val d = GlobalScope.async {
                // Each insert carries the day's full count. Three clicks on a fresh day send 1, 2
                // and 3 for the same date.
                activity.getWaterDao().insert(WaterData(count, date))
            }
            d.await()

            activity.water_consumed_label.text = "${activity.glassCount} ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
        }

        /**
         * Takes away one unit but never goes below 0. From 3 it gives 2; at 0 it stays 0 and still
         * writes WaterData(0, date).
         */
        suspend fun handlMinusClicked(activity: WaterTrackerActivity) {
            val newGlassValue = activity.glassCount
            if (newGlassValue > 0) {
                activity.glassCount = newGlassValue - 1
            }

            activity.ypWaveView.max = activity.waterGoal
            activity.ypWaveView.progress = activity.glassCount

            val count = activity.glassCount
            val date = activity.dateInString
            val d = GlobalScope.async {
                activity.getWaterDao().insert(WaterData(count, date))
            }
            d.await()

            activity.water_consumed_label.text = "${activity.glassCount} ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
        }

        /**
         * Sets both date formats from the given date, loads that day's row, and shows its count or
         * 0.
         */
        private suspend fun updateUIForSelectedDate(activity: WaterTrackerActivity, selectedDate: Date) {
            activity.dateInString = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            activity.weight_date_label.text = SimpleDateFormat("dd MMM yyyy").format(selectedDate)

            // The back and next arrows step from the selectedDate field, so it follows the shown day.
            activity.selectedDate = selectedDate
            // Assigned inside the async block and read only after await has returned.
            var waterData: WaterData? = null
            val d = GlobalScope.async {
                waterData = activity.getWaterDao().getWaterData(activity.dateInString)
            }
            d.await()
            //If value is not null then use from there else show 0
            waterData?.let { data ->
                activity.glassCount = data.numberOfGlass
                activity.water_consumed_label.text = "${activity.glassCount} ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
                // Progress is capped at the goal but the label is not. With goal 8 and a stored
                // count of 10, the label shows 10 and the wave shows 8 of 8.
                activity.ypWaveView.progress = activity.glassCount
                if (activity.glassCount > activity.waterGoal) {
                    activity.ypWaveView.progress = activity.waterGoal
                }

                activity.ypWaveView.max = activity.waterGoal
            } ?: run {
                activity.water_consumed_label.text = "0 ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
                activity.ypWaveView.progress = 0
                activity.glassCount = 0
            }
        }
    }

    /**
     * Private, but the companion functions can still call it because the companion is declared
     * inside this class.
     */
    private fun getWaterDao(): WaterDao {
        return waterDao
    }

    /**
     * Code started with launch runs on the main thread, so the suspend helpers can update views
     * after each await.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + activityJob

    /**
     * Plays a circular reveal from the view's centre. The end radius is half the diagonal, so the
     * circle reaches the corners: a 400x300 view gives cx 200, cy 150 and radius 250.
     */
    fun revealView(view: View) {
        val cx = view.width / 2
        val cy = view.height / 2

        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble())
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius.toFloat());

        // The view is made visible before the animation starts, so the reveal can be seen as it
        // grows.
        view.visibility = View.VISIBLE
        anim.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.water_tracker_activity)
        // Must be set before any of the launches below, because every helper reads this lateinit
        // field.
        waterDao = ServiceLocator.getAppDatabase(applicationContext).waterDao()
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)

        ErrorReporter.installUncaughtHandler(this@WaterTrackerActivity)
        val backDateArrow: ImageView = findViewById(R.id.back_date_arrow);
        val nextDateArrow: ImageView = findViewById(R.id.next_date_arrow);
        weight_tracker_parent_view = findViewById(R.id.water_tracker_parent_view)
        weight_date_label = findViewById(R.id.weight_date_label)
        water_goal_label = findViewById(R.id.water_goal)
        water_consumed_label = findViewById(R.id.water_consumed)

        selectedMeasureBtn = findViewById(R.id.button_measure_label)
        val selectedMeasure = Prefs.getSelectedWaterMeasure(applicationContext)
        selectedMeasureBtn.text = "+ 1 $selectedMeasure"
        // Today is the first value. It fills the lateinit date fields before the launch below
        // replaces them with the day passed in the intent.
        selectedDate = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        dateInString = formatter.format(selectedDate)
        val viewFormatter = SimpleDateFormat("dd MMM yyyy")
        weight_date_label.text = viewFormatter.format(selectedDate)

        waterGoal = Prefs.getWaterGoalValue(this)
        water_goal_label.text = "Goal: $waterGoal"

        ypWaveView = findViewById(R.id.waveview)
        // Only the max is set here. Progress is set once the day's data has loaded.
        ypWaveView.max = waterGoal

        // Each click starts its own coroutine in this activity's scope. Clicks after onDestroy
        // start nothing, because activityJob is cancelled.
        findViewById<View>(R.id.minus_layout).setOnClickListener {
            launch {
                handlMinusClicked(this@WaterTrackerActivity)
            }
        }

        findViewById<View>(R.id.plus_layout).setOnClickListener {
            launch {
                handlePlusClicked(this@WaterTrackerActivity)
            }
        }

        // Back and next both step from selectedDate, so they move from whichever day is currently
        // shown.
        backDateArrow.setOnClickListener {
            launch {
                updateUIForBackDate(this@WaterTrackerActivity)
            }
        }

        nextDateArrow.setOnClickListener {
            launch {
                updateUIForNextDate(this@WaterTrackerActivity)
            }
        }

        val backButton: ImageView = findViewById(R.id.bck_btn)
        backButton.setOnClickListener {
            finish()
        }

        val editWaterGoal: ImageView = findViewById(R.id.edit_water_goal)
        editWaterGoal.setOnClickListener {
            showWaterGoalDialog()
        }

        historyRecyclerView = findViewById(R.id.history_data_recyclerview_water)

        // The "date" extra is parsed with the same yyyy-MM-dd pattern used for dateInString.
        val date = intent.getStringExtra("date")
        val formatter1 = SimpleDateFormat("yyyy-MM-dd")
        val selectedDateNav = formatter1.parse(date)
        launch {
            updateUIForSelectedDate(this@WaterTrackerActivity, selectedDateNav)
        }

    }

    /**
     * Starts the reveal first, moves selectedDate forward one day, then loads that day with the
     * same steps as updateUIForSelectedDate.
     */
    suspend fun updateUIForNextDate(activity: WaterTrackerActivity) {
        activity.revealView(activity.weight_tracker_parent_view)

        val calendar = Calendar.getInstance()
        calendar.time = activity.selectedDate

        // Calendar.add carries over month and year ends, so the last day of a year becomes the
        // first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        activity.selectedDate = calendar.time

        val formatter1 = SimpleDateFormat("yyyy-MM-dd")
        activity.dateInString = formatter1.format(activity.selectedDate)

        val viewFormatter = SimpleDateFormat("dd MMM yyyy")
        activity.weight_date_label.text = viewFormatter.format(activity.selectedDate)

        var waterData: WaterData? = null
        val d = GlobalScope.async {
            waterData = activity.getWaterDao().getWaterData(activity.dateInString)
        }
        d.await()
        //If value is not null then use from there else show 0
        waterData?.let { data ->
            activity.glassCount = data.numberOfGlass
            activity.water_consumed_label.text = "${activity.glassCount} ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
            activity.ypWaveView.progress = activity.glassCount
            if (activity.glassCount > activity.waterGoal) {
                activity.ypWaveView.progress = activity.waterGoal
            }

            activity.ypWaveView.max = activity.waterGoal
        } ?: run {
            activity.water_consumed_label.text = "0 ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
            activity.ypWaveView.progress = 0
            activity.glassCount = 0
        }
    }

    /**
     * Same as updateUIForNextDate, but moves one day back.
     */
    private suspend fun updateUIForBackDate(activity: WaterTrackerActivity) {
        activity.revealView(activity.weight_tracker_parent_view)

        val calendar = Calendar.getInstance()
        calendar.time = activity.selectedDate

        // A negative amount rolls back across month and year starts the same way.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        activity.selectedDate = calendar.time

        val formatter1 = SimpleDateFormat("yyyy-MM-dd")
        activity.dateInString = formatter1.format(activity.selectedDate)

        val viewFormatter = SimpleDateFormat("dd MMM yyyy")
        activity.weight_date_label.text = viewFormatter.format(activity.selectedDate)

        var waterData: WaterData? = null
        val d = GlobalScope.async {
            waterData = activity.getWaterDao().getWaterData(activity.dateInString)
        }
        d.await()
        //If value is not null then use from there else show 0
        waterData?.let { data ->
            activity.glassCount = data.numberOfGlass
            activity.water_consumed_label.text = "${activity.glassCount} ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
            activity.ypWaveView.progress = activity.glassCount
            if (activity.glassCount > activity.waterGoal) {
                activity.ypWaveView.progress = activity.waterGoal
            }

            activity.ypWaveView.max = activity.waterGoal
        } ?: run {
            activity.water_consumed_label.text = "0 ${Prefs.getSelectedWaterMeasure(activity.applicationContext)}"
            activity.ypWaveView.progress = 0
            activity.glassCount = 0
        }
    }


    /**
     * Builds the goal and measure dialog, which cannot be cancelled. The goal field starts from
     * Prefs, and the highlighted button comes from the stored measure.
     */
    fun showWaterGoalDialog() {
        // Mutable holders rather than plain locals, so the option listeners and the save listener
        // all share the same objects. The save listener gets whatever these hold when it runs.
        val selectedMeasure = Ref.ObjectRef<String>()
        selectedMeasure.element = Prefs.getSelectedWaterMeasure(applicationContext)

        val builder = AlertDialog.Builder(this@WaterTrackerActivity)
        val inflater = this@WaterTrackerActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        builder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.water_goal_layout, null)

        val editValue: EditText = dialogView.findViewById(R.id.water_goal_edit)
        editValue.setText(Prefs.getWaterGoalValue(this@WaterTrackerActivity).toString())
        val saveButton: Button = dialogView.findViewById(R.id.save_water_goal)
        val glassButton: Button = dialogView.findViewById(R.id.glass)
        val bottleButton: Button = dialogView.findViewById(R.id.bottle)
        val cupButton: Button = dialogView.findViewById(R.id.cup)
        val dailyGoalLabel: TextView = dialogView.findViewById(R.id.daily_goal_label)
        val mlValue: EditText = dialogView.findViewById(R.id.ml_in_selected)
        val hintLabel: TextView = dialogView.findViewById(R.id.enter_ml_oz_hint_label)
        val closeDialogBtn: ImageView = dialogView.findViewById(R.id.close_water_goal_dialog)

        mlValue.setText(Prefs.getSelectedWaterMeasureInML(applicationContext))

        val glassSelected = Ref.BooleanRef()
        glassSelected.element = true
        // The checks use contains, and Glass is tested first. A stored measure containing both
        // words counts as Glass, and one containing neither counts as Cup. The stored string is
        // then replaced with the exact word.
        if (selectedMeasure.element.contains("Glass")) {
            selectedMeasure.element = "Glass"
            glassButton.setTextColor(resources.getColor(R.color.white))
            glassButton.setBackgroundResource(R.drawable.item_label_bg)
            mlValue.hint = "250 ML or 8.4 fl oz"

            bottleButton.setTextColor(resources.getColor(R.color.black))
            bottleButton.setBackgroundResource(R.drawable.hollow_bg)

            cupButton.setTextColor(resources.getColor(R.color.black))
            cupButton.setBackgroundResource(R.drawable.hollow_bg)

            hintLabel.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
            dailyGoalLabel.text = "Enter How many glass you want to drink for daily goal e.g 10, 12, 14, 15 etc"
        } else if (selectedMeasure.element.contains("Bottle")) {
            glassSelected.element = false
            selectedMeasure.element = "Bottle"
            bottleButton.setTextColor(resources.getColor(R.color.white))
            bottleButton.setBackgroundResource(R.drawable.item_label_bg)
            mlValue.hint = "250 ML or 8.4 fl oz"

            glassButton.setTextColor(resources.getColor(R.color.black))
            glassButton.setBackgroundResource(R.drawable.hollow_bg)

            cupButton.setTextColor(resources.getColor(R.color.black))
            cupButton.setBackgroundResource(R.drawable.hollow_bg)

            hintLabel.text = "Please enter approximately ml or fl oz in your bottle you drink mostly"
            dailyGoalLabel.text = "Enter How many bottle you want to drink for daily goal e.g 4, 5, 7, 10 etc"
        } else {
            glassSelected.element = false
            selectedMeasure.element = "Cup"
            cupButton.setTextColor(resources.getColor(R.color.white))
            cupButton.setBackgroundResource(R.drawable.item_label_bg)
            mlValue.hint = "250 ML or 8.4 fl oz"

            bottleButton.setTextColor(resources.getColor(R.color.black))
            bottleButton.setBackgroundResource(R.drawable.hollow_bg)

            glassButton.setTextColor(resources.getColor(R.color.black))
            glassButton.setBackgroundResource(R.drawable.hollow_bg)

            hintLabel.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
            dailyGoalLabel.text = "Enter How many cup you want to drink for daily goal e.g 9, 10, 11, 12 etc"
        }

        // Another name for the same holder, not a copy.
        val selectedMeasureToPass = selectedMeasure

        // Each option listener gets the shared holders, then the button it is set on, then the
        // other two buttons, the ml field and both labels.
        glassButton.setOnClickListener(WaterGlassOptionListener(glassSelected, selectedMeasureToPass, glassButton,
                this, mlValue, bottleButton,
                cupButton, hintLabel, dailyGoalLabel))

        bottleButton.setOnClickListener(GlassOptionListener(glassSelected, selectedMeasureToPass, bottleButton,
                this@WaterTrackerActivity, mlValue, glassButton,
                cupButton, hintLabel, dailyGoalLabel, 1))

        cupButton.setOnClickListener(BottleOptionListener(glassSelected, selectedMeasureToPass, cupButton,
                this@WaterTrackerActivity, mlValue, bottleButton,
                glassButton, hintLabel, dailyGoalLabel, 1))

        builder.setView(dialogView)
        // The dialog is created before the save listener because that listener needs the dialog
        // itself.
        val dialog = builder.create()

        saveButton.setOnClickListener(WaterGoalAndMealClickListener(
                editValue,
                this@WaterTrackerActivity,
                selectedMeasure,
                dialog))

        closeDialogBtn.setOnClickListener(ActionClickListener(dialog, this@WaterTrackerActivity, 4))
        dialog.show()
    }


    /**
     * Wraps the base context with ViewPump, so views inflated in this activity go through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    override fun onResume() {
        super.onResume()

        // This local waterGoal hides the field, so the field keeps the value read in onCreate. A
        // goal of 0 means no goal is set yet.
        val waterGoal = Prefs.getWaterGoalValue(applicationContext)
        val fragment = WaterGraphFragment()
        // A new graph fragment replaces the old one in the container every time the activity
        // resumes.
        supportFragmentManager.beginTransaction()
            .replace(R.id.water_graph_container, fragment)
            .commit()

        if (waterGoal == 0) {
            showWaterGoalDialog()
        } else {
            launch {
                updateDate(this@WaterTrackerActivity, defaultMeasure)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here cancels coroutines that are still waiting in await, so they never touch
        // views after destroy. Background DAO work already started in GlobalScope keeps running.
        activityJob.cancel()
    }

}
