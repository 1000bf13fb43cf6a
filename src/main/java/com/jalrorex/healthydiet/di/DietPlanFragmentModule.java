/*
 * Lists five diet plan fragment types for dagger.android injection through
 * @ContributesAndroidInjector. Each abstract method serves only to name its fragment by its return
 * type, so adding a fragment means adding one such method.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.KetoDietPlanFragment;
import com.jalrorex.healthydiet.fragments.MealPlansNonIndianFragment;
import com.jalrorex.healthydiet.fragments.NewDietPlanFragment;
import com.jalrorex.healthydiet.fragments.NonPersonalizedDietPlanFragment;

import dagger.android.ContributesAndroidInjector;

/**
 * Because the class is abstract and has only annotated abstract methods, this module supplies no
 * instances itself.
 */
@dagger.Module
public abstract class DietPlanFragmentModule {
    @ContributesAndroidInjector
    abstract NewDietPlanFragment newDietPlanFragment();

    @ContributesAndroidInjector
    abstract FilterMyFoodAndMealFragment conFilterMyFoodAndMealFragment();

    @ContributesAndroidInjector
    abstract KetoDietPlanFragment ketoDietPlanFragment();

    @ContributesAndroidInjector
    abstract NonPersonalizedDietPlanFragment nonPersonalizedDietPlanFragment();

    @ContributesAndroidInjector
    abstract MealPlansNonIndianFragment mealPlansNonIndianFragment();
}
