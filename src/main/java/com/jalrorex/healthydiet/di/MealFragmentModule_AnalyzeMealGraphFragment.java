/*
 * Maps AnalyzeMealGraphFragment's class to the factory of the nested subcomponent, so a
 * class-keyed injector lookup can inject that fragment.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MealFragmentModule_AnalyzeMealGraphFragment.AnalyzeMealGraphFragmentSubcomponent.class)
public abstract class MealFragmentModule_AnalyzeMealGraphFragment {
private MealFragmentModule_AnalyzeMealGraphFragment() {}

/**
 * SavedFoodFragmentModule_AnalyzeMealGraphFragment binds the same key, so installing both modules
 * in one component gives Dagger a duplicate map key.
 */
@Binds
@IntoMap
@ClassKey(AnalyzeMealGraphFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    AnalyzeMealGraphFragmentSubcomponent.Factory builder);

@Subcomponent
public interface AnalyzeMealGraphFragmentSubcomponent extends AndroidInjector<AnalyzeMealGraphFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AnalyzeMealGraphFragment> {}
}
}
