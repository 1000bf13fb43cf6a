package app.diet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener3
import com.jalrorex.healthydiet.prefs.Prefs

/**
 * Target-weight step of the setup wizard (page 5). A whole number (35..350) and one decimal
 * digit are picked in kilograms or pounds; the save button hands both pickers to
 * ActionClickListener3, which stores "target_weight" and moves on.
 */
class WeightPickerFragment : Fragment() {

    @JvmField
    var isKilograms = true
    private lateinit var unitGroup: SegmentedButtonGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.target_weight_fragment, null)
        requireActivity().window.statusBarColor = resources.getColor(R.color.bg_gray_new)

        val wholePicker = view.findViewById<NumberPicker>(R.id.number_picker_feet)
        wholePicker.minValue = 35
        wholePicker.maxValue = 350
        wholePicker.value = 75

        val decimalPicker = view.findViewById<NumberPicker>(R.id.number_picker_inch)
        decimalPicker.minValue = 0
        decimalPicker.maxValue = 9
        decimalPicker.value = 0

        val unitLabel = view.findViewById<TextView>(R.id.number_picker_measure_unit)
        unitGroup = view.findViewById(R.id.buttonGroup_roundSelectedButton)
        unitGroup.setOnPositionChangedListener { position: Int ->
            if (position == 0) {
                isKilograms = true
                unitLabel.text = "KG"
            } else {
                isKilograms = false
                unitLabel.text = "LBS"
            }
        }

        view.findViewById<Button>(R.id.save_weight_btn)
            .setOnClickListener(ActionClickListener3(wholePicker, decimalPicker, this, 3))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Starts in the unit picked on the current-weight page, which ActionClickListener3 stores again
        unitGroup.setPosition(if (Prefs.getMeasureUnit(requireContext()) == getString(R.string.pound)) 1 else 0, false)
    }
}
