package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.meal.Meal;

import app.dao.MealDao;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves a built meal or recipe in the meal database off the main thread and tells the view once it
 * is stored.
 */
public class SaveMealPresenter {

    public final MealDao repository;
    public MealView view;

    public SaveMealPresenter(MealDao repository) {
        this.repository = repository;
    }

    public void saveMeal(final Meal meal) {
        Observable.fromCallable(() -> repository.insert(meal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    if (view != null) {
                        view.onMealSaved();
                    }
                });
    }

    public interface MealView {
        void onMealSaved();
    }
}
