/*
 * Handles the Rx result of the nutrition summary load, switching between placeholder and nutrient
 * content, then starting a second background job for the rows.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import app.nutrition.NutritionSummary;

/**
 * Receives the averaged nutrition summary of the chosen days: a blank summary shows the
 * placeholder; otherwise the nutrient rows are built (NutritionListCallable) and bound
 * (AdapterSetupAction).
 */
public class NutritionListSetup extends rx.Subscriber<Object> {

    public final NutritionProgressFragment fragment;

    public NutritionListSetup(NutritionProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors only stop the loader, and only while the fragment is attached; nothing is shown
        // to the user.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loader.hide();
        }
    }

    @Override
    public void onNext(Object result) {
        // The result can arrive after the fragment has left its activity, so views are touched
        // only while it is attached.
        if (!fragment.isAdded() || fragment.getActivity() == null) return;
        fragment.loader.hide();
        NutritionSummary summary = (NutritionSummary) result;
        boolean blank = summary.isBlankData();
        // Exactly one of the two views ends up visible: blank data shows the water-chart holder,
        // otherwise the nutrient content.
        fragment.waterChartHolder.setVisibility(blank ? View.VISIBLE : View.GONE);
        fragment.nutrientsContent.setVisibility(blank ? View.GONE : View.VISIBLE);
        if (!blank) {
            rx.Observable.fromCallable(new NutritionListCallable(this, summary))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AdapterSetupAction(this));
        }
    }
}
