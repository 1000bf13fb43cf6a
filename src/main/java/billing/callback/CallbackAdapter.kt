package billing.callback

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import app.nutrition2.AcknowledgePurchaseParams
import app.nutrition2.AcknowledgePurchaseTask
import app.nutrition2.BillingClientImpl
import app.nutrition2.BillingResult
import app.nutrition2.BillingResults
import app.nutrition2.DispatchRunnable
import app.nutrition2.EventFactory
import app.nutrition2.EventLoggerImpl
import app.nutrition2.PurchaseHistoryResponseListener
import app.nutrition2.PurchasesResponseListener
import app.nutrition2.SkuDetails
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.g_2
import com.google.android.gms.internal.play_billing.l_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.setup.SetUpActivity
import crash.NativeComponent
import crash.NativeComponentHolder
import deferred.DeferredEventProxy
import inject.DeferredProvider
import inject.Provider
import persistence.EventStore
import runtime.TaskRunner
import settings.PrefsHelper
import source.EventHandler
import source.EventSource
import source.PlaceholderEventSource
import sync.SyncGuard
import tasks.OnSuccessListener
import util.Transform

class CallbackAdapter(@JvmField val target: Any) :
    SegmentedButton.a_2,
    SyncGuard.Block,
    EventStore.Function,
    Transform,
    EventSource,
    DeferredProvider.Handler,
    OnSuccessListener,
    PurchasesResponseListener,
    PurchaseHistoryResponseListener {

    override fun registerHandler(handler: EventHandler) {
        val proxy = this.target as DeferredEventProxy
        synchronized(proxy) {
            if (proxy.source is PlaceholderEventSource) {
                proxy.pendingHandlers.add(handler)
            }
            proxy.source.registerHandler(handler)
        }
    }

    override fun apply(input: Any?): Any? {
        val map: MutableMap<Long, MutableSet<EventStore.Metadata>> =
            this.target as MutableMap<Long, MutableSet<EventStore.Metadata>>
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val key: Long = cursor.getLong(0)
            var entries: MutableSet<EventStore.Metadata>? = map[key]
            if (entries == null) {
                entries = HashSet()
                map[key] = entries
            }
            entries.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: List<SkuDetails?>) {
        val setUpActivity: SetUpActivity = this.target as SetUpActivity
        if (list.size > 0) {
            val size = list.size
            for (index in 0 until size) {
                val skuDetails: SkuDetails? = list[index]
                if (skuDetails != null && skuDetails.productId == "monthly_subscription_with_offer") {
                    val name: String = skuDetails.name
                    if (name.contains(":")) {
                        PrefsHelper.putString("save_label", name.split(":")[1])
                    }
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>?) {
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
            for (purchase: Purchase in list) {
                // A purchase state of 4 is not treated as purchased
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    Prefs.setIsAppPurchased(buyNowPageNonIndianActivity.applicationContext, true)
                    PrefsHelper.putBoolean("app_purchased", true)
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        val purchaseJson = purchase.c
                        val purchaseToken: String? =
                            purchaseJson.optString("token", purchaseJson.optString("purchaseToken", ""))
                        if (purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val acknowledgePurchaseParams: AcknowledgePurchaseParams = AcknowledgePurchaseParams()
                        acknowledgePurchaseParams.purchaseToken = purchaseToken
                        val billingClient = buyNowPageNonIndianActivity.billingClient!! as BillingClientImpl
                        val listener = buyNowPageNonIndianActivity.subscriptionState
                        if (!billingClient.isReady()) {
                            (billingClient.eventLogger as EventLoggerImpl).log(
                                EventFactory.createEvent(2, 3, BillingResults.NOT_READY)
                            )
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                            l_2.g("BillingClient", "Please provide a valid purchase token.")
                            (billingClient.eventLogger as EventLoggerImpl).log(
                                EventFactory.createEvent(26, 3, BillingResults.INVALID_TOKEN)
                            )
                        } else if (!billingClient.acknowledgeSupported) {
                            (billingClient.eventLogger as EventLoggerImpl).log(
                                EventFactory.createEvent(27, 3, BillingResults.UNSUPPORTED)
                            )
                        } else if (billingClient.executeAsync(
                                AcknowledgePurchaseTask(billingClient, acknowledgePurchaseParams, listener),
                                30000L,
                                DispatchRunnable(billingClient, listener, 0),
                                billingClient.resultHandler()
                            ) == null
                        ) {
                            val errorResult = billingClient.connectionErrorResult()
                            (billingClient.eventLogger as EventLoggerImpl).log(
                                EventFactory.createEvent(25, 3, errorResult)
                            )
                        }
                    }
                    g_2.g(
                        buyNowPageNonIndianActivity,
                        "subscription_purchased",
                        ""
                    )
                    g_2.g(
                        buyNowPageNonIndianActivity,
                        "app_purchased_" + buyNowPageNonIndianActivity.selectedPlanType,
                        ""
                    )
                }
            }
        }
    }

    override fun execute(): Any? {
        (this.target as TaskRunner).store.runMaintenance()
        return null
    }

    override fun handle(provider: Provider) {
        val holder = this.target as NativeComponentHolder
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null as Throwable?)
        }
        holder.componentRef.set(provider.get() as NativeComponent?)
    }

    override fun onSuccess(result: Any?) {
        RemoteConfigManager.a(this.target as RemoteConfigManager, result as Boolean?)
    }
}
