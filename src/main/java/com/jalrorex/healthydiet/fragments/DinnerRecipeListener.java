package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Handles the result of the dinner recipe query.
 */
public class DinnerRecipeListener implements m6.d_2, m6.e_2 {

    public final BreakfastRecipeFragment fragment;
    public DinnerRecipeListener(final BreakfastRecipeFragment breakfastRecipeFragment) {
        fragment = breakfastRecipeFragment;
    }

    /**
     * The cast assumes the result is an e_2. Any other type throws ClassCastException.
     */
    @Override
    public void f(final Object result) {
        com.google.firebase.firestore.e_2 documentSnapshots = (com.google.firebase.firestore.e_2) result;
        // Results are dropped unless O() holds and s() is non-null, so no parsing or async work
        // starts otherwise.
        if (fragment.O() && fragment.s() != null) {

            //To get the list of snapshot data

            List<RecipeHitsDetail> recipeHitsDetails = documentSnapshots.c(RecipeHitsDetail.class);
            //To get the response on Async thread
            qd.j_2.a(new DinnerCallable(this, recipeHitsDetails))
                    .b(sd.a_2.a())
                    .g(xd.a_2.a())
                    .e(new DinnerSubscriber(this));

        }
    }

    /**
     * A failure is only logged as an event with the exception text. The dinner row is left as it
     * was.
     */
    @Override
    public void k(final Exception e) {

        com.google.android.gms.internal.play_billing.g_2.g(fragment.o0(), "dinner_recipe_failed", e.toString());

        System.out.println("error");
    }

}
