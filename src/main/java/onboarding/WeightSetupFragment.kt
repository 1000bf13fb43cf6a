package onboarding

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
import com.jalrorex.healthydiet.fragments.ClickActionListener

/**
 * Current-weight step of the setup wizard (page 4). A whole number (35..350) and one decimal
 * digit are picked in kilograms or pounds; the save button hands both pickers to
 * ClickActionListener, which stores the weight and moves on.
 */
class WeightSetupFragment : Fragment() {

    @JvmField
    var isKilogram = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.current_weight_fragment, null)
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
        val unitGroup = view.findViewById<SegmentedButtonGroup>(R.id.buttonGroup_roundSelectedButton)
        // Switching units resets the picker to that unit's default: 75 kg or 165 lbs.
        unitGroup.setOnPositionChangedListener { position: Int ->
            if (position == 0) {
                isKilogram = true
                unitLabel.text = "KG"
                wholePicker.value = 75
            } else {
                isKilogram = false
                unitLabel.text = "LBS"
                wholePicker.value = 165
            }
        }

        view.findViewById<Button>(R.id.save_weight_btn)
            .setOnClickListener(ClickActionListener(wholePicker, decimalPicker, this, 2))
        return view
    }
}
