/*
 * When called, returns every row from the presenter's foodDao, which FoodPresenter fills with its
 * CustomActivityDao. The query runs on the thread that invokes call.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;
import java.util.concurrent.Callable;

public class FoodDetailQueryCallable implements Callable<List<FoodDetail>> {
    public final FoodPresenter presenter;

    public FoodDetailQueryCallable(FoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<FoodDetail> call() throws Exception {
        return presenter.foodDao.getAll();
    }
}
