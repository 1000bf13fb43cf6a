/*
 * Holds a fragment listener and a food list until call, then hands both to the static recipe
 * wrapper. The raw Callable returns that result as a plain Object, which callers must cast.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs BreakfastRecipeFragment.wrapRecipes for the listener's fragment with the given foods.
 */
public class FoodSearchTask implements Callable
{
    public final RecipeHitsListener state;

    public final List foods;

    public FoodSearchTask(RecipeHitsListener state, List foods)
    {
        this.state = state;

        this.foods = foods;
    }

    @Override
    public Object call() throws Exception
    {
		// The list is passed through as given, so later changes to it before call are seen by the
		// wrapper.
		return BreakfastRecipeFragment.wrapRecipes(state.fragment, foods);
    }
}
