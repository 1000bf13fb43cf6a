package com.jalrorex.healthydiet.fragments;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

import background.IoScheduler;
import m6.ResultListener;
import mainthread.MainScheduler;
import reactive.AsyncExecutor;

/**
 * Reacts to each recipe query snapshot for the breakfast fragment.
 */
public class RecipeSnapshotListener implements ResultListener {

    public final BreakfastRecipeFragment fragment;

    public RecipeSnapshotListener(BreakfastRecipeFragment breakfastRecipeFragment) {
        this.fragment = breakfastRecipeFragment;
    }

    @Override
    public void onEvent(Object o) {
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        // The whole snapshot is skipped unless O() holds and s() is non-null.
        if (fragment.O() && fragment.s() != null) {
            // Conversion runs on the calling thread. Only wrapRecipes is moved to IoScheduler, and
            // the result comes back on MainScheduler.
            List hits =
                    querySnapshot.toObjects(RecipeHitsDetail.class);
            AsyncExecutor.fromCallable(new RecipeHitsCallable(RecipeSnapshotListener.this,
                    hits))
                    .subscribeOn(IoScheduler.instance())
                    .observeOn(MainScheduler.instance()).subscribe(new LunchListObserver(RecipeSnapshotListener.this));
        }
    }
}
