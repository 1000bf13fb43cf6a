/*
 * Runnable that empties the fragment's two plan lists, dismisses its progress dialog, then has the
 * presenter reload plan data for the shared static selectedDate, passing an empty second argument.
 */
package com.jalrorex.healthydiet.fragments;

class DietPlanRefreshRunnable implements Runnable {

    final SmartDietPlanFragment fragment;

    DietPlanRefreshRunnable(final SmartDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mListDietAndExercisePlans.clear();
        fragment.mListDietAndExercisePlansCopied.clear();
        fragment.mProgressDialogHandler.dismissDialog();
        fragment.mDietPlanPresenter.getDietPlanDataBasedOnDate(SmartDietPlanFragment.selectedDate, "");
    }
}
