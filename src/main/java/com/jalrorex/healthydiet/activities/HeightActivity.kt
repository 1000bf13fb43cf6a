/*
 * Lets the user pick a height on a scrolling ruler, shows it either in centimetres or in feet and
 * inches, and passes it on in metres to CurrentWeightActivity. Every reading goes through
 * getReading. It turns a scroll offset into a value, snaps the ruler to that value and stores it
 * in cmValue, or in feetValue and inchValue. The button reads only those fields. isInchEnabled
 * picks the branch: when it is true, getReading uses its centimetre branch and the button checks
 * cmValue; otherwise feet and inches are used.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.xtrava.ruler.widget.ScrollingValuePicker
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.utils.StringCons
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import kotlin.math.roundToInt

class HeightActivity : AppCompatActivity() {
    private lateinit var myScrollingValuePicker: ScrollingValuePicker
    /**
     * When true, getReading's centimetre branch runs and the button validates cmValue. When false,
     * the feet-and-inches branch and its fields are used.
     */
    private var isInchEnabled = false
    private lateinit var value_text: TextView
    /**
     * These are written only by getReading and start at 0. If the button is pressed before any
     * reading, 0 cm fails the range check and 0 feet fails the minimum of 3.
     */
    private var cmValue = 0
    private var inchValue=0
    private var feetValue=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyExceptionHandler.applyException(this)
        setContentView(R.layout.add_height_activity)
        isInchEnabled = false
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)
        myScrollingValuePicker = findViewById(R.id.myScrollingValuePicker)
        value_text = findViewById(R.id.value_text)
        myScrollingValuePicker.setOnScrollChangedListener({ value ->
            value_text.text = getReading(value, isInchEnabled)
        }, 200)


        val segmentedButtonGroup=findViewById<SegmentedButtonGroup>(R.id.height_segment_button)
        // Position 0 selects the feet branch and any other position selects the centimetre branch.
        // Each switch loads a fixed starting offset for that unit after 200 ms, and that call also
        // moves the ruler there.
        segmentedButtonGroup.setOnPositionChangedListener {
            isInchEnabled = it != 0
            if (isInchEnabled) {
                Handler(Looper.getMainLooper()).postDelayed({
                    value_text.text = getReading(68464, isInchEnabled)
                }, 200)
            }else{
                Handler(Looper.getMainLooper()).postDelayed({
                    value_text.text = getReading(2856, isInchEnabled)
                }, 200)
            }
        }



        // The first label appears 200 ms after onCreate on the main thread. Since isInchEnabled is
        // false here, it uses the same starting offset as the feet branch of the segment listener.
        Handler(Looper.getMainLooper()).postDelayed({
            value_text.text = getReading(2856, isInchEnabled)
        }, 200)


        val calculateBmi=findViewById<Button>(R.id.calculate_bmi)
        calculateBmi.setOnClickListener {
            if (isInchEnabled){
                val cmVal=cmValue
                // Accepts 100 to 300 cm inclusive. cmValue holds the truncated integer, so a
                // reading of 175.9cm is sent as 1.75.
                if (cmVal>=100&&cmVal<=300){
                    val height=StringCons.getValueInFormat(cmVal.toDouble().toString())
                    // height in metres
                    val finalHeight=(cmVal.toDouble()).div(100)
                    // The activity's own incoming intent is reused, so any extras it arrived with
                    // are forwarded to CurrentWeightActivity along with height.
                    val intentnew=intent
                    // The height is put as a Double in metres, as in the feet branch. For
                    // example, 175 becomes 1.75.
                    intentnew.putExtra("height",finalHeight)
                    intentnew.setClass(this, CurrentWeightActivity::class.java)
                    startActivity(intentnew)
                }else{
                    Toast.makeText(this.applicationContext,"Height not supported",Toast.LENGTH_LONG).show()
                }
            }else{
                val feetVal=feetValue
                val inchVal=inchValue
                // Accepts 3 to 8 feet, and inches up to 12 because getReading rounds them. Total
                // inches are converted at 0.0254 m per inch: 5 ft 10 in is 70 in, which gives
                // 1.778 m.
                if (feetVal<=8&&inchVal<=12&&feetVal>=3){
                    var finalFeet=StringCons.getValueInFormat(feetVal.toString()).toDouble().times(12)
                    finalFeet+=inchValue
                    val finalHeight=finalFeet.times(0.0254)
                    val intentnew=intent
                    intentnew.putExtra("height",finalHeight)
                    intentnew.setClass(this, CurrentWeightActivity::class.java)
                    startActivity(intentnew)
                }else{
                    Toast.makeText(this.applicationContext,"Height not supported",Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    /**
     * Converts a ruler offset into a label and snaps the ruler to the shown value. The first mark
     * sits one step in; the metric branch uses 10 steps per centimetre and the other branch one
     * step per inch. The isMetric parameter receives isInchEnabled.
     */
    fun getReading(xValue: Int, isMetric: Boolean): String {
        println("correctx Value is $xValue")
        val step: Float = this.myScrollingValuePicker.getStep()
        if (isMetric) {
            // With step 10 and xValue 17510, (17510 − 10) / 10 / 10 gives 175.0 cm, and the snap
            // target is 10 + 175.0 × 10 × 10 = 17510.
            val cmHeight =
                StringCons.getValueInFormat(((xValue - step) / step / 10f).toString()).toFloat()

            // The value is rounded to one decimal, so the snapped position lies on a
            // tenth-of-a-centimetre mark.
            val correctHeight = String.format("%.1f", *arrayOf<Any>(cmHeight, Locale.getDefault()))
            val finalCmResult = StringCons.getValueInFormat(correctHeight).toFloat()
            val correctx = step + finalCmResult * step * 10f
            this.myScrollingValuePicker.scrollTo(correctx)
            cmValue = finalCmResult.toInt()
            return "${finalCmResult}cm"
        }
        // With step 10 and xValue 710, feet is 700 / 10 / 12 ≈ 5.83, feetInt is 5 and inches is
        // round(0.83 × 12) = 10. correctx is then 5 × 10 × 12 + 10 + 10 × 10 = 710, so the ruler
        // stays on 5ft 10in. A fraction close to 1 rounds to 12 inches instead of carrying into
        // feet.
        val feet = (xValue - step) / step / 12
        val feetInt = feet.toInt()
        val inches = ((feet - feetInt) * 12f).roundToInt()
        val correctx = (feetInt * step * 12f) + step + inches * step
        println("correctx Value is $correctx")
        this.myScrollingValuePicker.scrollTo(correctx)
        inchValue=inches
        feetValue=feetInt
        return "${feetInt}ft ${inches}in"
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapper = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(wrapper)
    }

}
