package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Runnable that shows the unlock sheet when the app is not purchased.
 */
public class HidePremiumOverlayRunnable implements Runnable {

    public final CalorieChartSubscriber owner;

    public HidePremiumOverlayRunnable(CalorieChartSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing happens when purchased. Otherwise alpha drops to 0.001 rather than 0, and show
        // receives getParentFragmentManager() and an empty string.
        if (!Prefs.getIsAppPurchased(owner.fragment.requireContext())) {
            /*If app is not purchased make the content almost invisible and show the unlock sheet*/
            owner.fragment.rootView.setAlpha(0.001f);
            UnlockMealStatsSheet stats = new UnlockMealStatsSheet();
            String str = "";
            stats.show(owner.fragment.getParentFragmentManager(), str);
        }
    }
}
