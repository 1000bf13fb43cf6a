/*
 * Handles two kinds of click chosen by mode: 0 chooses the monthly subscription on the purchase
 * page, and any other value saves a water goal from a dialog. The four constructor arguments are
 * untyped, and each branch casts them to the types it expects, so the caller must match the mode's
 * order. For the water goal, target is the input EditText, first the MyGoalsSnapShotActivity,
 * second a Ref.ObjectRef holding the unit string, and third the dialog.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import com.jalrorex.healthydiet.prefs.Prefs
import kotlin.jvm.internal.Ref

class ChoiceClickListener(val target: Any, val first: Any, val second: Any, val third: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 follows the yearly and three-month listeners: first is highlighted orange
                // and second and third are reset to white.
                val pageindex = target  as BuyNowPageNonIndianActivity
                val oneMonthLayout = first as RelativeLayout?
                val twemonthLayout = second as RelativeLayout?
                val yearlyLayout =  third as RelativeLayout?
                if(pageindex.isOfferActive){
                pageindex.selectedPlan = pageindex.oneMonthOfferPlan
                }else{
                    pageindex.selectedPlan = pageindex.oneMonthPlan
                }
                pageindex.startSubsButton!!.text = "START MONTHLY SUBSCRIPTION"
                pageindex.selectedPlanType = "monthly"
                oneMonthLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ff783a"))
                twemonthLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                yearlyLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))

            }
            else -> {
                val waterValueEt = target as EditText
                val pageindex = first  as MyGoalsSnapShotActivity
                // The unit is read from the shared Ref holder when the click happens, so changes
                // made to it after this listener was created are seen; its element must be a
                // String.
                val waterMeasures = second as Ref.ObjectRef<*>
                val alertDialog = third as AlertDialog?
                val mLength = waterValueEt.text.toString().length
                // Empty input is rejected before parsing, so toIntOrNull only sees non-empty text.
                if (mLength == 0) {
                    Toast.makeText(pageindex.getApplicationContext(), "Please add values for water goal", Toast.LENGTH_LONG).show()

                } else {
                    // Text that is not an Int, such as "1.5" or a number beyond Int range, becomes
                    // 0 and gets the same "zero or empty" message as a typed 0.
                    val waterValue = waterValueEt.text.toString().toIntOrNull() ?: 0
                    if (waterValue == 0 || waterValueEt.text.toString().length == 0) {
                        Toast.makeText(pageindex.getApplicationContext(), "Water goal must not be zero or empty", Toast.LENGTH_LONG).show()
                    } else {
                        // The goal and unit are saved to Prefs before the dialog closes; on any
                        // rejection the dialog stays open.
                        Prefs.setWaterGoalValue(pageindex.getApplicationContext(), waterValue)
                        Prefs.setSelectedwaterMeasure(pageindex.getApplicationContext(), waterMeasures.element as String)
                        alertDialog!!.dismiss()
                    }
                }

            }
        }
    }
}
