package com.jalrorex.healthydiet.presentar;

import java.util.List;
import java.util.concurrent.Callable;

import app.nutrition.ActivityItem;

/**
 * Reads the user's own activities through the presenter's activity DAO; meant for the io thread.
 */
public class LoadActivitiesCallable implements Callable<List<ActivityItem>> {
    public final FoodPresenter presenter;

    public LoadActivitiesCallable(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ActivityItem> call() throws Exception {
        return presenter.foodDao.getAll();
    }
}
