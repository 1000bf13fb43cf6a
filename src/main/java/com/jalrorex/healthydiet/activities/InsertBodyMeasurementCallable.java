package com.jalrorex.healthydiet.activities;

import java.util.concurrent.Callable;

import measurement.BodyMeasurement;

/**
 * Defers the repository insert of request until call(). Any exception the insert throws leaves call()
 * unchanged.
 */
public class InsertBodyMeasurementCallable implements Callable {
    public final DietPlanJoinNowActivity activity;
    public final BodyMeasurement request;

    public InsertBodyMeasurementCallable(DietPlanJoinNowActivity activity, BodyMeasurement request){
        this.activity=activity;
        this.request=request;
    }

    @Override
    public Object call() throws Exception {
        return activity.repository.insert(this.request);
    }
}
