package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;

public class BookmarkAddedObserver extends rx.Subscriber<Long> {
    public final RecipePresenter presenter;

    public BookmarkAddedObserver(RecipePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows status dialog 10 for every emitted value, without the key check the deleted and updated
     * observers make.
     */
    @Override
    public void onNext(Long key) {
        RecipeDetailNewActivity view = (RecipeDetailNewActivity) presenter.view;
        view.showStatusDialog(10);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
    }
}
