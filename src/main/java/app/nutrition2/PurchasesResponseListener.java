/*
 * Callback receiving a billing result with the purchases a query returned.
 */
package app.nutrition2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
   void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
