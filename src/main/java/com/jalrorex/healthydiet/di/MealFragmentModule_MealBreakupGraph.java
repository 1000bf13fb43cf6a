/*
 * Binds, under MealBreakupGraph's class key, the factory for a subcomponent that injects a
 * MealBreakupGraph instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MealBreakupGraph;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MealFragmentModule_MealBreakupGraph.MealBreakupGraphSubcomponent.class)
public abstract class MealFragmentModule_MealBreakupGraph {
private MealFragmentModule_MealBreakupGraph() {}

@Binds
@IntoMap
@ClassKey(MealBreakupGraph.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    MealBreakupGraphSubcomponent.Factory builder);

/**
 * The subcomponent has no modules attribute, so it adds no bindings of its own and relies on those
 * visible in its parent component.
 */
@Subcomponent
public interface MealBreakupGraphSubcomponent extends AndroidInjector<MealBreakupGraph> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MealBreakupGraph> {}
}
}
