/*
 * When called, deletes one CustomFood through the presenter's customFoodDao and returns the DAO's
 * count. FoodPresenter.removeCustomFood runs it on the io scheduler, and FoodCountSubscriber turns
 * a positive count into action 4.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.concurrent.Callable;

public class DeleteCustomFoodCallable implements Callable<Integer> {
    public final FoodPresenter presenter;
    public final CustomFood customFood;

    public DeleteCustomFoodCallable(FoodPresenter presenter, CustomFood customFood) {
        this.presenter = presenter;
        this.customFood = customFood;
    }

    @Override
    public Integer call() throws Exception {
        return this.presenter.customFoodDao.delete(customFood);
    }
}
