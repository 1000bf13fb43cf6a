/*
 * Makes FastingFragment injectable with dagger.android. Its subcomponent factory is bound into a
 * map keyed by FastingFragment.class, which the fragment injector searches to build the
 * subcomponent and inject the fragment.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.FastingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DietPlanFragmentModule_ContributeFastingFragment.FastingFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_ContributeFastingFragment {

  /**
   * Never instantiated; only the abstract binding is read.
   */
  private DietPlanFragmentModule_ContributeFastingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FastingFragment.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(FastingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FastingFragmentSubcomponent extends AndroidInjector<FastingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FastingFragment> {}
  }
}
