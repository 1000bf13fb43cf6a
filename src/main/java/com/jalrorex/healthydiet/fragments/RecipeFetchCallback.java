/*
 * Listens for recipe events for a weekly diet plan fragment. A finished recipe fetch sets the
 * fragment's isRecipeFetched flag and then calls genarate, while errors and plan-generated events
 * do nothing.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.RecipeGenerateCallback;

class RecipeFetchCallback implements RecipeGenerateCallback {
    final WeeklyDietPlanFragment fragment;

    RecipeFetchCallback(WeeklyDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void errorInFetching() {
    }

    @Override
    public void planGenerated() {
    }

    @Override
    public void recipesFetchedFromFirebase() {
        // Set before calling genarate, so the flag is already true while genarate runs.
        fragment.isRecipeFetched = true;
        fragment.genarate();
    }

}
