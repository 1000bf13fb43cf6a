/*
 * Loads saved meals from MealDao and deletes meals by id, handing each result to the MyMealView
 * given to setShoppingListView. getSaved and getSavedRecipe observe a DAO query bound to a
 * LifecycleOwner, so the view is refreshed again on later data changes while the owner is active.
 * The other two methods run one blocking DAO call on the io scheduler and deliver the result on
 * the Android main thread. Every load path reports through mealSavedList.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.dao.MealDao;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class MyMealsPresenter {

    private Scheduler mScheduler;
    private MealDao mMealDao;
    /**
     * Receives all results and is never null-checked, so it must be set before any result arrives.
     */
    private MyMealView mMealView;

    @Inject
    public MyMealsPresenter(Scheduler scheduler, MealDao mealDao) {
        this.mScheduler=scheduler;
        this.mMealDao=mealDao;
    }

    public void setShoppingListView(MyMealView view) {
        mMealView=view;
    }

    public void getSaved(LifecycleOwner lifecycleOwner){
        // The false flag picks one set of saved meals, and getSavedRecipe passes true for the
        // other.
        mMealDao.findSavedMeal(false).observe(lifecycleOwner, new Observer<List<Meal>>() {
            @Override
            public void onChanged(List<Meal> meals) {
                mMealView.mealSavedList(meals);
            }
        });
    }

    public void getSavedRecipe(LifecycleOwner lifecycleOwner){
        mMealDao.findSavedMeal(true).observe(lifecycleOwner, new Observer<List<Meal>>() {
            @Override
            public void onChanged(List<Meal> meals) {
                mMealView.mealSavedList(meals);
            }
        });
    }

    public void getSavedRecipes(){
        // defer holds back the blocking read until subscription, so subscribeOn(io) moves it off
        // the caller's thread; Observable.just alone would run the query on the caller.
        Observable.defer(new Func0<Observable<List<Meal>>>() {
                    @Override
                    public Observable<List<Meal>> call() {
                        return Observable.just(mMealDao.findSavedMealRecipes(true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Meal>>() {
                    @Override
                    public void call(List<Meal> meals) {
                        mMealView.mealSavedList(meals);
                    }
                });
    }

    public void deleteMeal(int id){
        Observable.defer(new Func0<Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call() {
                        return Observable.just((Integer) mMealDao.deleteData(id));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Fires whenever the delete returns, whatever row count it reports,
                        // including 0.
                        mMealView.mealDeleted();
                    }
                });
    }

    public interface MyMealView{
        void mealSavedList(List<Meal> meals);
        void mealDeleted();
    }
}
