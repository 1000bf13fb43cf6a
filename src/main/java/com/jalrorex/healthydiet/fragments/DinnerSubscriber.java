package com.jalrorex.healthydiet.fragments;

import java.util.Collections;
import java.util.List;

import reactive.ResultObserver;

/**
 * Once the fragment check passes, hands the dinner food list to nutrientNames with "dinner". The
 * list is reversed in place first.
 */
public class DinnerSubscriber extends ResultObserver {
    public final DinnerFragmentHolder fragment;

    public DinnerSubscriber(DinnerFragmentHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        final List mealFoodList = (List) object;
        if(!fragment.fragment.O() || fragment.fragment.s() == null) return;
        Collections.reverse(mealFoodList);
        fragment.fragment.nutrientNames.b(mealFoodList, "dinner");
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
