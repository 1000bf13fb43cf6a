/*
 * Forwards each emitted recipe list to the owner fragment's breakfast segment under the
 * "breakfast" key, but only while that fragment is still added to an activity. Errors and
 * completion are ignored.
 */
package com.jalrorex.healthydiet.fragments;

import rx.Subscriber;

import java.util.List;

public class BreakfastListSubscriber extends Subscriber {
    public final BreakfastRecipeListener owner;

    public BreakfastListSubscriber(BreakfastRecipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        if (this.owner.fragment.isAdded() && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.breakfastSegment.setRecipes(list, "breakfast");
        }
    }
}
