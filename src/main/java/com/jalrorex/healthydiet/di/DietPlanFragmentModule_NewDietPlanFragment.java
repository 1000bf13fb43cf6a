/*
 * Places NewDietPlanFragment's subcomponent factory into the injector-factory map under
 * NewDietPlanFragment.class, so dagger.android can inject that fragment.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.NewDietPlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DietPlanFragmentModule_NewDietPlanFragment.NewDietPlanFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_NewDietPlanFragment {
  private DietPlanFragmentModule_NewDietPlanFragment() {}

  /**
   * The key must be exactly the fragment's class, because lookup uses the runtime class and a
   * subclass would not match this entry.
   */
  @Binds
  @ClassKey(NewDietPlanFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewDietPlanFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NewDietPlanFragmentSubcomponent extends AndroidInjector<NewDietPlanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewDietPlanFragment> {}
  }
}
