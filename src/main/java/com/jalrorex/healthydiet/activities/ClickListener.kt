package com.jalrorex.healthydiet.activities

import android.view.View
import com.android.billingclient.api.BillingFlowParams

/**
 * Buttons of the buy page: mode 0 starts the Play Billing purchase of the selected plan (its first
 * offer), any other value closes the page as the back button does.
 */
class ClickListener(val activity: BuyNowPageNonIndianActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            val plan = activity.selectedPlan
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(plan)
                .setOfferToken(plan.subscriptionOfferDetails!![0].offerToken)
                .build()
            val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
            activity.billingClient.launchBillingFlow(activity, flowParams)
        } else {
            activity.onBackPressed()
        }
    }
}
