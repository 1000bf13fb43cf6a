/*
 * Wraps each RecipeHitsDetail from a search result in a new RecipeHitsForFragment and appends it
 * to SearchRecipeActivity's recipeHits list. It returns that same list. RecipeSearchResultCallback
 * runs it on the io scheduler.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class RecipeHitsLoader implements Callable
{
    public final RecipeSearchResultCallback parent;
    public final List hits;

    public RecipeHitsLoader(RecipeSearchResultCallback callback, List hits)
    {
        this.parent = callback;
        this.hits = hits;
    }

    @Override
    public Object call() throws Exception
    {
        SearchRecipeActivity activity = this.parent.activity;
        List hits = this.hits;
        Objects.requireNonNull(activity);

        // Appends without clearing, so earlier entries stay in the list. An element that is not a
        // RecipeHitsDetail throws ClassCastException after the elements before it were already
        // added.
        for (int index = 0; index < hits.size(); ++index)
        {
            RecipeHitsForFragment fragment = new RecipeHitsForFragment();
            fragment.setRecipe((RecipeHitsDetail) hits.get(index));
            activity.recipeHits.add(fragment);
        }
        return activity.recipeHits;
    }
}
