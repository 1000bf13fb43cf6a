package com.jalrorex.healthydiet.presentar;

import app.nutrition.ActivityItem;

import java.util.concurrent.Callable;

/**
 * Inserts activityItem through the presenter's foodDao on whatever thread calls call(), returning the
 * insert's Long result.
 */
public class InsertActivityItemCallable implements Callable<Long> {
    public final FoodPresenter presenter;
    public final ActivityItem activityItem;

    public InsertActivityItemCallable(FoodPresenter presenter, ActivityItem activityItem) {
        this.presenter = presenter;
        this.activityItem = activityItem;
    }

    @Override
    public Long call() throws Exception {

        return presenter.foodDao.insert(activityItem);
    }
}
