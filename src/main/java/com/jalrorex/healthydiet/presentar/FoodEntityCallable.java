package com.jalrorex.healthydiet.presentar;

import app.nutrition.ActivityItem;

import java.util.concurrent.Callable;

/**
 * Inserts food through the presenter's foodDao on whatever thread calls call(), returning the
 * insert's Long result.
 */
public class FoodEntityCallable implements Callable<Long> {
    public final FoodPresenter presenter;
    public final ActivityItem food;

    public FoodEntityCallable(FoodPresenter presenter, ActivityItem food) {
        this.presenter = presenter;
        this.food = food;
    }

    @Override
    public Long call() throws Exception {

        return presenter.foodDao.insert(food);
    }
}
