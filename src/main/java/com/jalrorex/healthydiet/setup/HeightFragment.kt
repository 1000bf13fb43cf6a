/*
 * Asks for the user's height during setup on a scrolling ruler, in centimetres or in feet and
 * inches, and stores it in metres on CalculateSingleton. Ruler scroll events and the unit switch
 * both go through getReading. It turns a scroll offset into a label, snaps the ruler to the
 * matching position and saves the parsed numbers in cmValue, or in feetValue and inchValue. The
 * calculate button reads only those saved fields, so it sees whatever getReading last produced; it
 * checks the range for the active unit and then calls SetUpActivity.showNextStep.
 */
package com.jalrorex.healthydiet.setup

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import co.xtrava.ruler.widget.ScrollingValuePicker
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.utils.StringCons
import java.util.Locale
import kotlin.math.roundToInt

class HeightFragment : Fragment() {


    private lateinit var myScrollingValuePicker: ScrollingValuePicker
    /**
     * True selects the centimetre reading and false the feet-and-inches one; it is set to false in
     * onCreateView and then follows the segmented button, where position 0 gives false.
     */
    private var isInchEnabled: Boolean? = null
    private lateinit var value_text: TextView
    /**
     * These are the last values written by getReading; the click handler checks and converts them
     * rather than reading the ruler itself.
     */
    private var cmValue = 0
    private var feetValue = 0
    private var inchValue = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.height_fragment, null)

        // Set before any listener or delayed post reads it with !!, which would throw on null.
        isInchEnabled = false

        requireActivity()
            .window
            .statusBarColor = resources.getColor(R.color.bg_gray_new)

        myScrollingValuePicker = view.findViewById(R.id.myScrollingValuePicker)

        value_text = view.findViewById(R.id.value_text)

        // Each scroll change is relabelled through getReading for the current unit, which also
        // snaps the ruler and updates the saved values.
        myScrollingValuePicker.setOnScrollChangedListener({ value ->

            if (isInchEnabled!!)
                value_text.text = getReading(value, isInchEnabled!!)
            else {
                value_text.text = getReading(value, isInchEnabled!!)

            }
        }, 200)

        val heightSegmentButton =
            view.findViewById<SegmentedButtonGroup>(R.id.height_segment_button)

        // Change listener of the SegmentedButtonGroup
        heightSegmentButton.setOnPositionChangedListener { position: Int ->
            isInchEnabled = position != 0
            // Each switch posts a call on the main thread, delayed by 200 ms, that passes
            // getReading a fixed scroll offset for the new unit; this moves the ruler to that
            // position and relabels it.
            if (isInchEnabled!!) {
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        value_text.text = getReading(68464, isInchEnabled!!)
                    }, 200)
            } else {
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        value_text.text = getReading(2856, isInchEnabled!!)
                    }, 200)
            }
        }

        // The same delayed call fills the first label and snaps the ruler for the default
        // feet-and-inches mode, running after onCreateView has returned.
        Handler(Looper.getMainLooper())
            .postDelayed({
                value_text.text = getReading(2856, isInchEnabled!!)
            }, 200)

        val calculateBmi = view.findViewById<Button>(R.id.calculate_bmi)
        calculateBmi
            .setOnClickListener { v: View? ->
                if (isInchEnabled!!) {
                    // Centimetre heights must be 100–300, checked on the truncated cmValue.
                    if (cmValue < 100 || cmValue > 300) {
                        Toast.makeText(
                            activity,
                            "Height not supported",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        // h is the StringCons-formatted centimetre text, and dividing by 100 gives
                        // metres, so 170 cm becomes 1.7.
                        val cm = cmValue.toDouble()
                        val h = StringCons.getValueInFormat(cm.toString())
                        val height = (cmValue / 100).toString()
                        val calculateSingleton: CalculateCalorieModal =
                            CalculateSingleton.getInstance()
                        calculateSingleton.height = h.toFloat() / 100
                        (activity as SetUpActivity).showNextStep()
                    }
                } else {
                    // Feet must be 3 to 8. Inches stay below 12 because getReading carries a
                    // rounded 12 into feet.
                    if (feetValue > 8 || inchValue > 12 || feetValue < 3) {
                        Toast.makeText(
                            activity,
                            "Height not supported",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        val fi = feetValue.toString()
                        val feet = StringCons.getValueInFormat(fi).toDouble()
                        val i = inchValue
                        val calculateSingleton: CalculateCalorieModal =
                            CalculateSingleton.getInstance()
                        // Converts to metres at 0.3048 m per foot and 0.0254 m per inch, so 5 ft 7
                        // in gives 1.524 + 0.1778 = 1.7018.
                        calculateSingleton.height = (feet * 0.3048 + i * 0.0254).toFloat()
                        (activity as SetUpActivity).showNextStep()
                    }
                }
            }
        return view
    }

    // Turns a ruler scroll position into a height label and snaps the ruler to that value.
    fun getReading(xValue: Int, isMetric: Boolean): String {

        System.out.println("correctx Value is $xValue")
        // Offsets map to units by subtracting one step and then dividing by the step, so each mark
        // sits at stepX plus a whole number of steps.
        val stepX = myScrollingValuePicker.step
        val finalXValue: String
        if (isMetric) {
            val divider = 10f
            // Ten steps make one centimetre: with stepX 10 and xValue 17010, (17010 − 10) / 10 /
            // 10 gives 170.
            val x = StringCons.getValueInFormat(((xValue - stepX) / stepX / divider).toString())
                .toFloat()

            // Rounds to one decimal before the text is parsed back, so cm may keep a tenth.
            val y = String.format("%.1f", x, Locale.getDefault())

            val cm = StringCons.getValueInFormat(y).toFloat()

            // Reverses the mapping to snap the ruler: 170 × 10 × 10 + 10 gives 17010 again.
            val correctxValue = cm * stepX * divider + stepX

            myScrollingValuePicker.scrollTo(correctxValue)

            // cmValue drops the decimal, so 170.4 is checked and saved as 170 while the label
            // shows 170.4cm.
            cmValue = cm.toInt()
            finalXValue = "${cm}cm"

        } else {

            // Twelve steps make one foot, one per inch: with stepX 10 and xValue 670, x = 660 / 10
            // / 12 = 5.5 feet.
            val divider = 12f

            val x = (xValue - stepX) / stepX / divider

            // Integer division adds one foot only when the fraction rounds to 12 inches: 5.97
            // gives 11.64, rounded to 12, so feet is 6; 5.5 gives 6 / 12 = 0, so feet stays 5.
            val feet = x.toInt() + ((x - x.toInt()) * divider).roundToInt() / 12

            val foot = feet.toFloat()

            // A fraction close to a whole foot is carried into feet, so inches stay below 12.
            val inches = ((x - foot) * divider).roundToInt()

            // Rebuilds the snapped offset, so 5 ft 6 in with stepX 10 gives 600 + 10 + 60 = 670;
            // after a carry the difference is negative but small, as 5.97 − 6 gives −0.36 inches,
            // which rounds to 0.
            val finalX = foot * stepX * divider + stepX + inches * stepX

            System.out.println("correctx Value is $finalX")

            myScrollingValuePicker.scrollTo(finalX)

            feetValue = feet
            inchValue = inches
            finalXValue = "${feet}ft ${inches}in"
        }
        return finalXValue
    }
}
