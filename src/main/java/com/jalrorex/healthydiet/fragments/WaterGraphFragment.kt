/*
 * Shows water intake as a bar chart, or a placeholder when the average is not positive. When the
 * view is created, the fragment binds its views and the water DAO, then launches updateDate on its
 * own coroutine scope, whose job is cancelled in onDestroy. updateDate loads period statistics
 * through WaterDataUtils, styles the axes, builds bar entries in reversed order, sets the y
 * ceiling from the goal and the data, and scrolls to the rightmost bars. The goal limit line is
 * replaced on each update, so goalLine holds at most one line at a time.
 */
package com.jalrorex.healthydiet.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.chart.ShadowBarRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener2
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.RoundedBarRenderer
import com.jalrorex.healthydiet.helpers.ThresholdFloatBarDataSet
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import com.jalrorex.healthydiet.utils.WaterDataUtils
import com.jalrorex.healthydiet.dao.WaterDao
import com.jalrorex.healthydiet.model.stats.WaterDataStat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * Implementing CoroutineScope lets launch inside the fragment use coroutineContext, so chart work
 * started in onCreateView runs on the main dispatcher and stops when job is cancelled.
 */
class WaterGraphFragment : Fragment(), CoroutineScope {

    /**
     * These lateinit fields are assigned in onCreateView, and updateDate reads them, so it must
     * not run before the view is created.
     */
    lateinit var root: View
    lateinit var chart: BarChart
    lateinit var averageData: TextView
    lateinit var waterDao: WaterDao
    /**
     * Chooses the aggregation passed to getStatData and which goal multiple is drawn: daily,
     * weekly or monthly.
     */
    var period = "daily"
    /**
     * Passed to updateDate as its nutritionType argument.
     */
    val unitName = "Glass"

    /**
     * Kept so the previous limit line can be removed from the left axis before a new one is added
     * on a later update.
     */
    var goalLine: LimitLine? = null
    private val job: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.water_graph_fragment, null)
        chart = root.findViewById<View>(R.id.chart1) as BarChart
        averageData = root.findViewById<View>(R.id.average_data) as TextView
        waterDao = ServiceLocator.getAppDatabase(requireContext()).waterDao()
        period = "daily"
        // Started only after the views and DAO above are bound, since updateDate reads all of
        // them.
        launch {
            updateDate(unitName)
        }

        val layout = root.findViewById<LinearLayout>(R.id.share_water_insights_layout)
        val shareInsights = root.findViewById<ImageView>(R.id.share_water_insights)

        shareInsights.setOnClickListener(ActionClickListener2(layout, this, 10))
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent job stops any updateDate still waiting on statistics.
        job.cancel()
    }

    private val viewCache = mutableMapOf<Int, View?>()
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    /**
     * Fetches statistics for the current period, then either configures and fills the chart or
     * shows the placeholder; it touches views, so it expects the main dispatcher from
     * coroutineContext.
     */
    suspend fun updateDate(nutritionType: String) {

        var statDataUtils = WaterDataUtils()
        var statData = WaterDataStat()

        // Statistics are computed in GlobalScope and awaited, so the empty WaterDataStat is
        // replaced before any check below reads it.
        GlobalScope.async {
            statData = statDataUtils.getStatData(activity, waterDao, period, nutritionType)
        }.await()


        // A non-positive average means nothing to plot, so the else branch shows the placeholder
        // and hides the chart.
        if (statData.avgValue > 0) {
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setScaleEnabled(false)
            chart.description.isEnabled = false
// scaling can now only be done on x- and y-axis separately
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)


            val xAxis = chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(true)
            xAxis.gridColor = resources.getColor(R.color.black)
            xAxis.gridLineWidth = 0.01f
            xAxis.setDrawAxisLine(false)
            xAxis.textColor = resources.getColor(R.color.axis_text_color)

            val df = DecimalFormat("###,###,###,##0.0")

            val leftAxis = chart.axisLeft
            leftAxis.setLabelCount(7, false)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.spaceTop = 15f
            leftAxis.axisMinimum = 0f

            leftAxis.gridColor = resources.getColor(R.color.black)
            leftAxis.gridLineWidth = 0.01f
            leftAxis.setDrawAxisLine(false)
            leftAxis.textColor = resources.getColor(R.color.axis_text_color)
            // The right axis is disabled, so the settings applied to it below are not drawn while
            // it stays off.
            chart.axisRight.isEnabled = false
            val rightAxis = chart.axisRight
            rightAxis.setDrawGridLines(true)

            // xAxisValues must be non-null here or the !! throws.
            rightAxis.setLabelCount(statData.xAxisValues!!.size, true)
            rightAxis.gridColor = resources.getColor(R.color.black)
            rightAxis.gridLineWidth = 0.01f
            rightAxis.setDrawAxisLine(false)
            rightAxis.textColor = resources.getColor(R.color.axis_text_color)

            rightAxis.spaceTop = 15f
            rightAxis.axisMinimum = 0f
            rightAxis.setDrawGridLines(true)
            rightAxis.setLabelCount(statData.xAxisValues!!.size, true)

            val legend = chart.legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.setDrawInside(false)
            legend.form = Legend.LegendForm.CIRCLE
            legend.formSize = 10f
            legend.textSize = 14f
            legend.setXEntrySpace(10f)


            // This renderer is replaced by the ShadowBarRenderer set further down, so the final
            // bars are drawn by that one.
            val barRenderer = RoundedBarRenderer(chart, chart.animator, chart.viewPortHandler)
            barRenderer.radius = 0
            chart.renderer = barRenderer
            chart.moveViewToX(7f)

            val goalGlasses = Prefs.getWaterGoalValue(requireContext())
            // Removing the old line first keeps repeated updates from stacking goal lines on the
            // left axis.
            if (goalLine != null) {
                chart.axisLeft.removeLimitLine(goalLine)
            }
            if (period == "daily") {
                goalLine = LimitLine(goalGlasses.toFloat(), "Goal")
                goalLine!!.setLineWidth(3f)
                goalLine!!.textSize = 14f
                goalLine!!.lineColor = resources.getColor(R.color.black)
                goalLine!!.textColor = resources.getColor(R.color.black)
                chart.axisLeft.addLimitLine(goalLine)
            }

            // Goals scale with the period: with a daily goal of 8 glasses, the weekly line sits at
            // 56 and the monthly line at 240.
            if (period == "weekly") {
                goalLine = LimitLine((goalGlasses * 7).toFloat(), "Goal")
                goalLine!!.setLineWidth(1f)
                goalLine!!.textSize = 12f
                goalLine!!.lineColor = resources.getColor(R.color.cfast_orange)
                goalLine!!.textColor = resources.getColor(R.color.black)
                chart.axisLeft.addLimitLine(goalLine)
            }

            if (period == "monthly") {
                goalLine = LimitLine((goalGlasses * 30).toFloat(), "Goal")
                goalLine!!.setLineWidth(1f)
                goalLine!!.textSize = 12f
                goalLine!!.lineColor = resources.getColor(R.color.cfast_orange)
                goalLine!!.textColor = resources.getColor(R.color.black)
                chart.axisLeft.addLimitLine(goalLine)
            }


            chart.axisLeft.axisMinimum = 0f

            val weight = Prefs.getSelectedWaterMeasure(requireActivity())
            // Two decimals in the default locale, e.g. an average of 6.5 reads "Average : 6.50"
            // followed by the selected measure.
            averageData.text="Average : ${ String.format(Locale.getDefault(), "%.2f", statData.avgValue)} $weight"
            val df2 = DecimalFormat("#.##")
            val tf = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")

            // For yAxisValues [a, b, c] the loop below yields entries (0, c), (1, b), (2, a).
            val yVals = java.util.ArrayList<BarEntry>()
            var x = 0
            var count = statData.yAxisValues!!.size

            // entries are built from the last value backwards
            while (count > 0) {
                count = count - 1
                yVals.add(BarEntry(x.toFloat(), statData.yAxisValues!![count]))
                x++
            }

            val defaultVal = Prefs.getWaterGoalValue(requireContext())


            // Reversing the list in place makes its index i match entry x = i, so the data set
            // gets values in the same order as the bars; the x labels get the same reversal below.
            Collections.reverse(statData.yAxisValues)
            val set = ThresholdFloatBarDataSet(activity, yVals, "Water", statData.yAxisValues, defaultVal.toFloat())
            // Two colours are given to the threshold data set, which also receives the daily goal
            // as its last argument.
            val colors = IntArray(2)
            colors[0] =  ContextCompat.getColor(requireActivity(), R.color.bp_normal_color)
            colors[1] =  ContextCompat.getColor(requireActivity(), R.color.hypertension_stage_two)
            set.setColors(*colors)

            set.setDrawValues(false)
            set.setValueTypeface(tf)
            set.valueTextColor = resources.getColor(R.color.black)

            val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()
            dataSets.add(set)

            val data = com.github.mikephil.charting.data.BarData(dataSets)
            data.setValueTextSize(10f)
            val max = Collections.max(statData.yAxisValues)
            val maxVal = statData.max

            // The y ceiling is the larger of the data peak and the goal plus a third: with a goal
            // of 9 the cut-off is 12, so a peak of 15 sets the maximum to 20, while a peak of 10
            // leaves it at 12.
            if (max > (defaultVal + (defaultVal /3))) {
                leftAxis.axisMaximum = max+5
                chart.setVisibleYRangeMaximum(max+5, YAxis.AxisDependency.LEFT)
            } else {
                leftAxis.axisMaximum = (defaultVal + (defaultVal /3)).toFloat()
                chart.setVisibleYRangeMaximum((defaultVal + (defaultVal /3)).toFloat(), YAxis.AxisDependency.LEFT)
            }

            leftAxis.typeface = tf
            leftAxis.axisMinimum = 0f
            xAxis.typeface = tf

            // Labels are reversed in place to follow the reversed entries, and
            // IndexAxisValueFormatter maps x index i to label i.
            Collections.reverse(statData.xAxisValues)
            xAxis.valueFormatter = IndexAxisValueFormatter(statData.xAxisValues)
            chart.fitScreen()

            val entryCount = yVals.size
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            // For up to seven bars the width scales with bar count over screen pixels, e.g. 7 bars
            // on a 1080-pixel screen give 420 / 1080 ≈ 0.39 x units; more bars use a fixed 0.4.
            val groupSpace = 60f * entryCount / screenWidth
            if (yVals.size <= 7) {
                data.barWidth = groupSpace
            } else {
                data.barWidth = .4f
            }


            val shadowRenderer = ShadowBarRenderer(chart, chart.animator, chart.viewPortHandler)

            val radius = 27
            shadowRenderer.cornerRadius = radius

            chart.setVisibleXRangeMaximum(7f)
            chart.setRenderer(shadowRenderer)

            chart.fitScreen()
            chart.data = data
            chart.legend.setEnabled(false)
            // Repeated after data is assigned, because MPAndroidChart derives the zoom for this
            // limit from the x axis range, which is only known once data is set.
            chart.setVisibleXRangeMaximum(7f)
            goalLine?.setEnabled(false)

            // Scrolls to the last index; with at most seven x units visible, the rightmost bars,
            // which hold the first values of the original lists, are shown.
            chart.moveViewToX(statData.xAxisValues!!.size-1.toFloat())
            val barData = chart.data as BarData
            // The data and the chart are both told of the new entries, so min, max and axis ranges
            // are recalculated for drawing.
            barData.notifyDataChanged()
            chart.invalidate()

            chart.notifyDataSetChanged()

        } else {
            // The placeholder is shown in place of the chart when there is no positive average.
            root.findViewById<LinearLayout>(R.id.water_chart_place_holder)
                .visibility = View.VISIBLE
            chart.visibility = View.GONE

        }

    }


    companion object {
        const val defaultIndex = 0
    }


    /**
     * Main plus job: coroutines update views on the UI thread and are all cancelled together in
     * onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + job
        }

}
