/*
 * Shows the user's step history from Health Connect as a bar chart and a list inside a fragment.
 * When the fragment resumes, a coroutine on the main thread clears the shared lists in
 * SharedLists. It then reads daily step totals for about the last thirty days and fills the step
 * counts, date labels and source labels. updateStepsViews then builds the chart and the adapter
 * from those lists, or shows the no-data placeholders. The lists are reversed in place along the
 * way, so the order they hold depends on whether updateStepsViews has run since the last fetch.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.activities.DialogClickListener
import com.jalrorex.healthydiet.adapters.StepsGoalAdapter
import com.jalrorex.healthydiet.fasting.DashboardClickListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.RoundedBarRenderer
import com.jalrorex.healthydiet.helpers.ThresholdIntBarDataSet
import com.jalrorex.healthydiet.prefs.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import app.chart.ShadowBarRenderer
import ui.listeners.MultiClickListener
import com.jalrorex.healthydiet.fragments.SharedLists.intItems
import com.jalrorex.healthydiet.fragments.SharedLists.stringItems
import com.jalrorex.healthydiet.fragments.SharedLists.labelItems

/**
 * Acts as its own coroutine scope, so coroutines started with launch run on the main dispatcher
 * under scopeJob and follow the fragment lifecycle.
 */
class HealthConnectStepsTimeline : Fragment(), CoroutineScope {

    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var steps_goal_timeline: TextView
    private lateinit var steps_goal_recyclerview: RecyclerView
    private lateinit var avg_steps_taken: TextView
    private lateinit var steps_history_label: TextView
    private lateinit var steps_chart_place_holder: LinearLayout
    private lateinit var connect_to_steps_tracker: LinearLayout
    private lateinit var connectToGoogleFit: Button
    private lateinit var chart: BarChart
    lateinit var root: View
    /**
     * Only set here, and the class never reassigns this private field, so the daily branches below
     * are the ones taken.
     */
    private var timePeriod: String = "daily"
    /**
     * Kept between refreshes so the previous goal line can be removed from the left axis before a
     * new one is added.
     */
    var goalLine: LimitLine? = null
    /**
     * Parent of every coroutine this fragment launches. Cancelling its children stops a running
     * fetch. Cancelling the job itself stops any later launch from starting.
     */
    private val scopeJob = Job()
    private var stepValue = arrayListOf<Int>()
    private val dateFormat: DateFormat = DateFormat.getDateInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up once here and kept in lateinit fields. updateStepsViews depends on
        // this having run before any fetch finishes.
        root = inflater.inflate(R.layout.steps_time_line_fragment, container, false)
        val fireBaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        val screenBundle = Bundle()
        screenBundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            HealthConnectStepsTimeline::class.java.simpleName
        )
        screenBundle.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            HealthConnectStepsTimeline::class.java.simpleName
        )
        // Logs a screen-view event whose screen name and screen class are both this class's simple
        // name.
        fireBaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            screenBundle
        )
        // set the status bar color of selected tab and activity
        val window = requireActivity().window
        window.statusBarColor = resources.getColor(R.color.greenA700)
        val dailyStepsGoalGoalValue = Prefs.getDailyStepsGoalValue(requireActivity())
        steps_goal_timeline = root.findViewById(R.id.steps_goal_timeline)
        steps_goal_recyclerview = root.findViewById(R.id.steps_goal_recyclerview)
        avg_steps_taken = root.findViewById(R.id.avg_steps_taken)
        // Shows the stored goal straight away. After data loads, updateStepsViews rewrites the
        // label in a slightly different format.
        steps_goal_timeline.text = getString(R.string.goal) + ": " + dailyStepsGoalGoalValue
        steps_history_label = root.findViewById(R.id.steps_history_label)
        steps_chart_place_holder = root.findViewById(R.id.steps_chart_place_holder)
        connect_to_steps_tracker = root.findViewById(R.id.connect_to_step_tracker_layout)
        connectToGoogleFit = root.findViewById(R.id.connect_to_google_fit_btn)
        chart = root.findViewById(R.id.bar_chart_steps)
        chart.setScaleEnabled(false)
        // header title
        val healthConnectLabel = root.findViewById<TextView>(R.id.info_label)
        healthConnectLabel.visibility = View.GONE
        root.findViewById<TextView>(R.id.burned_calories_label).text = "Analyse Steps"
        val statusContainer = root.findViewById<LinearLayout>(R.id.chart_label_layout)
        statusContainer.visibility = View.VISIBLE
        // Each of these listeners receives this fragment and an integer code. The code is passed
        // through unchanged.
        connectToGoogleFit.setOnClickListener(
            DashboardClickListener(this, 1)
        )
        val recyclerViewListener = steps_goal_recyclerview
        val context = requireContext()
        recyclerViewListener.setHasFixedSize(false)
        recyclerViewListener.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        recyclerViewListener.addItemDecoration(EmptyItemDecoration(context))
        recyclerViewListener.itemAnimator = DefaultItemAnimator()
        val layout: LinearLayout =
            root.findViewById(R.id.share_steps_insights_layout)
        // share steps insights
        root.findViewById<ImageView>(R.id.share_steps_insights)
            .setOnClickListener(
                DialogClickListener(layout, this, 6)
            )

        root.findViewById<ImageView>(R.id.edit_steps_goal)
            .setOnClickListener(ClickActionListener(this, 19))

        root.findViewById<ImageView>(R.id.close)
            .setOnClickListener(MultiClickListener(this, 28))

        return root
    }

    override fun onPause() {
        super.onPause()
        // Stops an unfinished fetch when the screen leaves the foreground, so it can't update
        // views later. onResume starts a new fetch.
        scopeJob.cancelChildren()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown. After this the scope can't launch again.
        scopeJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the data on every resume, so returning from another screen picks up new steps
        // or a changed goal.
        launch {
            fetchHealthConnectSteps()
        }
        root.requestFocus()
    }

    private suspend fun fetchHealthConnectSteps() {
        // The shared lists are emptied first, so each fetch starts from nothing rather than
        // appending to a previous run.
        intItems.clear()
        labelItems.clear()
        stringItems.clear()

        val startCalendar = Calendar.getInstance()
        val endCalender = Calendar.getInstance()
        val today: Calendar = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 50)
            set(Calendar.SECOND, 55)
            set(Calendar.MILLISECOND, 999)
        }
        // Copies the end-of-today time out before the apply below changes today in place. Done the
        // other way round, the end would equal the start.
        endCalender.time = today.time
        today.timeInMillis
        // Moves the same Calendar back thirty days to one minute past midnight. The range
        // therefore covers thirty days before today through late today.
        val sevenDaysAgo = today.apply {
            add(Calendar.DAY_OF_YEAR, -30)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        startCalendar.time = sevenDaysAgo.time
        sevenDaysAgo.timeInMillis

        try {
            // Where Health Connect is unavailable this throws, and the catch shows no data.
            val healthConnectManager = HealthConnectClient.getOrCreate(requireContext())
            // 1. The metric to aggregate
            val stepsType = setOf(StepsRecord.COUNT_TOTAL)

            // 2. Create the Time Filter (30 days ago up to the end of today)
            // Health Connect requires Instant objects for the filter
            val startInstant = startCalendar.toInstant()
            val endInstant = endCalender.toInstant()
            // A failed check throws IllegalArgumentException, which the catch below handles by
            // showing the no-data state.
            require(startInstant.isBefore(endInstant)) { "end time needs be after start time" }
            // The filter spans from the start instant to the end instant. Because the start is
            // always thirty days earlier, the require check holds in normal use.
            val timeRangeFilter = TimeRangeFilter.between(startInstant, endInstant)

            // 3. Define the resolution (How you want to group the data)
            // This tells Health Connect to give you "1 record per day"
            val stepsRequest = AggregateGroupByDurationRequest(
                stepsType,
                timeRangeFilter,
                Duration.ofDays(1) // 1 Day slicer
            )

            // 4. Execute the Aggregation
            val response = healthConnectManager.aggregateGroupByDuration(stepsRequest)
            // Buckets start at the range start and step forward one day each, so each boundary
            // falls at 00:01 local time. A bucket with no recorded steps has a null total and is
            // skipped. As a result, the three lists hold only days that have data.
            for (record in response) {
                val startTime = record.startTime
                val stepCount =
                    record.result[StepsRecord.COUNT_TOTAL]
                if(stepCount != null) {
                    // The aggregate total is a Long. It is narrowed to Int because the shared
                    // lists and the chart work with Int values.
                    intItems.add(stepCount.toInt())
                    val date = Date.from(startTime)
                    // The label is the bucket's start formatted as a two-digit day followed by a
                    // short month name, in the device's default time zone.
                    val dateOfStep = SimpleDateFormat("dd MMM").format(date)
                    stringItems.add(dateOfStep)
                    val dataOrigins = record.result.dataOrigins
                    val counterList = java.util.ArrayList(dataOrigins)
                    // A source label is added only for the three known package names. Other or
                    // missing origins add nothing to labelItems.
                    if (counterList.size > 0) {
                        // Only the first origin in the set is checked, so a day merged from
                        // several apps is labelled by just one of them.
                        val str = counterList[0].packageName
                        if (str != null && str == "com.sec.android.app.shealth") {
                            labelItems.add("Samsung Health")
                        } else if (str != null && str == "com.google.android.apps.fitness") {
                            labelItems.add("Google Fit")
                        } else if (str != null && str ==  "com.fitbit.FitbitMobile") {
                            labelItems.add("FitBit")
                        }
                    }
                }
            }
            // Runs on the main dispatcher, so the views can be touched directly.
            updateStepsViews()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from onPause ends the coroutine quietly instead of
            // being treated as a failure that shows the no-data state.
            throw e
        } catch (e: Exception) {
            // Run error handling here
            e.printStackTrace()
            // Any partly filled lists are cleared so that a failure always shows the empty state,
            // never a half-built chart.
            intItems.clear()
            labelItems.clear()
            stringItems.clear()
            updateStepsViews()
        }
    }

    /**
     * Builds the whole screen from the shared lists. intItems and stringItems are always added
     * together, so they have the same size. labelItems may be shorter.
     */
    private fun updateStepsViews() {
        if (stringItems.size > 0) {
            steps_chart_place_holder.visibility = View.GONE
            avg_steps_taken.visibility = View.VISIBLE
            connect_to_steps_tracker.visibility = View.GONE
            // Integer average, truncated. For example, 4000 and 5001 average to 4500.5, which
            // shows as 4500.
            val stepsAverage = intItems.average().toInt()
            avg_steps_taken.text = "Average: ${stepsAverage} steps"
            val dailyStepsGoalValue = Prefs.getDailyStepsGoalValue(requireActivity())
            steps_goal_timeline.text = "Goal :" + dailyStepsGoalValue
            // Skips chart building if the fragment has been detached, because the steps below need
            // resources and the activity.
            if (isAdded) {
                // These are the shared lists themselves, not copies. Reversing them here also
                // changes what the adapter receives below, and what the next fetch would clear.
                val stepsDataList = intItems
                stepsDataList.reverse()
                val stringList = stringItems
                stringList.reverse()
                labelItems.reverse()
                // Sets up the chart's look: no description, zoom or grid lines, the x axis at the
                // bottom, the left axis starting at zero, and a compact legend.
                with(chart) {
                    this.setDrawBarShadow(false)
                    this.setDrawValueAboveBar(true)
                    this.description.isEnabled = false
                    this.setPinchZoom(false)
                    this.setDrawGridBackground(false)

                    this.xAxis.apply {
                        this.position = XAxis.XAxisPosition.BOTTOM
                        this.setDrawAxisLine(true)
                        this.gridColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.black)
                        this.gridLineWidth = 0.01f
                        this.setDrawGridLines(false)
                        this.textColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.axis_text_color)
                    }

                    this.axisLeft.apply {
                        this.setLabelCount(7, false)
                        this.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                        this.spaceTop = 15f
                        this.axisMinimum = 0f
                        this.gridColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.black)
                        this.gridLineWidth = 0.01f
                        this.setDrawGridLines(false)
                        this.textColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.axis_text_color)
                    }

                    this.axisRight.isEnabled = false
                    this.getAxisRight().apply {
                        this.setDrawAxisLine(true)
                        this.setLabelCount(stepsDataList.size, true)
                        this.gridColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.black)
                        this.gridLineWidth = 0.01f
                        this.setDrawGridLines(false)
                        this.textColor = this@HealthConnectStepsTimeline.resources.getColor(R.color.axis_text_color)
                        this.spaceTop = 15f
                        this.axisMinimum = 0f
                        this.setDrawAxisLine(true)
                        this.setLabelCount(stepsDataList.size, true)
                    }
                    val leg = this.legend
                    leg.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                    leg.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                    leg.orientation = Legend.LegendOrientation.HORIZONTAL
                    leg.setDrawInside(false)
                    leg.form = Legend.LegendForm.SQUARE
                    leg.formSize = 9f
                    leg.textSize = 11f
                    leg.xEntrySpace = 0f
                    this.setRenderer(
                        RoundedBarRenderer(this, this.animator, this.viewPortHandler).apply {
                            radius = 0
                        })
                    this.moveViewToX(7f)
                }

                // fall back to a default goal when none is set
                var dailyStepsGoalValue = Prefs.getDailyStepsGoalValue(requireActivity())
                // A stored goal of 0 means no goal has been set, so 5000 steps is used instead.
                if (dailyStepsGoalValue == 0) {
                    dailyStepsGoalValue = 5000
                }
                if (goalLine != null){
                    // Removes the previous line first. Otherwise each resume would stack another
                    // goal line on the axis.
                    chart.axisLeft.removeLimitLine(goalLine)
                }
                if (timePeriod == "daily") {
                    goalLine = LimitLine(dailyStepsGoalValue.toFloat(), "Goal")
                    goalLine!!.lineWidth = 1F
                    goalLine!!.textSize = 12F
                    goalLine!!.lineColor = resources.getColor(R.color.cfast_orange)
                    chart.axisLeft.addLimitLine(goalLine)
                }
                if (timePeriod == "weekly"){
                    // Weekly and monthly goals scale the daily goal. For example, 5000 becomes
                    // 35000 for a week and 150000 for a month.
                    goalLine = LimitLine(dailyStepsGoalValue.toFloat() * 7, "Goal")
                    goalLine!!.lineWidth = 1F
                    goalLine!!.textSize = 12F
                    goalLine!!.lineColor = resources.getColor(R.color.cfast_orange)
                    chart.axisLeft.addLimitLine(goalLine)
                }
                if (timePeriod == "monthly"){
                    goalLine = LimitLine(dailyStepsGoalValue.toFloat() * 30, "Goal")
                    goalLine!!.lineWidth = 1F
                    goalLine!!.textSize = 12F
                    goalLine!!.lineColor = resources.getColor(R.color.cfast_orange)
                    chart.axisLeft.addLimitLine(goalLine)
                }

                val tf = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")
                chart.visibility = View.VISIBLE
                val entries: ArrayList<BarEntry> = ArrayList()
                var count: Float
                var xValue = 0
                // Reverses a copy back to the order the data was fetched in. This matches the bar
                // entries built in the next loop.
                val steps: MutableList<Int> = stepsDataList.toMutableList().apply { reverse() }
                // Walks the reversed list from its end, so x = 0 gets the first day fetched. For
                // example, fetched [a, b, c] is reversed to [c, b, a]. The loop then yields a at
                // 0, b at 1 and c at 2.
                for (i in stepsDataList.size downTo 1) {
                    count = stepsDataList[i - 1].toFloat()
                    entries.add(BarEntry(xValue++.toFloat(), count))
                }
                var stepsValue = Prefs.getDailyStepsGoalValue(requireActivity())
                if (stepsValue == 0) stepsValue = 5000

                // The data set receives the step values in x order and the goal as a float
                // threshold. The two colors set next are handed to it as well.
                val stepsDataSet = ThresholdIntBarDataSet(
                    activity, entries, "Steps", steps, stepsValue.toFloat()
                )
                stepsDataSet.setColors(
                    *intArrayOf(
                        ContextCompat.getColor(requireActivity(), R.color.bp_normal_color),
                        ContextCompat.getColor(requireActivity(), R.color.hypertension_stage_two)
                    )
                )
                stepsDataSet.setDrawValues(false)
                // An alpha of 0 makes tapping a bar draw no visible highlight.
                stepsDataSet.highLightAlpha = 0
                stepsDataSet.valueTextColor = resources.getColor(R.color.black)
                stepsDataSet.valueTypeface = tf
                val dataSets: MutableList<IBarDataSet> = ArrayList()
                dataSets.add(stepsDataSet)

                val stepsData = BarData(dataSets).apply {
                    this.setValueTextSize(10f)
                    this.barWidth = 0.5f
                }

                chart.axisLeft.apply {
                    this.axisMinimum = 0f
                    this.typeface = tf
                }

                // Reverses the already reversed labels back to fetch order, so the label at index
                // i names the bar at x = i.
                chart.xAxis.apply {
                    val copyList = arrayListOf<String>()
                    copyList.addAll(stringList)
                    Collections.reverse(copyList)
                    this.valueFormatter = IndexAxisValueFormatter(
                            copyList
                    )
                    this.typeface = tf
                }
                val groupCount = entries.size
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Gives roughly 60 pixels per bar as a fraction of the screen width. For example,
                // 7 bars on a 1080-pixel screen give 420 / 1080, about 0.39. This width is used
                // only for seven or fewer bars. Longer histories use a fixed 0.4.
                val width: Float = 60f * groupCount / displayMetrics.widthPixels
                if (entries.size <= 7) {
                    stepsData.barWidth = width
                } else {
                    stepsData.barWidth = 0.4f
                }

                val shadowRenderer = ShadowBarRenderer(
                    chart, chart.animator, chart.viewPortHandler
                ).apply {
                    cornerRadius = 27
                }
                chart.setVisibleXRangeMaximum(7F)
                // This replaces the rounded renderer set earlier in the with block, so the shadow
                // renderer with radius 27 is the one in use.
                chart.setRenderer(shadowRenderer)
                chart.fitScreen()
                // The data is attached after fitScreen. The visible range is then limited again to
                // seven bars, so longer histories scroll horizontally.
                chart.data = stepsData
                chart.legend.isEnabled = false
                chart.setVisibleXRangeMaximum(7F)
                // Disables the goal line that was just added to the left axis.
                goalLine?.isEnabled = false

                // Scrolls to the last x index, which holds the last bucket fetched. With 30 bars
                // and seven visible, the view opens on the final seven.
                chart.moveViewToX(stringList.size.toFloat() - 1)
                val data = chart.data as BarData

                // The data is marked as changed before the redraw, so the axes and renderer pick
                // up the new entries.
                data.notifyDataChanged()
                chart.invalidate()
                chart.notifyDataSetChanged()
            }
            // The adapter receives the shared lists, which are now in reversed order. It also gets
            // the period and the source labels, which may be shorter than the other lists.
            if (intItems.size > 0) {
                root.findViewById<LinearLayout>(R.id.place_holder_layout_timeline_steps).visibility =
                    View.GONE
                val adapter =
                StepsGoalAdapter(
                    requireContext(),
                    stringItems,
                    intItems,
                    timePeriod,
                    labelItems
                )
                steps_goal_recyclerview.adapter = adapter
            } else {
                root.findViewById<TextView>(R.id.data_loading_or_not_found).text =
                    "Data not found"
                root.findViewById<LinearLayout>(R.id.place_holder_layout_timeline_steps).visibility =
                    View.VISIBLE
            }
        } else {
            // No days were fetched. The chart placeholder is shown and the history label is
            // hidden.
            root.findViewById<TextView>(R.id.data_loading_or_not_found).text =
                "Data not found"
            steps_history_label.visibility = View.GONE
            steps_chart_place_holder.visibility = View.VISIBLE
            connect_to_steps_tracker.visibility = View.GONE
        }

    }

    /**
     * The main dispatcher lets fetch results update views directly. scopeJob ties every launched
     * coroutine to this fragment's lifecycle.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scopeJob

    companion object {
        const val DEFAULT_STEP_COUNT = 0
    }
}
