/*
 * Supplies the MyCreatedRecipeFragment injector as a subcomponent that Dagger builds as a child of
 * whichever component installs this module.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MyCreatedRecipeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ConMyCreatedRecipeFragment.MyCreatedRecipeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ConMyCreatedRecipeFragment {
  private FragmentBuildersModule_ConMyCreatedRecipeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MyCreatedRecipeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyCreatedRecipeFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface MyCreatedRecipeFragmentSubcomponent extends AndroidInjector<MyCreatedRecipeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyCreatedRecipeFragment> {}
  }
}
