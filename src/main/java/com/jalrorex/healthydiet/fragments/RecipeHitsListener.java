package com.jalrorex.healthydiet.fragments;

import com.google.android.gms.internal.play_billing.g_2;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Handles a Firestore recipe query. On success, the documents become RecipeHitsDetail objects and
 * pass through FoodSearchTask, and RecipeHitsSubscriber receives the result.
 */
public class RecipeHitsListener implements m6.d_2, m6.e_2 {

    public final BreakfastRecipeFragment fragment;

    public RecipeHitsListener(BreakfastRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void k(Exception e) {
        // Failures are only logged, with the exception text as the event value; the UI is left
        // unchanged.
        g_2.g(fragment.o0(), "snack_recipe_failed", e.toString());
        System.out.println("error");
    }

    @Override
    public void f(Object result) {
        QuerySnapshot queryDocumentSnapshots = (QuerySnapshot) result;
        // Skips the work if the fragment is no longer usable when the query returns.
        if (fragment.O() && fragment.s() != null) {
            List<RecipeHitsDetail> hits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
            qd.j_2.a(new FoodSearchTask(this, hits)).b(sd.a_2.a()).g(xd.a_2.a()).e(new RecipeHitsSubscriber(this));
        }
    }
}
