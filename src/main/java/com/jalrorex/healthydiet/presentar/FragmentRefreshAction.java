/*
 * When called, registers a FragmentListObserver on the LiveData of all custom foods, with the
 * fragment as lifecycle owner so observation ends when the fragment is destroyed. The Integer
 * argument is not used, and each call adds one more observer.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;

import rx.functions.Action1;

public class FragmentRefreshAction implements Action1<Integer> {
    public final FragmentPresenter presenter;

    public FragmentRefreshAction(FragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer id) {
        MyCustomFoodsFragment view = (MyCustomFoodsFragment) presenter.view;
        view.presenter.customFoodDao.getAll().observe(view, new FragmentListObserver(view.presenter));
    }
}
