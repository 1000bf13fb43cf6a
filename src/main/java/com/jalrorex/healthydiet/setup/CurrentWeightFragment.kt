/*
 * Collects the user's current weight during setup, in kilograms or pounds, from two number
 * pickers: one holds the whole part and the other a single decimal digit. The segmented group
 * switches the unit, relabels the picker and resets it to that unit's default. The save button
 * joins both pickers into a float and rejects values outside 35–400 with a toast. Otherwise it
 * records the unit label in Prefs, stores the entered value under "current_weight", gives the
 * kilogram value to CalculateSingleton and asks SetUpActivity for the next step.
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
import com.jalrorex.healthydiet.utils.StringCons
import kotlin.math.hypot

class CurrentWeightFragment : Fragment() {
    /**
     * True while kilograms are chosen; it starts true to match the defaults set in onCreateView,
     * and it decides both the pound conversion and the unit label saved to Prefs.
     */
    private var isKgSelected = true
    /**
     * Set to "Kg" or "LBS" only when the segmented group reports a change, so it stays null until
     * the user taps a unit.
     */
    private var selectedMeasurement: String? = null
    /**
     * Default whole-number weight for the chosen unit, 75 for kilograms and 165 for pounds; it
     * only seeds mNumberPickerFeet.
     */
    private var valueSelected: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.current_weight_fragment, null)
        requireActivity()
            .window
            .statusBarColor = resources.getColor(R.color.bg_gray_new)

        valueSelected = 75f

        // mNumberPickerFeet holds the whole part of the weight, 35 to 350, in whichever unit is
        // selected.
        val mNumberPickerFeet = view.findViewById<NumberPicker>(R.id.number_picker_feet)
        mNumberPickerFeet.minValue = 35
        mNumberPickerFeet.maxValue = 350

        // mNumberPickerInch holds one decimal digit, 0–9, which is placed after the point on save.
        val mNumberPickerInch = view.findViewById<NumberPicker>(R.id.number_picker_inch)
        mNumberPickerInch.minValue = 0
        mNumberPickerInch.maxValue = 9
        mNumberPickerInch.value = 0

        mNumberPickerFeet.value = valueSelected!!.toInt()

        val numberPickerMeasureUnit =
            view.findViewById<View>(R.id.number_picker_measure_unit)

        val segmentedButtonGroup =
            view.findViewById<SegmentedButtonGroup>(R.id.buttonGroup_roundSelectedButton)

        //Change listener of the SegmentedButtonGroup
        segmentedButtonGroup.setOnPositionChangedListener { position: Int ->
            if (position == 0) {
                //Kg
                selectedMeasurement = "Kg"
                isKgSelected = true
                (numberPickerMeasureUnit as TextView).text = "KG"
                valueSelected = 75f
                mNumberPickerFeet.value = valueSelected!!.toInt()

            } else {
                //LBS
                selectedMeasurement = "LBS"
                isKgSelected = false
                (numberPickerMeasureUnit as TextView).text = "LBS"
                // Switching unit resets only the whole-part picker; the decimal digit keeps its
                // current value.
                valueSelected = 165f
                mNumberPickerFeet.value = valueSelected!!.toInt()
            }
        }
        val saveWeightBtn = view.findViewById<Button>(R.id.save_weight_btn)


        // Builds the number as text and parses it, so picker values 75 and 3 give "75.3" and then
        // 75.3f.
        saveWeightBtn.setOnClickListener { v: View? ->
            val weight = ".${mNumberPickerInch.value}"
            val weight1 = "${mNumberPickerFeet.value}$weight"
            val weightFinal = weight1.toFloat()
            // Kilogram values outside 35–400 show a toast and return before anything is stored.
            if (isKgSelected && (weightFinal < 35f || weightFinal > 400f)) {
                if (weightFinal < 35f) {
                    Toast.makeText(
                        activity,
                        "Weight not supported",
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (weightFinal > 400f) {
                    Toast.makeText(
                        activity,
                        "Weight not supported",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return@setOnClickListener
            }
            // Pound values are checked against the same 35–400 range, and the else branch below
            // runs only when the value passes.
            if (!isKgSelected && (weightFinal < 35f || weightFinal > 400f)) {
                if (weightFinal < 35f) {
                    Toast.makeText(
                        activity,
                        "Weight not supported",
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (weightFinal > 400f) {
                    Toast.makeText(
                        activity,
                        "Weight not supported",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                var cm: Double
                var inches: Double

                var finalWeight = weightFinal

                // For pounds, inches and cm both get the entered pound value formatted by
                // StringCons, and then finalWeight is converted at 0.453592 kg per pound, so 165.0
                // lb becomes about 74.84 kg.
                if (!isKgSelected) {
                    inches =
                        StringCons.getValueInFormat(finalWeight.toString()).toDouble()
                    cm =
                        StringCons.getValueInFormat(finalWeight.toString())
                            .toDouble()
                    finalWeight = (finalWeight * 0.453592).toFloat()
                } else {
                    // For kilograms there is no conversion; cm and inches both get the formatted
                    // entered value.
                    cm =
                        StringCons.getValueInFormat(finalWeight.toString())
                            .toDouble()
                    inches =
                        StringCons.getValueInFormat(finalWeight.toString())
                            .toDouble()
                }


                // Records which unit was chosen, using the kilogram or pound string resource.
                if (isKgSelected) {
                    Prefs.setWightMeasure(
                        requireActivity(),
                        getString(R.string.kilogram)
                    )
                } else {
                    if (activity != null) {
                        Prefs.setWightMeasure(
                            requireActivity(),
                            getString(R.string.pound)
                        )
                    }
                }
                // Stores the value in the unit the user picked, taken before the pound conversion,
                // not the kilograms held in finalWeight.
                com.pixplicity.easyprefs.library.Prefs.putFloat("current_weight", inches.toFloat())
                // CalculateSingleton gets kilograms in both branches: the value as entered, or the
                // converted pound value.
                CalculateSingleton.getInstance().currentWeight = finalWeight
                (activity as SetUpActivity).showNextStep()
            }
        }
        return view
    }

    /**
     * Reveals myCustomView with a circle that grows from its centre; the view must already be laid
     * out, because a zero width and height give a zero radius.
     */
    fun createCustomRevealWholeView(myCustomView: View) {
        val cx = myCustomView.width / 2
        val cy = myCustomView.height / 2
        // hypot gives the distance from the centre to a corner, so a 200×100 view has cx 100, cy
        // 50 and a radius of about 111.8.
        val finalRadius =
            hypot(cx.toDouble(), cy.toDouble()).toFloat() //this will ensure that whole view will be covered with the reveal.
        val anim = ViewAnimationUtils.createCircularReveal(
            myCustomView, cx, cy, 0f, finalRadius
        )
        myCustomView.visibility = View.VISIBLE //set the view to visible

        anim.start()
    }
}
