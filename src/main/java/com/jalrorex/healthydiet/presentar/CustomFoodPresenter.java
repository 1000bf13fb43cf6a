/*
 * Feeds the view a list of custom foods with duplicate names removed, and deletes foods by name.
 * getAllData subscribes to the DAO's lifecycle-bound list, so every change to the stored foods
 * runs the de-duplication on an io thread and passes the result to the view on the main thread.
 * Deletion runs on io and reports back on the injected scheduler. setCustomFoodView must be called
 * before either operation, because the callbacks use it without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CustomFoodPresenter {
    private CustomFoodDao mCustomFoodDao;
    private Scheduler mScheduler;

    @Inject
    public CustomFoodPresenter(Scheduler scheduler, CustomFoodDao customFoodDao) {
        mScheduler = scheduler;
        mCustomFoodDao = customFoodDao;

    }

    private CustomFoodView mCustomFoodView;

    public void setCustomFoodView(CustomFoodView foodView) {
        mCustomFoodView = foodView;
    }

    /**
     * Every call registers a new observer instance, so calling it twice for the same owner makes
     * each change deliver dataFetched twice.
     */
    public void getAllData(LifecycleOwner lifecycleOwner) {
        mCustomFoodDao.findCustomFoods().observe(lifecycleOwner, new Observer<List<CustomFood>>() {
            @Override
            public void onChanged(List<CustomFood> customFoodList) {
                // onChanged runs on the main thread, so the nested scan of the list is moved to io
                // and the result is posted back to the main thread.
                Single.fromCallable(new Callable<List<CustomFood>>() {
                    @Override
                    public List<CustomFood> call() throws Exception {
                        return customFoodListWithOutDuplicates(customFoodList);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<List<CustomFood>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<CustomFood> customFoods) {
                                mCustomFoodView.dataFetched(customFoods);
                            }
                        });


            }
        });
    }

    /**
     * foodDeleted is called for any returned count, including zero, so the view is notified even
     * when no row matched foodItem.
     */
    public void deleteCustomFood(String foodItem) {
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mCustomFoodDao.deleteCustomFoods(foodItem);
            }
        })
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mCustomFoodView.foodDeleted();
                    }
                }).subscribe();
    }

    /**
     * Keeps the first food for each name and drops later ones, keeping the original order; for
     * example, names [Apple, Rice, Apple] give [Apple, Rice]. Each item is checked against all
     * kept items, so the cost grows with the square of the list size.
     */
    private List<CustomFood> customFoodListWithOutDuplicates(List<CustomFood> customFoods) {

        List<CustomFood> foodsWithOutDuplicate = new ArrayList<>();
        for (int position = 0; position < customFoods.size(); position++) {
            if (!isAlreadyPresent(foodsWithOutDuplicate, customFoods.get(position).getCustomfood())) {
                foodsWithOutDuplicate.add(customFoods.get(position));
            }
        }
        return foodsWithOutDuplicate;
    }

    private boolean isAlreadyPresent(List<CustomFood> foodsWithoutDuplicate, String customFood) {

        for (int iterator = 0; iterator < foodsWithoutDuplicate.size(); iterator++) {
            // String.equals is case-sensitive, so "Apple" and "apple" both survive de-duplication.
            if (foodsWithoutDuplicate.get(iterator).getCustomfood().equals(customFood)) {
                return true;
            }
        }
        return false;
    }


    /**
     * View contract: dataFetched arrives on the main thread, while foodDeleted arrives on the
     * injected scheduler.
     */
    public interface CustomFoodView {
        void dataFetched(List<CustomFood> customFoods);

        void foodDeleted();
    }
}
