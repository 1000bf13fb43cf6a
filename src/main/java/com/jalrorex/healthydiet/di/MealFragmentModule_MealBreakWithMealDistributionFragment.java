/*
 * Makes MealBreakWithMealDistributionFragment injectable. Its class keys a map entry whose value
 * is the factory of the nested subcomponent, and that subcomponent injects one fragment instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MealBreakWithMealDistributionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MealFragmentModule_MealBreakWithMealDistributionFragment.MealBreakWithMealDistributionFragmentSubcomponent.class)
public abstract class MealFragmentModule_MealBreakWithMealDistributionFragment {
/**
 * The constructor is private so the abstract module is never instantiated; only its annotations
 * matter.
 */
private MealFragmentModule_MealBreakWithMealDistributionFragment() {}

@Binds
@IntoMap
@ClassKey(MealBreakWithMealDistributionFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    MealBreakWithMealDistributionFragmentSubcomponent.Factory builder);

@Subcomponent
public interface MealBreakWithMealDistributionFragmentSubcomponent extends AndroidInjector<MealBreakWithMealDistributionFragment> {
  /**
   * The factory's create method takes the fragment instance and returns its subcomponent.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MealBreakWithMealDistributionFragment> {}
}
}
