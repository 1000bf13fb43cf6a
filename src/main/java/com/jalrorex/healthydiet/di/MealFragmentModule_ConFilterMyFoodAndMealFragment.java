/*
 * Registers an injector for FilterMyFoodAndMealFragment under its class key. The factory creates a
 * subcomponent for each fragment instance, and that subcomponent then injects the instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MealFragmentModule_ConFilterMyFoodAndMealFragment.FilterMyFoodAndMealFragmentSubcomponent.class)
public abstract class MealFragmentModule_ConFilterMyFoodAndMealFragment {
private MealFragmentModule_ConFilterMyFoodAndMealFragment() {}

/**
 * RecipeFragmentModule_ConFilterMyFoodAndMealFragment binds the same class key, so these two
 * modules cannot share one component without a duplicate map key.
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
