/*
 * Handles Play Billing purchase updates for the BuyNowPageNonIndianActivity given as target. It
 * marks the app as purchased in two preference stores, acknowledges purchases not yet acknowledged
 * and logs analytics events. A non-zero response code marks the app as purchased only for code 7,
 * and any other failure code is ignored. On response code 0, every non-pending purchase repeats
 * the marking and logging, so a list of two purchases logs each event twice.
 */
package billing.callback

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.prefs.Prefs
import com.pixplicity.easyprefs.library.Prefs as PrefsHelper

class CallbackAdapter(@JvmField val target: Any) :
    PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // The cast runs before any check, so a target of another type throws ClassCastException
        // even for failed responses.
        val buyNowPageNonIndianActivity: BuyNowPageNonIndianActivity = target as BuyNowPageNonIndianActivity
        val responseCode: Int = billingResult.responseCode
        if (responseCode != 0) {
            when (responseCode) {
                7 -> {
                    Prefs.setIsAppPurchased(buyNowPageNonIndianActivity.applicationContext, true)
                    PrefsHelper.putBoolean("app_purchased", true)
                }
            }
        } else if (list != null) {
            // On success a null list does nothing; purchases are read only on code 0.
            for (purchase: Purchase in list) {
                // A pending purchase is not treated as purchased
                if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                    Prefs.setIsAppPurchased(buyNowPageNonIndianActivity.applicationContext, true)
                    PrefsHelper.putBoolean("app_purchased", true)
                    if (!purchase.isAcknowledged) {
                        // AcknowledgePurchaseParams.build() throws "Purchase token must be set" for a null token
                        val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        // The acknowledgement result is delivered to the activity's
                        // subscriptionState listener, not handled here.
                        buyNowPageNonIndianActivity.billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams, buyNowPageNonIndianActivity.subscriptionState
                        )
                    }
                    FireBaseAnalyticsHandler.logEvent(
                        "subscription_purchased",
                        ""
                    )
                    // The event name is derived from the plan, for example plan type "monthly"
                    // gives "app_purchased_monthly".
                    FireBaseAnalyticsHandler.logEvent(
                        "app_purchased_" + buyNowPageNonIndianActivity.selectedPlanType,
                        ""
                    )
                }
            }
        }
    }
}
