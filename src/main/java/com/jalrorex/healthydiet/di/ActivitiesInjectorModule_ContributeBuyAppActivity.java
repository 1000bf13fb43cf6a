/*
 * Registers BuyAppActivity with dagger.android. The injector map gets an entry keyed by
 * BuyAppActivity.class whose value is the factory of a module-less subcomponent that injects the
 * activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BuyAppActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContributeBuyAppActivity.BuyAppActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContributeBuyAppActivity {

  private ActivitiesInjectorModule_ContributeBuyAppActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BuyAppActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(BuyAppActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BuyAppActivitySubcomponent extends AndroidInjector<BuyAppActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BuyAppActivity> {}
  }
}
