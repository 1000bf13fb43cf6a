package checks

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the setup wizard may ask the billing service for product details: only with a
 * connected network.
 */
object BillingChecks {
    @JvmStatic
    fun canQuery(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
