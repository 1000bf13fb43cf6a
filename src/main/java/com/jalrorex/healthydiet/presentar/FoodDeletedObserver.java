/*
 * Shows status dialog 3 on the recipe detail screen when a delete reports a positive count. The
 * presenter's view is cast to RecipeDetailNewActivity, so it must be that activity or the cast
 * throws. Errors are dropped.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;

public class FoodDeletedObserver implements rx.Observer<Integer> {
    public final RecipePresenter presenter;

    public FoodDeletedObserver(RecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer key) {
        if (key > 0) {
            RecipeDetailNewActivity view = (RecipeDetailNewActivity) presenter.view;
            view.showStatusDialog(3);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
