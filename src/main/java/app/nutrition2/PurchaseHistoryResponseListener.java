/*
 * Callback receiving a billing result and purchase-history records, typed as Product.
 */
package app.nutrition2;

import java.util.List;

public interface PurchaseHistoryResponseListener {
   void onPurchaseHistoryResponse(BillingResult result, List<Product> purchaseHistoryRecords);
}
