/*
 * Firestore query callback for recipe hits. On success it turns the snapshot into RecipeHitsDetail
 * objects and runs a FoodSearchTask over them on rx's io scheduler. The result is delivered on the
 * Android main thread to RecipeHitsSubscriber, which updates the fragment. On failure it logs an
 * analytics event that carries the exception text.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

public class RecipeHitsListener implements com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener<QuerySnapshot> {

    public final BreakfastRecipeFragment fragment;

    public RecipeHitsListener(BreakfastRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        FireBaseAnalyticsHandler.logEvent("snack_recipe_failed", e.toString());
        System.out.println("error");
    }

    @Override
    public void onSuccess(QuerySnapshot result) {
        QuerySnapshot queryDocumentSnapshots = result;
        // Results are ignored once the fragment is detached, so no work starts for a screen that
        // is gone.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            List<RecipeHitsDetail> hits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
            // The callable runs off the main thread; observeOn moves delivery back to the main
            // thread so the subscriber can touch views.
            rx.Observable.fromCallable(new FoodSearchTask(this, hits)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecipeHitsSubscriber(this));
        }
    }
}
