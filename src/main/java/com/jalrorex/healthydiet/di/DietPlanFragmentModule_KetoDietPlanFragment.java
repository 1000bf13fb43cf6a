/*
 * Adds KetoDietPlanFragment's subcomponent factory to the injector-factory map under the key
 * KetoDietPlanFragment.class, which lets dagger.android find the subcomponent that injects that
 * fragment.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.KetoDietPlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DietPlanFragmentModule_KetoDietPlanFragment.KetoDietPlanFragmentSubcomponent.class)
public abstract class DietPlanFragmentModule_KetoDietPlanFragment {
  private DietPlanFragmentModule_KetoDietPlanFragment() {}

  @Binds
  @ClassKey(KetoDietPlanFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      KetoDietPlanFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface KetoDietPlanFragmentSubcomponent extends AndroidInjector<KetoDietPlanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KetoDietPlanFragment> {}
  }
}
