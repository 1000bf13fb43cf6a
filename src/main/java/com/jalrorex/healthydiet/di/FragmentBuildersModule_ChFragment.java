/*
 * Declares the subcomponent that injects ChFragment and binds its factory into the map under
 * ChFragment.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.ChFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ChFragment.ChFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ChFragment {
  private FragmentBuildersModule_ChFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ChFragmentSubcomponent extends AndroidInjector<ChFragment> {
    /**
     * The factory takes the ChFragment instance as its only input, so each injection creates a
     * fresh subcomponent bound to that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChFragment> {}
  }
}
