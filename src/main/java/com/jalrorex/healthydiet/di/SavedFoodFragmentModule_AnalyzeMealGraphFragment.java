/*
 * Maps AnalyzeMealGraphFragment's class to the nested subcomponent's factory, which is the
 * injector that SavedFoodFragmentModule.analyzeMealGraphFragment stands for.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SavedFoodFragmentModule_AnalyzeMealGraphFragment.AnalyzeMealGraphFragmentSubcomponent.class)
public abstract class SavedFoodFragmentModule_AnalyzeMealGraphFragment {
private SavedFoodFragmentModule_AnalyzeMealGraphFragment() {}

/**
 * MealFragmentModule_AnalyzeMealGraphFragment binds the same key, so the two modules need separate
 * components to avoid a duplicate map key.
 */
@Binds
@IntoMap
@ClassKey(AnalyzeMealGraphFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    AnalyzeMealGraphFragmentSubcomponent.Factory builder);

@Subcomponent
public interface AnalyzeMealGraphFragmentSubcomponent extends AndroidInjector<AnalyzeMealGraphFragment> {
  /**
   * The factory's create method receives the fragment and returns its subcomponent.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AnalyzeMealGraphFragment> {}
}
}
