/*
 * Gives BpFragment its own AndroidInjector subcomponent and files that subcomponent's factory in
 * the class-keyed injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.BpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_BpFragment.BpFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_BpFragment {
  private FragmentBuildersModule_BpFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BpFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface BpFragmentSubcomponent extends AndroidInjector<BpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BpFragment> {}
  }
}
