/*
 * When the connection succeeds, onBillingSetupFinished queries that single subscription and passes
 * itself as the response listener, so onProductDetailsResponse receives the result. The activity's
 * billingClient must still be set when setup finishes.
 */
package diet

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalrorex.healthydiet.setup.SetUpActivity
import com.pixplicity.easyprefs.library.Prefs

/**
 * Billing connection of the setup wizard. Once connected it reads the monthly offer
 * subscription and keeps the part of its name after ":" as "save_label", the saving that the
 * buy page shows.
 */
class NextDayListener(val activity: SetUpActivity) : BillingClientStateListener,
    ProductDetailsResponseListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Any other response code leaves save_label as it was, and no retry is made.
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("monthly_subscription_with_offer")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // The !! throws if the activity's billingClient is null when this callback arrives.
        activity.billingClient!!.queryProductDetailsAsync(params, this)
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * The billing result is not inspected, and an empty list writes nothing.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        for (details in list) {
            if (details.productId == "monthly_subscription_with_offer" && details.name.contains(":")) {
                // Index 1 is the text between the first and second colons, so "Offer:Save 40%:x"
                // saves "Save 40%".
                Prefs.putString("save_label", details.name.split(":")[1])
            }
        }
    }
}
