package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.meal.Meal;

import app.dao.MealDao;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import javax.inject.Inject;

/**
 * The constructor does not set view; it must be assigned before any callback fires, or the
 * callbacks throw NullPointerException.
 */
public class MealPresenter {
    public MealDao repository;
    public MealView view;

    @Inject
    public MealPresenter(final MealDao repository) {
        this.repository = repository;
    }

    /**
     * Updates are tied to owner's lifecycle, and items may be null.
     */
    public void observeMeals(LifecycleOwner owner) {
        repository.findByRecipe(false).observe(owner, new Observer<List<Meal>>() {
            @Override
            public void onChanged(@Nullable List<Meal> items) {
                view.showMeals(items);
            }
        });
    }

    /**
     * deleteByKey is evaluated on subscription, so the delete runs off the main thread.
     * The action ignores the returned count.
     */
    public void deleteMeal(final int mealKey) {
        rx.Observable.fromCallable(() -> repository.deleteByKey(mealKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer key) {
                        view.showSaved();
                    }
                });
    }

    /**
     * The view for callers that only save a meal (MealUtils).
     */
    public void setShoppingListView(MealView view) {
        this.view = view;
    }

    /**
     * Stores the meal off the main thread; mealSaved follows on the main thread.
     */
    public void saveMeal(final Meal meal) {
        rx.Observable.fromCallable(() -> repository.insert(meal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(key -> view.mealSaved());
    }

    /**
     * The list screens use showMeals and showSaved; MealUtils only mealSaved.
     */
    public interface MealView {
        default void showMeals(List<Meal> items) {
        }

        default void showSaved() {
        }

        default void mealSaved() {
        }
    }
}
