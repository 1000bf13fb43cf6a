/*
 * Packs a job into a Runnable. The constructors store a mode, an argument and a target, and run()
 * casts both objects to the types that mode expects and does that job once. The jobs are: a
 * timeout event for a purchase acknowledgement, app-launch data sent to a connected service,
 * recording a newly connected service, chaining a continuation, delivering completion or success
 * callbacks under the handler's lock, and by default running a Callable into a CompletionSource.
 * If the argument and target don't match the types the mode expects, run() throws
 * ClassCastException.
 */
package app.nutrition2;

import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.measurement.internal.k6_2;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.l6_2;
import com.google.android.gms.measurement.internal.n7_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.y2_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import dagger.internal.b_2;
import purchase.AcknowledgePurchaseListener;
import tasks.CompleteListener;
import tasks.CompletionSource;
import tasks.ContinuationListener;
import tasks.Deferred;
import tasks.ExecutorHolder;
import tasks.ResultTransformer;
import tasks.SuccessListener;

// Runs one of several unrelated jobs, selected by mode.
public final class DispatchRunnable implements Runnable {
   /**
    * Values 0 to 6 select a dedicated branch; any other value runs the default Callable branch.
    */
   public final int mode;
   public final Object argument;
   public final Object target;

   /**
    * The first constructor parameter becomes argument and the second becomes target.
    */
   public DispatchRunnable(Object argument, Object target, int mode) {
      this.mode = mode;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            {
               BillingClient client = (BillingClient) this.argument;
               AcknowledgePurchaseListener listener = (AcknowledgePurchaseListener) this.target;
               EventLogger eventLogger = client.eventLogger;
               // The timeout event uses the shared TIMED_OUT result; the listener is checked but
               // never called in this branch.
               e3_2 event = LoggerUtils.createEvent(24, 3, BillingResults.TIMED_OUT);
               ((EventReporter) eventLogger).logEvent(event);
               // A null listener throws NullPointerException here, after the event has already
               // been logged.
               Objects.requireNonNull(listener);
               int purchaseFlag = BuyNowPageNonIndianActivity.purchaseFlag;
               return;
            }
         case 1:
            ((o5_2) this.target).v((Boolean) this.argument, true);
            return;
         case 2:
            {
               l6_2 owner = (l6_2) this.target;
               y2_2 service = owner.o;
               // With no connected service, the launch data is dropped and only a log line records
               // it.
               if (service == null) {
                  ((l4_2) owner.d).d().s.a("Discarding data. Failed to send app launch");
               } else {
                  try {
                     // The argument must be non-null before anything is sent to the service.
                     Objects.requireNonNull((n7_2) this.argument, "null reference");
                     // These steps run in a fixed order: send, then the follow-up calls on the
                     // owner, all inside one try.
                     service.I((n7_2) this.argument);
                     ((l4_2) ((l6_2) this.target).d).v().n();
                     ((l6_2) this.target).x(service, null, (n7_2) this.argument);
                     ((l6_2) this.target).s();
                  } catch (RemoteException e) {
                     ((l4_2) ((l6_2) this.target).d).d().s.b("Failed to send app launch to the service", e);
                  }
               }
               return;
            }
         case 3:
            // Locking on the target makes the flag reset and the connection check one step for any
            // code that also locks on it.
            synchronized ((k6_2) this.target) {
               ((k6_2) this.target).a = false;
               // The new service is stored only when this check on the owner returns false;
               // otherwise the argument is ignored.
               if (!((k6_2) this.target).c.w()) {
                  ((l4_2) ((k6_2) this.target).c.d).d().z.a("Connected to remote service");
                  l6_2 owner = ((k6_2) this.target).c;
                  y2_2 service = (y2_2) this.argument;
                  owner.i();
                  // A null service throws here inside the lock, after owner.i() has already run.
                  Objects.requireNonNull(service, "null reference");
                  owner.o = service;
                  owner.s();
                  owner.u();
               }
               return;
            }
         case 4:
            {
               Deferred next;
               try {
                  // Applies the transformer to the finished Deferred to get the next Deferred in
                  // the chain.
                  next = (Deferred) ((ResultTransformer) ((ContinuationListener) this.target).handler).apply((Deferred) this.argument);
               } catch (RuntimeExecutionException e) {
                  // The wrapped cause is unwrapped when it is an Exception, so the callback sees
                  // the original failure; otherwise the wrapper itself is passed on.
                  if (e.getCause() instanceof Exception) {
                     ((CompletionSource) ((ContinuationListener) this.target).callback).setException((Exception) e.getCause());
                     return;
                  }
                  ((CompletionSource) ((ContinuationListener) this.target).callback).setException(e);
                  return;
               } catch (Exception e) {
                  ((CompletionSource) ((ContinuationListener) this.target).callback).setException(e);
                  return;
               }
               // A transformer that returns null fails the chain with a NullPointerException
               // instead of leaving it pending.
               if (next == null) {
                  ContinuationListener listener = (ContinuationListener) this.target;
                  NullPointerException e = new NullPointerException("Continuation returned null");
                  ((CompletionSource) listener.callback).setException(e);
               } else {
                  ContinuationListener listener = (ContinuationListener) this.target;
                  Executor executor = ExecutorHolder.DEFAULT;
                  // The same listener is registered for success, failure and cancellation on the
                  // default executor, so any outcome of the next Deferred reaches it.
                  next.addSuccessListener(executor, listener);
                  next.addFailureListener(executor, (ContinuationListener) this.target);
                  next.addCancelListener(executor, (ContinuationListener) this.target);
               }
               return;
            }
         case 5:
            // Reading the callback under the handler's lock keeps it from being read while other
            // code holding that lock changes it; a null callback means there is nothing to notify.
            synchronized (((ContinuationListener) this.target).handler) {
               Object callback = ((ContinuationListener) this.target).callback;
               if ((CompleteListener) callback != null) {
                  ((CompleteListener) callback).onComplete((Deferred) this.argument);
               }
               return;
            }
         case 6:
            synchronized (((ContinuationListener) this.target).handler) {
               Object callback = ((ContinuationListener) this.target).callback;
               if ((SuccessListener) callback != null) {
                  ((SuccessListener) callback).onSuccess(((Deferred) this.argument).getResult());
               }
               return;
            }
         // Runs the Callable and completes the source with its value or its failure.
         default:
            try {
               ((CompletionSource) this.argument).setResult(((Callable) this.target).call());
            } catch (Exception e) {
               ((CompletionSource) this.argument).setException(e);
            } catch (Throwable e) {
               ((CompletionSource) this.argument).setException(new RuntimeException(e));
            }
            return;
      }
   }

   /**
    * Takes target before argument, the reverse of the other constructor's parameter order.
    */
   public DispatchRunnable(Object target, Object argument, int mode, b_2 marker) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }
}
