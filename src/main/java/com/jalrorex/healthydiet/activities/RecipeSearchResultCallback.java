package com.jalrorex.healthydiet.activities;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Turns a query result into RecipeHitsDetail objects. They are wrapped off the callback by
 * RecipeHitsLoader and finished by RecipeSearchSubscriber.
 */
public class RecipeSearchResultCallback implements m6.d_2, m6.e_2
{
    public final SearchRecipeActivity activity;

    public RecipeSearchResultCallback(SearchRecipeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void f(Object o)
    {
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        // Each document maps to one RecipeHitsDetail. An empty snapshot gives an empty list.
        List hits = querySnapshot.toObjects(RecipeHitsDetail.class);
        qd.j_2.a(new RecipeHitsLoader(this, hits)).b(sd.a_2.a()).g(xd.a_2.a())
                .e(new RecipeSearchSubscriber(this));
    }

    @Override
    public void k(Exception e)
    {
        // On failure, progress is dismissed and the exception text is passed under the key
        // breakfast_recipe_failed.
        activity.recipeHelper.dismiss();
        com.google.android.gms.internal.play_billing.g_2.g(activity.getApplicationContext(), "breakfast_recipe_failed", e.toString());
        System.out.println("error");
    }
}
