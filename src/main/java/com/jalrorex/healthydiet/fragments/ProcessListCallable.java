/*
 * Passes the listener's fragment and the given list to BreakfastRecipeFragment.wrapRecipes, so
 * that work runs on whatever thread calls this Callable.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.List;
import java.util.concurrent.Callable;

public class ProcessListCallable implements Callable {
    public final DinnerRecipeListener fragment;
    public final List items;

    public ProcessListCallable(DinnerRecipeListener fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public Object call() throws Exception {
        return BreakfastRecipeFragment.wrapRecipes(fragment.fragment, items);
    }
}
