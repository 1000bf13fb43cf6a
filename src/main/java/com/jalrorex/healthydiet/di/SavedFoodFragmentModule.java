/*
 * Contributes injectors for eighteen types: seventeen fragments and NutritionReportActivity. Each
 * abstract method makes Dagger build a subcomponent for its return type and bind that
 * subcomponent's factory under the type's class. The methods are never called, and their names
 * only label the companion modules. RecipeFragmentNew, FilterMyFoodAndMealFragment,
 * NutritionReportActivity and the meal graph fragments are also contributed by
 * RecipeFragmentModule or MealFragmentModule, so this module cannot share a component with those
 * without duplicate map keys.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.NutritionReportActivity;
import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;
import com.jalrorex.healthydiet.fragments.DietsFragment;
import com.jalrorex.healthydiet.fragments.FavoriteFoodsFragment;
import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.FrequentFoodsFragment;
import com.jalrorex.healthydiet.fragments.FrequentFragmentWithRecent;
import com.jalrorex.healthydiet.fragments.HealthConnectFragment;
import com.jalrorex.healthydiet.fragments.MealBreakWithMealDistributionFragment;
import com.jalrorex.healthydiet.fragments.MealBreakupGraph;
import com.jalrorex.healthydiet.fragments.MyCreatedRecipeFragment;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.fragments.MyFavoritesFoodFragment;
import com.jalrorex.healthydiet.fragments.MyMealsFragment;
import com.jalrorex.healthydiet.fragments.RecentFoodFragment;
import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;
import com.jalrorex.healthydiet.fragments.SavedFoodFragment;
import com.jalrorex.healthydiet.fragments.SavedRecipeFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SavedFoodFragmentModule {

    @ContributesAndroidInjector
    abstract RecentFoodFragment recentFoodFragment();
    @ContributesAndroidInjector
    abstract FrequentFoodsFragment contributeFrequentFoodsFragment();
    @ContributesAndroidInjector
    abstract FavoriteFoodsFragment contributeFavoriteFoodsFragment();
    @ContributesAndroidInjector
    abstract MyFavoritesFoodFragment contributeMyFavoriteFoodsFragment();
    /**
     * The con and contribute prefixes change nothing about the binding; every one of these methods
     * yields the same kind of class-keyed injector entry.
     */
    @ContributesAndroidInjector
    abstract MyMealsFragment conMyMealsFragment();
    @ContributesAndroidInjector
    abstract MyCreatedRecipeFragment conMyCreatedRecipeFragment();
    @ContributesAndroidInjector
    abstract DietsFragment contributeDietsFragment();
    @ContributesAndroidInjector
    abstract RecipeFragmentNew contributeRecipesFragmentNew();
    @ContributesAndroidInjector
    abstract SavedFoodFragment contributeSavedFoodFragment();
    @ContributesAndroidInjector
    abstract SavedRecipeFragment contributeSavedRecipeFragment();
    /**
     * This method name differs from conFilterMyFoodAndMealFragment in the other modules, so its
     * companion module carries a different name even though the map key is the same class.
     */
    @ContributesAndroidInjector
    abstract FilterMyFoodAndMealFragment filterMyFoodAndMealFragment();
    @ContributesAndroidInjector
    abstract HealthConnectFragment healthConnectFragment();
    @ContributesAndroidInjector
    abstract FrequentFragmentWithRecent frequentFragmentWithRecent();
    /**
     * NutritionReportActivity is an activity, yet its entry goes into the same Class-keyed map of
     * injector factories as the fragment entries.
     */
    @ContributesAndroidInjector
    abstract NutritionReportActivity nutritionReportActivity();
    @ContributesAndroidInjector
    abstract MealBreakupGraph mealBreakupGraph();
    /**
     * Renaming a method renames its companion module, which here is
     * SavedFoodFragmentModule_AnalyzeMealGraphFragment.
     */
    @ContributesAndroidInjector
    abstract AnalyzeMealGraphFragment analyzeMealGraphFragment();
    @ContributesAndroidInjector
    abstract MyCustomFoodsFragment conMyCustomFoodsFragment();
    @ContributesAndroidInjector
    abstract MealBreakWithMealDistributionFragment mealBreakWithMealDistributionFragment();


}
