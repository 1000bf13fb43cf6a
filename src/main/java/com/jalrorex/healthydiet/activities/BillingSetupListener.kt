package com.jalrorex.healthydiet.activities

import billingcallbacks.ProductDetailsCallback
import productcallbacks.ProductDetailsHandler

class BillingSetupListener(val activity: BuyNowPageNonIndianActivity) : f3.e_2 {

    override fun a(billingResult: f3.g_2) {
        // Any non-zero code stops here; no product query is made and this path does not retry.
        if (billingResult.a != 0) {
            // Failed to connect to billing service
            return
        }
        // While an offer runs, both the regular and the "_with_offer" subscription ids are
        // queried; otherwise only the three regular ids are.
        if(activity.isOfferActive){
            val productList = mutableListOf<f3.k_2.b_2>().apply {


                add(
                    f3.k_2.b_2.a_2().apply {
                        // Product ids must match the store listing exactly, spelling included.
                        a = "healthy_diet_monthly_susbription"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "healthy_diet_yearly_susbcription"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "healthy_diet_3_monthly_susbcription"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "monthly_subscription_with_offer"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "3_month_subscription_with_offer"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "yearly_subscription_with_offer"
                        b = "subs"
                    }.a()
                )
            }
            val queryProductDetailsParams =
                f3.k_2(f3.k_2.a_2().apply { a(productList) })
            // Offer results go to ProductDetailsCallback with code 10 and regular results to
            // ProductDetailsHandler with code 9, so the two responses are handled separately.
            activity.billingClient!!.D(queryProductDetailsParams, ProductDetailsCallback(activity, 10))

        }else{
            val productList = mutableListOf<f3.k_2.b_2>().apply {


                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "healthy_diet_monthly_susbription"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "healthy_diet_yearly_susbcription"
                        b = "subs"
                    }.a()
                )
                add(
                    f3.k_2.b_2.a_2().apply {
                        a = "healthy_diet_3_monthly_susbcription"
                        b = "subs"
                    }.a()
                )

            }
            val queryProductDetailsParams =
                f3.k_2(f3.k_2.a_2().apply { a(productList) })
            activity.billingClient!!.D(queryProductDetailsParams, ProductDetailsHandler(activity, 9))
        }
    }
    /**
     * Each disconnect starts a new connection with a fresh listener, with no delay and no retry
     * limit.
     */
    override fun b() {
        // Reconnect right away with a new listener.
        activity.billingClient!!.I(BillingSetupListener(activity))
    }
}
