/*
 * Turns an Integer count from an update or delete into action code 4 on the FoodPresenter view.
 */
package com.jalrorex.healthydiet.presentar;

public class FoodCountSubscriber extends rx.Subscriber<Integer> {
    public final FoodPresenter presenter;

    public FoodCountSubscriber(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer key) {
        FoodPresenter.FoodView view = presenter.view;
        // A count of 0 or below sends nothing, and errors are dropped the same way.
        if (key > 0) {
            view.onActionDone(4);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
    }
}
