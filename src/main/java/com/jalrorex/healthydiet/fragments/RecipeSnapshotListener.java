/*
 * Handles a successful recipe query. The snapshot is mapped to RecipeHitsDetail objects on the
 * callback thread. RecipeHitsCallable then converts them on rx's io scheduler, and
 * LunchListObserver delivers the result on the Android main thread. All three classes reach the
 * fragment through this listener's field.
 */
package com.jalrorex.healthydiet.fragments;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

public class RecipeSnapshotListener implements OnSuccessListener {

    public final BreakfastRecipeFragment fragment;

    public RecipeSnapshotListener(BreakfastRecipeFragment breakfastRecipeFragment) {
        this.fragment = breakfastRecipeFragment;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the task's result is a QuerySnapshot.
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        // The whole snapshot is skipped unless isAdded() holds and getActivity() is non-null.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // toObjects maps each document to a RecipeHitsDetail. An empty query yields an empty
            // list, which still goes through the chain.
            List hits =
                    querySnapshot.toObjects(RecipeHitsDetail.class);
            rx.Observable.fromCallable(new RecipeHitsCallable(RecipeSnapshotListener.this,
                    hits))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LunchListObserver(RecipeSnapshotListener.this));
        }
    }
}
