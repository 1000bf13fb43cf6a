/*
 * Holds a breakfast listener and a recipe list so that BreakfastRecipeFragment.wrapRecipes runs
 * for the listener's fragment only when call() runs, on whichever thread invokes it.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;
import java.util.concurrent.Callable;

public class MealListCallable implements Callable<Object> {
    public final BreakfastRecipeListener owner;
    public final List list;

    public MealListCallable(BreakfastRecipeListener owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public Object call() throws Exception {
        return BreakfastRecipeFragment.wrapRecipes(this.owner.fragment, this.list);
    }
}
