package com.jalrorex.healthydiet.fragments;

/**
 * Touches the fragment's fields directly, so it must stay in the fragment's package and those
 * fields non-private.
 */
class IndianDietPlanFragmentClearRunnable implements Runnable {
    // reference to the owning fragment
    private final IndianDietPlanFragment fragment;

    IndianDietPlanFragmentClearRunnable(IndianDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both lists are emptied before reloading so the new results are not added on top of stale
     * entries.
     */
    @Override
    public void run() {
        // Clear the loaded diet and exercise plans
        fragment.mListDietAndExercisePlans.clear();

        // Clear the copied list of plans
        fragment.mListDietAndExercisePlansCopied.clear();

        // Hide the progress dialog
        fragment.mProgressDialogHandler.dismissDialog();

        // Reload the plans for the selected date
        fragment.mDietPlanPresenter.getDietPlanDataBasedOnDate(fragment.selectedDate,"");
    }
}
