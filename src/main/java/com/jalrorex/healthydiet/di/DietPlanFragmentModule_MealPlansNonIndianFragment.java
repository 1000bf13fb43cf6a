/*
 * Binds the factory of a subcomponent that injects MealPlansNonIndianFragment into the class-keyed
 * map of injector factories, under the key MealPlansNonIndianFragment.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MealPlansNonIndianFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DietPlanFragmentModule_MealPlansNonIndianFragment.MealPlansNonIndianFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_MealPlansNonIndianFragment {
  private DietPlanFragmentModule_MealPlansNonIndianFragment() {}

  @Binds
  @ClassKey(MealPlansNonIndianFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MealPlansNonIndianFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent is an AndroidInjector for this single fragment type, and its nested Factory
   * is the AndroidInjector.Factory that builds one from a fragment instance.
   */
  @Subcomponent
  public interface MealPlansNonIndianFragmentSubcomponent extends AndroidInjector<MealPlansNonIndianFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MealPlansNonIndianFragment> {}
  }
}
