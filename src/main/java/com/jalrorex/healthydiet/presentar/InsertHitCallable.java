/*
 * When called, inserts one Hits entry through the RecipePresenter's hitsDao and returns the DAO's
 * Long result. The insert happens on the thread that invokes call.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.Hits;

import java.util.concurrent.Callable;

public class InsertHitCallable implements Callable<Long> {
    public final RecipePresenter presenter;
    public final Hits hits;

    public InsertHitCallable(RecipePresenter presenter, Hits hits) {
        this.presenter = presenter;
        this.hits = hits;
    }

    @Override
    public Long call() throws Exception {
        return presenter.hitsDao.insertHit(hits);
    }
}
