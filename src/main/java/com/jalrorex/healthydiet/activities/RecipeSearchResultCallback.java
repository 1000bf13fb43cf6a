/*
 * Receives the Firestore recipe query result. On success, the documents are mapped to
 * RecipeHitsDetail objects, wrapped by RecipeHitsLoader on an io thread, and delivered to
 * RecipeSearchSubscriber on the main thread. On failure, recipeHelper is hidden and a
 * breakfast_recipe_failed event is logged with the exception text.
 */
package com.jalrorex.healthydiet.activities;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

public class RecipeSearchResultCallback implements com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener<QuerySnapshot>
{
    public final SearchRecipeActivity activity;

    public RecipeSearchResultCallback(SearchRecipeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuerySnapshot o)
    {
        QuerySnapshot querySnapshot = o;
        List hits = querySnapshot.toObjects(RecipeHitsDetail.class);
        // observeOn(mainThread) is needed because the subscriber updates views, which Android
        // allows only on the main thread.
        rx.Observable.fromCallable(new RecipeHitsLoader(this, hits)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecipeSearchSubscriber(this));
    }

    @Override
    public void onFailure(Exception e)
    {
        activity.recipeHelper.hide();
        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("breakfast_recipe_failed", e.toString());
        System.out.println("error");
    }
}
