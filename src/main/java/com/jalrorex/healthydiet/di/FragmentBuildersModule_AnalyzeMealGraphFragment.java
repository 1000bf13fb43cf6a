/*
 * Holds the injector for AnalyzeMealGraphFragment: a subcomponent whose factory is bound into the
 * class-keyed factory map under AnalyzeMealGraphFragment.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_AnalyzeMealGraphFragment.AnalyzeMealGraphFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_AnalyzeMealGraphFragment {
  private FragmentBuildersModule_AnalyzeMealGraphFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AnalyzeMealGraphFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AnalyzeMealGraphFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface AnalyzeMealGraphFragmentSubcomponent extends AndroidInjector<AnalyzeMealGraphFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AnalyzeMealGraphFragment> {}
  }
}
