package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.List;

/**
 * Handles results passed to f and errors passed to k for BreakfastRecipeFragment.
 */
public class BreakfastRecipeListener implements m6.d_2, m6.e_2{
    public final BreakfastRecipeFragment fragment;

    public BreakfastRecipeListener(BreakfastRecipeFragment breakfastRecipeFragment){
        fragment = breakfastRecipeFragment;
    }

    @Override
    public void f(Object documents) {
        // The argument must be a QuerySnapshot, or the cast throws ClassCastException. Results are
        // dropped when O() is false or s() is null.
        QuerySnapshot documentSnapshots=(QuerySnapshot)documents;
        if(!fragment.O() || fragment.s()==null){
            return;
        }

        final List<RecipeHitsDetail> recipeList= documentSnapshots.toObjects(RecipeHitsDetail.class);
        // Content is shown and the placeholder hidden before the list is processed.
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.placeHolderLayout.setVisibility(View.GONE);

        qd.j_2.a(new MealListCallable(BreakfastRecipeListener.this,recipeList
        )).b(sd.a_2.a()).g(xd.a_2.a()).e
                (new BreakfastListSubscriber(BreakfastRecipeListener.this));

    }

    @Override
    public void k(Exception e) {
        com.google.android.gms.internal.play_billing.g_2.g(fragment.o0(),"breakfast_recipe_failed",e.toString());
        System.out.println("error");
    }
}
