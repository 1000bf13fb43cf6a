/*
 * Reports action code 1 to the FoodPresenter view when a Long result is above zero. Zero, negative
 * values, errors and completion send nothing.
 */
package com.jalrorex.healthydiet.presentar;

public class CountSubscriber extends rx.Subscriber<Long> {
    public final FoodPresenter presenter;

    public CountSubscriber(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Long key) {
        // The view is read when the value arrives, so it must be set by then. A null view fails
        // only when key is positive.
        FoodPresenter.FoodView view = presenter.view;
        if (key > 0) {
            view.onActionDone(1);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
    }
}
