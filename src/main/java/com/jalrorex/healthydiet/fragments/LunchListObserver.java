/*
 * Receives the recipe list that RecipeHitsCallable builds on the io scheduler and, on the main
 * thread, passes it to the fragment's lunchSegment under the "lunch" tag. Completion and errors
 * are ignored, so a failed conversion leaves the segment unchanged.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

import rx.Subscriber;

public class LunchListObserver extends Subscriber {

    public final RecipeSnapshotListener parent;

    public LunchListObserver(RecipeSnapshotListener snapshotListener) {
        parent = snapshotListener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // This is a raw cast, so a value that is not a List throws here.
        List recipeList = (List) o;
        // The result is dropped unless isAdded() holds and getActivity() is non-null.
        if (parent.fragment.isAdded() && parent.fragment.getActivity() != null) {
            parent.fragment.lunchSegment.setRecipes(recipeList,
                    "lunch");
        }
    }
}
