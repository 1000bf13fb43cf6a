/*
 * Forwards an ActivityItem list, like the one LoadActivitiesCallable reads, to showFoods.
 */
package com.jalrorex.healthydiet.presentar;

import java.util.List;

import app.nutrition.ActivityItem;
import rx.Observer;

/**
 * Hands the loaded activities to the presenter's view.
 */
public class LoadActivitiesObserver implements Observer<List<ActivityItem>> {
    public final FoodPresenter presenter;

    public LoadActivitiesObserver(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ActivityItem> activities) {
        // presenter.view is read on delivery, so a null view there throws.
        presenter.view.showFoods(activities);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped, and the view gets no call.
     */
    @Override
    public void onError(Throwable e) {
    }
}
