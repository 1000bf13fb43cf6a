/*
 * When Prefs reports the app as not purchased, fades the fragment's root view to near-zero alpha
 * and shows an UnlockNutriStatsSheet on the parent fragment manager. Purchased users see no
 * change.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.prefs.Prefs;

public class PurchasePromptRunnable implements Runnable {
    public final HistoryFragment fragment;

    public PurchasePromptRunnable(HistoryFragment nutritionFragment) {
        this.fragment = nutritionFragment;
    }

    @Override
    public void run() {
        if (!Prefs.getIsAppPurchased(this.fragment.requireContext())) {
            this.fragment.rootView.setAlpha(0.001f);
            UnlockNutriStatsSheet unlockNutriStatsSheet = new UnlockNutriStatsSheet();
            unlockNutriStatsSheet.show(this.fragment.getParentFragmentManager(), "");
        }
    }
}
