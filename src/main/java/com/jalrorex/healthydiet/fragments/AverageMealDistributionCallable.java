package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.MealDistributionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the average meal distribution over a copy of fragment.dateKeys, taken when it is made
 * (MealDistributionLoader reverses fragment.dateKeys in place on another thread), from
 * fragment.foodRepository and returns the result unchanged.
 */
public class AverageMealDistributionCallable implements Callable {
    public final MyMealDistributionFragment fragment;
    private final List<String> dateKeys;

    public AverageMealDistributionCallable(MyMealDistributionFragment myMealDistributionFragment) {
        this.fragment = myMealDistributionFragment;
        this.dateKeys = new ArrayList<>(myMealDistributionFragment.dateKeys);
    }

    @Override
    public Object call() throws Exception {

        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();

        return MealDistributionUtils.buildAverageDistribution(activity, fragment.foodRepository, dateKeys);
    }
}
