/*
 * Refreshes a weekly diet plan fragment when run: it empties both plan lists, dismisses the
 * progress dialog, then asks the presenter again for plans on selectedDate, with an empty second
 * argument.
 */
package com.jalrorex.healthydiet.fragments;

class ReloadDietPlanRunnable implements Runnable{

    final WeeklyDietPlanFragment fragment;

    ReloadDietPlanRunnable(WeeklyDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mListDietAndExercisePlans.clear();
        fragment.mListDietAndExercisePlansCopied.clear();

        fragment.mProgressDialogHandler.dismissDialog();
        // selectedDate is read through the class because it is static, so every fragment instance
        // reloads the same date.
        fragment.mDietPlanPresenter.getDietPlanDataBasedOnDate(WeeklyDietPlanFragment.selectedDate, "");
    }
}
