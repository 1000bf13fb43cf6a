/*
 * LiveData observer that passes each changed FoodDetail list, possibly null, to the
 * FoodListPresenter view's showFoodDetails, the same method loadFoodDetails feeds.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

public class RecentFoodObserver implements Observer<List<FoodDetail>> {
    public final FoodListPresenter presenter;

    public RecentFoodObserver(FoodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable List<FoodDetail> foodDetails) {
        presenter.view.showFoodDetails(foodDetails);
    }
}
