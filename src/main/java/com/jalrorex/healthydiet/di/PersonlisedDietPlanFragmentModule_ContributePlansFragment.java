/*
 * Maps DietPlansFragment's class to the factory of the nested subcomponent, which is the injector
 * that PersonlisedDietPlanFragmentModule.contributePlansFragment stands for.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.DietPlansFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonlisedDietPlanFragmentModule_ContributePlansFragment.DietPlansFragmentSubcomponent.class)
public abstract class PersonlisedDietPlanFragmentModule_ContributePlansFragment {
private PersonlisedDietPlanFragmentModule_ContributePlansFragment() {}

/**
 * A Binds method needs no body; its parameter is the value placed in the map under this key.
 */
@Binds
@IntoMap
@ClassKey(DietPlansFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    DietPlansFragmentSubcomponent.Factory builder);

@Subcomponent
public interface DietPlansFragmentSubcomponent extends AndroidInjector<DietPlansFragment> {
  /**
   * The factory's create method receives the fragment and returns its subcomponent.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<DietPlansFragment> {}
}
}
