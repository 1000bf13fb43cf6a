/*
 * Runs on the fragment's handler 1000 ms after AdapterSetupAction binds the nutrition adapter. If
 * Prefs reports the app as not purchased, it makes the root view nearly transparent and shows
 * UnlockStatsBottomSheet.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.prefs.Prefs;

public class PurchaseCheckRunnable2 implements Runnable {

    public final AdapterSetupAction parent;

    public PurchaseCheckRunnable2(AdapterSetupAction setupAction) {
        parent = setupAction;
    }

    @Override
    public void run() {
        // requireContext() throws IllegalStateException if the fragment has detached by the time
        // this delayed run happens.
        if (!Prefs.getIsAppPurchased(parent.parent.fragment.requireContext())) {
            // setAlpha changes only opacity, so the view stays laid out behind the sheet.
            parent.parent.fragment.rootView.setAlpha(0.001f);
            new UnlockStatsBottomSheet().show(parent.parent.fragment.getParentFragmentManager(),
                    "");
        }
    }
}
