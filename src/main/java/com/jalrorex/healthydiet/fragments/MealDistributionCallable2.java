package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.MealDistributionUtils;

import java.util.concurrent.Callable;

/**
 * Builds the average meal distribution over fragment.dateKeys from fragment.foodRepository and
 * returns the result unchanged.
 */
public class MealDistributionCallable2 implements Callable {
    public final MyMealDistributionFragment fragment;

    public MealDistributionCallable2(MyMealDistributionFragment myMealDistributionFragment) {
        this.fragment = myMealDistributionFragment;
    }

    @Override
    public Object call() throws Exception {

        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();

        return MealDistributionUtils.buildAverageDistribution(activity, fragment.foodRepository, fragment.dateKeys);
    }
}
