/*
 * Loads food lists from the database DAOs and hands them to a FoodListView. Each load runs its
 * query on the io scheduler and delivers the result on the main thread. Custom foods take a second
 * hop, in which UniqueFoodCallable drops repeated names before UniqueFoodSubscriber shows them.
 * The constructor does not set the public view field, so callers must assign it before a load's
 * result arrives. Query errors are swallowed, so a failed load shows nothing.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.recent.RecentFood;

import app.dao.CustomFoodDao;
import app.dao.FoodDetailDao;
import app.dao.RecentFoodDao;

import java.util.List;
import java.util.concurrent.Callable;

public class FoodListPresenter {
    public FoodListView view;
    public CustomFoodDao customFoodDao;
    public FoodDetailDao foodDetailDao;
    public RecentFoodDao recentFoodDao;

    /**
     * recentFoodDao comes from the caller, while the other two DAOs are taken from the database.
     */
    public FoodListPresenter(AppDatabase database, RecentFoodDao recentFoodDao) {
        this.customFoodDao = database.getCustomFoodDao();
        this.foodDetailDao = database.getFoodDetailDao();
        this.recentFoodDao = recentFoodDao;
    }

    /**
     * Two-step load: the query runs on io, then onNext starts a second io job to deduplicate by
     * name. The view sees the list only after both hops finish.
     */
    public void loadUniqueCustomFoods() {
        rx.Observable.fromCallable(new Callable<List<CustomFood>>() {
            @Override
            public List<CustomFood> call() throws Exception {
                // The literal string "true" is passed as the name; the DAO's query decides which
                // rows it selects.
                return customFoodDao.findByName("true");
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<CustomFood>>() {
                    @Override
                    public void onNext(List<CustomFood> customFoods) {
                        // Deduplication runs on io again rather than in this main-thread callback,
                        // which keeps its nested loop off the main thread.
                        rx.Observable.fromCallable(new UniqueFoodCallable(FoodListPresenter.this, customFoods))
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new UniqueFoodSubscriber(FoodListPresenter.this));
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
     * Single-hop load: rows from getFoodDetailsByCategory go straight to showFoodDetails on the
     * main thread.
     */
    public void loadFoodDetails() {
        rx.Observable.fromCallable(new Callable<List<FoodDetail>>() {
            @Override
            public List<FoodDetail> call() throws Exception {
                return foodDetailDao.getFoodDetailsByCategory("true");
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<FoodDetail>>() {
                    @Override
                    public void onNext(List<FoodDetail> foodDetails) {
                        view.showFoodDetails(foodDetails);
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
     * T applies only to showCustomFoods. UniqueFoodSubscriber passes CustomFood lists through it.
     */
    public interface FoodListView<T> {
        void showFoodDetails(List<FoodDetail> foodDetails);

        void showRecentFoods(List<RecentFood> recentFoods);

        void showCustomFoods(List<T> customFoods);

    }
}
