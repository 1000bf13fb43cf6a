/*
 * Builds a seven-day calories-burned screen on the shared steps layout. onCreateView inflates the
 * views and starts a main-thread coroutine. In that coroutine, loadDays runs on the IO dispatcher
 * and fills the file-level lists with one entry per day. The coroutine then combines those lists
 * into daily totals for the average label, the bar chart and the list. The views read the lists
 * only after the IO block returns, and the coroutine is cancelled with the fragment through scope.
 */
package com.jalrorex.fasting.ui.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.StepsTimeLineAdapter
import com.jalrorex.healthydiet.dao.ManualStepsDao
import com.jalrorex.healthydiet.dao.StepsDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.model.StepsData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These lists live at file level, so every instance of this fragment shares them and they outlast
 * any one view; within a load, index i of each list refers to the same day.
 */
private val listOfSteps = ArrayList<Int>()
private val listOfWorkoutBurnedSteps = ArrayList<Int>()
private val listOfDays = ArrayList<String>()
private val listOfData = ArrayList<StepsData>()
private val listOfStepsForRecyclerView = ArrayList<Int>()
private val listOfDaysForRecyclerView = ArrayList<String>()

/**
 * "Burned" progress tab: calories burned on each of the last 7 days, from the day's logged steps
 * (0.045 kcal a step, as the steps history counts them) and its saved workouts, drawn as bars with
 * today last and listed per day below.
 */
class MyBurnedCaloriesFragment : Fragment(), Injectable {
    @Inject
    lateinit var stepsDao: StepsDao

    @Inject
    lateinit var manualStepsDao: ManualStepsDao

    // Main-thread scope owned by this fragment; onDestroy cancels it so the view code after the IO
    // block does not run once the fragment is gone.
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.steps_time_line_fragment, container, false)
        // This screen reads only stored entries, so the step-tracker connection panel of the
        // shared layout is hidden.
        root.findViewById<View>(R.id.connect_to_step_tracker_layout).visibility = View.GONE
        root.findViewById<View>(R.id.close).setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        val recyclerView = root.findViewById<RecyclerView>(R.id.steps_goal_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        scope.launch {
            withContext(Dispatchers.IO) { loadDays() }
            // The fragment may have been removed while loading; without this check requireContext
            // below would throw.
            if (!isAdded) return@launch
            val burned = ArrayList<Int>()
            // Example: 8000 steps give 8000 × 0.045 = 360.0, truncated to 360, plus 150 workout
            // kcal makes 510 for that day. The index lines up because loadDays adds exactly one
            // value per day to each list.
            for (i in listOfDays.indices) burned.add((listOfSteps[i] * 0.045).toInt() + listOfWorkoutBurnedSteps[i])
            // Average of the seven totals, truncated toward zero by toInt.
            root.findViewById<TextView>(R.id.avg_steps_taken).text = "Average: ${burned.average().toInt()} kcal"
            val entries = ArrayList<BarEntry>()
            // Bar x positions 0 to 6 equal the indices of listOfDays, which is what lets
            // IndexAxisValueFormatter label each bar with its day.
            for (i in burned.indices) entries.add(BarEntry(i.toFloat(), burned[i].toFloat()))
            val chart = root.findViewById<BarChart>(R.id.bar_chart_steps)
            chart.description.isEnabled = false
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(listOfDays)
            chart.axisLeft.axisMinimum = 0f
            chart.data = BarData(BarDataSet(entries, "kcal"))
            chart.invalidate()
            // The list shows today first, so it gets reversed copies; clearing first matters
            // because these file-level lists still hold the previous load.
            listOfStepsForRecyclerView.clear()
            listOfDaysForRecyclerView.clear()
            listOfStepsForRecyclerView.addAll(burned.reversed())
            listOfDaysForRecyclerView.addAll(listOfDays.reversed())
            recyclerView.adapter = StepsTimeLineAdapter(requireContext(), listOfDaysForRecyclerView, listOfStepsForRecyclerView, "daily").apply { setBurned() }
        }
        return root
    }

    // Fills the file's lists oldest day first: steps, workout kcal, label and StepsData of each day.
    private fun loadDays() {
        listOfSteps.clear(); listOfWorkoutBurnedSteps.clear(); listOfDays.clear(); listOfData.clear()
        val calendar = Calendar.getInstance()
        // Starting six days back means the seven passes end on today.
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        for (i in 0 until 7) {
            // Locale.US keeps this key in ASCII digits whatever the device language; the same
            // string is the lookup key for both DAO queries.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
            // All manual entries of the day are summed; a day with none gives 0.
            val steps = manualStepsDao.findManualSteps(date).sumOf { s -> s.steps }
            // Each workout's calorie value is truncated before summing, so 120.7 and 80.6 add up
            // to 200, not 201.
            val workout = stepsDao.getSavedWorkoutOnSelectedDay(date, "Workout").sumOf { w -> w.calorie.toInt() }
            listOfSteps.add(steps)
            listOfWorkoutBurnedSteps.add(workout)
            // The chart and list label uses the device locale, unlike the lookup key above.
            listOfDays.add(SimpleDateFormat("dd MMM", Locale.getDefault()).format(calendar.time))
            listOfData.add(StepsData().apply { this.steps = steps; this.date = date })
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
