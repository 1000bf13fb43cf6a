/*
 * Delivers the deduplicated custom foods to the FoodListPresenter view's showCustomFoods. Unlike
 * the other subscribers here, it prints the stack trace on error instead of dropping it.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class UniqueFoodSubscriber extends rx.Subscriber<List<CustomFood>> {
    public final FoodListPresenter owner;

    public UniqueFoodSubscriber(FoodListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(List<CustomFood> items) {
        owner.view.showCustomFoods(items);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {

    }
}
