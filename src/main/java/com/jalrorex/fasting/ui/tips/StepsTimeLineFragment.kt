/*
 * Shows the user's step history as a bar chart, an average and a per-day list. On each resume it
 * checks a saved Google Fit flag. If the flag is set, getAccountInBackground gets the account,
 * readHistoryData asks the History API for daily step totals, and printData and dumpDataSet copy
 * those totals into the file-level lists. updateAdapter then reverses the lists and passes them to
 * setChartSettings, setData and the list adapter; without the flag, a connect panel is shown. A
 * second path, getFitBitSteps, fills the same lists from a remote steps service, draws them
 * through updateData and refreshes the token on a 401.
 */
package com.jalrorex.fasting.ui.tips

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.AddGoalActivity
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity
import com.jalrorex.healthydiet.adapters.StepsTimeLineAdapter
import com.jalrorex.healthydiet.api.AccessToken
import com.jalrorex.healthydiet.api.LoginService
import com.jalrorex.healthydiet.api.ServiceGenerator
import com.jalrorex.healthydiet.helpers.CustomBarChartRender
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.model.StepsData
import com.jalrorex.healthydiet.model.fitbit.ActivitiesStepsItem
import com.jalrorex.healthydiet.model.fitbit.FitBitResponse
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.StatsDataUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import retrofit2.Response

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * File-level lists shared by every instance of this fragment; each load clears them and then
 * appends one entry per day, so index i of each list describes the same day.
 */
private val listOfSteps = ArrayList<Int>()
private val listOfDays = ArrayList<String>()
private val listOfData = ArrayList<StepsData>()

/**
 * The fragment is its own coroutine scope, so launch and async inside it run on the main thread as
 * children of job.
 */
class StepsTimeLineFragment : Fragment(), CoroutineScope {
    private lateinit var root: View
    private lateinit var steps_history_label: TextView
    private lateinit var steps_goal_timeline: TextView
    private lateinit var steps_goal_recyclerview: RecyclerView
    private lateinit var avg_steps_taken: TextView
    private lateinit var chart: BarChart
    private var isStatsShawing = false
    private lateinit var connectToGoogleFit: Button
    private lateinit var connect_to_steps_tracker: LinearLayout
    private lateinit var steps_chart_place_holder: LinearLayout
    // Goal line currently on the left axis; kept so setChartSettings can take the old one off
    // before adding a new one, rather than stacking one line per redraw.
    private var ll: LimitLine? = null
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    // Cancelling job here stops any coroutine launched through this fragment, such as a printData
    // still waiting on its collection step.
    override fun onDetach() {
        super.onDetach()
        job.cancel()
    }

    private var barChartColorListWater = ArrayList<Int>()
    // Parent of every coroutine started through this scope; nothing in this class replaces it
    // after it is cancelled.
    val job: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.steps_time_line_fragment, container, false)
        requireActivity().window.statusBarColor = resources.getColor(R.color.greenA700)
        val goalValueInPref = Prefs.getDailyStepsGoalValue(requireActivity())
        steps_goal_timeline = root.findViewById(R.id.steps_goal_timeline)
        steps_goal_recyclerview = root.findViewById(R.id.steps_goal_recyclerview)
        avg_steps_taken = root.findViewById(R.id.avg_steps_taken)
        // Shown at once from Prefs; updateAdapter rewrites this label after each load, which picks
        // up a goal changed in AddGoalActivity.
        steps_goal_timeline.text = getString(R.string.goal) + ": " + goalValueInPref
        steps_history_label = root.findViewById(R.id.steps_history_label)
        steps_chart_place_holder = root.findViewById(R.id.steps_chart_place_holder)
        connect_to_steps_tracker = root.findViewById(R.id.connect_to_step_tracker_layout)
        connectToGoogleFit = root.findViewById(R.id.connect_to_google_fit_btn)
        chart = root.findViewById(R.id.bar_chart_steps)
        chart.setScaleEnabled(false)
        root.findViewById<TextView>(R.id.info_label).visibility = View.GONE
        root.findViewById<TextView>(R.id.burned_calories_label).text = "Analyse Steps"

        // On return from the connect screen, onResume runs again and rereads the connection flag,
        // so a new connection is loaded there.
        connectToGoogleFit.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ConnectToStepsTrackerActivity::class.java
                )
            )
        }
        setUpRecyclerView(steps_goal_recyclerview, requireContext())
        root.findViewById<ImageView>(R.id.edit_steps_goal).setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    AddGoalActivity::class.java
                )
            )
        }
        root.findViewById<ImageView>(R.id.close).setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        return root
    }

    // Runs on every return to the screen, so each visit reloads the Fit history and rechecks the
    // connection flag.
    override fun onResume() {
        super.onResume()
        val isConnectedToGoogleFit = Prefs.getIsGoogleFitConnected(requireContext())
        if (isConnectedToGoogleFit) {
            connect_to_steps_tracker.visibility = View.GONE
            // Started as a coroutine because getAccountInBackground suspends; its result reaches
            // the views through readHistoryData and printData.
            launch { getAccountInBackground() }
        } else {
            // Without a connection there is no data to wait for, so the chart placeholder is
            // hidden and the connect panel shown instead.
            steps_chart_place_holder.visibility = View.GONE
            connect_to_steps_tracker.visibility = View.VISIBLE
        }
        root.requestFocus()
    }

    // Used only to log the query range in queryFitnessData.
    private val dateFormat = DateFormat.getDateInstance()
    // Duration passed to the list adapter and compared with the StatsDataUtils constants in
    // setChartSettings to choose the goal line's multiplier.
    private var mTypeOfDuration = "daily"
    // Styles the axes, legend and renderer, then sets one goal line on the left axis. A stored
    // goal of 0 falls back to 5000. The line sits at the goal for a daily duration, at seven times
    // the goal for weekly and at thirty times for monthly, so a goal of 8000 is drawn at 8000,
    // 56000 or 240000. The previous line in ll is removed first, so repeated calls leave a single
    // line.
    private fun setChartSettings(chart: BarChart, days: ArrayList<String>, caloriesValues: ArrayList<Int>) {
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.gridColor = Color.TRANSPARENT
        xAxis.textColor = resources.getColor(R.color.black)
        val leftAxis = chart.axisLeft
        // Seven labels, without forcing them onto exact evenly spaced values.
        leftAxis.setLabelCount(7, false)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Leaves 15 percent of the axis range free above the tallest bar, so the value labels
        // drawn above the bars still fit.
        leftAxis.spaceTop = 15f
        leftAxis.axisMinimum = 0f
        leftAxis.gridColor = Color.TRANSPARENT
        leftAxis.textColor = resources.getColor(R.color.black)
        chart.axisRight.isEnabled = false
        val rightAxis = chart.axisRight
        rightAxis.setDrawGridLines(true)
        rightAxis.setLabelCount(caloriesValues.size, true)
        rightAxis.gridColor = Color.TRANSPARENT
        rightAxis.textColor = resources.getColor(R.color.black)
        rightAxis.spaceTop = 15f
        rightAxis.axisMinimum = 0f
        rightAxis.setDrawGridLines(true)
        rightAxis.setLabelCount(caloriesValues.size, true)
        val l = chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.form = Legend.LegendForm.SQUARE
        l.formSize = 9f
        l.textSize = 11f
        l.xEntrySpace = 0f
        val renderer = CustomBarChartRender(chart, chart.animator, chart.viewPortHandler)
        renderer.setRadius(0)
        chart.renderer = renderer
        // Moves the left edge of the visible window to x = 7.
        chart.moveViewToX(7f)
        var goalValue = Prefs.getDailyStepsGoalValue(requireActivity())
        if (goalValue == 0) {
            goalValue = 5000
        }
        ll?.let { chart.axisLeft.removeLimitLine(it) }
        if (mTypeOfDuration == StatsDataUtils.DAILY) {
            ll = LimitLine(goalValue.toFloat(), "Goal")
            ll!!.lineWidth = 1f
            ll!!.textSize = 12f
            ll!!.lineColor = resources.getColor(R.color.cfast_orange)
            chart.axisLeft.addLimitLine(ll!!)
        }
        if (mTypeOfDuration == StatsDataUtils.WEEKLY) {
            ll = LimitLine(goalValue.toFloat() * 7, "Goal")
            ll!!.lineWidth = 1f
            ll!!.textSize = 12f
            ll!!.lineColor = resources.getColor(R.color.cfast_orange)
            chart.axisLeft.addLimitLine(ll!!)
        }
        if (mTypeOfDuration == StatsDataUtils.MONTHLY) {
            ll = LimitLine(goalValue.toFloat() * 30, "Goal")
            ll!!.lineWidth = 1f
            ll!!.textSize = 12f
            ll!!.lineColor = resources.getColor(R.color.cfast_orange)
            chart.axisLeft.addLimitLine(ll!!)
        }
        ll?.isEnabled = true
    }

    // Draws the bars, building the entries back to front: for values [a, b, c], the bars at x 0,
    // 1, 2 are c, b, a. The labels come from a reversed copy of days, so each bar keeps its own
    // day. Because updateAdapter reverses the lists just before this call, the chart ends up in
    // the order the data was collected.
    private fun setData(days: ArrayList<String>, caloriesValues: ArrayList<Int>) {
        // Loaded from assets on every call; used for the bar values, the left axis and the x axis.
        val tf = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")
        chart.visibility = View.VISIBLE
        val yVals: ArrayList<BarEntry> = ArrayList()
        val mColorArray = ArrayList<Int>()
        var x = 0
        // count walks down from the last index to 1 while x counts up from 0, pairing x 0 with the
        // last value.
        var count = caloriesValues.size
        while (count > 0) {
            yVals.add(BarEntry(x.toFloat(), caloriesValues[count - 1].toFloat()))
            x++
            count--
        }

        val set1 = BarDataSet(yVals, "")
        set1.setDrawIcons(false)
        set1.color = resources.getColor(R.color.amber)
        set1.valueTextColor = resources.getColor(R.color.black)
        set1.valueTypeface = tf
        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.setValueTextSize(12f)
        // Each bar takes half of its x unit, leaving the other half as a gap.
        data.barWidth = 0.5f
        val leftAxis = chart.axisLeft
        leftAxis.axisMinValue = 0f
        leftAxis.typeface = tf
        val xAxis = chart.xAxis
        val daysList = ArrayList<String>()
        daysList.addAll(days)
        daysList.reverse()
        xAxis.valueFormatter = IndexAxisValueFormatter(daysList)
        xAxis.typeface = tf
        // Resets any earlier zoom or scroll before the new data is set.
        chart.fitScreen()
        chart.data = data
        // Scrolls to the last bar, whose x is days.size − 1.
        chart.moveViewToX((days.size - 1).toFloat())
        (chart.data as BarData).notifyDataChanged()
        chart.invalidate()
        chart.notifyDataSetChanged()
    }

    // Sets up the list once per view; updateAdapter attaches the adapter later. A fixed size is
    // turned off because the number of rows depends on each load.
    fun setUpRecyclerView(recyclerView: RecyclerView, context: Context) {
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // spacing below each item, converted from dp to pixels
                outRect.bottom = (8 * context.resources.displayMetrics.density).toInt()
            }
        })
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    val TAG = "StepsTag"

    /**
     * Unique request code for assisting with handling oAuth authorization intents to be received via
     * onActivityResult below.
     */
    enum class FitActionRequestCode {
        /**
         * Each constant's ordinal is the request code sent by fitSignIn and turned back into a
         * constant in onActivityResult, so reordering these constants changes which code maps to
         * which action.
         */
        INSERT_AND_READ_DATA,
        UPDATE_AND_READ_DATA,
        DELETE_DATA
    }

    /**
     * FitnessOptions is a GoogleSignInOptionsExtension that is used by Google Sign In to request
     * permissions for reading and writing to the History API. Permissions are requested when the
     * end user signs in.
     */
    private val fitnessOptions: FitnessOptions by lazy {
        // Step count delta and its aggregate, read only; the same instance goes to hasPermissions,
        // requestPermissions and getAccountForExtension, so all three work with the same
        // permissions.
        FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    // With permissions already granted, the action runs at once; otherwise Google Sign-In shows a
    // permission request, and the answer returns through onActivityResult with the constant's
    // ordinal as request code.
    private fun fitSignIn(requestCode: FitActionRequestCode) {
        if (oAuthPermissionsApproved()) {
            performActionForRequestCode(requestCode)
        } else {
            requestCode.let {
                GoogleSignIn.requestPermissions(
                    this,
                    requestCode.ordinal,
                    getGoogleAccount(), fitnessOptions
                )
            }
        }
    }

    /**
     * Handles the callback from the OAuth sign in flow, executing the post sign in function
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reaches an action; the request code is expected to be an ordinal of
        // FitActionRequestCode, as fitSignIn sends.
        if (resultCode == Activity.RESULT_OK) {
            performActionForRequestCode(FitActionRequestCode.values()[requestCode])
        } else {
            oAuthErrorMsg(requestCode, resultCode)
        }
    }

    /**
     * Runs the desired method, based on the specified request code. The request code is typically
     * passed to the Fit sign-in flow, and returned with the success callback. This allows the
     * caller to specify which method, post-sign-in, should be called.
     */
    private fun performActionForRequestCode(requestCode: FitActionRequestCode) = when (requestCode) {
        FitActionRequestCode.INSERT_AND_READ_DATA -> launch { getAccountInBackground() }
        FitActionRequestCode.UPDATE_AND_READ_DATA -> launch { getAccountInBackground() }

        FitActionRequestCode.DELETE_DATA -> launch { getAccountInBackground() }

    }

    private fun oAuthErrorMsg(requestCode: Int, resultCode: Int) {
        val message = """
            There was an error signing into Fit. Check the troubleshooting section of the README
            for potential issues.
            Request code was: ${requestCode}
            Result code was: ${resultCode}
        """.trimIndent()
    }

    // True only when the account from getGoogleAccount already holds every data type listed in
    // fitnessOptions.
    private fun oAuthPermissionsApproved() = GoogleSignIn.hasPermissions(getGoogleAccount(), fitnessOptions)

    /**
     * Gets a Google account for use in creating the Fitness client.
     */
    fun getGoogleAccount(): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(requireActivity(), fitnessOptions)

    /**
     * Gets the Google account in the background and reads the history data with it.
     */
    private suspend fun getAccountInBackground(): Unit {
        var account: GoogleSignInAccount? = null
        val accountDeferred: Deferred<Unit> = GlobalScope.async { account = getGoogleAccount() }
        accountDeferred.await()
        account?.let {
            readHistoryData(it)
        }
    }

    /**
     * Asynchronous task to read the history data. When the task succeeds, it will print out the data.
     */
    private fun readHistoryData(account: GoogleSignInAccount): Task<DataReadResponse> {
        // Begin by creating the query.
        val readRequest = queryFitnessData()

        // Invoke the History API to fetch the data with the query
        return Fitness.getHistoryClient(requireActivity(), account)
            .readData(readRequest)
            .addOnSuccessListener { response ->
                launch { printData(response) }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "There was a problem reading the data.", e)
                root.findViewById<TextView>(R.id.data_loading_or_not_found).text = "Could not load steps"
            }
    }

    /**
     * Returns a [DataReadRequest] for the step counts of the past 30 days, bucketed by day.
     */
    private fun queryFitnessData(): DataReadRequest {
        // Setting a start and end date using a range of 30 days before today.
        listOfSteps.clear()
        listOfDays.clear()
        listOfData.clear()
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 50)
        calendar.set(Calendar.SECOND, 55)
        calendar.set(Calendar.MILLISECOND, 999)
        val endTime = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, -30)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 1)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startTime = calendar.timeInMillis
        android.util.Log.i(TAG, "Range Start: ${dateFormat.format(startTime)}")
        android.util.Log.i(TAG, "Range End: ${dateFormat.format(endTime)}")
        // Aggregates the derived estimated_steps stream of Google Play services rather than one
        // raw sensor stream.
        val ds = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()
        val request = DataReadRequest.Builder()
            .aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.DAYS) //bucketByTime(int timespan, TimeUnit timeUnit)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()

        return request
    }


    /**
     * Collects the query result in the background and then updates the chart and the list.
     */
    internal suspend fun printData(dataReadResult: DataReadResponse) {
        // Fills the shared lists, starting from empty, on the fragment's main-thread context;
        // updateAdapter reads them only after await.
        val networkJob = async {
            listOfSteps.clear()
            listOfDays.clear()
            listOfData.clear()
            // If the DataReadRequest object specified aggregated data, dataReadResult will be
            // returned as buckets containing DataSets, instead of just DataSets.
            if (dataReadResult.buckets.isNotEmpty()) {
                // Buckets are dumped in the order the response lists them, so list positions
                // follow bucket order.
                for (bucket in dataReadResult.buckets) {
                    bucket.dataSets.forEach(::dumpDataSet)
                }
            } else if (dataReadResult.dataSets.isNotEmpty()) {
                dataReadResult.dataSets.forEach(::dumpDataSet)
            }
        }
        // If job is cancelled while waiting, await throws, and updateAdapter never runs against a
        // detached fragment.
        networkJob.await()
        updateAdapter()
    }

    /**
     * Logs the data points of the data set and adds their step counts to the collected lists.
     */
    internal fun dumpDataSet(dataSet: DataSet) {
        android.util.Log.i(TAG, "Data returned for Data type: ${dataSet.dataType.name}")

        for (dataPoint in dataSet.dataPoints) {
            android.util.Log.i(TAG,"Data point:")
            android.util.Log.i(TAG,"\tType: " + dataPoint.dataType.name)
            val startDate = Date(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
            val endDate = Date(dataPoint.getEndTime(TimeUnit.MILLISECONDS))

            android.util.Log.i(TAG,"\tStart: " + SimpleDateFormat("dd MMM yyyy HH:mm").format(startDate))
            android.util.Log.i(TAG,"\tEnd: " + SimpleDateFormat("dd MMM yyyy HH:mm").format(endDate))

            for (field in dataPoint.dataType.fields) {
                val stepsData = StepsData()
                stepsData.steps = dataPoint.getValue(field).asInt()
                // Display date in the device locale; the day of the point's start time, not its
                // end, names the entry.
                stepsData.date = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(startDate)
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.time = startDate
                // The month key is read before the date is moved back to the week's Sunday, so a
                // day early in a month keeps its own month even when that Sunday falls in the
                // previous one.
                var month = SimpleDateFormat("MM yyyy").format(calendar.time) //Month with year
                // With firstDayOfWeek set to Sunday, setting DAY_OF_WEEK to Sunday moves the date
                // back to the Sunday on or before it, so a Wednesday gives the Sunday three days
                // earlier.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                var week = SimpleDateFormat("dd/MM/yyyy").format(calendar.time) //First day of the week
                stepsData.week = week
                stepsData.month = month
                listOfData.add(stepsData)
                listOfDays.add(SimpleDateFormat( "dd MMM", Locale.getDefault()).format(startDate))
                listOfSteps.add(dataPoint.getValue(field).asInt())
                android.util.Log.i(TAG,"\tField: " + field.name +
                        " Value:" + SimpleDateFormat("dd MMM yyyy HH:mm").format(startDate) +" "+ dataPoint.getValue(field))
            }
        }
    }

    // Draws the collected lists. With no days, it shows "Data not found" and the chart
    // placeholder. Otherwise it takes the average first, since order does not matter for it. It
    // then reverses both lists in place and passes them to the chart and the adapter, so the list
    // shows them in reverse collection order.
    private fun updateAdapter() {
        if (listOfDays.size > 0) {
            steps_chart_place_holder.visibility = View.GONE
            avg_steps_taken.visibility = View.VISIBLE
            // The average of ints comes back as a double and toInt truncates it: 4000 and 5001
            // give 4500.5, shown as 4500.
            val avg = listOfSteps.average()
            avg_steps_taken.text = "Average: ${avg.toInt()} steps"
            val goalValueInPref = Prefs.getDailyStepsGoalValue(requireActivity())
            steps_goal_timeline.text = "Goal :" + goalValueInPref
            if (this.isAdded) {
                // Both lists are reversed together so that each step count stays paired with its
                // day.
                listOfSteps.reverse()
                listOfDays.reverse()
                setChartSettings(chart, listOfDays, listOfSteps)
                setData(listOfDays, listOfSteps)
            }
            if (listOfSteps.size > 0) {
                root.findViewById<LinearLayout>(R.id.place_holder_layout_timeline_steps).visibility = View.GONE
                val adapter = StepsTimeLineAdapter(requireContext(), listOfDays, listOfSteps, mTypeOfDuration)
                steps_goal_recyclerview.adapter = adapter
            } else {
                root.findViewById<TextView>(R.id.data_loading_or_not_found).text = "Data not found"
                root.findViewById<LinearLayout>(R.id.place_holder_layout_timeline_steps).visibility = View.VISIBLE
            }

        } else {
            root.findViewById<TextView>(R.id.data_loading_or_not_found).text = "Data not found"
            steps_history_label.visibility = View.GONE
            steps_chart_place_holder.visibility = View.VISIBLE
        }
    }

    /**
     * Asynchronous task to update the history data. When the task succeeds, it logs a success
     * message.
     */
    private fun updateData(): Task<Void> {
        // Create a new dataset and insertion request.
        val dataSet = updateFitnessData()
        val startTime = dataSet.dataPoints[0].getStartTime(TimeUnit.MILLISECONDS)
        val endTime = dataSet.dataPoints[0].getEndTime(TimeUnit.MILLISECONDS)
        android.util.Log.i(TAG, "Updating the dataset in the History API.")
        // Create the update request.
        val updateRequest = DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()

        // Invoke the History API with the Google Account instance and update request.
        return Fitness.getHistoryClient(requireActivity(), getGoogleAccount())
                .updateData(updateRequest)
                .addOnSuccessListener {
                    android.util.Log.i(TAG, "Data update was successful.")
                }
                .addOnFailureListener { e ->
                    android.util.Log.e(TAG, "There was a problem updating the dataset.", e)
                }
    }

    /**
     * Creates and returns a {@link DataSet} of step count data for updating.
     */
    private fun updateFitnessData(): DataSet {
        android.util.Log.i(TAG, "Creating a new data update request.")

        // Set a start and end time for the update fit dataset.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = Date()
        val endTime = calendar.timeInMillis
        calendar.add(Calendar.MINUTE, -30)
        val startTime = calendar.timeInMillis

        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(requireActivity())
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("$TAG - step count")
                .setType(DataSource.TYPE_RAW)
                .build()

        // Create a data set
        val stepCountDelta = 1000
        val dataSet = DataSet.builder(dataSource)
                .add(DataPoint.builder(dataSource)
                        .setField(Field.FIELD_STEPS, stepCountDelta)
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                        .build())
                .build()

        return dataSet
    }

    // Reads the stored user id and token, calls the remote service on the IO scheduler and handles
    // replies on the main thread. A 200 reply is drawn through updateData. A 401 triggers
    // refreshToken, which calls this method again after saving a new token. Other codes do
    // nothing, and errors show "Could not load steps".
    private fun getFitBitSteps() {

        val userID = Prefs.getFitbitUserId(requireActivity())
        System.out.println("User Id : $userID")
        val service = ServiceGenerator.createServiceForSteps(
            LoginService::class.java,
            Prefs.getFitBitToken(requireActivity())
        )
        service
            .getFitBitStepsForLastSixMonth(Prefs.getFitbitUserId(requireActivity()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<FitBitResponse>> {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    root.findViewById<TextView>(R.id.data_loading_or_not_found).text = "Could not load steps"
                    steps_chart_place_holder.visibility = View.VISIBLE
                }

                override fun onNext(fitBitResponseResponse: Response<FitBitResponse>) {
                    if (fitBitResponseResponse.code() == 200) {
                        val fitBitResponse = fitBitResponseResponse.body()!!
                        val activitiesSteps: List<ActivitiesStepsItem> =
                            fitBitResponse.activitiesSteps
                        updateData(activitiesSteps)
                    } else if (fitBitResponseResponse.code() == 401) {
                        refreshToken()
                    }
                }
            })
    }

    // Rebuilds the three lists from the response in its order, with the same day, week and month
    // keys as dumpDataSet. Here setChartSettings runs before the lists are reversed, and setData
    // reverses them again, so the chart shows the response order while the lists stay reversed.
    private fun updateData(activitiesSteps: List<ActivitiesStepsItem>): ArrayList<String> {
        var days = ArrayList<String>()
        listOfSteps.clear()
        listOfDays.clear()
        listOfData.clear()
        for (i in activitiesSteps.indices) {
            // Each dateTime must be in yyyy-MM-dd form; anything else throws ParseException out of
            // this method.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(activitiesSteps[i].dateTime)
            val stepsData = StepsData()
            stepsData.steps = activitiesSteps[i].value.toInt()
            stepsData.date = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            var month = SimpleDateFormat("MM yyyy").format(calendar.time) //Month with year
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            var week = SimpleDateFormat("dd/MM/yyyy").format(calendar.time) //First day of the week
            stepsData.week = week
            stepsData.month = month
            listOfData.add(stepsData)

            listOfDays.add(SimpleDateFormat( "dd MMM", Locale.getDefault()).format(date))
            listOfSteps.add(activitiesSteps[i].value.toInt())
        }
        // The chart is drawn only while attached, since setChartSettings and setData read
        // resources and call requireActivity.
        if (this@StepsTimeLineFragment.isAdded) {
            setChartSettings(chart, listOfDays, listOfSteps)
            listOfDays.reverse()
            listOfSteps.reverse()
            setData(listOfDays, listOfSteps)
        }
        days.reverse()
        return days
    }

    // Asks the service for a new access token with the refresh_token grant and the stored refresh
    // token. On a 200 reply, the new access token and user id are saved before getFitBitSteps runs
    // again, so the retry uses them. Other codes are ignored, and errors show the load message.
    private fun refreshToken() {
        val service = ServiceGenerator.createService(
            LoginService::class.java,
            "YOUR_FITBIT_CLIENT_ID",
            "YOUR_FITBIT_CLIENT_SECRET"
        )
        service
            .refreshToken("refresh_token", Prefs.getFitBitRefreshToken(requireActivity()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<AccessToken>> {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    root.findViewById<TextView>(R.id.data_loading_or_not_found).text = "Could not load steps"
                    steps_chart_place_holder.visibility = View.VISIBLE
                }

                override fun onNext(accessTokenResponse: Response<AccessToken>) {
                    if (accessTokenResponse.code() == 200) {
                        Prefs.setFitbitToken(requireContext(), accessTokenResponse.body()!!.access_token)
                        Prefs.setFitbitUserId(requireContext(), accessTokenResponse.body()!!.user_id)
                        getFitBitSteps()
                    }
                }
            })
    }

    // Cancelling a Job twice has no further effect, so this call and the one in onDetach can both
    // run; onDestroy comes first.
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
