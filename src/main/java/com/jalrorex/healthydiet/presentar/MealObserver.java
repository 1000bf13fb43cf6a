/*
 * LiveData observer that forwards each changed meal list, possibly null, to the MealPresenter
 * view's showMeals. The default implementation of showMeals does nothing.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

public class MealObserver implements Observer<List<Meal>> {
    public final MealPresenter presenter;

    public MealObserver(MealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable List<Meal> meals) {
        presenter.view.showMeals(meals);
    }
}
