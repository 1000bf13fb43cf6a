/*
 * Registers an injector for CalenderFragment by mapping its class to the nested subcomponent's
 * factory, which creates one subcomponent per fragment instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.CalenderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecipeFragmentModule_CalenderFragment.CalenderFragmentSubcomponent.class)
public abstract class RecipeFragmentModule_CalenderFragment {
/**
 * The constructor is private because the module is never instantiated, only read for its
 * annotations.
 */
private RecipeFragmentModule_CalenderFragment() {}

@Binds
@IntoMap
@ClassKey(CalenderFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    CalenderFragmentSubcomponent.Factory builder);

@Subcomponent
public interface CalenderFragmentSubcomponent extends AndroidInjector<CalenderFragment> {
  /**
   * The factory's create method takes the fragment to inject.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CalenderFragment> {}
}
}
