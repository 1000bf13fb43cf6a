/*
 * Draws the user's weight history as a line chart from measurements tagged "weight" in the
 * injected NewMeasurementDao. onCreateView inflates the layout, finds the chart and its
 * placeholder, then calls setData, which turns each measurement into one chart point in the order
 * the DAO returns them and styles the axes. With fewer than two measurements the chart is hidden
 * and the placeholder is shown instead. An image button opens NewMeasurementsActivity to record a
 * new value.
 */
package com.jalrorex.healthydiet.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMeasurementsActivity
import com.jalrorex.healthydiet.dao.NewMeasurementDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement
import app.chart.ValueMarkerView
import javax.inject.Inject

class WeightGraphFragment : Fragment(), Injectable {
    lateinit var root:View
    lateinit var line_chart: LineChart
    lateinit var line_chart_place_holder : LinearLayout

    /**
     * Filled by dependency injection through the Injectable marker; onCreateView reads it, so
     * injection must happen before the view is created or the lateinit access throws.
     */
    @Inject lateinit var weightDao: NewMeasurementDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the fragment to be attached already, because activity is null before
        // that.
        MyExceptionHandler.applyException(activity as Activity)
    }

    private var listOfMeasurements:ArrayList<NewMeasurement>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.weight_graph_fragment,null)
        line_chart = root.findViewById(R.id.line_chart)
        line_chart.setScaleEnabled(false)
        line_chart_place_holder = root.findViewById(R.id.line_chart_place_holder)

        listOfMeasurements = weightDao.findMeasurementWithTag("weight") as ArrayList<NewMeasurement>
        setData()

        val updateWeight:ImageView = root.findViewById(R.id.update_weight)
        // The chart is only built in onCreateView, so a value added in the opened activity shows
        // up once this view is created again.
        updateWeight.setOnClickListener{ startActivity(Intent(requireContext(), NewMeasurementsActivity::class.java))}

        return root
    }

    private fun setData() {
        val entries: ArrayList<Entry> = ArrayList()
        val measurementsList =weightDao.findMeasurementWithTag("weight")
        val dates = ArrayList<String>()

        // A line needs at least two points, so zero or one measurement goes to the else branch and
        // shows the placeholder.
        if(measurementsList.size > 1) {
        // index starts at -1 and is incremented before use, so x values run 0, 1, 2 and each
        // equals the position of its label in dates; for three measurements, x = 0, 1, 2 map to
        // dates[0], dates[1], dates[2].
        var index = -1

        for (measure in measurementsList) {
            index++
            val date = measure.date!!.substring(0,2)
            dates.add(date)

            entries.add(Entry(index.toFloat(), measure.value))
        }

        val set1 = LineDataSet(entries, "")
        set1.color = ContextCompat.getColor(requireContext(), R.color.white)
        set1.setCircleColor(ContextCompat.getColor(requireContext(), R.color.black))
        set1.setDrawHighlightIndicators(true)
        set1.circleRadius = 5f
        set1.circleHoleRadius = 3f
        set1.valueTextSize = 14f
        set1.valueTextColor = ContextCompat.getColor(requireContext(), R.color.black)
        set1.setDrawFilled(true)
        // The same asset font is used for the left axis and the x axis below.
        val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/Rubik-Light.ttf")
        set1.valueTypeface = typeface
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Per-point value labels are off; the marker view set further down shows a value when a
        // point is touched.
        set1.setDrawValues(false)
        set1.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_chart_gradiant)


        line_chart.axisLeft.typeface = typeface
        line_chart.axisLeft.textSize = 11f
        line_chart.axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.black)

        line_chart.axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.gray)
        line_chart.axisLeft.gridColor = resources.getColor(R.color.gray)

        line_chart.xAxis.typeface = typeface
        line_chart.xAxis.textSize = 11f
        line_chart.xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black)
        line_chart.xAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.gray)
        line_chart.xAxis.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM

        val days = arrayOf("M", "T", "W", "T", "F", "S", "S")
        // x-axis labels are the first two characters of each measurement date
        val formatter = IAxisValueFormatter { value, axis ->
            dates[(value.toInt())]
        }
        // A granularity of 1 keeps x-axis labels on whole numbers, so value.toInt() in the
        // formatter hits a real dates index instead of repeating a label between points.
        line_chart.xAxis.granularity = 1f
        line_chart.xAxis.valueFormatter = formatter
        line_chart.xAxis.gridColor = resources.getColor(R.color.gray)

        // Only the left axis shows weight labels.
        line_chart.axisRight.isEnabled = false
        line_chart.axisRight.gridColor = resources.getColor(R.color.gray)
        line_chart.axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.gray)
           line_chart.axisLeft.granularity = 1f
           line_chart.axisLeft.gridColor = resources.getColor(R.color.gray)



        val data = LineData(set1)
        // The styled data set is attached here, and invalidate at the end of the branch redraws
        // the chart with it.
        line_chart.setData(data)
        line_chart.xAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.gray)

        // Built from the custom_marker_view_layout resource; touch has to be enabled for the
        // marker to appear.
        val customMarkerView = ValueMarkerView(requireContext(), R.layout.custom_marker_view_layout)
        line_chart.marker = customMarkerView
        line_chart.setTouchEnabled(true)
        line_chart.invalidate()
        }else {
            // The placeholder stands in for the chart.
            line_chart_place_holder.visibility = View.VISIBLE
            line_chart.visibility = View.GONE

        }
    }


}
