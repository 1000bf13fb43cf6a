/*
 * Responds to the Play Billing connection. Once setup succeeds it asks the activity's
 * billingClient for subscription product details, and if the connection drops it starts a new
 * connection with a fresh listener. The activity's isOfferActive flag, read when setup finishes,
 * decides which product IDs are queried. Results arrive asynchronously at a ProductDetailsHandler
 * bound to the same activity. The activity's billingClient must be non-null whenever either
 * callback runs.
 */
package com.jalrorex.healthydiet.activities

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import productcallbacks.ProductDetailsHandler

class BillingSetupListener(val activity: BuyNowPageNonIndianActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is BillingClient.BillingResponseCode.OK. Any other code returns without
        // querying, so no product details arrive, and nothing in this method tries again.
        if (billingResult.responseCode != 0) {
            // Failed to connect to billing service
            return
        }
        if(activity.isOfferActive){
            // With an offer active, the three regular subscription IDs are queried together with
            // their three offer counterparts, so one response can carry both the base plans and
            // the offer plans.
            val productList = mutableListOf<QueryProductDetailsParams.Product>().apply {


                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_monthly_susbription")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_yearly_susbcription")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_3_monthly_susbcription")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("monthly_subscription_with_offer")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("3_month_subscription_with_offer")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("yearly_subscription_with_offer")
                        setProductType("subs")
                    }.build()
                )
            }
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().apply { setProductList(productList) }.build()
            // Offer results go to ProductDetailsHandler with code 10 and regular results with
            // code 9.
            activity.billingClient!!.queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsHandler(activity, 10))

        }else{
            // Without an offer, only the three regular monthly, three-month and yearly
            // subscription IDs are queried.
            val productList = mutableListOf<QueryProductDetailsParams.Product>().apply {


                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_monthly_susbription")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_yearly_susbcription")
                        setProductType("subs")
                    }.build()
                )
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId("healthy_diet_3_monthly_susbcription")
                        setProductType("subs")
                    }.build()
                )

            }
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().apply { setProductList(productList) }.build()
            activity.billingClient!!.queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsHandler(activity, 9))
        }
    }
    /**
     * Each reconnect uses a new BillingSetupListener, so a successful reconnect runs
     * onBillingSetupFinished again and repeats the product query.
     */
    override fun onBillingServiceDisconnected() {
        // Reconnect right away with a new listener.
        activity.billingClient!!.startConnection(BillingSetupListener(activity))
    }
}
