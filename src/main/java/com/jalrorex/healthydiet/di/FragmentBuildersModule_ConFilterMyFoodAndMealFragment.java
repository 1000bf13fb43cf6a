/*
 * Binds FilterMyFoodAndMealFragment into class-keyed injection. The module name comes from the
 * method conFilterMyFoodAndMealFragment, while the subcomponent and the key come from the
 * fragment's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ConFilterMyFoodAndMealFragment.FilterMyFoodAndMealFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ConFilterMyFoodAndMealFragment {
  private FragmentBuildersModule_ConFilterMyFoodAndMealFragment() {}

  /**
   * The key, FilterMyFoodAndMealFragment.class, must equal the injected instance's exact runtime
   * class for this factory to be chosen.
   */
  @Binds
  @IntoMap
  @ClassKey(FilterMyFoodAndMealFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilterMyFoodAndMealFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface FilterMyFoodAndMealFragmentSubcomponent extends AndroidInjector<FilterMyFoodAndMealFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilterMyFoodAndMealFragment> {}
  }
}
