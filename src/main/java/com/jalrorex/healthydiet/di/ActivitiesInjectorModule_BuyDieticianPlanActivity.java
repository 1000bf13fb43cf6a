/*
 * Registers BuyDieticianPlanActivity for dagger.android injection. A subcomponent with no modules
 * of its own injects the activity, and its factory is bound into the injector map under the
 * activity's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BuyDieticianPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BuyDieticianPlanActivity.BuyDieticianPlanActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_BuyDieticianPlanActivity {

  private ActivitiesInjectorModule_BuyDieticianPlanActivity() {}

  /**
   * Binds the subcomponent factory as the map value; a second binding with the same ClassKey in
   * one graph fails as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(BuyDieticianPlanActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(BuyDieticianPlanActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BuyDieticianPlanActivitySubcomponent extends AndroidInjector<BuyDieticianPlanActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BuyDieticianPlanActivity> {}
  }
}
