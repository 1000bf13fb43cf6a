/*
 * Contributes injectors for five fragments. For each abstract method, Dagger builds a subcomponent
 * for the returned type and keys its factory by that type's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.CalenderFragment;
import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.MyProgressFragment;
import com.jalrorex.healthydiet.fragments.NutritionTimelineFragment;
import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class RecipeFragmentModule {

    @ContributesAndroidInjector
    abstract RecipeFragmentNew contributeRecipesFragmentNew();
    @ContributesAndroidInjector
    abstract CalenderFragment calenderFragment();
    @ContributesAndroidInjector
    abstract MyProgressFragment myProgressFragment();
    /**
     * MealFragmentModule and SavedFoodFragmentModule also contribute FilterMyFoodAndMealFragment,
     * so at most one of these modules may supply it to a given component.
     */
    @ContributesAndroidInjector
    abstract FilterMyFoodAndMealFragment conFilterMyFoodAndMealFragment();
    @ContributesAndroidInjector
    abstract NutritionTimelineFragment nutritionTimelineFragment();

}
