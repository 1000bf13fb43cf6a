/*
 * Wires BuySmartPlanActivity into dagger.android. The class key selects this subcomponent's
 * factory from the injector map, and the subcomponent, which adds no modules, injects the activity
 * from the parent's bindings.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BuySmartPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BuySmartPlanActivity.BuySmartPlanActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_BuySmartPlanActivity {

  private ActivitiesInjectorModule_BuySmartPlanActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BuySmartPlanActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(BuySmartPlanActivitySubcomponent.Factory builder);

  /**
   * Members the activity asks for must be bound in the parent graph, since this subcomponent
   * installs no modules.
   */
  @Subcomponent
  public interface BuySmartPlanActivitySubcomponent extends AndroidInjector<BuySmartPlanActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BuySmartPlanActivity> {}
  }
}
