/*
 * Registers the subcomponent factory for NonPersonalizedDietPlanFragment in the class-keyed
 * injector-factory map that dagger.android consults when that fragment requests injection.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.NonPersonalizedDietPlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DietPlanFragmentModule_NonPersonalizedDietPlanFragment.NonPersonalizedDietPlanFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_NonPersonalizedDietPlanFragment {
  /**
   * The constructor is private because the module exists for its annotations and abstract binding
   * and is never instantiated.
   */
  private DietPlanFragmentModule_NonPersonalizedDietPlanFragment() {}

  @Binds
  @ClassKey(NonPersonalizedDietPlanFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NonPersonalizedDietPlanFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NonPersonalizedDietPlanFragmentSubcomponent extends AndroidInjector<NonPersonalizedDietPlanFragment> {
    /**
     * This Factory is what the map stores, and it builds the subcomponent for a given fragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NonPersonalizedDietPlanFragment> {}
  }
}
