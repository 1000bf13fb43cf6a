/*
 * Holds the Firestore hits so that the conversion through BreakfastRecipeFragment.wrapRecipes can
 * run inside rx fromCallable. The result goes to LunchListObserver.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;
import java.util.concurrent.Callable;

public class RecipeHitsCallable implements Callable {

    public final RecipeSnapshotListener parent;
    public final List hits;

    public RecipeHitsCallable(RecipeSnapshotListener recipeSnapshotListener, List hits) {
        parent = recipeSnapshotListener;
        this.hits = hits;
    }

    @Override
    public Object call() throws Exception {
        // The static helper receives the fragment explicitly, taken from the listener.
        return BreakfastRecipeFragment.wrapRecipes(parent.fragment,
                hits);
    }
}
