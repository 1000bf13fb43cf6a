/*
 * Lets the user pick a target body weight during setup with two number pickers, a whole-number
 * part and a tenths digit, in kilograms or pounds. The segmented unit toggle updates the unit
 * label and the isKgSelected flag, and the stored measure unit sets the starting unit and default
 * value (75 kg or 165 lbs). The save button joins the two picker values into a decimal and checks
 * it against the 35 to 400 range. It then stores the unit and the value in preferences and asks
 * the hosting SetUpActivity to show the next step. A separate helper plays a circular reveal
 * animation on any view passed to it.
 */
package com.jalrorex.healthydiet.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.prefs.Prefs

class TargetWeightFragment : Fragment() {

    /**
     * Starting weight for the whole-number picker; set to 75 in onCreateView and replaced by 165
     * when pounds are restored.
     */
    private var valueSelected: Float? = null
    private var selectedMeasurement: String? = null
    /**
     * Unit read by the save handler, where true means kilograms; the segmented buttons and the
     * stored-unit check both change it.
     */
    private var isKgSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(R.layout.target_weight_fragment, null)
        requireActivity().window.statusBarColor = resources.getColor(R.color.bg_gray_new)

        //Default weight
        valueSelected = 75.0F

        val twHolderFeet = rootView.findViewById<NumberPicker>(R.id.number_picker_feet)
        // Whole-number part of the weight, 35 to 350 in both units.
        twHolderFeet.minValue = 35
        twHolderFeet.maxValue = 350

        val twHolderInch = rootView.findViewById<NumberPicker>(R.id.number_picker_inch)
        // A single tenths digit, so 0 to 9 gives .0 to .9 of the weight.
        twHolderInch.minValue = 0
        twHolderInch.maxValue = 9

        //Default selection
        twHolderInch.value = 0
        twHolderFeet.value = valueSelected!!.toInt()

        val measureUnitWeight = rootView.findViewById<TextView>(R.id.number_picker_measure_unit)
        // Stored unit, or null when the fragment has no activity; null keeps the kilogram
        // defaults.
        val measureNumberPicker = activity?.let { Prefs.getMeasureUnit(it) }

        val measureButtonGroup =
                rootView.findViewById<SegmentedButtonGroup>(R.id.buttonGroup_roundSelectedButton)
        // Position 0 means kilograms and any other position means pounds; only the label and flags
        // change, and the picker values are not converted.
        measureButtonGroup.setOnPositionChangedListener { position: Int ->
            if (position == 0) {
                selectedMeasurement = "KG"
                isKgSelected = true
                measureUnitWeight.text = "KG"
            } else {
                selectedMeasurement = "LBS"
                isKgSelected = false
                measureUnitWeight.text = "LBS"
            }
        }

        // Exact, case-sensitive match on "Lbs"; the unit, label, default of 165 and button
        // position 1 are then set for pounds, without animation.
        if (measureNumberPicker != null && measureNumberPicker.equals("Lbs")) {
            selectedMeasurement = "LBS"
            isKgSelected = false
            measureUnitWeight.text = "LBS"
            valueSelected = 165F
            twHolderFeet.value = valueSelected!!.toInt()
            measureButtonGroup.setPosition(1,false)
        }

        //Save button
        val targetWeightBtn = rootView.findViewById<Button>(R.id.save_weight_btn)
        targetWeightBtn.setOnClickListener {
            val twFeet: String = twHolderFeet.value.toString()
            val twInch: String = twHolderInch.value.toString()
            // Joins the pickers as text, so 72 and 5 become "72.5", which is parsed to 72.5F in
            // the checks below.
            val targetWeight = "${twFeet}.${twInch}"

            // Both units use the same 35 to 400 bounds, and a value outside them shows a long
            // toast.
            if (isKgSelected && (targetWeight.toFloat() < 35F || targetWeight.toFloat() > 400)) {
                if (targetWeight.toFloat() < 35F) {
                    Toast.makeText(getActivity(), "Weight not supported", Toast.LENGTH_LONG).show()
                }
                if (targetWeight.toFloat() > 400) {
                    Toast.makeText(getActivity(), "Weight not supported", Toast.LENGTH_LONG).show()
                }
            }
            if (!isKgSelected && (targetWeight.toFloat() < 35F || targetWeight.toFloat() > 400)) {
                if (targetWeight.toFloat() < 35F) {
                    Toast.makeText(getActivity(), "Weight not supported", Toast.LENGTH_LONG).show()
                }
                if (targetWeight.toFloat() > 400) {
                    Toast.makeText(getActivity(), "Weight not supported", Toast.LENGTH_LONG).show()
                }
            } else {
                // Save Weight
                if (isKgSelected) {
                    // The unit is saved as the localized kilogram or pound string, separately from
                    // the number.
                    Prefs.setWightMeasure(requireContext(), getString(R.string.kilogram))
                } else {
                    Prefs.setWightMeasure(requireContext(), getString(R.string.pound))
                }

                // The weight is stored as a plain float under "target_weight" in the easyprefs
                // default store, with no unit attached.
                com.pixplicity.easyprefs.library.Prefs.putFloat("target_weight", targetWeight.toFloat())
                (activity as SetUpActivity?)!!.showNextStep()
            }
        }

        return rootView
    }

    /**
     * Reveals the view with a circle that grows from its center to its corners; the view must
     * already be laid out, since zero width and height give a zero radius.
     */
    fun createCustomRevealWholeView(myCustomView: View) {
        // get the center for the clipping circle
        val cx: Int = myCustomView.width / 2
        val cy: Int = myCustomView.height / 2

        // get the final radius for the clipping circle
        val raduis = Math.hypot(cx.toDouble(), cy.toDouble())

        // create the animator for this view (the start radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(
                myCustomView, cx, cy, 0f, raduis.toFloat()
        )

        // make the view visible and start the animation
        myCustomView.visibility = View.VISIBLE
        anim.start()
    }
}
