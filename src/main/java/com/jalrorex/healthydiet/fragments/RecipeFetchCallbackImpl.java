/*
 * Callback that sets the fragment's isRecipeFetched flag before calling genarate() once recipes
 * arrive, so the flag is already true when generation runs. Notifications that a plan was
 * generated or that fetching failed are ignored.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.RecipeGenerateCallback;

class RecipeFetchCallbackImpl implements RecipeGenerateCallback {
    final SmartDietPlanFragment fragment;

    RecipeFetchCallbackImpl(final SmartDietPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void recipesFetchedFromFirebase() {
        fragment.isRecipeFetched = true;
        fragment.genarate();
    }

    @Override
    public void planGenerated() {}

    @Override
    public void errorInFetching() {}
}
