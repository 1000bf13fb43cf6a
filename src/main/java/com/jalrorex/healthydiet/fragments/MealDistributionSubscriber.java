/*
 * On each emission, while the fragment is attached, redraws the meal chart for mealType through
 * MyMealDistributionFragment.loadMealChart and then hides the loading helper. Errors only hide the
 * loading helper.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;


public class MealDistributionSubscriber extends rx.Subscriber<Object> {

    public final MyMealDistributionFragment fragment;
    public final String mealType;

    public MealDistributionSubscriber(MyMealDistributionFragment fragment, String mealType) {
        this.fragment = fragment;
        this.mealType = mealType;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if(!fragment.isAdded() || fragment.getActivity() == null) return;
            fragment.loadingHelper.hide();
    }

    @Override
    public void onNext(Object object) {
            final List chartData = (List) object;
            if(!fragment.isAdded() || fragment.getActivity() == null) return;
            MyMealDistributionFragment.loadMealChart(fragment, mealType);
            // Attachment is checked again after the chart load, before the loading helper is
            // touched.
            if(!fragment.isAdded() || fragment.getActivity() == null) return;
            fragment.loadingHelper.hide();
    }
}
