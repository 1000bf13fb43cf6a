package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Handles the result of the dinner recipe query.
 */
public class DinnerRecipeListener implements com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {

    public final BreakfastRecipeFragment fragment;
    public DinnerRecipeListener(final BreakfastRecipeFragment breakfastRecipeFragment) {
        fragment = breakfastRecipeFragment;
    }

    @Override
    public void onSuccess(final com.google.firebase.firestore.QuerySnapshot result) {
        com.google.firebase.firestore.QuerySnapshot documentSnapshots = result;
        // Results are dropped unless isAdded() holds and getActivity() is non-null, so no parsing or
        // async work starts otherwise.
        if (fragment.isAdded() && fragment.getActivity() != null) {

            //To get the list of snapshot data

            List<RecipeHitsDetail> recipeHitsDetails = documentSnapshots.toObjects(RecipeHitsDetail.class);
            //To get the response on Async thread
            rx.Observable.fromCallable(new ProcessListCallable(this, recipeHitsDetails))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DinnerSubscriber(this));

        }
    }

    /**
     * A failure is only logged as an event with the exception text. The dinner row is left as it
     * was.
     */
    @Override
    public void onFailure(final Exception e) {

        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("dinner_recipe_failed", e.toString());

        System.out.println("error");
    }

}
