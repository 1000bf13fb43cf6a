/*
 * Wraps computeDateRange in a Callable so it runs on whichever thread calls call(), such as an Rx
 * scheduler, returning its result untyped and passing on its exceptions.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.concurrent.Callable;

/**
 * Defers MyMealDistributionFragment.computeDateRange for this fragment until call() runs.
 */
public class MealDateRangeCallable implements Callable {
    public final MyMealDistributionFragment fragment;

    public MealDateRangeCallable(MyMealDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        return MyMealDistributionFragment.computeDateRange(fragment);
    }
}
