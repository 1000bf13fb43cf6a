/*
 * Lets the user pick a target weight on a ruler, choose kilograms or pounds, and on save check the
 * whole-number part against a range for that unit before storing it and opening the physical
 * intensity screen. The ruler listener keeps valueSelected and the label in step, and the
 * segmented group sets isKgSelected, which the save handler reads to pick the range and the stored
 * unit name. Values are written through the app's Prefs helper and the easyprefs Prefs, and the
 * intent that started this screen is retargeted and relaunched.
 */
package com.jalrorex.healthydiet.activities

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

@Suppress("DEPRECATION")
class TargetWeightActivity:AppCompatActivity() {
    /**
     * Holds "KG" or "LBS" after the user taps a segment and stays null until then.
     */
    private var selectedMeasurement: String? = null
    var valueSelected:Float? = null
    /**
     * Defaults to true, so the kilogram range applies until the second segment is chosen.
     */
    private var isKgSelected = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.current_weight_activity)
        // change the status bar color
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)

        // Saving without moving the ruler uses 75 as the weight.
        valueSelected = 75f
        MyExceptionHandler.applyException(this)

        val weightLabel:TextView = findViewById(R.id.weight_label)
        val rullerView:RulerView = findViewById(R.id.rulerView)
        val measureUnitWeight:TextView = findViewById(R.id.measure_unit_weight)

        // Each ruler move writes the label with two decimals, so 72.456 shows as "72.46", and
        // keeps the raw float for saving.
        rullerView.setOnValueChangedListener(object : RulerView.OnValueChangedListener {
            //Measuring value change
            override fun onValueChanged(value: Float) {
                weightLabel.text = String.format("%.2f", value)
                valueSelected = value
            }
        })

        val unitGroup:SegmentedButtonGroup = findViewById(R.id.buttonGroup_roundSelectedButton)
        // Position 0 means kilograms, and any other position means pounds.
        unitGroup.setOnPositionChangedListener {
            if(it == 0){
                selectedMeasurement = "KG"
                isKgSelected = true
                measureUnitWeight.setText("KG")
            }else{
                selectedMeasurement = "LBS"
                isKgSelected = false
                measureUnitWeight.setText("LBS")
            }
        }

        val saveWeightBtn:Button = findViewById(R.id.save_weight_btn)
        saveWeightBtn.setOnClickListener {
            var value: String = StringCons.getValueInFormat(valueSelected.toString())
            // The formatted value is truncated toward zero, so 72.9 becomes 72 for both the range
            // checks and the stored target.
            var valueInInt: Int = value.toFloat().toInt()
            // In kilograms, a value outside 35..200 stops the save. For example, 210 shows the
            // toast and nothing is stored.
            if(isKgSelected == true && valueInInt !in 35..200){
                if(valueInInt < 40){
                    Toast.makeText(applicationContext,"Weight not supported",Toast.LENGTH_LONG).show()                }
                if(valueInInt > 200){
                    Toast.makeText(applicationContext,"Weight not supported",Toast.LENGTH_LONG).show()                }
            }else{
                // Reached in kilograms only when the value is in range, and then the save branch
                // runs. In pounds the accepted range is 100..400, so 95 shows the toast and
                // nothing is saved.
                if (isKgSelected == false && valueInInt !in 100..400) {
                    if (valueInInt < 100) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    if (valueInInt > 400) {
                        Toast.makeText(
                            applicationContext,
                            "Weight not supported",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    /*User Chosen Current Weight*/
                    if (isKgSelected == false) {
                        StringCons.getValueInFormat(valueSelected.toString()).toString().toDouble()
                    } else {
                        StringCons.getValueInFormat(valueSelected.toString()).toDouble()
                    }

                    /*User Chosen Target Weight*/
                    var requiredTargetValue = StringCons.getValueInFormat(valueSelected.toString())
                    var finalTargetWeight = requiredTargetValue.toDouble()

                    // Stores the unit name from string resources so later screens can tell which
                    // unit the target is in.
                    if(isKgSelected == true){
                        Prefs.setWightMeasure(applicationContext,getString(R.string.kilogram))
                    }else {
                        Prefs.setWightMeasure(applicationContext,getString(R.string.pound))
                    }

                    // target_weight is written first for the Indian locale, using the formatted
                    // ruler value; the whole number stored below replaces it.
                    if(AppLocaleHandler.isIndian(applicationContext) == true) {
                        com.pixplicity.easyprefs.library.Prefs.putFloat(
                            "target_weight",
                            finalTargetWeight.toFloat()
                        )
                    }

                    // Reuses the launching intent, so any extras it carried are passed on to the
                    // next screen.
                    var intent = getIntent()
                    // The stored target is the truncated whole number in the chosen unit, with no
                    // conversion, so 150 lb is stored as 150.
                    com.pixplicity.easyprefs.library.Prefs.putFloat("target_weight", valueInInt.toFloat())
                    val purpose:String = com.pixplicity.easyprefs.library.Prefs.getString("purpose","")
                    val age:Int = com.pixplicity.easyprefs.library.Prefs.getInt("user_age",0)
                    // Only Indian-locale users older than 23 whose purpose contains one of the
                    // four phrases get the is_from_target_screen flag. A missing age reads as 0
                    // and a missing purpose as empty, so both fail the check.
                    if(AppLocaleHandler.isIndian(applicationContext) == true && age > 23 && (purpose.contains("Diet Plans") || purpose.contains("Weight Loss") || purpose.contains("Dietitian Guidance") || purpose.contains("Medical Issues"))){
                        intent.setClass(this,PhyicalIntesityLevelActivity::class.java)
                        intent.putExtra("is_from_target_screen",true)
                    }else{
                        intent.setClass(this,PhyicalIntesityLevelActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        }

    }

    /**
     * The circle grows from the view's centre to its corners. For a 200x100 view, cx is 100, cy is
     * 50 and the radius is hypot(100, 50), about 111.8. The view is made visible before start so
     * the reveal can be seen.
     */
    fun createCustomRevealWholeView(myCustomView: View) {
        val cx = myCustomView.width / 2
        val cy = myCustomView.height / 2
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            myCustomView,
            cx,
            cy,
            0f,
            finalRadius)
        myCustomView.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
