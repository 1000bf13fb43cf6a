/*
 * Wraps each RecipeHitsDetail in a new RecipeHitsForFragment, keeping list order, then both stores
 * the result on the owning NewRecipeActivity and returns it.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class RecipeHitsCallable implements Callable<List<RecipeHitsForFragment>> {
    public final NewRecipeActivity.RecipeHitsCallback owner;
    public final List<RecipeHitsDetail> recipeHits;

    public RecipeHitsCallable(NewRecipeActivity.RecipeHitsCallback recipeHitsCallback, List<RecipeHitsDetail> list) {
        this.owner = recipeHitsCallback;
        this.recipeHits = list;
    }

    @Override
    public List<RecipeHitsForFragment> call() throws Exception {
        // The activity is reached through the callback object that created this callable.
        NewRecipeActivity newRecipeActivity = this.owner.activity;
        List<RecipeHitsDetail> list = this.recipeHits;
        Objects.requireNonNull(newRecipeActivity);
        ArrayList<RecipeHitsForFragment> arrayList = new ArrayList<>();
        // An empty input gives an empty list, which still replaces the activity's recipes.
        for (int index = 0; index < list.size(); index++) {
            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
            recipeHitsForFragment.setRecipe(list.get(index));
            arrayList.add(recipeHitsForFragment);
        }
        // Because the field is assigned here, the activity's list changes on whatever thread runs
        // call().
        newRecipeActivity.recipes = arrayList;
        return arrayList;
    }
}
