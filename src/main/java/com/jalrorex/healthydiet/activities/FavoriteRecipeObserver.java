/*
 * Lifecycle observer that rebuilds the favorite-recipe list on each change of the observed value.
 * Each call hides the activity's bookmark manager, then either installs a new adapter whose click
 * callback is bound to the same recipe list, or, for an empty list, clears the adapter and shows
 * the placeholder.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import com.jalrorex.healthydiet.adapters.FavoriteRecipeActivityAdapter;

public class FavoriteRecipeObserver implements Observer {
    public final FavoriteRecipeActivity activity;

    public  FavoriteRecipeObserver(FavoriteRecipeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onChanged(Object obj) {
        FavoriteRecipeActivity activity=this.activity;

        // The emitted value must be a List; a null value fails at size() below.
        List recipes = (List) obj;
        activity.bookmarkManager.hide();
        Objects.requireNonNull(activity);
        // The placeholder is shown for an empty list and hidden otherwise, and an empty list clears
        // the current adapter.
        if (recipes.size() > 0) {
            activity.placeHolderLayout.setVisibility(View.GONE);
            FavoriteRecipeActivityAdapter recipeAdapter = new FavoriteRecipeActivityAdapter(activity, recipes);
            // The callback and the adapter receive the same list instance.
            recipeAdapter.callback=new FavoriteRecipeClickListener(activity,recipes);
            activity.recipeRecyclerView.setAdapter(recipeAdapter);
        } else {
            activity.recipeRecyclerView.setAdapter(null);
            activity.placeHolderLayout.setVisibility(View.VISIBLE);
        }
    }
}
