/*
 * Receives the single result of the average meal distribution load and applies it to the fragment.
 * Each callback first checks that the fragment is still added and has an activity, and touches
 * none of its views otherwise. A success hides the loading indicator, then toggles the placeholder
 * and fills the meal breakup list.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.jalrorex.healthydiet.adapters.MealDistributionAdapter;

import app.nutrition.DailyMealSummary;

/**
 * Shows the average meal distribution of the chosen days (one card per meal) in the meal report;
 * a blank average shows the placeholder instead.
 */
public class AverageMealDistributionSubscriber extends rx.Subscriber<Object> {

    public final MyMealDistributionFragment fragment;

    public AverageMealDistributionSubscriber(MyMealDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An error only hides the loading indicator. Nothing about the failure is shown.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadingHelper.hide();
        }
    }

    @Override
    public void onNext(Object result) {
        if (!fragment.isAdded() || fragment.getActivity() == null) return;
        fragment.loadingHelper.hide();
        DailyMealSummary average = (DailyMealSummary) result;
        // A null result counts as blank, so the list keeps whatever adapter it had before.
        boolean blank = average == null || average.isBlank();
        fragment.placeholderLayout.setVisibility(blank ? View.VISIBLE : View.GONE);
        if (!blank) {
            fragment.mealBreakupRecycler.setAdapter(
                    new MealDistributionAdapter(fragment.getActivity(), average.getCustomAverageMealDistModalList()));
        }
    }
}
