/*
 * Registers an injector for NutritionTimelineFragment, mapping its class to a factory that creates
 * a subcomponent for one fragment instance and injects it.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.NutritionTimelineFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecipeFragmentModule_NutritionTimelineFragment.NutritionTimelineFragmentSubcomponent.class)
public abstract class RecipeFragmentModule_NutritionTimelineFragment {
private RecipeFragmentModule_NutritionTimelineFragment() {}

/**
 * The IntoMap entry feeds a class-keyed map of injector factories, where lookups use the
 * fragment's exact runtime class.
 */
@Binds
@IntoMap
@ClassKey(NutritionTimelineFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    NutritionTimelineFragmentSubcomponent.Factory builder);

@Subcomponent
public interface NutritionTimelineFragmentSubcomponent extends AndroidInjector<NutritionTimelineFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NutritionTimelineFragment> {}
}
}
