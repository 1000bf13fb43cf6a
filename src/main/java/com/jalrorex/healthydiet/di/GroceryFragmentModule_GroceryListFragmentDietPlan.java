/*
 * Registers an injector for GroceryListFragmentDietPlan. A map entry keyed by that class hands out
 * a subcomponent factory, and the subcomponent fills the fragment's injected members.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.GroceryListFragmentDietPlan;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroceryFragmentModule_GroceryListFragmentDietPlan.GroceryListFragmentDietPlanSubcomponent.class)
public abstract class GroceryFragmentModule_GroceryListFragmentDietPlan {
private GroceryFragmentModule_GroceryListFragmentDietPlan() {}

/**
 * The factory parameter becomes the map value, so a lookup by the fragment's class reaches this
 * subcomponent.
 */
@Binds
@IntoMap
@ClassKey(GroceryListFragmentDietPlan.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    GroceryListFragmentDietPlanSubcomponent.Factory builder);

@Subcomponent
public interface GroceryListFragmentDietPlanSubcomponent extends AndroidInjector<GroceryListFragmentDietPlan> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<GroceryListFragmentDietPlan> {}
}
}
