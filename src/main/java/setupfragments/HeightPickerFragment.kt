/*
 * Builds the height page and keeps its value text in step with the chosen unit. The feet and inch
 * pickers are shown by default and the centimetre picker is hidden, with listeners from app.diet
 * rewriting the value text when a picker moves. The segmented control swaps which picker group is
 * visible, records the choice in imperialUnits and rewrites the text from the pickers' current
 * values. The continue button gets the pickers themselves, not their values, so it reads whatever
 * is set at click time.
 */
package setupfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.diet.HeightCmListener
import app.diet.HeightFeetInchListener
import app.diet.SecondaryFeetInchListener
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener4

/**
 * Height step of the setup wizard (page 3). Feet and inches or centimetres are picked; the
 * continue button hands the three pickers to ActionClickListener4, which stores the height in
 * metres and moves on.
 */
class HeightPickerFragment : Fragment() {

    /**
     * True while feet and inches are shown, false for centimetres.
     */
    @JvmField
    var imperialUnits = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null parent means the root's own layout_* attributes in the XML are not applied; the
        // fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.height_fragment_new, null)
        // This colours the host activity's whole window, so the colour stays after the user leaves
        // this page.
        requireActivity().window.statusBarColor = resources.getColor(R.color.bg_gray_new)

        val heightSegmentButton = view.findViewById<SegmentedButtonGroup>(R.id.height_segment_button)
        val feetLayout = view.findViewById<LinearLayout>(R.id.feet_layout)
        val cmLayout = view.findViewById<LinearLayout>(R.id.cm_layout)
        val valueText = view.findViewById<TextView>(R.id.value_text)

        val numberPickerFeet = view.findViewById<NumberPicker>(R.id.number_picker_feet)
        numberPickerFeet.minValue = 4
        numberPickerFeet.maxValue = 7
        // The pickers start at 5 ft 7 in.
        numberPickerFeet.value = 5

        val numberPickerInch = view.findViewById<NumberPicker>(R.id.number_picker_inch)
        numberPickerInch.minValue = 0
        numberPickerInch.maxValue = 11
        numberPickerInch.value = 7

        val numberPickerCm = view.findViewById<NumberPicker>(R.id.number_picker_cm)
        numberPickerCm.minValue = 125
        numberPickerCm.maxValue = 220
        // The centimetre picker starts at 150, within its 125 to 220 range.
        numberPickerCm.value = 150

        // imperialUnits starts true, so the first text matches the visible feet layout, for
        // example "5 Feet 7 Inch".
        valueText.text = "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"
        numberPickerFeet.setOnValueChangedListener(HeightFeetInchListener(valueText, numberPickerFeet, numberPickerInch))
        numberPickerInch.setOnValueChangedListener(SecondaryFeetInchListener(valueText, numberPickerFeet, numberPickerInch))
        numberPickerCm.setOnValueChangedListener(HeightCmListener(valueText, numberPickerCm))

        // Position 0 is feet and inches; any other position counts as centimetres.
        heightSegmentButton.setOnPositionChangedListener { position: Int ->
            imperialUnits = position == 0
            if (imperialUnits) {
                cmLayout.visibility = View.GONE
                feetLayout.visibility = View.VISIBLE
                // The text is rebuilt from the pickers' kept values, so switching back shows the
                // last feet and inch choice rather than the defaults.
                valueText.text = "${numberPickerFeet.value} Feet ${numberPickerInch.value} Inch"
            } else {
                cmLayout.visibility = View.VISIBLE
                feetLayout.visibility = View.GONE
                // With the default picker value this gives "150 Cm ", trailing space included.
                valueText.text = "${numberPickerCm.value} Cm "
            }
        }

        view.findViewById<View>(R.id.calculate_bmi).setOnClickListener(
            ActionClickListener4(this, numberPickerCm, numberPickerFeet, numberPickerInch, 2)
        )
        return view
    }
}
