package com.jalrorex.healthydiet.fragments;

/**
 * Same reload as the clear runnable but keeps the current lists, so results accumulate unless
 * emptied elsewhere.
 */
class IndianDietPlanFragmentReloadRunnable implements Runnable {
    // reference to the owning fragment
    private final IndianDietPlanFragment fragment;

    IndianDietPlanFragmentReloadRunnable(IndianDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment stays referenced until this runnable is released.
     */
    @Override
    public void run() {
        // Hide the progress dialog, then reload the plans for the selected date
       fragment.mProgressDialogHandler.dismissDialog();

       fragment.mDietPlanPresenter.getDietPlanDataBasedOnDate(fragment.selectedDate,"");
    }
}
