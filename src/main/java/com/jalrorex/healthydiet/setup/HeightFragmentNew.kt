/*
 * Asks for height during setup with number pickers, in feet plus inches or in centimetres, and
 * stores it in metres on CalculateSingleton. The segmented button swaps which picker layout is
 * visible, refreshes the shared label and sets isFeetEnabled. The calculate button reads
 * isFeetEnabled to pick the conversion. Every picker change rewrites the label for its unit, and
 * the button range-checks the chosen values before calling SetUpActivity.showNextStep.
 */
package com.jalrorex.healthydiet.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R

class HeightFragmentNew : Fragment() {


    /**
     * True means feet and inches; it starts true to match position 0 and the first label text set
     * below.
     */
    private var isFeetEnabled = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.height_fragment_new, null)

        val heightSegmentButton =
            view.findViewById<SegmentedButtonGroup>(R.id.height_segment_button)
        val feetLayout = view.findViewById<LinearLayout>(R.id.feet_layout)
        val cmLayout = view.findViewById<LinearLayout>(R.id.cm_layout)

        val numberPickerFeet = view.findViewById<NumberPicker>(R.id.number_picker_feet)
        // Feet run 4–7 and start at 5, and inches run 0–11 and start at 7, so the first label
        // reads "5 Feet 7 Inch".
        numberPickerFeet.minValue = 4
        numberPickerFeet.maxValue = 7
        numberPickerFeet.value = 5

        val numberPickerInch = view.findViewById<NumberPicker>(R.id.number_picker_inch)
        numberPickerInch.minValue = 0
        numberPickerInch.maxValue = 11
        numberPickerInch.value = 7

        val valueText = view.findViewById<TextView>(R.id.value_text)

        valueText.text = "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"

        // Both feet-mode listeners rebuild the label from both pickers, so changing one picker
        // still shows the other's value.
        numberPickerFeet.setOnValueChangedListener { _, _, _ ->
            valueText.text = "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"
        }
        numberPickerInch.setOnValueChangedListener { _, _, _ ->
            valueText.text = "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"
        }

        // The centimetre picker spans 125–220 and starts at 150.
        val numberPickerCm = view.findViewById<NumberPicker>(R.id.number_picker_cm)
        numberPickerCm.minValue = 125
        numberPickerCm.maxValue = 220
        numberPickerCm.value = 150

        // This only relabels; the value is read from the picker when the button is pressed.
        numberPickerCm.setOnValueChangedListener { _, _, _ ->
            valueText.text = "${numberPickerCm.value} Cm "
        }

        // Position 0 shows the feet pickers and any other position the centimetre picker; the
        // label is rebuilt from the current values of the visible pickers, so switching back keeps
        // earlier choices.
        heightSegmentButton.setOnPositionChangedListener {
            if (it == 0) {

                cmLayout.visibility = View.GONE
                feetLayout.visibility = View.VISIBLE
                valueText.text =
                    "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"

                isFeetEnabled = true

            } else {

                cmLayout.visibility = View.VISIBLE
                feetLayout.visibility = View.GONE
                valueText.text =
                    "${numberPickerCm.value} Cm "

                isFeetEnabled = false
            }
        }


        val buttonCalculateBmi = view.findViewById<View>(R.id.calculate_bmi)

        buttonCalculateBmi.setOnClickListener {
            // Checks the same 125–220 bounds the picker sets and then stores metres, so 150 cm
            // becomes 1.5.
            if (!isFeetEnabled) {

                val cmValueSelected = numberPickerCm.value.toFloat()
                if (cmValueSelected < 125f || cmValueSelected > 220f) {
                    Toast.makeText(
                        activity,
                        "Height not supported",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val calculateSingleton: CalculateCalorieModal = CalculateSingleton.getInstance()

                    calculateSingleton.height = cmValueSelected / 100
                    (activity as SetUpActivity).showNextStep()
                }
            } else {

                val feetValueSelected = numberPickerFeet.value
                val inchValueSelected = numberPickerInch.value

                // Accepts 3–7 feet and up to 12 inches.
                if (feetValueSelected > 7 || inchValueSelected > 12 || feetValueSelected < 3) {
                    Toast.makeText(
                        activity,
                        "Height not supported",
                        Toast.LENGTH_LONG
                    ).show()
                } else {

                    val calculateSingleton: CalculateCalorieModal = CalculateSingleton.getInstance()

                    // Uses the same metre conversion as HeightFragment: 5 ft 7 in gives 1.524 +
                    // 0.1778 = 1.7018 m.
                    calculateSingleton.height =
                        (feetValueSelected * 0.3048 + inchValueSelected * 0.0254).toFloat()
                    (activity as SetUpActivity).showNextStep()
                }

            }
        }

        return view
    }
}
