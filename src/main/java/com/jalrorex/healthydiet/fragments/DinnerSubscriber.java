/*
 * Receives the dinner recipe list from an RxJava stream and passes it to the dinner segment of
 * fragment.fragment under the tag "dinner", skipping the update if that fragment is detached.
 * Completion and errors are ignored.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class DinnerSubscriber extends Subscriber {
    public final DinnerRecipeListener fragment;

    public DinnerSubscriber(DinnerRecipeListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        final List mealFoodList = (List) object;
        if(!fragment.fragment.isAdded() || fragment.fragment.getActivity() == null) return;
        // Reverses the emitted list in place, not a copy.
        Collections.reverse(mealFoodList);
        fragment.fragment.dinnerSegment.setRecipes(mealFoodList, "dinner");
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
