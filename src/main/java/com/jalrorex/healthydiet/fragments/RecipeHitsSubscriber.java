/*
 * Receives the list built by FoodSearchTask on the main thread and hands it to the fragment's
 * snack segment as "snack" recipes. It drops the list if the fragment has been detached.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;

public class RecipeHitsSubscriber extends rx.Subscriber {


    public final RecipeHitsListener parent;

    public RecipeHitsSubscriber(RecipeHitsListener recipeHitsListener) {
        this.parent = recipeHitsListener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object tList) {
        List counterList = (List) tList;
        if (!parent.fragment.isAdded() || parent.fragment.getActivity() == null) return;
        parent.fragment.snackSegment.setRecipes(counterList, "snack");
    }
}
