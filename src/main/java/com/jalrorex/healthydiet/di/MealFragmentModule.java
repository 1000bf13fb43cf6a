/*
 * Groups five injector contributions: four fragments and NutritionReportActivity. For each
 * abstract method, Dagger builds a subcomponent for the return type and binds its factory under
 * that type's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.NutritionReportActivity;
import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;
import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.MealBreakWithMealDistributionFragment;
import com.jalrorex.healthydiet.fragments.MealBreakupGraph;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MealFragmentModule {

    @ContributesAndroidInjector
    abstract AnalyzeMealGraphFragment analyzeMealGraphFragment();
    /**
     * The method name sets the companion module's name, here
     * MealFragmentModule_ConFilterMyFoodAndMealFragment. The methods themselves are never called.
     */
    @ContributesAndroidInjector
    abstract FilterMyFoodAndMealFragment conFilterMyFoodAndMealFragment();
    @ContributesAndroidInjector
    abstract MealBreakWithMealDistributionFragment mealBreakWithMealDistributionFragment();
    @ContributesAndroidInjector
    abstract MealBreakupGraph mealBreakupGraph();
    @ContributesAndroidInjector
    abstract NutritionReportActivity nutritionReportActivity();



}
