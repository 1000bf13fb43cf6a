/*
 * Acknowledges a purchase with one service call. call() takes the billing service, the package
 * name and the library version from the shared BillingClient and the purchase token from the
 * params, sends them to the service, and passes one BillingResult to the listener. If the call
 * throws, the error is logged and an event is recorded, and the listener receives the
 * service-call-failed result; otherwise the listener receives a result built from the returned
 * bundle.
 */
package app.nutrition2;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.e4_2;

import java.util.Objects;
import java.util.concurrent.Callable;

import purchase.AcknowledgePurchaseListener;

public final class AcknowledgePurchaseTask implements Callable {
   public final BillingClient client;
   public final AcknowledgePurchaseListener listener;
   public final AcknowledgePurchaseParams params;

   public AcknowledgePurchaseTask(BillingClient client, AcknowledgePurchaseParams params, AcknowledgePurchaseListener listener) {
      this.client = client;
      this.params = params;
      this.listener = listener;
   }

   @Override
   public final Object call() {
      BillingClient client = this.client;
      AcknowledgePurchaseParams params = this.params;
      AcknowledgePurchaseListener listener = this.listener;
      // A null client throws here, before the try, so the listener is not called and the exception
      // leaves call().
      Objects.requireNonNull(client);

      Bundle response;
      try {
         // A null service or any other failure inside this block lands in the catch below rather
         // than escaping call().
         e4_2 service = client.billingService;
         String packageName = client.context.getPackageName();
         String purchaseToken = params.purchaseToken;
         String libraryVersion = client.libraryVersion;
         // The extra bundle carries only the library version, under the key the service reads.
         Bundle extraParams = new Bundle();
         extraParams.putString("playBillingLibraryVersion", libraryVersion);
         response = service.Y(9, packageName, purchaseToken, extraParams);
      } catch (Exception e) {
         com.google.android.gms.internal.play_billing.l_2.h("BillingClient", "Error acknowledge purchase!", e);
         EventLogger eventLogger = client.eventLogger;
         // Failures all map to one fixed result, so the listener cannot tell which step threw.
         BillingResult result = BillingResults.SERVICE_CALL_FAILED;
         e3_2 event = LoggerUtils.createEvent(28, 3, result);
         EventReporter reporter = (EventReporter) eventLogger;
         reporter.logEvent(event);
         listener.onAcknowledgePurchaseResponse(result);
         return null;
      }

      // The result code and message both come from the response bundle, each read with the same
      // tag used for logging.
      listener.onAcknowledgePurchaseResponse(BillingResults.create(
            com.google.android.gms.internal.play_billing.l_2.a(response, "BillingClient"),
            com.google.android.gms.internal.play_billing.l_2.d(response, "BillingClient")));
      // The Callable's value is always null; the outcome reaches callers only through the
      // listener.
      return null;
   }
}
