/*
 * Passes a loaded CustomFood list straight to the FoodPresenter view's showFoods. Errors and
 * completion are ignored, so a failed load leaves the view unchanged.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class FoodListSubscriber extends rx.Subscriber<List<CustomFood>> {
    public final FoodPresenter presenter;

    public FoodListSubscriber(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<CustomFood> foods) {
        presenter.view.showFoods(foods);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
