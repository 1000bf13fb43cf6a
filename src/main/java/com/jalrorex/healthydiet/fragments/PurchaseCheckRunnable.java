/*
 * Runs after a delay posted by ChartDataSubscriber. When the app is not marked as purchased, it
 * makes the macros layout nearly invisible (alpha 0.001) and shows UnlockStatsBottomSheet.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.prefs.Prefs;

public class PurchaseCheckRunnable implements Runnable {
    public final ChartDataSubscriber owner;

    public PurchaseCheckRunnable(ChartDataSubscriber fragmentRef) {
        this.owner = fragmentRef;
    }

    @Override
    public void run() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        if (!Prefs.getIsAppPurchased(owner.fragment.requireContext())) {
            owner.fragment.macrosParentLayout.setAlpha(.001f);
            UnlockStatsBottomSheet adDialogFragment = new UnlockStatsBottomSheet();
            adDialogFragment.show(owner.fragment.getParentFragmentManager(),"");
        }
    }
}
