/*
 * Registers an injector factory for FilterMyFoodAndMealFragment in a map keyed by that fragment's
 * class, so dagger.android can find the injector by the fragment's runtime class. The nested
 * subcomponent does the injection, and its Factory is the value the map holds.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DietPlanFragmentModule_ConFilterMyFoodAndMealFragment.FilterMyFoodAndMealFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_ConFilterMyFoodAndMealFragment {
  /**
   * The constructor is private because the class is used only for its annotations and is never
   * instantiated.
   */
  private DietPlanFragmentModule_ConFilterMyFoodAndMealFragment() {}

  @Binds
  @ClassKey(FilterMyFoodAndMealFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilterMyFoodAndMealFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FilterMyFoodAndMealFragmentSubcomponent extends AndroidInjector<FilterMyFoodAndMealFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilterMyFoodAndMealFragment> {}
  }
}
