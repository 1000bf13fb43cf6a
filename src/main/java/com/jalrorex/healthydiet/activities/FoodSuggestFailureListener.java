package com.jalrorex.healthydiet.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * The activity argument is not kept. Failures are reported with the exception text under "error"
 * and also logged.
 */
public class FoodSuggestFailureListener implements m6.d_2 {
    public FoodSuggestFailureListener(AddFoodNewActivity addFoodNewActivity) {
    }

    @Override
    public void k(Exception exc) {
        Map<String, String> map = new HashMap<>();
        map.put("error", exc.toString());
        h8.f_2 crashlytics = h8.f_2.a();
        // Stores the error text in the crash reporter's keys before recording the failure.
        l8.h.a_2 crashContextRef = crashlytics.a.g.d.d;
        synchronized (crashContextRef) {
            crashContextRef.a.getReference().b(map);
            AtomicMarkableReference<l8.b_2> atomicMarkableReference = crashContextRef.a;
            atomicMarkableReference.set(atomicMarkableReference.getReference(), true);
        }
        // Scheduled only when no task is pending, so repeated failures before it runs share one
        // task.
        l8.g_2 crashContextTask = new l8.g_2(crashContextRef, 0);
        if (crashContextRef.b.compareAndSet(null, crashContextTask)) {
            crashContextRef.this$0.b.b(crashContextTask);
        }
        // The recorded exception carries a fixed message. The original exception appears only in
        // the key and the log.
        crashlytics.b(new RuntimeException("Suggest Food Failed"));
        Log.w("tag", "Error adding document", exc);
    }
}
