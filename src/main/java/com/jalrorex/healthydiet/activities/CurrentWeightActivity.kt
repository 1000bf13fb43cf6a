/*
 * Collects the user's current weight on a ruler with a kilogram/pound switch. The ruler listener
 * keeps valueSelected and the label in step, and the switch sets isKgSelected. The continue button
 * checks the whole-number weight against the range of the chosen unit. An accepted weight saves
 * the unit in Prefs, converts pounds to kilograms, and forwards the raw value, the kilogram value
 * and the unit flag to TargetWeightActivity on the intent that opened this screen.
 */
package com.jalrorex.healthydiet.activities

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.AppLocaleHandler
import com.jalrorex.healthydiet.utils.StringCons
import com.library.rullerview.RulerView
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class CurrentWeightActivity : AppCompatActivity() {
    private var selectedMeasurement: String? = null
    var valueSelected: Float? = null
    /**
     * Starts as kilograms until the button group reports another position; this flag alone decides
     * the range check, the conversion and the saved unit.
     */
    private var isKgSelected = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.current_weight_activity)
        MyExceptionHandler.applyException(this)
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)
        // Value used if the ruler never reports a change.
        valueSelected = 75f
        val weightLabel = findViewById<TextView>(R.id.weight_label)
        val measureUnitWeight = findViewById<TextView>(R.id.measure_unit_weight)
        val rulerValuePicker = findViewById<RulerView>(R.id.rulerView)
        rulerValuePicker.setOnValueChangedListener(object : RulerView.OnValueChangedListener {
            override fun onValueChanged(value: Float) {
                // String.format uses the default locale, so the label may show a comma as the
                // decimal separator.
                weightLabel.text = java.lang.String.format("%.2f", value)

                this@CurrentWeightActivity.valueSelected = value
            }
        })

        val measurementButtonGroup = findViewById<SegmentedButtonGroup>(R.id.buttonGroup_roundSelectedButton)
        // Position 0 means kilograms; any other position means pounds.
        measurementButtonGroup.setOnPositionChangedListener { position: Int ->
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
        val continueBtn = findViewById<Button>(R.id.save_weight_btn)
        continueBtn.setOnClickListener {
            var currentWeight: Double
            // Truncated to a whole number for the range check only, so 200.9 kg counts as 200 and
            // passes, while 34.9 counts as 34 and is refused.
            val floatWeight = StringCons.getValueInFormat(valueSelected.toString()).toFloat().toInt()
            if (isKgSelected) {
                // Kilograms from 35 to 200 inclusive are accepted; any value below 35 also meets
                // the inner below-40 test, so every refusal shows the toast.
                if (floatWeight < 35 || floatWeight > 200) {
                    if (floatWeight < 40) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    if (floatWeight > 200) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return@setOnClickListener
                }
            } else {
                // Pounds from 100 to 400 inclusive are accepted.
                if (floatWeight < 100 || floatWeight > 400) {
                    if (floatWeight < 100) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    if (floatWeight > 400) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return@setOnClickListener
                }
            }
            // Example: 165 lb × 0.453592 = 74.84268 kg; kilogram input passes through unchanged.
            if (!isKgSelected) {
                // pounds to kilograms
                currentWeight = StringCons.getValueInFormat(valueSelected.toString()).toDouble() * 0.453592
            } else {
                currentWeight =
                    java.lang.Double.valueOf(StringCons.getValueInFormat(valueSelected.toString()))
            }
            // The raw value stays in the chosen unit and travels beside the kilogram value.
            val currentWeightRaw =
                java.lang.Double.valueOf(StringCons.getValueInFormat(valueSelected.toString()))
            if (isKgSelected) {
                Prefs.setWightMeasure(applicationContext, getString(R.string.kilogram))
            } else {
                Prefs.setWightMeasure(applicationContext, getString(R.string.pound))
            }
            if (AppLocaleHandler.isIndian(applicationContext)) {
                com.pixplicity.easyprefs.library.Prefs.putFloat("current_weight", currentWeightRaw.toFloat())
            }
            // Reuses the intent that started this activity, so any extras it already carries go on
            // to the next screen; setClass only changes the target.
            val intent = getIntent()
            intent.putExtra("current_weight", currentWeightRaw)
            intent.putExtra("current_weight_for_calculate", currentWeight)
            intent.putExtra("is_kg_selected", isKgSelected)
            intent.setClass(this@CurrentWeightActivity, TargetWeightActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Circular reveal from the view's centre. The radius hypot(width/2, height/2) reaches the
     * corners: a 200 × 100 view gives cx 100, cy 50 and radius about 111.8. The view must already
     * be measured, because a width and height of 0 give a radius of 0.
     */
    fun createCustomRevealWholeView(myCustomView: View) {
        val cx = myCustomView.width / 2
        val cy = myCustomView.height / 2
        val radius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim: Animator
        anim = ViewAnimationUtils.createCircularReveal(
            myCustomView,
            cx, cy, 0f,
            radius
        )
        myCustomView.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Wraps the base context with ViewPump so that its interceptors apply to the views this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
