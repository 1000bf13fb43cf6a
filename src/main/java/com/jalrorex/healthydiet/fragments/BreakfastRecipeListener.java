/*
 * Receives the result of a Firestore query for BreakfastRecipeFragment. On success it turns the
 * documents into RecipeHitsDetail objects and replaces the placeholder with the content layout. It
 * then runs MealListCallable on an io thread and passes its result to BreakfastListSubscriber on
 * the main thread. On failure it logs an analytics event and shows a toast, but only if the
 * fragment is still attached.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Handles results passed to onSuccess and errors passed to onFailure for BreakfastRecipeFragment.
 */
public class BreakfastRecipeListener implements com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener<QuerySnapshot>{
    /**
     * Both callbacks use this reference to check whether the fragment is attached and to reach its
     * layouts.
     */
    public final BreakfastRecipeFragment fragment;

    public BreakfastRecipeListener(BreakfastRecipeFragment breakfastRecipeFragment){
        fragment = breakfastRecipeFragment;
    }

    @Override
    public void onSuccess(QuerySnapshot documents) {
        // Results are dropped when isAdded() is false or getActivity() is null.
        QuerySnapshot documentSnapshots=documents;
        if(!fragment.isAdded() || fragment.getActivity()==null){
            return;
        }

        final List<RecipeHitsDetail> recipeList= documentSnapshots.toObjects(RecipeHitsDetail.class);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.placeHolderLayout.setVisibility(View.GONE);

        // The callable runs on the io scheduler, and observeOn moves delivery back to the main
        // thread, so the subscriber can change views.
        rx.Observable.fromCallable(new MealListCallable(BreakfastRecipeListener.this,recipeList
        )).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe
                (new BreakfastListSubscriber(BreakfastRecipeListener.this));

    }

    @Override
    public void onFailure(Exception e) {
        // The event is logged before the attachment check, so a failure is recorded even after the
        // fragment has left its activity.
        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("breakfast_recipe_failed",e.toString());
        System.out.println("error");
        if(!fragment.isAdded() || fragment.getActivity()==null){
            return;
        }
        android.widget.Toast.makeText(fragment.getActivity(),"Could not load recipes",android.widget.Toast.LENGTH_LONG).show();
    }
}
