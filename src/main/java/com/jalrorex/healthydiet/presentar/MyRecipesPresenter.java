package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MealDao;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's own recipes (saved meals marked as recipes) for a MyRecipesView.
 */
public class MyRecipesPresenter {

    private final MealDao mMealDao;
    private MyRecipesView mView;

    @Inject
    public MyRecipesPresenter(MealDao mealDao) {
        this.mMealDao = mealDao;
    }

    public void attachView(MyRecipesView view) {
        mView = view;
    }

    /**
     * Reads the recipes off the main thread and hands them to the view, then reports the load as
     * complete.
     */
    public void loadRecipes() {
        Observable.fromCallable(() -> mMealDao.findSavedMealRecipes(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meals -> {
                    mView.showMeals(meals);
                    mView.onLoadComplete();
                });
    }

    public interface MyRecipesView {
        void onLoadComplete();

        void showMeals(List<Meal> meals);
    }
}
