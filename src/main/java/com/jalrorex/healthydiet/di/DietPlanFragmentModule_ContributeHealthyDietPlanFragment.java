/*
 * Registers HealthyDietPlanFragment for injection. The module declares a subcomponent for the
 * fragment and binds its factory into the class-keyed injector map, so a lookup by
 * HealthyDietPlanFragment.class yields the factory that builds the subcomponent.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.HealthyDietPlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DietPlanFragmentModule_ContributeHealthyDietPlanFragment.HealthyDietPlanFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_ContributeHealthyDietPlanFragment {

  private DietPlanFragmentModule_ContributeHealthyDietPlanFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HealthyDietPlanFragment.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(HealthyDietPlanFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent installs no modules, so the fragment's injected members must be bound in the
   * parent graph.
   */
  @Subcomponent
  public interface HealthyDietPlanFragmentSubcomponent extends AndroidInjector<HealthyDietPlanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HealthyDietPlanFragment> {}
  }
}
