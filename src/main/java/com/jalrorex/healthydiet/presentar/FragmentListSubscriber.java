/*
 * Updates the custom foods fragment once a deduplicated list arrives. It sets the placeholder and
 * label visibility from the list size, then hands the list to DistinctCustomFoodTask on the io
 * scheduler, whose result CustomFoodsObserver receives on the main thread. It reaches the fragment
 * through the observer it was built with and that observer's presenter.
 */
package com.jalrorex.healthydiet.presentar;

import android.view.View;

import com.jalrorex.healthydiet.fragments.CustomFoodsObserver;
import com.jalrorex.healthydiet.fragments.DistinctCustomFoodTask;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class FragmentListSubscriber extends rx.Subscriber<List<CustomFood>> {
    /**
     * Holds the FragmentListObserver that started this pipeline. Its presenter.view is the
     * fragment.
     */
    public final FragmentListObserver presenter;

    public FragmentListSubscriber(FragmentListObserver presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter.presenter.view must be a MyCustomFoodsFragment. When it is not added or has no activity,
     * the list is dropped before any view is touched.
     */
    @Override
    public void onNext(List<CustomFood> items) {
        MyCustomFoodsFragment fragment = (MyCustomFoodsFragment) presenter.presenter.view;
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }

        // A non-empty list hides the placeholder and an empty one shows it. recentLabel is hidden
        // in both cases.
        if (items.size() > 0) {
            fragment.recentLabel.setVisibility(View.GONE);
            fragment.placeHolderLayout.setVisibility(View.GONE);
        } else {
            fragment.placeHolderLayout.setVisibility(View.VISIBLE);
            fragment.recentLabel.setVisibility(View.GONE);
        }

        // The second io pass runs even for an empty list, so CustomFoodsObserver is called either
        // way.
        rx.Observable.fromCallable(new DistinctCustomFoodTask(fragment, items))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CustomFoodsObserver(fragment));

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
