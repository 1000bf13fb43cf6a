/*
 * Callbacks for a finished billing setup, with its result, and for a disconnect.
 */
package app.nutrition2;

public interface BillingClientStateListener {

   void onBillingSetupFinished(BillingResult i);

   void onBillingServiceDisconnected();
}
