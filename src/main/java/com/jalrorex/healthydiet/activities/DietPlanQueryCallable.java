package com.jalrorex.healthydiet.activities;

import java.util.concurrent.Callable;

import measurement.BodyMeasurement;

/**
 * Defers the repository diet plan query until call(). Any exception the query throws leaves call()
 * unchanged.
 */
public class DietPlanQueryCallable implements Callable {
    public final DietPlanJoinNowActivity activity;
    public final BodyMeasurement request;

    public DietPlanQueryCallable(DietPlanJoinNowActivity activity, BodyMeasurement request){
        this.activity=activity;
        this.request=request;
    }

    @Override
    public Object call() throws Exception {
        return activity.repository.insert(this.request);
    }
}
