/*
 * LiveData observer that passes each new list of recent foods unchanged to the FoodListPresenter
 * view. The list may be null, as the annotation allows.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.List;

public class FoodListObserver implements Observer<List<RecentFood>> {
    public final FoodListPresenter presenter;

    public FoodListObserver(FoodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable List<RecentFood> recentFoods) {
        presenter.view.showRecentFoods(recentFoods);
    }
}
