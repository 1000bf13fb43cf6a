/*
 * Shows body measurements for one selected tag (weight or a body part) as tabs, a line chart, a
 * timeline list and per-part value labels. Data comes through a MeasurementDao and the
 * fetchMeasurements and loadTimelineForTag helpers. onResume runs loading, label refresh and
 * timeline refresh in that order on the main thread. Selecting a tab, saving or deleting reruns
 * parts of that path. The fields measurements, mSelectedTag and currentWeight are shared by all of
 * these steps. Lists are sorted by key in descending order unless show_weight_desc is set, and
 * showChart reverses them in place before plotting.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.tabs.TabLayout
import com.jalrorex.healthydiet.R
import app.chart.ValueMarkerView
import app.click.ClickRouter
import com.jalrorex.healthydiet.adapters.MeasurementTimeLineAdapter
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.Constants
import com.jalrorex.healthydiet.utils.ServiceLocator
import app.dao.MeasurementDao
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import measurement.BodyMeasurement
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import ui.listeners.DispatchingClickListener

/**
 * Its coroutine scope is the main dispatcher plus a job cancelled in onDestroy, so every bare
 * launch here runs on the UI thread and stops with the fragment; GlobalScope.async blocks are not
 * tied to that job.
 */
class NewBodyMeasurementFragment : Fragment(), CoroutineScope {

    lateinit var tabLayout: TabLayout
    lateinit var timelineLabel: TextView
    /**
     * Read from preferences in onCreateView; when false, every list is sorted newest key first and
     * showChart then flips it for plotting.
     */
    var showWeightDesc: Boolean = false
    /**
     * Holds the tab text currently in use; set from the "tag" argument and replaced on each tab
     * selection.
     */
    lateinit var mSelectedTag: String

    /**
     * Shared by loading, saving and deletion; showChart may reverse this very list in place.
     */
    var measurements: ArrayList<BodyMeasurement>? = null

    lateinit var line_chart: LineChart
    lateinit var line_chart_place_holder: LinearLayout
    lateinit var mTimelineRecyclerView: RecyclerView

    lateinit var updateButton: Button

    lateinit var weightDao: MeasurementDao

    var measurementSet: HashSet<String>? = null
    var tags: ArrayList<String>? = null
    lateinit var selectedDate: Date

    /**
     * Replaced by the first element of a fetched list before that list is sorted, so it is
     * whichever item the source returned first.
     */
    var currentWeight = 80f
    lateinit var root: View
    private val bodyParts = arrayOf("Waist", "Chest", "Hips", "Thigh")

    // Measurement shown
    lateinit var mChestLabel: TextView
    lateinit var mWeightLabel: TextView
    lateinit var measurementLabel: TextView
    lateinit var mHipsLabel: TextView
    lateinit var mWaistLabel: TextView
    lateinit var mThighLabel: TextView

    companion object {
        private const val MY_PURCHASE_REQUEST_CODE = 235
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MY_PURCHASE_REQUEST_CODE) {
            // The rate dialog shows once the counter reaches the threshold, then the counter restarts
            val currentCount = EasyPrefs.getInt("launcher_count", 0)
            // count is only a 0/1 flag; with a threshold of 3, stored values 0, 1 and 2 are
            // incremented silently and the next result resets the counter to 0 and shows the
            // dialog.
            val count =
                if (currentCount < Constants.Const.RATE_THRESOLD.toInt()) {
                    EasyPrefs.putInt("launcher_count", currentCount + 1)
                    0
                } else {
                    EasyPrefs.putInt("launcher_count", 0)
                    1
                }
            if (count == 1) {
                ConfirmDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    requireActivity(),
                    "support@mail.example",
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }

    private val job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onResume() {
        super.onResume()
        // The three steps run sequentially on the main thread, each suspending while its
        // background fetch is awaited.
        launch {
            loadDataAsync()
            updateBodyMeasurements()
            updateTimeline()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // Inflated without a parent, so layout params from the root element of the XML are not
        // applied.
        root = inflater.inflate(R.layout.new_body_measurement_fragment, null)
        requireActivity().window.statusBarColor = resources.getColor(R.color.greenA700)
        weightDao = ServiceLocator.getNewMeasurementDatabase(requireContext()).measurementDao()
        // A missing "tag" argument becomes the literal text "null", since toString on a null
        // String yields that.
        mSelectedTag = requireArguments().getString("tag").toString()

        updateButton = root.findViewById(R.id.update_measurement)

        mChestLabel = root.findViewById(R.id.chest_value)
        mWaistLabel = root.findViewById(R.id.waist_value)
        mHipsLabel = root.findViewById(R.id.hips_value)
        mThighLabel = root.findViewById(R.id.thigh_value)
        mWeightLabel = root.findViewById(R.id.current_weight_label)
        timelineLabel = root.findViewById(R.id.timeline_label)
        measurementLabel = root.findViewById(R.id.measurement_label)

        showWeightDesc = EasyPrefs.getBoolean("show_weight_desc", false)
        val unit = Prefs.getSelectedLengthUnit(requireActivity())
        val currentWeightLabel: TextView = root.findViewById(R.id.weight_label)
        line_chart_place_holder = root.findViewById(R.id.line_chart_place_holder)

        root.findViewById<TextView>(R.id.measure_unit_weight).text = unit
        val backButton: ImageView = root.findViewById(R.id.bck_btn)

        root.findViewById<LinearLayout>(R.id.weight_tracker_parent_view).apply {
        }

        val saveButton: TextView = root.findViewById(R.id.save_weight_btn)

        val measurementLabel: TextView = root.findViewById(R.id.measurement_label)
        val currentWeight: TextView = root.findViewById(R.id.current_weight)
        currentWeight.text = mSelectedTag
        measurementLabel.text = mSelectedTag

        root.findViewById<ImageView>(R.id.edit_weight_goal).apply {
            visibility = View.GONE
        }

        root.findViewById<LineChart>(R.id.line_chart).apply {
            line_chart = this
            setScaleEnabled(false)
        }

        (root.findViewById<View>(R.id.measurement_timeline_recyclerview) as RecyclerView).apply {
            mTimelineRecyclerView = this
            val mContext = requireActivity()
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ListDividerDecoration(mContext))
            itemAnimator = DefaultItemAnimator()
        }

        selectedDate = Date()
        val dateFormat = SimpleDateFormat("dd MMM yyyy")
        val date: String = dateFormat.format(selectedDate)

        // Shows the field default at creation time, so the label reads "80.00" until something
        // else writes it.
        currentWeightLabel.text = String.format("%.2f", this.currentWeight)

        backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        saveButton.setOnClickListener {
            launch { saveDataInBackground() }
        }

        root.findViewById<Button>(R.id.create_new).run {
            setOnClickListener(DispatchingClickListener(this@NewBodyMeasurementFragment, 16))
        }
        tabLayout = root.findViewById(R.id.measurement_tab_layout)

        tags = ArrayList()
        // Without a stored list, the four default body parts are used.
        measurementSet = Prefs.getMeasurementList(requireActivity()) as HashSet<String>?
        if (measurementSet == null) {
            measurementSet = HashSet()
            measurementSet!!.addAll(Arrays.asList(*bodyParts))
        }

        // HashSet order is not defined, so only "Weight", inserted at index 0, has a fixed tab
        // position.
        tags = ArrayList(measurementSet!!)
        tags!!.add(0, "Weight")
        updateTabs()

        root.findViewById<Button>(R.id.update_measurement).apply {
            setOnClickListener(ClickRouter(this@NewBodyMeasurementFragment, 14))
        }
        return root
    }

    private fun updateTabs() {
        // The listener is registered before any tab exists, so the automatic selection of the
        // first added tab also reaches it and loads data for "Weight".
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    launch {
                        val tagSelected = p0?.text.toString()
                        mSelectedTag = tagSelected
                        onTabSelectedAsync()
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }
            },
        )
        tags!!.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
    }

    /**
     * Fetches one tag's rows off the main thread, sorts them and writes the first row to the
     * matching value label. The result of fetchMeasurements is forced non-null, so a null result
     * throws. Tags other than the five literal names update no label.
     */
    suspend fun getMeasurements(tagSelected: String): ArrayList<BodyMeasurement>? {
        var dbResult: ArrayList<BodyMeasurement>? = null
        val bgResult =
            GlobalScope.async {
                dbResult = fetchMeasurements(tagSelected)!!
            }

        bgResult.await()
        // compareValues(second.key, first.key) orders by descending key; if show_weight_desc is
        // set, the fetch order is kept.
        if (dbResult!!.size > 0) {
            if (!showWeightDesc) {
                Collections.sort(dbResult) { first: BodyMeasurement, second: BodyMeasurement ->
                    compareValues(second.key, first.key)
                }
            }
        }
        if (dbResult.size > 0) {
            val selectedValue: Float = dbResult[0].value
            val weight: Float = selectedValue
            val unit = dbResult[0].unit
            // For value 82.5 and unit "kg" this gives "82.50 kg"; String.format without a locale
            // uses the device default, so the decimal separator may be a comma.
            val resultWithUnit = String.format("%.2f", weight) + " " + unit

            // Display in UI this weight
            if (tagSelected == "Chest") {
                mChestLabel.text = resultWithUnit
            }
            if (tagSelected == "Waist") {
                mWaistLabel.text = resultWithUnit
            }
            if (tagSelected == "Hips") {
                mHipsLabel.text = resultWithUnit
            }
            if (tagSelected == "Thigh") {
                mThighLabel.text = resultWithUnit
            }
            if (tagSelected == "Weight") {
                mWeightLabel.text = resultWithUnit
            }
        }
        return dbResult
    }

    /**
     * Resets measurements to an empty list and awaits loadTimelineForTag in the background;
     * whatever the field holds afterwards decides the graph and timeline visibility.
     */
    suspend fun loadDataAsync() {
        measurements = ArrayList()
        val result =
            GlobalScope.async {
                loadTimelineForTag()
            }

        result.await()
        if (measurements!!.size > 0) {
            // Taken before sorting, so it reflects the stored order rather than the highest key.
            currentWeight = measurements!![0].value
            root.findViewById<LinearLayout>(R.id.graph_view_layout).visibility = View.VISIBLE
            if (!showWeightDesc) {
                Collections.sort(measurements) { first: BodyMeasurement, second: BodyMeasurement ->
                    compareValues(second.key, first.key)
                }
            }
            // Both branches pass the field itself, so showChart's reversal changes the order seen
            // later by deleteItem and other users of measurements.
            showChart(measurements!!)
        } else {
            showChart(measurements!!)
            root.findViewById<LinearLayout>(R.id.timeline_layout).visibility = View.GONE
        }
    }

    /**
     * Awaits the per-tag label refresh, reloads the current tag from the DAO on the IO dispatcher
     * and redraws the chart and timeline from it.
     */
    suspend fun saveDataInBackground() {
        val bgResult =
            GlobalScope.async {
                updateBodyMeasurements()
            }

        // updateBodyMeasurements only starts coroutines and returns, so this await ends once they
        // are launched, not once the labels are filled.
        bgResult.await()
        // The field is replaced by a fresh read from the DAO, and the chart is drawn from a sorted
        // copy of it.
        measurements = withContext(Dispatchers.IO) {
            weightDao.findByTag(mSelectedTag) as ArrayList<BodyMeasurement>
        }
        measurements?.let {
            // Charting a copy keeps the field in DAO order, because showChart reverses the list it
            // is given.
            val chartList = ArrayList(it)
            if (!showWeightDesc) {
                Collections.sort(chartList) { first: BodyMeasurement, second: BodyMeasurement ->
                    compareValues(second.key, first.key)
                }
            }
            showChart(chartList)
        }

        // An empty result hides both the graph and the timeline; there is no branch that shows
        // them again here.
        if (measurements!!.size > 0) {
            currentWeight = measurements!![0].value
        } else {
            root.findViewById<LinearLayout>(R.id.graph_view_layout).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.timeline_layout).visibility = View.GONE
        }

        // Update UI
        MeasurementTimeLineAdapter(requireActivity(), measurements as List<NewMeasurement>).run {
            // The adapter gets the unsorted field, so the position passed back indexes that same
            // list.
            setmDeleteListener {
                deleteItem(measurements!![it])
            }
            mTimelineRecyclerView.adapter = this
        }
    }

    /**
     * Starts one independent coroutine per tag in the fragment scope and returns without waiting;
     * the labels fill in whatever order the fetches complete.
     */
    fun updateBodyMeasurements() {
        tags!!.forEach {
            launch { getMeasurements(it) }
        }
    }

    /**
     * Reloads the selected tag and rebuilds the timeline adapter, hiding the timeline when nothing
     * is returned.
     */
    suspend fun updateTimeline() {
        var entries: ArrayList<BodyMeasurement>? = ArrayList()
        var result =
            GlobalScope.async {
                entries = fetchMeasurements(mSelectedTag)!!
            }

        result.await()
        if (entries!!.size > 0) {
            // Read before sorting, as in loadDataAsync.
            currentWeight = entries[0].value
            if (!showWeightDesc) {
                Collections.sort(entries) { first: BodyMeasurement, second: BodyMeasurement ->
                    compareValues(second.key, first.key)
                }
            }
            // The adapter and the delete listener share the sorted entries list, so a clicked
            // position maps to the row shown at that position.
            MeasurementTimeLineAdapter(requireActivity(), entries as List<NewMeasurement>).run {
                setmDeleteListener {
                    deleteItem(entries[it])
                }
                mTimelineRecyclerView.adapter = this
            }
            root.findViewById<LinearLayout>(R.id.timeline_layout).visibility = View.VISIBLE
        } else {
            root.findViewById<LinearLayout>(R.id.timeline_layout).visibility = View.GONE
        }
    }

    /**
     * Deletes by key on the RxJava IO scheduler, then on the main thread drops the item from the
     * measurements field and reloads the timeline. Removal relies on equals, so an item absent
     * from the field leaves it unchanged; the chart is not redrawn here.
     */
    fun deleteItem(newMeasurement: BodyMeasurement) {
        Observable.fromCallable { weightDao.deleteByKey(newMeasurement.key) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                measurements!!.remove(newMeasurement)
                launch { updateTimeline() }
            }
    }

    /**
     * Plots the list with x positions 0 to n-1 and date labels, or shows the placeholder instead.
     * Needs at least two entries to draw a line.
     */
    fun showChart(list: ArrayList<BodyMeasurement>) {
        // The chart runs from the oldest entry to the newest
        if (!showWeightDesc) {
            list.reverse()
        }
        val entries = ArrayList<Entry>()
        // Starts at -1 because it is incremented before use, so the first point sits at x = 0 and
        // matches labels[0] in IndexAxisValueFormatter.
        var index = -1
        val labels = ArrayList<String>()
        if (list.size > 1) {
            line_chart_place_holder.visibility = View.GONE
            line_chart.visibility = View.VISIBLE
            for (measurement in list) {
                index++
                val date = SimpleDateFormat("dd-MM-yyyy").parse(measurement.date)
                labels.add(SimpleDateFormat("dd MMM").format(date))
                entries.add(Entry(index.toFloat(), measurement.value))
            }
            val dataSet = LineDataSet(entries, "")
            dataSet.color = ContextCompat.getColor(requireActivity(), R.color.white)
            dataSet.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.black))
            dataSet.setDrawHighlightIndicators(true)
            dataSet.circleRadius = 5f
            dataSet.circleHoleRadius = 3f
            dataSet.valueTextSize = 14f
            dataSet.valueTextColor = ContextCompat.getColor(requireActivity(), R.color.black)
            dataSet.setDrawFilled(true)
            val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")
            dataSet.valueTypeface = typeface
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.setDrawValues(false)
            dataSet.fillDrawable =
                ContextCompat.getDrawable(requireActivity(), R.drawable.line_chart_gradiant_yellow)

            val axisLeft = line_chart.axisLeft
            axisLeft.textSize = 11f
            axisLeft.typeface = typeface
            axisLeft.textColor = ContextCompat.getColor(requireActivity(), R.color.black)
            axisLeft.gridColor = Color.TRANSPARENT

            val xAxis = line_chart.xAxis
            xAxis.textSize = 11f
            xAxis.typeface = typeface
            xAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.black)
            xAxis.gridColor = Color.TRANSPARENT
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.granularity = 1f
            xAxis.valueFormatter = IndexAxisValueFormatter(labels)

            val axisRight = line_chart.axisRight
            axisRight.isEnabled = false
            axisRight.gridColor = Color.TRANSPARENT

            val leftAxis = line_chart.axisLeft
            leftAxis.granularity = 1f
            leftAxis.gridColor = Color.TRANSPARENT

            // With 12 entries the window shows 10 points and is moved to x = 11, so the latest
            // entries are visible first.
            if (list.size > 10) {
                line_chart.setVisibleXRangeMaximum(10f)
                line_chart.moveViewToX((list.size - 1).toFloat())
            }
            line_chart.data = LineData(dataSet)
            line_chart.data.notifyDataChanged()
            val marker = ValueMarkerView(requireContext(), R.layout.custom_marker_view_layout)
            line_chart.marker = marker
            line_chart.setTouchEnabled(true)
            line_chart.invalidate()
        } else {
            line_chart_place_holder.visibility = View.VISIBLE
            line_chart.visibility = View.GONE
        }
    }
}
