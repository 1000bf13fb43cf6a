package listeners

import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Purchase-update listener handed to the setup wizard's billing client. The wizard only reads
 * product details and starts no purchase flow, so there are no updates for it to act on.
 */
object MealActionHandler {
    @JvmField
    val defaultListener = PurchasesUpdatedListener { _, _ -> }
}
