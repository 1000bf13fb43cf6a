/*
 * LiveData observer for a FragmentPresenter's custom food list. On each change,
 * UniqueCustomFoodCallable deduplicates the list by name on the io scheduler, then
 * FragmentListSubscriber updates the fragment on the main thread. Every change starts its own
 * pipeline.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class FragmentListObserver implements Observer<List<CustomFood>> {
    public final FragmentPresenter presenter;

    public FragmentListObserver(FragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable List<CustomFood> items) {
        rx.Observable.fromCallable(new UniqueCustomFoodCallable(this, items))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FragmentListSubscriber(this));
    }
}
