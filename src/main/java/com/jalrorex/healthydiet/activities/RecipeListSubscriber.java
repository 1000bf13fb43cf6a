/*
 * Receives the converted recipe list from an Rx stream and passes it to
 * NewRecipeActivity.showRecipes; completion and error events do nothing.
 */
package com.jalrorex.healthydiet.activities;

import java.util.List;

public class RecipeListSubscriber extends rx.Subscriber {
    public final NewRecipeActivity.RecipeHitsCallback owner;

    public RecipeListSubscriber(NewRecipeActivity.RecipeHitsCallback recipeHitsCallback) {
        this.owner = recipeHitsCallback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        // The emitted item is cast to a raw List.
        List list = (List) obj;
        NewRecipeActivity.showRecipes(this.owner.activity, list);
    }
}
