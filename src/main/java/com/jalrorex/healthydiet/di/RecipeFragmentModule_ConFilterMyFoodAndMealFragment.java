/*
 * Registers an injector for FilterMyFoodAndMealFragment. Its class keys a map entry whose factory
 * builds a subcomponent that injects one instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecipeFragmentModule_ConFilterMyFoodAndMealFragment.FilterMyFoodAndMealFragmentSubcomponent.class)
public abstract class RecipeFragmentModule_ConFilterMyFoodAndMealFragment {
private RecipeFragmentModule_ConFilterMyFoodAndMealFragment() {}

/**
 * MealFragmentModule_ConFilterMyFoodAndMealFragment binds the same class key, so these modules
 * must go into different components to avoid a duplicate map key.
 */
@Binds
@IntoMap
@ClassKey(FilterMyFoodAndMealFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    FilterMyFoodAndMealFragmentSubcomponent.Factory builder);

@Subcomponent
public interface FilterMyFoodAndMealFragmentSubcomponent extends AndroidInjector<FilterMyFoodAndMealFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<FilterMyFoodAndMealFragment> {}
}
}
