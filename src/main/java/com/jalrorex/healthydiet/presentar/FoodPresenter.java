/*
 * Runs custom food writes against the database off the main thread and reports the results to a
 * FoodView with small integer codes. Each write is wrapped in fromCallable, runs on the io
 * scheduler and is observed on the main thread, where a subscriber checks the result before
 * calling onActionDone. The caller must assign the view field before any result arrives. Every
 * pipeline swallows errors, so a failed write produces no callback.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;

import app.dao.CustomActivityDao;
import app.dao.CustomFoodDao;

import java.util.List;
import java.util.concurrent.Callable;

public class FoodPresenter {
    /**
     * Holds the CustomActivityDao. FoodDetailQueryCallable reads its getAll through this field.
     */
    public CustomActivityDao foodDao;
    public AppDatabase database;
    public FoodView view;
    /**
     * Taken once here. updateCustomFood instead calls database.customFoodDao() each time it runs.
     */
    public CustomFoodDao customFoodDao;

    public FoodPresenter(AppDatabase database) {
        this.database = database;
        this.foodDao = database.getCustomActivityDao();
        this.customFoodDao = database.getCustomFoodDao();
    }

    public void insertCustomFood(final CustomFood customFood) {
        rx.Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return customFoodDao.insert(customFood);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Long>() {
                    @Override
                    public void onNext(Long key) {
                        // Only a positive key triggers code 2. A key of 0 or below, like an error,
                        // gives the view no callback.
                        if (key > 0) {
                            view.onActionDone(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Performs the same insert as insertCustomFood, but every callback is empty, so the view hears
     * nothing on success or failure. The subscribe call is still needed, because fromCallable runs
     * the insert only on subscription.
     */
    public void insertCustomFoodQuietly(final CustomFood customFood) {
        rx.Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return customFoodDao.insert(customFood);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Long>() {
                    @Override
                    public void onNext(Long key) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The delete runs in DeleteCustomFoodCallable; FoodCountSubscriber reports action 4 only for a positive
     * count.
     */
    public void removeCustomFood(CustomFood food) {
        // The callable keeps this presenter and reads customFoodDao from it at call time, on the
        // io thread.
        rx.Observable.fromCallable(new DeleteCustomFoodCallable(this, food))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FoodCountSubscriber(this));
    }

    /**
     * Rewrites the stored food of the same name; FoodCountSubscriber reports action 4 only when a
     * row changed.
     */
    public void updateCustomFood(final CustomFood food) {
        rx.Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Uses database.customFoodDao() rather than the stored field; both come from the
                // database passed to the constructor.
                return database.customFoodDao().updateCustomFood(food);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FoodCountSubscriber(this));
    }

    /**
     * onActionDone codes used here: 1 from CountSubscriber, 2 after an insert, 4 after an update or
     * a delete.
     */
    public interface FoodView<T> {
        /**
         * T is the element type of the shown list. FoodListSubscriber passes CustomFood lists.
         */
        void showFoods(List<T> foods);

        void onActionDone(int type);
    }
}
