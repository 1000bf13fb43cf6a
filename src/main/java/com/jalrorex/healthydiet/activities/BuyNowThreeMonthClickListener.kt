/*
 * Handles a click on the three-month plan option of the purchase page: it stores the three-month
 * plan, taking the offer variant while isOfferActive is true, records the plan type
 * "three_monthly", relabels the start button, and tints threeMonthLayout orange while resetting
 * the other two layouts to white.
 */
package com.jalrorex.healthydiet.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

class BuyNowThreeMonthClickListener(
    val activity: BuyNowPageNonIndianActivity,
    val threeMonthLayout: RelativeLayout,
    val oneMonthLayout: RelativeLayout,
    val yearlyLayout: RelativeLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.isOfferActive) {
            activity.selectedPlan = activity.threeMonthOfferPlan
        } else {
            activity.selectedPlan = activity.threeMonthPlan
        }
        activity.startSubsButton!!.text = "START 3 MONTHLY SUBSCRIPTION"
        activity.selectedPlanType = "three_monthly"
        threeMonthLayout.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#ff783a"))
        oneMonthLayout.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#ffffff"))
        yearlyLayout.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#ffffff"))
    }
}
