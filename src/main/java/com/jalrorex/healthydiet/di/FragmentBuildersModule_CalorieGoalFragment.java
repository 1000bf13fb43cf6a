/*
 * Wires CalorieGoalFragment, from the setup package, into class-keyed injection through one
 * subcomponent and one map binding.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.setup.CalorieGoalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_CalorieGoalFragment.CalorieGoalFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_CalorieGoalFragment {
  /**
   * The private constructor keeps this abstract module from being subclassed or built. Dagger
   * reads only its annotations and abstract method.
   */
  private FragmentBuildersModule_CalorieGoalFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CalorieGoalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CalorieGoalFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface CalorieGoalFragmentSubcomponent extends AndroidInjector<CalorieGoalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalorieGoalFragment> {}
  }
}
