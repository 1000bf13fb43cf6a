/*
 * Dagger-style factory that builds MyMealsPresenter from two providers, resolving a Scheduler and
 * a MealDao from them on each get call.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MealDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class MyMealsPresenter_Factory implements Factory<MyMealsPresenter> {

    private final Provider<Scheduler> schedulerProvider;
    private final Provider<MealDao> mealDaoProvider;

    public MyMealsPresenter_Factory(Provider<Scheduler> schedulerProvider,Provider<MealDao> mealDaoProvider) {
        this.schedulerProvider=schedulerProvider;
        this.mealDaoProvider=mealDaoProvider;
    }

    @Override
    public MyMealsPresenter get() {
        // Arguments follow constructor order, scheduler first and then the DAO, and a new
        // presenter is built on every call.
        return newInstance(schedulerProvider.get(),mealDaoProvider.get());
    }

    public static MyMealsPresenter_Factory create(Provider<Scheduler> schedulerProvider,Provider<MealDao> mealDaoProvider) {
        return new MyMealsPresenter_Factory(schedulerProvider,mealDaoProvider);
    }

    public static MyMealsPresenter newInstance(Scheduler s, MealDao mealDao) {
        return new MyMealsPresenter(s,mealDao);
    }
}
