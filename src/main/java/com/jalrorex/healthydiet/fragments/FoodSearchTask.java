package com.jalrorex.healthydiet.fragments;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs FoodSearchFragment.wrapRecipes for the listener's fragment with the given foods.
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
		return FoodSearchFragment.wrapRecipes(state.fragment, foods);
    }
}
