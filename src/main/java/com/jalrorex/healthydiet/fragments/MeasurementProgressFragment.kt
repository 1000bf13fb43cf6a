/*
 * Shows a line chart of one body measurement over time, picked from a spinner. onCreateView
 * inflates the layout and fills the spinner with the names saved in Prefs followed by three fixed
 * names. It also registers the fragment as the spinner's listener, so each selection calls setData
 * with the lowercased name. setData loads the readings for that tag from the DAO and either draws
 * the chart or shows a placeholder when there are fewer than two readings. setDataForDummy builds
 * the same chart from DummyDataUtils sample data, and two buttons open the purchase and
 * add-measurement screens.
 */
package com.jalrorex.healthydiet.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import com.jalrorex.healthydiet.activities.NewMeasurementsActivity
import com.jalrorex.healthydiet.dao.NewMeasurementDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.AppLocaleHandler
import com.jalrorex.healthydiet.utils.DummyDataUtils
import app.chart.ValueMarkerView

import javax.inject.Inject

class MeasurementProgressFragment : Fragment(), Injectable,
    AdapterView.OnItemSelectedListener {


    /**
     * Fixed names appended after the user's saved names; after lowercasing they become the tag
     * passed to the DAO.
     */
    private val measurementArray = arrayOf("Waist", "Chest", "Hips")

    /**
     * Holds the set read from Prefs; as a HashSet its iteration order, and so the spinner order of
     * saved names, follows hashing rather than the order the names were saved.
     */
    private var measurementSet: HashSet<String>? = null
    /**
     * Backing list of the spinner adapter; onItemSelected indexes it by spinner position, so it
     * must keep the same contents and order as the adapter.
     */
    var arrayList = java.util.ArrayList<String>()
    /**
     * Assigned in onCreateView; setData and setDataForDummy touch these views, so they must only
     * run after the view is created.
     */
    lateinit var line_chart: LineChart
    lateinit var line_chart_place_holder: LinearLayout
    lateinit var root: View

    @Inject
    lateinit var mNewMeasurementDao: NewMeasurementDao

    /**
     * The DAO setData reads measurements from.
     */
    @Inject
    lateinit var weightDao: NewMeasurementDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflated with a null parent, so layout params on the layout's root are not resolved
        // against the container.
        root = inflater.inflate(R.layout.my_measurement_fragemnt, null)
        line_chart = root.findViewById(R.id.line_chart)
        // Pinch and double-tap zoom are off, so the chart always shows every point with its day
        // label.
        line_chart.setScaleEnabled(false)
        line_chart_place_holder = root.findViewById(R.id.line_chart_place_holder)



        var spinner = root.findViewById<Spinner>(R.id.measurement_spinner)
        // A null result leaves the set null, and the spinner then shows only the three fixed
        // names.
        measurementSet = Prefs.getMeasurementList(requireContext()) as HashSet<String>?
        arrayList.clear()
        measurementSet?.let { arrayList.addAll(it) }
        // Example: a saved set of {"Neck"} gives the list ["Neck", "Waist", "Chest", "Hips"], and
        // position 0 maps to "Neck".
        arrayList.addAll(measurementArray)
        spinner.adapter =
            ArrayAdapter(requireActivity(), R.layout.meal_drop_down_new, arrayList)

        val dummyDataLayout = root.findViewById<RelativeLayout>(R.id.dummy_data_layout)
        val unlockDummyDataBtn = root.findViewById<Button>(R.id.unlock_dummy_btn)
        val lookAtDummyDataLabel = root.findViewById<TextView>(R.id.dummy_data_label)
        // A Spinner reports its initial selection after layout, so the chart for the first entry
        // is drawn without an explicit setData call here.
        spinner.onItemSelectedListener = this

        // The sample-data overlay and its label start hidden.
        lookAtDummyDataLabel.visibility = View.GONE
        dummyDataLayout.visibility = View.GONE

        // Both branches of the locale check start BuyNowPageNonIndianActivity.
        unlockDummyDataBtn.setOnClickListener {

            if (AppLocaleHandler.isIndian(activity)) {
                startActivity(
                    Intent(
                        activity,
                        BuyNowPageNonIndianActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        activity,
                        BuyNowPageNonIndianActivity::class.java
                    )
                )
            }
        }

        val updateMeasurement = root.findViewById<ImageView>(R.id.update_weight)

        // Opens the screen for entering new measurements.
        updateMeasurement.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    NewMeasurementsActivity::class.java
                )
            )
        }

        return root
    }


    /**
     * Builds one chart point per stored reading for the tag, with x equal to the reading's
     * position in the DAO list and y equal to its value. Each point's x label is the first two
     * characters of the reading's date. Example: three readings dated "05…", "12…", "19…" with
     * values 80, 79.5 and 79 give points (0,80), (1,79.5), (2,79) labelled "05", "12", "19".
     */
    private fun setData(type: String) {

        val entries = java.util.ArrayList<Entry>()
        val measurements: MutableList<NewMeasurement> =
            weightDao.findMeasurementWithTag(type)


        val newDataList = java.util.ArrayList<String>()
        // A line needs at least two points, so zero or one reading falls through to the
        // placeholder branch.
        if (measurements.size > 1) {
            line_chart_place_holder.visibility = View.GONE
            line_chart.visibility = View.VISIBLE
            // Starting at -1 and incrementing before use makes the first point x = 0, which keeps
            // each x value equal to its label's index in newDataList.
            var index = -1
            for (m in measurements) {
                // Each reading's date must be non-null and at least two characters long; otherwise
                // this loop throws.
                index++
                newDataList.add(
                    m.date!!.subSequence(
                        0,
                        2
                    ).toString()
                )
                entries.add(
                    Entry(
                        index.toFloat(),
                        m.value
                    )
                )

            }


            // An empty label leaves no text in the legend for this data set.
            val lineDataSet: LineDataSet = LineDataSet(entries, "")
            lineDataSet.color = ContextCompat.getColor(requireContext(), R.color.white)
            lineDataSet.setCircleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            lineDataSet.setDrawHighlightIndicators(true)
            lineDataSet.circleRadius = 5f
            lineDataSet.circleHoleRadius = 3f
            lineDataSet.valueTextSize = 14f
            lineDataSet.valueTextColor =
                ContextCompat.getColor(requireContext(), R.color.black)
            lineDataSet.setDrawFilled(true)
            // The font is reloaded from assets on every call and shared by the value text and both
            // axes.
            val myTypeface = Typeface.createFromAsset(
                requireActivity().assets,
                "fonts/Rubik-Light.ttf"
            )
            lineDataSet.valueTypeface = myTypeface

            // Smooths the line between points; values are not drawn on the line, and the marker
            // set below shows a point's value on touch.
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            lineDataSet.setDrawValues(false)



            lineDataSet.fillDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.line_chart_gradiant
            )
            val leftAxis = line_chart.axisLeft
            leftAxis.textSize = 11f
            leftAxis.typeface = myTypeface
            leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black)
            leftAxis.setGridColor(resources.getColor(R.color.gray))

            val xAxis = line_chart.xAxis
            xAxis.textSize = 11f
            xAxis.typeface = myTypeface
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black)
            xAxis.setGridColor(resources.getColor(R.color.disabled_gray))
            // on below line we are setting position for
            // our x-axis to bottom.
            xAxis.position = XAxis.XAxisPosition.BOTTOM

            var days =
                arrayOf(
                    "M",
                    "T",
                    "W",
                    "T",
                    "F",
                    "S",
                    "S"
                )
            // Turns an x position back into its label by truncating to an index, e.g. 2.0 maps to
            // newDataList[2]; a granularity of 1 stops the axis from asking for fractional
            // positions such as 0.5, which would repeat labels.
            var formatter = IAxisValueFormatter { value: Float, axis: AxisBase? -> newDataList[value.toInt()] }
            xAxis.granularity = 1f

            xAxis.valueFormatter = formatter
            val rightAxis = line_chart.axisRight
            // Only the left axis draws value labels.
            rightAxis.isEnabled = false
            rightAxis.setGridColor(resources.getColor(R.color.disabled_gray))

            var axisLeft: YAxis? = null
            // Same object as leftAxis above; a granularity of 1 keeps y labels at whole-unit
            // steps.
            axisLeft = line_chart.axisLeft
            axisLeft.granularity = 1f
            axisLeft.setGridColor(resources.getColor(R.color.disabled_gray))


            // below line is to add data to our line data set. 
            val data = LineData(lineDataSet)

            // after adding data to our line data set we 
            // are adding that data to our char data. 
            line_chart.data = data


            // on below line we are creating a variable 
            // for our custom marker view. 
            val marker =
                ValueMarkerView(
                    requireContext(),
                    R.layout.custom_marker_view_layout
                )


            // on below line we are setting marker to our 
            // chart. 
            line_chart.marker = marker

            // on below line we are enabling touch gesture. 
            line_chart.setTouchEnabled(true)


            // on below line we are refreshing our chart. 
            line_chart.invalidate()


        } else {
            // With too few readings the placeholder replaces the chart, so a previously drawn
            // chart for another tag is hidden.
            line_chart_place_holder.visibility = View.VISIBLE
            line_chart.visibility = View.GONE
        }


    }

    /**
     * Draws the same styled chart from DummyDataUtils sample readings; the type argument is not
     * used. Grid lines use the gray color throughout. With fewer than two samples it changes
     * nothing, because there is no placeholder branch here.
     */
    private fun setDataForDummy(type: String) {

        val entries = java.util.ArrayList<Entry>()

        val measurements: MutableList<NewMeasurement> =
            DummyDataUtils.getDummyDataForMeasurements()

        val newDataList = java.util.ArrayList<String>()
        // The x positions and labels follow the same index scheme as setData.
        if (measurements.size > 1) {
            var index = -1
            for (m in measurements) {
                index++
                newDataList.add(
                    m.date!!.subSequence(
                        0,
                        2
                    ).toString()
                )
                entries.add(
                    Entry(
                        index.toFloat(),
                        m.value
                    )
                )

            }


            val lineDataSet: LineDataSet = LineDataSet(entries, "")
            lineDataSet.color = ContextCompat.getColor(requireContext(), R.color.white)
            lineDataSet.setCircleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            lineDataSet.setDrawHighlightIndicators(true)
            lineDataSet.circleRadius = 5f
            lineDataSet.circleHoleRadius = 3f
            lineDataSet.valueTextSize = 14f
            lineDataSet.valueTextColor =
                ContextCompat.getColor(requireContext(), R.color.black)
            lineDataSet.setDrawFilled(true)
            val myTypeface = Typeface.createFromAsset(
                requireActivity().assets,
                "fonts/Rubik-Light.ttf"
            )
            lineDataSet.valueTypeface = myTypeface

            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            lineDataSet.setDrawValues(false)



            lineDataSet.fillDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.line_chart_gradiant
            )

            val leftAxis = line_chart.axisLeft
            leftAxis.textSize = 11f
            leftAxis.typeface = myTypeface
            leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black)
            leftAxis.setGridColor(resources.getColor(R.color.gray))

            val xAxis = line_chart.xAxis
            xAxis.textSize = 11f
            xAxis.typeface = myTypeface
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black)
            xAxis.setGridColor(resources.getColor(R.color.gray))
            // on below line we are setting position for
            // our x-axis to bottom.
            xAxis.position = XAxis.XAxisPosition.BOTTOM

            var days =
                arrayOf(
                    "M",
                    "T",
                    "W",
                    "T",
                    "F",
                    "S",
                    "S"
                )
            var formatter = IAxisValueFormatter { value: Float, axis: AxisBase? -> newDataList[value.toInt()] }
            xAxis.granularity = 1f

            xAxis.valueFormatter = formatter
            val rightAxis = line_chart.axisRight
            rightAxis.isEnabled = false
            rightAxis.setGridColor(resources.getColor(R.color.gray))

            var axisLeft: YAxis? = null
            axisLeft = line_chart.axisLeft
            axisLeft.granularity = 1f
            axisLeft.setGridColor(resources.getColor(R.color.gray))


            // below line is to add data to our line data set. 
            val data = LineData(lineDataSet)

            // after adding data to our line data set we 
            // are adding that data to our char data. 
            line_chart.data = data


            // on below line we are creating a variable 
            // for our custom marker view. 
            val marker =
                ValueMarkerView(
                    requireContext(),
                    R.layout.custom_marker_view_layout
                )


            // on below line we are setting marker to our 
            // chart. 
            line_chart.marker = marker

            // on below line we are enabling touch gesture. 
            line_chart.setTouchEnabled(true)


            // on below line we are refreshing our chart. 
            line_chart.invalidate()


        }


    }


    /**
     * The spinner position selects the name from arrayList, e.g. "Waist" becomes the tag "waist".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        setData(arrayList[position].lowercase())
    }

    /**
     * With nothing selected, the last drawn chart stays as it is.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
