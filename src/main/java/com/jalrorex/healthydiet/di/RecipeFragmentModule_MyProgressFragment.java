/*
 * Lets MyProgressFragment be injected. The map entry keyed by its class holds the factory of the
 * nested subcomponent, which is created once per fragment instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MyProgressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecipeFragmentModule_MyProgressFragment.MyProgressFragmentSubcomponent.class)
public abstract class RecipeFragmentModule_MyProgressFragment {
private RecipeFragmentModule_MyProgressFragment() {}

@Binds
@IntoMap
@ClassKey(MyProgressFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    MyProgressFragmentSubcomponent.Factory builder);

/**
 * The subcomponent has no modules attribute, so it uses only bindings inherited from its parent.
 */
@Subcomponent
public interface MyProgressFragmentSubcomponent extends AndroidInjector<MyProgressFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MyProgressFragment> {}
}
}
