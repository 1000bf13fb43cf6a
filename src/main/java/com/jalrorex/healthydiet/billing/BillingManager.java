/*
 * Connects to Play Billing when constructed and keeps the connection state in one flag that every
 * method using the client checks first. Completed purchases from flows this client starts are
 * written to Prefs as the app's paid flag, and checkIsCancelled can set that flag back to false.
 * Product details go back to the owning activity only if it implements SubsItemListListener.
 */
package com.jalrorex.healthydiet.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.Arrays;
import java.util.List;

/**
 * The subscription purchases of the older purchase screens, over Play Billing: it lists the
 * subscriptions' details, starts a purchase and checks whether a subscription is still active.
 * While the billing service is not connected it does nothing, so the app stays unpaid.
 */
public class BillingManager {

    /** Receives the subscriptions' details once the store has answered. */
    public interface SubsItemListListener {
        void listOfItems(List<SkuDetails> skuDetailsList);
    }

    private final Activity activity;
    private final BillingClient billingClient;
    /**
     * Set only from the billing callbacks, so it is false right after construction until setup
     * finishes. Calls made before then return without doing anything.
     */
    private boolean connected;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> {
                    // Only purchases in the PURCHASED state set the flag; pending purchases and
                    // failed or cancelled results leave it unchanged.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                Prefs.setIsAppPurchased(activity.getApplicationContext(), true);
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * Returns the same four subscription ids whatever skuType is passed.
     */
    public List<String> getSkus(String skuType) {
        return Arrays.asList("healthy_diet_monthly_susbription", "healthy_diet_3_monthly_susbcription",
                "healthy_diet_6_monthly_susbcription", "healthy_diet_yearly_susbcription");
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus) {
        if (!connected) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // Only a null list is dropped; an empty one is still delivered to the activity.
            if (details != null && activity instanceof SubsItemListListener) {
                ((SubsItemListListener) activity).listOfItems(details);
            }
        });
    }

    public void startPurchaseFlow(String skuId, String skuType, SkuDetails skuDetails) {
        if (!connected || skuDetails == null) {
            return;
        }
        // Only skuDetails chooses the product; skuId and skuType do not reach the flow. The
        // outcome arrives in the purchases listener set in the constructor.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /** Marks the app unpaid when the store reports no active subscription. */
    public void checkIsCancelled() {
        if (!connected) {
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            // Only a successful query that finds no subscriptions clears the flag; this method
            // never sets it to true.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.isEmpty()) {
                Prefs.setIsAppPurchased(activity.getApplicationContext(), false);
            }
        });
    }
}
